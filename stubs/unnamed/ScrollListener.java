// Stands for a page-scroll callback of a library that no registry here serves: the scroll state
// and the position with its offset.
package unnamed;

public interface ScrollListener {
    void onStateChanged(int state);

    void onProgressChanged(int position, float offset);
}
