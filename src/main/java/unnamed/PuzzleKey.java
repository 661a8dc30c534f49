package unnamed;

/**
 * A saved game's key in the games table: the source id and the puzzle number in that source.
 */
public final class PuzzleKey {
    public final String source;
    public final long number;

    public PuzzleKey(String source, long number) {
        this.source = source;
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PuzzleKey)) {
            return false;
        }
        PuzzleKey key = (PuzzleKey) other;
        return number == key.number && source.equals(key.source);
    }

    @Override
    public int hashCode() {
        return source.hashCode() * 31 + Long.hashCode(number);
    }

    @Override
    public String toString() {
        return source + "#" + number;
    }
}
