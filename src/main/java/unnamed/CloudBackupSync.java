/*
 * Backs up and restores the save database through Firebase Storage, at a path built from the user
 * id. downloadWithProgress shows an uncancelable progress dialog and writes the remote copy over
 * the local file; uploadWithMetadata sends the local file with its modified time and finished-game
 * count. fetchMetadata gathers that time and count, then asks for the remote metadata and hands
 * both to its listeners. dirty is set by fetchMetadata and is not cleared in this class.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;

/**
 * The cloud backup of save_games.db for one signed-in user (AppServices.initStorage): storage is
 * a FirebaseStorage, files the database File, userKey the user id string and holder the restore's
 * ProgressDialog; dirty is set while a backup request runs.
 */
public final class CloudBackupSync {
    public Object userKey;
    public Object storage;
    public Object files;
    public Object holder;
    public boolean dirty;

    public static void downloadWithProgress(CloudBackupSync dbObj, Activity activity) {
        ProgressDialog progressDialog = (ProgressDialog) dbObj.holder;
        // A new dialog is made when none is cached or the cached one belongs to another activity.
        if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
            dbObj.holder = new ProgressDialog(activity);
            ((ProgressDialog) dbObj.holder).setMessage(activity.getString(le.lenovo.sudoku.R.string.backup_restoring));
        }
        // On a finishing activity the dialog is not shown, but the download still starts.
        if (!activity.isFinishing()) {
            ((ProgressDialog) dbObj.holder).show();
            ((ProgressDialog) dbObj.holder).setCancelable(false);
        }
        StorageReference storageReference = dbObj.createStorageReference();
        Uri fromFile = Uri.fromFile((File) dbObj.files);
        // Success goes to SuccessDispatcher2 kind 0 and failure to BackupFailureListener kind 1;
        // upload uses the opposite kinds.
        storageReference.getFile(fromFile)
                .addOnSuccessListener(new SuccessDispatcher2(dbObj, 0))
                .addOnFailureListener(new BackupFailureListener(dbObj, 1));
    }

    /**
     * Both numbers are stored as string custom metadata, so timestamp 1700 is sent as "1700".
     */
    public static void uploadWithMetadata(CloudBackupSync dbObj, long timestamp, int clearedCount) {
        StorageReference storageReference = dbObj.createStorageReference();
        Uri fromFile = Uri.fromFile((File) dbObj.files);
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("application/x-sqlite3")
                .setCustomMetadata("timestamp", String.valueOf(timestamp))
                .setCustomMetadata("gamecount", String.valueOf(clearedCount))
                .build();
        Preconditions.checkArgument(fromFile != null, "uri cannot be null");
        storageReference.putFile(fromFile, metadata)
                .addOnFailureListener(new BackupFailureListener(dbObj, 0))
                .addOnSuccessListener(new SuccessDispatcher2(dbObj, 1));
    }

    /**
     * userKey must be a String; id "abc12345678" gives userdata/abc12345678/mysqldb.sqlite.
     */
    public StorageReference createStorageReference() {
        FirebaseStorage s = (FirebaseStorage) this.storage;
        return s.getReferenceFromUrl("gs://backup-bucket.example/")
                .child("userdata/" + (String) this.userKey + "/mysqldb.sqlite");
    }

    public void fetchMetadata(Activity activity) {
        File file = (File) this.files;
        // Skips when storage, file or user is missing, when the id has ten characters or fewer, or
        // when dirty is already set.
        if (this.storage == null || file == null || this.userKey == null || ((String) this.userKey).length() <= 10 || this.dirty) {
            return;
        }
        this.dirty = true;
        StorageReference storageReference = createStorageReference();
        PuzzleManager instance = PuzzleManager.getInstance(activity);
        int i = 0;
        try {
            SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) instance.first).getReadableDatabase();
            // Any failure while opening or counting leaves the count at 0.
            i = (int) DatabaseUtils.queryNumEntries(readableDatabase, "finishedgames");
            readableDatabase.close();
        } catch (Exception unused) {
            i = 0;
        }
        // With no finished games, 100 is passed instead of the file's modified time.
        long length = i > 0 ? file.lastModified() : 100L;
        storageReference.getMetadata().addOnSuccessListener(new MetadataSuccessListener(this, length, i, activity)).addOnFailureListener(new MetadataFailureListener(this, length, i));
    }
}
