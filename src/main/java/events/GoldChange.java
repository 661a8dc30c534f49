package events;

/** One change of the gold balance: gold earned (positive) or spent (negative). */
public final class GoldChange {
    public final int amount;

    public GoldChange(int amount) {
        this.amount = amount;
    }
}
