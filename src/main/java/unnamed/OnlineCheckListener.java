package unnamed;

import android.widget.CompoundButton;

import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.customadapters.DifficultyAdapter;

/**
 * The new-game screen's online checkbox: the mode is kept in the activity's preferences and the
 * screen shows the stats of the source the galleries now name.
 */
public final class OnlineCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NewGameActivity activity;
    public final DifficultyAdapter adapter;

    public OnlineCheckListener(NewGameActivity activity, DifficultyAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.onlineMode = checked;
        activity.prefs.edit().putBoolean("isonlinemode", checked).apply();
        activity.updateOnlineUi();
        activity.updateStats(activity.getPuzzleKey());
    }
}
