/*
 * Compares items by priority, passing the other item's priority first. Any object that is not a
 * PrioritizedItem compares as -1.
 */
package unnamed;

public abstract class PrioritizedItem implements PriorityComparable {
    @Override // unnamed.PriorityComparable, java.lang.Comparable
    public int compareTo(Object obj) {
        if (!(obj instanceof PrioritizedItem)) {
            return -1;
        }
        return Equality.compare(((PrioritizedItem) obj).getPriority(), getPriority());
    }

    public abstract int getPriority();
}
