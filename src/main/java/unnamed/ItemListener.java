/*
 * Receives a callback for each TrackedItem that is added or removed.
 */
package unnamed;

public interface ItemListener {
    void onItemAdded(TrackedItem item);

    void onItemRemoved(TrackedItem item);
}
