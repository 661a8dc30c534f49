package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import le.lenovo.sudoku.activities.MainActivity;

/**
 * The tag fixes the expected types. Tags 0 and 1 need a CloudBackupEntry target, and any other tag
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
                ParsingFailureException failure = (ParsingFailureException) obj;
                CloudBackupEntry entry = (CloudBackupEntry) this.target;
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
                SignInResult sir = (SignInResult) obj;
                CloudBackupEntry entry = (CloudBackupEntry) this.target;
                entry.dirty = false;
                return;
            }
            default:
                // A null result, or a link without a URL, ends with no action.
                DynamicLinkResult dlr = (DynamicLinkResult) obj;

                if (dlr != null) {
                    String url = null;
                    DynamicLinkData data = dlr.linkData;
                    if ((data != null) && ((url = data.g) != null)) {
                        Uri parsed = Uri.parse(url);
                        uri = parsed;
                    }

                    if (uri != null) {
                        MainActivity activity = (MainActivity) this.target;
                        int defaultCount = MainActivity.defaultCount;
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

                        // Handling continues only while activity.auth.f is null and PuzzleManager
                        // reports no stored entries.
                        if(activity.auth.f == null) {
                            PuzzleManager puzzleManager = PuzzleManager.getInstance(activity);

                            if(puzzleManager.getStoredCount() == 0) {
                                String queryParameter = uri.getQueryParameter("invitedby");
                                FirebaseAuth auth = FirebaseAuth.getInstance();
                                FirebaseUser fb2 = auth.f;
                                Task t;

                                if((fb2 == null) || (!fb2.h0())) {
                                    t = auth.e.zza(auth.a_3, new AuthCallback(auth), auth.i);
                                } else {
                                    fb2 = auth.f;
                                    ((zzaf)fb2).o = false;
                                    t = Tasks.forResult(new zzz((zzaf) fb2));
                                }

                                // Both branches produce a Task, and the listener is attached to
                                // whichever one was chosen. The invitedby value is present because
                                // the boolean check passed.
                                t.addOnSuccessListener(new InviteListener(activity, queryParameter));
                            }
                        }
                    }
                } else {
                    int defaultCount = MainActivity.defaultCount;
                }
        }
    }
}
