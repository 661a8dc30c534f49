/*
 * Holds a min and max RangeBound. It is equal to another ValueRange when both bounds are equal,
 * and its hash is 31 × min hash + max hash. Both bounds must be non-null for equals and hashCode.
 */
package unnamed;

public final class ValueRange
        extends OptionallyDocumented {
    public final RangeBound min;
    public final RangeBound max;

    public ValueRange(RangeBound min, RangeBound max) {
        this.min = min;
        this.max = max;
    }


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ValueRange) {
                ValueRange other = (ValueRange) o;
                if (min.equals(other.min) && max.equals(other.max)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int minHash = min.hashCode();
        return 31 * minHash + max.hashCode();
    }

    @Override
    public String toString() {
        return "Between(min=" + min + ", max=" + max + ")";
    }
}
