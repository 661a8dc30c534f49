/*
 * Loads a fixed list of raw sound resources into one SoundPool and plays them by resource id. The
 * list order must match the pool's load order, because playSound turns a resource into its pool id
 * through its list position.
 */
package le.lenovo.sudoku.helpers;

import android.content.Context;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import unnamed.SoundLoadCompleteListener;
import le.lenovo.sudoku.R;

public class SoundHelper {
    /**
     * Changing the order here changes which pool id each resource maps to; for example,
     * sound_finish_puzzle at index 2 is played as id 3.
     */
    public static final List SOUND_IDS = Arrays.asList(new Integer[]{R.raw.sound_spare_1, R.raw.sound_hint_nudge, R.raw.sound_finish_puzzle, R.raw.sound_finish_puzzle_new, R.raw.sound_finish_region,
            R.raw.sound_cell_input, R.raw.sound_hint_closed, R.raw.sound_error, R.raw.sound_spare_2, R.raw.sound_spare_3, R.raw.sound_spare_4, R.raw.sound_gold});
    public final SoundPool soundPool;
    public boolean soundEnabled;
    public boolean loaded;

    public SoundHelper(Context context) {
        this.soundEnabled = true;
        this.loaded = false;
        // The sound setting is read only here, so later changes to the preference need a new
        // instance.
        this.soundEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound_effect", true);
        // Up to 3 sounds play at the same time on stream type 3 (the music stream), with quality
        // 0.
        this.soundPool = new SoundPool(3, 3, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
        for (int i = 0; i < SOUND_IDS.size(); i++) {
            this.soundPool.load(context, ((Integer) SOUND_IDS.get(i)).intValue(), 1);
        }
    }

    // Sound ids are assigned by the pool in load order, starting at 1
    public final void playSound(int i) {
        if (this.soundEnabled && this.loaded) {
            // A resource that is not in the list gives indexOf -1, which becomes id 0, and that id
            // does not match any loaded sound.
            this.soundPool.play(SOUND_IDS.indexOf(Integer.valueOf(i)) + 1, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
