package unnamed;

/**
 * An XY-wing (kind 19) or XYZ-wing (kind 20): startCell (the pivot, holding extra) and chainCells
 * (the wings) remove candidates from cells.
 */
public class ChainHint extends HintSequence {
    public final CandidateBitSet candidates;
    public final CellPosition[] cells;
    public CellPosition startCell;
    public CellPosition[] chainCells;
    public CandidateBitSet extra;

    public ChainHint(CandidateBitSet candidates, CellPosition[] cells) {
        super(19);
        this.candidates = candidates;
        this.cells = cells;
    }
}
