// Stand-in for a listener of Firebase Authentication (firebase-auth), which no registry here serves: told each new result on its own executor.
package unnamed;

public interface ResultCallback {
    void onResult(Object value);
}
