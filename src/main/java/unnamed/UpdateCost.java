package unnamed;

/** A pack of online puzzles for sale: how many puzzles, and their price in gold. */
public final class UpdateCost {
    public final int number;
    public final int cost;

    public UpdateCost(int number, int cost) {
        this.number = number;
        this.cost = cost;
    }
}
