package unnamed;

import events.GoldChange;
import le.lenovo.sudoku.activities.PuzzleWorkshopActivity;

/**
 * Shows the workshop's gold changes on its counter, also a spend made on a puzzle's detail screen
 * when the workshop comes back (StorageMetadata's LiveData observer, moved here; the change it
 * reads, SingleEvent in the first commit, is the GoldChange that GoldManager posts).
 */
public final class WorkshopGoldObserver implements StateObserver {
    public Object target;

    public WorkshopGoldObserver(PuzzleWorkshopActivity target) {
        this.target = target;
    }

    /**
     * Each event is consumed once. An already-handled event or null content is ignored, and a
     * change of zero shows nothing.
     */
    @Override
    public void onStateChanged(Object data) {
        final GoldChange typedData = (GoldChange) data;
        PuzzleWorkshopActivity target = (PuzzleWorkshopActivity) this.target;
        Integer out;
        if (!typedData.consumed) {
            typedData.consumed = true;
            out = typedData.amount;
        } else {
            out = null;
        }
        if (out != null) {
            int diff = out;
            if (diff > 0) {
                target.goldIndicator.showIncrease(out);
            } else if (diff < 0) {
                target.goldIndicator.showDecrease(out);
            }
        }
    }
}
