package unnamed;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * An upload (kind 0) or a restore (kind 1) of the cloud backup failed: the entry may try again,
 * and the restore's progress dialog closes.
 */
public final class BackupFailureListener implements OnFailureListener {
    public final CloudBackupSync entry;
    public final int kind;

    public BackupFailureListener(CloudBackupSync entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        entry.dirty = false;
        AppServices.logException(e);
        ProgressDialog dialog = (ProgressDialog) entry.holder;
        if (kind == 1 && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            entry.holder = null;
        }
    }
}
