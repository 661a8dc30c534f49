package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import le.lenovo.sudoku.activities.MainActivity;

/** Kind 1: once the messaging topic of the time zone is subscribed, it is stored as the current one. */
public final class TopicSyncListener implements OnCompleteListener {
    public final int kind;
    public final MainActivity activity;
    public final String topic;

    public TopicSyncListener(int kind, MainActivity activity, String topic) {
        this.kind = kind;
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.preferences.getEditor().putString("timezonetopic", topic).commit();
        }
    }
}
