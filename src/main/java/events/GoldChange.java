package events;

/**
 * One change of the gold balance: gold earned (positive) or spent (negative). An observer that
 * shows it marks it consumed, so that it is not shown again when the observer comes back.
 */
public final class GoldChange {
    public final int amount;
    public boolean consumed;

    public GoldChange(int amount) {
        this.amount = amount;
    }
}
