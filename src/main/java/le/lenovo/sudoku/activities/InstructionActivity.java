/*
 * Runs a three-page swipeable instruction walkthrough with a dot indicator and one button per
 * page. onCreate fills the page list, attaches the pager adapter and listens for page changes.
 * Each scroll or selection calls updatePageIndicator, which redraws the dots and wires the visible
 * page's button to its listener. The listener classes receive the activity, and
 * finishInstructions, used when the walkthrough ends, forwards any launch extras to SudokuActivity
 * before closing. onCreate also puts "okay" under "isneedinstructions" through the preferences
 * editor.
 */
package le.lenovo.sudoku.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoardStyle;
import le.lenovo.sudoku.R;
import unnamed.AppServices;
import le.lenovo.sudoku.helpers.MyPreferences;

public class InstructionActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    ViewPager pager;
    /**
     * Layout ids in display order; the list size decides how many dots the indicator shows.
     */
    List<Integer> pageIds;
    private InstructionPagerAdapter pagerAdapter;
    private TextView indicatorView;
    private BoardStyle theme;
    /**
     * The intent that started this activity, stored in onCreate and read when the walkthrough
     * finishes.
     */
    Intent launchIntent;

    /**
     * Builds one dot per page, wrapping the current one in a black font tag, e.g. position 1 of 3
     * gives ".<font color='#000000'>.</font>.", then wires buttons.
     */
    private void updatePageIndicator(int position) {
        String s = "";
        int i = 0;
        while (true) {
            if (i < this.pageIds.size()) {
                if (i == position) {
                    s = s + "<font color='#000000'>.</font>";
                } else {
                    s = s + ".";
                }
                i++;
            } else {
                this.indicatorView.setText(Html.fromHtml(s));
                // Position 0 wires button_1 and does not return, so it also goes on to the
                // button_2 step below.
                if (position == 0) {
                    Button btn = (Button) findViewById(R.id.button_1);
                    if (btn != null) {
                        // Alpha 150 of 255 makes the button background about 59% opaque.
                        btn.getBackground().setAlpha(150);
                        btn.setOnClickListener(new FirstPageButtonListener(this));
                    }
                }
                // Index 2 is treated as the last page, so this number must track the size of
                // pageIds; any position other than 0 and 2 wires button_2 only.
                if (position == 2) {
                    Button btn2 = (Button) findViewById(R.id.button_3);
                    if (btn2 != null) {
                        btn2.getBackground().setAlpha(150);
                        btn2.setOnClickListener(new LastPageButtonListener(this));
                        return;
                    }
                    return;
                }
                Button button = (Button) findViewById(R.id.button_2);
                if (button != null) {
                    button.getBackground().setAlpha(150);
                    button.setOnClickListener(new PageButtonListener(this));
                    return;
                }
                return;
            }
        }
    }

    // Forwards the launch extras to the game, if there are any, and closes the instructions.
    static void finishInstructions(InstructionActivity activity) {
        if (activity.launchIntent != null) {
            Bundle extras = activity.launchIntent.getExtras();
            // Only a launch with at least one extra starts SudokuActivity, carrying all of those
            // extras; otherwise the activity just closes.
            if (extras != null && extras.size() > 0) {
                Intent intent = new Intent(activity, SudokuActivity.class);
                intent.putExtras(activity.launchIntent);
                activity.startActivity(intent);
            }
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        AppStartTrace.setLauncherActivityOnCreateTime("le.lenovo.sudoku.activities.InstructionActivity");
        super.onCreate(bundle);
        setContentView(R.layout.instruction_activity);
        // The theme is read before its background drawable is applied to the root view.
        this.theme = ((MyPreferences) AppServices.getInstance(this).preferences).getColorTheme();
        ((ViewGroup) findViewById(R.id.w_view)).setBackgroundDrawable(this.theme.background);
        this.indicatorView = (TextView) findViewById(R.id.indicator);
        this.pager = (ViewPager) findViewById(R.id.viewPager);
        this.pageIds = new ArrayList<>();
        // Insertion order is page order, which the position checks in updatePageIndicator depend
        // on.
        this.pageIds.add(Integer.valueOf(R.layout.instructions_page1));
        this.pageIds.add(Integer.valueOf(R.layout.instructions_page2));
        this.pageIds.add(Integer.valueOf(R.layout.instructions_page3));
        this.pagerAdapter = new InstructionPagerAdapter(this, getSupportFragmentManager());
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.addOnPageChangeListener(this);
        // Set after the pager is attached; a scroll callback arriving earlier would still run, but
        // finishing reads this field and skips forwarding while it is null.
        this.launchIntent = getIntent();
        ((MyPreferences) AppServices.getInstance(this).preferences).getEditor().putString("isneedinstructions", "okay");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page here many times during a drag, so the dots
        // and button listeners are reset repeatedly per swipe.
        updatePageIndicator(position);
    }

    @Override
    public void onPageSelected(int position) {
        updatePageIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("le.lenovo.sudoku.activities.InstructionActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("le.lenovo.sudoku.activities.InstructionActivity");
        super.onResume();
    }
}
