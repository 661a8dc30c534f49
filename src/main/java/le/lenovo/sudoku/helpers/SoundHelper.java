package le.lenovo.sudoku.helpers;

import android.content.Context;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import unnamed.SoundLoadCompleteListener;

public class SoundHelper {
    public static final List SOUND_IDS = Arrays.asList(new Integer[]{2131886081, 2131886080, 2131886086, 2131886087, 2131886088,
            2131886100, 2131886101, 2131886103, 2131886084, 2131886085, 2131886102, 2131886091});
    public final SoundPool soundPool;
    public boolean soundEnabled;
    public boolean loaded;

    public SoundHelper(Context context) {
        this.soundEnabled = true;
        this.loaded = false;
        this.soundEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound_effect", true);
        // At most 3 sounds play at the same time.
        this.soundPool = new SoundPool(3, 3, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
        for (int i = 0; i < SOUND_IDS.size(); i++) {
            // Load order follows SOUND_IDS, which playSound relies on to map resources to pool
            // ids.
            this.soundPool.load(context, ((Integer) SOUND_IDS.get(i)).intValue(), 1);
        }
    }

    // Sound ids are assigned by the pool in load order, starting at 1
    public final void playSound(int i) {
        // Calls before loading completes are dropped, not queued.
        if (this.soundEnabled && this.loaded) {
            // A resource not in SOUND_IDS gives -1 + 1 = 0, which is never a loaded sound id.
            this.soundPool.play(SOUND_IDS.indexOf(Integer.valueOf(i)) + 1, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
