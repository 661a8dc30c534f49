package le.lenovo.sudoku.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;

import le.lenovo.sudoku.CellAppearance;
import le.lenovo.sudoku.R;
import le.lenovo.sudoku.SudokuApplication;
import le.lenovo.sudoku.settings.AppSettings;
import le.lenovo.sudoku.theme.ThemeApplier;

/**
 * Help screen with a video button, coloured from the shared cell appearance.
 */
public class HelpActivity extends Activity {
    static {
        HelpActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("le.lenovo.sudoku.activities.HelpActivity");
        // Applied before super.onCreate so the theme is in place when the window and content view
        // are created.
        ThemeApplier.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        String youTubeVideoUrl = AppSettings.getInstance(this).getString("youtubevideo");
        // A stored value of ten characters or fewer counts as unset, and the built-in video link
        // is used instead.
        if (youTubeVideoUrl.length() <= 10) {
            youTubeVideoUrl = "https://www.youtube.com/watch?v=nOuTXML21-g";
        }
        findViewById(R.id.watch_video).setOnClickListener(new WatchVideoClickListener(this, youTubeVideoUrl));
        // Background and title colours follow the same cell appearance as the puzzle screens.
        CellAppearance appearance = ((SudokuApplication) getApplication()).getCellAppearance();
        findViewById(R.id.help_view).setBackgroundDrawable(appearance.getBackgroundDrawable());
        ((TextView) findViewById(R.id.help_title)).setTextColor(appearance.getTextColor());
        ((TextView) findViewById(R.id.help_subtitle)).setTextColor(appearance.getTextColor());
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("le.lenovo.sudoku.activities.HelpActivity");
        super.onStart();
        AppSettings.getInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppSettings.getInstance(this);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("le.lenovo.sudoku.activities.HelpActivity");
        super.onResume();
    }
}
