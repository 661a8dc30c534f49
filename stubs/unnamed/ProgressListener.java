// Stands for a visibility callback of a library that no registry here serves.
package unnamed;

public interface ProgressListener {
    void onVisibilityState(int state);
}
