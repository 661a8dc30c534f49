package unnamed;

/**
 * The solved grid of a puzzle: values[row][col] is the 0-based digit of each cell.
 */
public final class Solution {
    public final int[][] values;

    public Solution(int[][] values) {
        this.values = values;
    }
}
