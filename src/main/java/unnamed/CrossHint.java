package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-hatching: regions are shaded, crossCells (the cells that rule a digit out) stand out.
 */
public final class CrossHint extends FadeLayer {
    public Region[] regions;
    public List crossCells;

    public CrossHint(HighlightManager owner) {
        super(owner);
    }

    public final void reset() {
        clearState();
        regions = new Region[0];
        crossCells = new ArrayList<>();
    }
}
