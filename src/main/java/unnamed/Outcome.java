package unnamed;

/**
 * The result of one solve (see SolverConfig).
 */
public final class Outcome extends SolverConfig {
    public Outcome(int result, int solutions) {
        this.result = result;
        this.solutions = solutions;
    }
}
