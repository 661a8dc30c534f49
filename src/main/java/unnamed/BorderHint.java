/*
 * A fade layer holding regions to outline; none until assigned.
 */
package unnamed;

/**
 * Outlines regions.
 */
public final class BorderHint extends FadeLayer {
    public Region[] regions = new Region[0];

    public BorderHint(HighlightManager owner) {
        super(owner);
    }
}
