package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** No cloud backup could be read (none yet): the local games, if any, are uploaded. */
public final class MetadataFailureListener implements OnFailureListener {
    public final CloudBackupSync entry;
    public final long localTime;
    public final int localCount;

    public MetadataFailureListener(CloudBackupSync entry, long localTime, int localCount) {
        this.entry = entry;
        this.localTime = localTime;
        this.localCount = localCount;
    }

    @Override
    public void onFailure(Exception e) {
        if (localCount > 0) {
            CloudBackupSync.uploadWithMetadata(entry, localTime, localCount);
        } else {
            entry.dirty = false;
        }
    }
}
