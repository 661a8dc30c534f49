package unnamed;

/**
 * A fish (X-wing, swordfish and their finned forms): the digit in candidates leaves cells;
 * focusCells2 are the group's cells and focusCell the fin, if any.
 */
public final class CandidateHint extends HintSequence {
    public final CandidateBitSet candidates;
    public final CellPosition[] cells;
    public Region[] regions;
    public CellPosition[] focusCells2;
    public CellPosition focusCell;

    public CandidateHint(int kind, CandidateBitSet candidates, CellPosition[] cells) {
        super(kind);
        this.candidates = candidates;
        this.cells = cells;
    }
}
