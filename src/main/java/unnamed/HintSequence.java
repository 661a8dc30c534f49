package unnamed;

/**
 * A hint as the hint panel shows it: kind is the PuzzleHintType ordinal plus one, and steps are
 * the panel's pages. Each step's target holds PuzzleHintAction codes (ordinal plus one); the first
 * code picks the page text, and the last step, applied once the panel hides, changes the board.
 */
public class HintSequence {
    public int kind;
    public final HintStep[] steps;
    public int stepIndex;
    public long elapsedMillis;

    public HintSequence(int kind) {
        this.kind = kind;
        int[][] actions;
        switch (kind) {
            case 1:
            case 6:
            case 13:
                actions = new int[][]{{1}, {5}};
                break;
            case 2:
                actions = new int[][]{{8}, {9}};
                break;
            case 3:
                actions = new int[][]{{3}, {7}, {2}, {1}, {5}};
                break;
            case 9:
                actions = new int[][]{{3}, {2}, {1}, {5}};
                break;
            case 15:
                actions = new int[][]{{3}, {1}, {4, 3}, {5}};
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                actions = new int[][]{{1}, {4}, {5}};
                break;
            default:
                actions = new int[][]{{3}, {1}, {5}};
        }
        steps = new HintStep[actions.length];
        for (int i = 0; i < actions.length; i++) {
            steps[i] = new HintStep(actions[i]);
        }
    }
}
