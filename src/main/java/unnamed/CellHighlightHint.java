package unnamed;

import java.util.HashMap;

/**
 * Cells filled in their own colours (cellColors: CellPosition to RGB), defaultColor when none is
 * given.
 */
public final class CellHighlightHint extends FadeLayer {
    public int defaultColor;
    public HashMap cellColors;

    public CellHighlightHint(HighlightManager owner) {
        super(owner);
    }

    public final void reset() {
        clearState();
        cellColors = new HashMap<>();
    }
}
