package unnamed;

/**
 * One unfinished game in the resume list (ResumeGameActivity, ItemListAdapter), read from a
 * queryUnsolvedGames row: _id, source, number, type, timer and modified.
 */
public final class PuzzleItem {
    public long id;
    public String key;
    public int number;
    public int styleIndex;
    public long difficulty;
    public long timeMillis;
}
