package le.lenovo.sudoku.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The help screen's video button: opens the video link in the app that views it. */
public final class WatchVideoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String url;

    public WatchVideoClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
