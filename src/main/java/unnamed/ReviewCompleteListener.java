/*
 * Ends an in-app review request. When the task that produced a ReviewInfo succeeds, its result
 * starts the review flow over the stored activity; when it fails, the task's exception goes to
 * AppServices' log.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Ends AppServices.requestReview: a granted review request starts the review flow over the
 * activity; a failed one is logged.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    /**
     * Stored by the constructor but not read in onComplete.
     */
    public final int kind;
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewCompleteListener(int kind, ReviewManager manager, Activity activity) {
        this.kind = kind;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
        } else {
            AppServices.logException(task.getException());
        }
    }
}
