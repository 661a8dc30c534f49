package unnamed;

/**
 * Statistics of one source: how many puzzles it offers, how many are solved and their times in
 * milliseconds; puzzle is the solved game with the longest time (number -1 when none).
 */
public final class PuzzleStats {
    public final int total;
    public final int solved;
    public final long totalTime;
    public final long bestTime;
    public final long maxTime;
    public final PuzzleKey puzzle;

    public PuzzleStats(int total, int solved, long totalTime, long bestTime, long maxTime, PuzzleKey puzzle) {
        this.total = total;
        this.solved = solved;
        this.totalTime = totalTime;
        this.bestTime = bestTime;
        this.maxTime = maxTime;
        this.puzzle = puzzle;
    }

    /**
     * 0 while nothing is solved.
     */
    public long averageTime() {
        return solved == 0 ? 0L : totalTime / solved;
    }
}
