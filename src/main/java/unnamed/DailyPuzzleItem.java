/*
 * Mutable holder for one daily puzzle's data, with a toString for debugging.
 */
package unnamed;

public final class DailyPuzzleItem {
    public int date;
    public String puzzleStr;
    public String sourceId;
    public int number;
    public boolean isSolved;
    public int reward;
    public boolean isFlagged;

    public DailyPuzzleItem() {
    }

    /**
     * solved comes first here although isSolved is the fifth field. isFlagged is not set and stays
     * false.
     */
    public DailyPuzzleItem(boolean solved, int date, String sourceId, int number, String puzzleStr, int reward) {
        this.date = date;
        this.sourceId = sourceId;
        this.number = number;
        this.puzzleStr = puzzleStr;
        this.isSolved = solved;
        this.reward = reward;
    }

    public final String toString() {
        // isFlagged is left out of the text.
        return "DailyPuzzleItem{date=" + this.date + ", puzzleStr='" + this.puzzleStr + "', sourceId='" + this.sourceId + "', number=" + this.number + ", isSolved=" + this.isSolved + ", reward=" + this.reward + '}';
    }
}
