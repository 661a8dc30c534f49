package unnamed;

/**
 * A text position on the board, as a map key.
 */
public final class PointKey {
    public final float x;
    public final float y;

    public PointKey(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PointKey && ((PointKey) o).x == x && ((PointKey) o).y == y;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }
}
