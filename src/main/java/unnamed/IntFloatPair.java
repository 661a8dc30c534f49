/*
 * Immutable holder pairing an int index with a float scale, both fixed at construction.
 */
package unnamed;

public final class IntFloatPair {
    public final int index;
    public final float scale;
    public IntFloatPair(int index, float scale) {
        this.index = index;
        this.scale = scale;
    }
}
