package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

/**
 * The cloud backup's metadata arrived: a newer backup is restored into save_games.db, a newer
 * local database is uploaded, and equal times leave both as they are.
 */
public final class MetadataSuccessListener implements OnSuccessListener<StorageMetadata> {
    public final CloudBackupSync entry;
    public final long localTime;
    public final int localCount;
    public final Activity activity;

    public MetadataSuccessListener(CloudBackupSync entry, long localTime, int localCount, Activity activity) {
        this.entry = entry;
        this.localTime = localTime;
        this.localCount = localCount;
        this.activity = activity;
    }

    @Override
    public void onSuccess(StorageMetadata metadata) {
        String stamp = metadata.getCustomMetadata("timestamp");
        long remoteTime = stamp == null ? 0L : Long.parseLong(stamp);
        if (remoteTime > localTime) {
            CloudBackupSync.downloadWithProgress(entry, activity);
        } else if (remoteTime < localTime) {
            CloudBackupSync.uploadWithMetadata(entry, localTime, localCount);
        } else {
            entry.dirty = false;
        }
    }
}
