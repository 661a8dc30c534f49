package unnamed;

/**
 * A hint on single cells and regions. focusCells are the cells the last step changes (a value set
 * or candidates removed); cells, regions and crossRegions are what the pages show.
 */
public class Hint extends HintSequence {
    public CandidateBitSet candidates;
    public final CellPosition[] focusCells;
    public CellPosition[] cells;
    public Region[] regions;
    public Region[] crossRegions;

    public Hint(int kind, CandidateBitSet candidates, CellPosition... focusCells) {
        super(kind);
        this.candidates = candidates;
        this.focusCells = focusCells;
    }
}
