package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.storage.UploadTask;

import le.lenovo.sudoku.activities.MainActivity;

/**
 * The tag fixes the expected types. Tags 0 and 1 need a CloudBackupSync target, and any other tag
 * needs a MainActivity. In each case obj must match the cast for that tag.
 */
public final class SuccessDispatcher2 implements OnSuccessListener {
    public final int tag;
    public final Object target;

    public SuccessDispatcher2(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        Uri uri = null;
        switch (this.tag) {
            case 0: {
                CloudBackupSync entry = (CloudBackupSync) this.target;
                // The dirty flag is cleared before the dialog is touched, so it stays cleared even
                // if dismissing throws.
                entry.dirty = false;

                try {
                    ProgressDialog d = (ProgressDialog) entry.holder;
                    if ((d != null) && (d.isShowing())) {
                        ((ProgressDialog) entry.holder).dismiss();
                        // holder is cleared only after a showing dialog has been dismissed. A
                        // dialog that is not showing stays referenced.
                        entry.holder = null;
                    }
                } catch (Exception e) {
                    // Dismissing may fail if the window is already gone
                }
                return;
            }
            case 1: {
                UploadTask.TaskSnapshot sir = (UploadTask.TaskSnapshot) obj;
                CloudBackupSync entry = (CloudBackupSync) this.target;
                entry.dirty = false;
                return;
            }
            default:
                // A null result, or a link without a URL, ends with no action.
                PendingDynamicLinkData dlr = (PendingDynamicLinkData) obj;

                if (dlr != null) {
                    uri = dlr.getLink();

                    if (uri != null) {
                        MainActivity activity = (MainActivity) this.target;
                        int defaultCount = MainActivity.DEFAULT_STATE;
                        uri.toString();

                        // getBooleanQueryParameter returns false when invitedby is missing,
                        // "false" or "0", so such links stop here.
                        if(!uri.getBooleanQueryParameter("invitedby", false)) {
                            return;
                        }

                        // FirebaseAuth is looked up lazily and kept on the activity.
                        if(activity.auth == null) {
                            activity.auth = FirebaseAuth.getInstance();
                        }

                        // Handling continues only while no one is signed in and PuzzleManager
                        // reports no stored games.
                        if(activity.auth.getCurrentUser() == null) {
                            PuzzleManager puzzleManager = PuzzleManager.getInstance(activity);

                            if(puzzleManager.countUnsolvedGames() + puzzleManager.countSolvedGames() == 0) {
                                String queryParameter = uri.getQueryParameter("invitedby");
                                // The invited player is signed in anonymously. The invitedby
                                // value is present because the boolean check passed.
                                Task t = FirebaseAuth.getInstance().signInAnonymously();
                                t.addOnSuccessListener(new InviteListener(activity, queryParameter));
                            }
                        }
                    }
                } else {
                    int defaultCount = MainActivity.DEFAULT_STATE;
                }
        }
    }
}
