package unnamed;

/**
 * What a solve reports: result is 0 for no solution, 1 for one, 2 for more than one (the search
 * stops at the second); solutions counts the solutions found and values holds the first one.
 */
public abstract class SolverConfig {
    public int result;
    public int solutions;
    public int[][] values;
}
