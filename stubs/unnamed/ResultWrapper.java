// Stand-in for a second event type of Firebase Authentication (firebase-auth), which no registry here serves: the result it carries to its listeners.
package unnamed;

public class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }
}
