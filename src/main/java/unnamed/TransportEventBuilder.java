package unnamed;

import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.customadapters.DifficultyAdapter;

/**
 * The difficulty gallery's listener of the career (kind 15) and challenge (kind 17) screens: the
 * settled difficulty is marked, its name kept, and the source it names with the variation shown.
 * On the new-game screen (kind 6) the stats of the source it names are shown.
 */
public final class TransportEventBuilder implements SelectionListener {
    public final Object activity;
    public final DifficultyAdapter adapter;
    public final String[] names;
    public final int kind;

    public TransportEventBuilder(Object activity, DifficultyAdapter adapter, String[] names, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.names = names;
        this.kind = kind;
    }

    @Override
    public void updateDifficultyStats(int position) {
        adapter.select(position);
        if (kind == 6) {
            ((NewGameActivity) activity).refreshPuzzle();
        } else if (kind == 15) {
            CareerActivity career = (CareerActivity) activity;
            career.defaultSource = names[position];
            String assetName = career.buildAssetName();
            if (assetName != null && !assetName.equals(career.currentSource)) {
                career.updateLevelStats(assetName);
            }
        } else {
            ChallengeActivity challenge = (ChallengeActivity) activity;
            challenge.defaultMode = names[position];
            String patternAsset = challenge.getPatternAsset();
            if (patternAsset != null && !patternAsset.equals(challenge.currentSourceId)) {
                challenge.currentSourceId = patternAsset;
                challenge.requestRecord();
            }
        }
    }
}
