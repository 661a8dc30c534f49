package unnamed;

/**
 * The digits of one cell as bits (digit d, 0-based, is bit d). A cell holds a value when exactly
 * one bit is set and noteMode is off; with noteMode on, the bits are pencil marks.
 */
public final class CandidateBitSet {
    public int bits;
    public boolean noteMode;

    public CandidateBitSet() {
    }

    public CandidateBitSet(int bits) {
        this.bits = bits;
    }

    public CandidateBitSet(CandidateBitSet other) {
        this.bits = other.bits;
        this.noteMode = other.noteMode;
    }

    /**
     * Digits 0 to size-1.
     */
    public static CandidateBitSet allOf(int size) {
        return new CandidateBitSet((1 << size) - 1);
    }

    public int count() {
        return Integer.bitCount(bits);
    }

    public boolean isEmpty() {
        return bits == 0;
    }

    public boolean contains(int digit) {
        return (bits & (1 << digit)) != 0;
    }

    public boolean containsAll(CandidateBitSet other) {
        return (bits & other.bits) == other.bits;
    }

    public void add(int digit) {
        bits |= 1 << digit;
    }

    public void remove(int digit) {
        bits &= ~(1 << digit);
    }

    public void removeAll(CandidateBitSet other) {
        bits &= ~other.bits;
    }

    public void clear() {
        bits = 0;
    }

    /**
     * The lowest digit at or above from, or -1.
     */
    public int nextSetBit(int from) {
        int rest = from >= 32 ? 0 : bits & (-1 << from);
        return rest == 0 ? -1 : Integer.numberOfTrailingZeros(rest);
    }

    /**
     * The index-th digit present, counting from 0.
     */
    public int get(int index) {
        int digit = nextSetBit(0);
        for (int i = 0; i < index; i++) {
            digit = nextSetBit(digit + 1);
        }
        return digit;
    }

    /**
     * True for a cell holding a single value, not pencil marks.
     */
    public boolean isMarked() {
        return count() == 1 && !noteMode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CandidateBitSet && ((CandidateBitSet) o).bits == bits && ((CandidateBitSet) o).noteMode == noteMode;
    }

    @Override
    public int hashCode() {
        return noteMode ? ~bits : bits;
    }
}
