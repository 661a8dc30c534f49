/*
 * Shows the help screen, themed from the stored colour theme, with a button that opens a tutorial
 * video taken from the "youtubevideo" preference or a built-in fallback link. Each lifecycle step
 * records its start time through Firebase Performance's AppStartTrace.
 */
package le.lenovo.sudoku.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;

import le.lenovo.sudoku.ColorThemePolicy;
import le.lenovo.sudoku.R;
import le.lenovo.sudoku.helpers.MyPreferences;

import unnamed.AppServices;
import unnamed.BoardStyle;

/**
 * Help screen with a video button, coloured from the board style.
 */
public class HelpActivity extends Activity {
    static {
        HelpActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("le.lenovo.sudoku.activities.HelpActivity");
        BoardStyle appearance = ((MyPreferences) AppServices.getInstance(this).preferences).getColorTheme();
        // setTheme must run before super.onCreate and setContentView so inflated views use it;
        // CLASSIC gets the default theme, any other owner the dark one.
        setTheme(appearance.owner == ColorThemePolicy.CLASSIC ? R.style.BaseTheme_Default : R.style.BaseTheme_Dark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        String youTubeVideoUrl = ((MyPreferences) AppServices.getInstance(this).preferences).getSudokuPrefs().getString("youtubevideo", "");
        // Any stored value of ten characters or fewer, including the empty default, counts as
        // missing and is replaced by the built-in link.
        if (youTubeVideoUrl.length() <= 10) {
            youTubeVideoUrl = "https://www.youtube.com/watch?v=nOuTXML21-g";
        }
        // The click listener gets the activity and the resolved link, so the fallback decision
        // above is made once per creation.
        findViewById(R.id.watch_video).setOnClickListener(new WatchVideoClickListener(this, youTubeVideoUrl));
        // Background and title colours follow the board style of the puzzle screens.
        findViewById(R.id.help_view).setBackgroundDrawable(appearance.background);
        ((TextView) findViewById(R.id.help_title)).setTextColor(appearance.gridColor);
        ((TextView) findViewById(R.id.help_subtitle)).setTextColor(appearance.gridColor);
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("le.lenovo.sudoku.activities.HelpActivity");
        super.onStart();
        AppServices.getInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppServices.getInstance(this);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("le.lenovo.sudoku.activities.HelpActivity");
        super.onResume();
    }
}
