package unnamed;

import android.media.SoundPool;

import le.lenovo.sudoku.helpers.SoundHelper;

/** Marks the SoundHelper ready once its pool has loaded a sound. */
public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final SoundHelper helper;

    public SoundLoadCompleteListener(SoundHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            helper.loaded = true;
        }
    }
}
