package unnamed;

/**
 * One page of a HintSequence: target holds its PuzzleHintAction codes.
 */
public final class HintStep {
    public final int[] target;

    public HintStep(int[] target) {
        this.target = target;
    }
}
