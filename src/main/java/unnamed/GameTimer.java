/*
 * Keeps a game's elapsed time in two modes: while running it is derived from startTime and the
 * clock, while stopped it is frozen in accumulatedTime. start queues message 0 on tickHandler
 * timed to a second boundary. updateHintTimer, run on start, stop and set, writes the time to the
 * toolbar and counts idle steps in activity.highlightIndex, prompting for a hint once the count
 * passes activity.idleTimeout. stop also adds the finished stretch to a stored lifetime total.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.HashMap;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.buttons.KeypadCardViewButton;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.helpers.SoundHelper;

public final class GameTimer {
    public final SudokuActivity activity;
    /**
     * Meaningful only while running: the clock time at which elapsed time would be zero.
     */
    public long startTime;
    public final DispatchHandler tickHandler = new DispatchHandler(this, 4);
    public boolean running = false;
    public long accumulatedTime = 0;
    /**
     * Holds the length of the last running stretch; stop sets it and start zeroes it.
     */
    public long lastPauseTime = 0;
    public GameTimer(SudokuActivity activity) {
        this.activity = activity;
    }
    public final long getElapsedSeconds() {
        // Integer division truncates, so 2999 ms reads as 2 s.
        long elapsedMillis = getElapsedMillis();
        elapsedMillis /= 1000;
        return elapsedMillis;
    }
    public final long getElapsedMillis() {
        if (this.running) {
            long l = System.currentTimeMillis();
            l -= this.startTime;
            return l;
        }
        return this.accumulatedTime;
    }
    @Override
    public final String toString() {
        return (this.running ? "R:" : "S:") + this.getElapsedMillis();
    }
    public final long updateHintTimer() {
        long elapsedMillis = this.getElapsedMillis();
        SudokuActivity activity = this.activity;
        if (activity.timerVisible) {
            activity.toolbar.setSubtitle(ParsingDefaults.formatTime(elapsedMillis));
        }
        int n = activity.highlightIndex;
        // A value of -1 turns the idle count off; otherwise each call adds one.
        if (n > -1) {
            activity.highlightIndex = n = n + 1;
            if (n > activity.idleTimeout) {
                View view = activity.getHintButton();
                // With no enabled hint button the count keeps climbing, so the prompt comes on a
                // later call once the button is enabled.
                if (view != null && view.isEnabled()) {
                    // Disarms the count so this prompt fires once per arming.
                    activity.highlightIndex = -1;
                    boolean promptShown = Options.rewardHintPrompt;
                    HashMap hashMap = activity.keypadButtons;
                    if (!promptShown) {
                        try {
                            View hintView = (View) hashMap.get("hint");
                            EventSink tooltip = new EventSink(activity);
                            tooltip.setText(activity.getString(R.string.tutorial_hint));
                            TooltipOptions options = (TooltipOptions) tooltip.options;
                            options.cancelable = true;
                            options.dismissOnTouch = true;
                            tooltip.setTextSize(18);
                            tooltip.setAnchor(hintView);
                            tooltip.build().show();
                            activity.preferences.setBoolean("rewardhintprompt", true);
                        }
                        catch (Exception exception) {
                            AppServices.logException(exception);
                        }
                        // Set even if the tooltip threw, so the tooltip is not retried, while the
                        // stored preference is written only when it was shown.
                        Options.rewardHintPrompt = true;
                    } else {
                        KeypadCardViewButton keypadCardViewButton = (KeypadCardViewButton) hashMap.get("hint");
                        View iconView = keypadCardViewButton.iconView;
                        if (iconView != null) {
                            iconView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.hint_nudge));
                            SoundHelper soundHelper = (SoundHelper) AppServices.getInstance(activity).soundHelper;
                            soundHelper.playSound(R.raw.sound_hint_nudge);
                        }
                    }
                    String sourceName = activity.puzzleSource.getSourceId();
                    // All workshop puzzle ids collapse to one analytics value.
                    if (sourceName.contains("puzzle_workshop:")) {
                        sourceName = "puzzle_workshop:";
                    }
                    AppServices.getInstance(activity).logAnalyticsEvent("HintPrompt", "CommonValue", sourceName);
                }
            }
        }
        return elapsedMillis;
    }
    public final void setElapsedMillis(long l) {
        if (this.running) {
            // Moves startTime so the clock reads l from now on.
            long l2 = System.currentTimeMillis() - l;
            this.startTime = l2;
        } else {
            this.accumulatedTime = l;
        }
        this.updateHintTimer();
    }
    public final void start() {
        if (this.running) {
            return;
        }
        // Resumes from the frozen value: with 5000 ms accumulated, startTime is set 5000 ms in the
        // past.
        this.startTime = System.currentTimeMillis() - this.accumulatedTime;
        this.lastPauseTime = 0;

        this.running = true;
        Handler handler = this.tickHandler;
        // Drops any pending tick so a restart does not leave two queued.
        handler.removeMessages(0);
        // next tick lands just after the next whole second
        int delay = 1010 - (int) (this.updateHintTimer() % 1000L);
        // For example, elapsed 3400 ms gives 1010 - 400 = 610 ms, so the tick lands near 4010 ms.
        handler.sendMessageDelayed(handler.obtainMessage(0), delay);
    }
    public final void stop() {
        if (!this.running) {
            return;
        }
        long elapsed = System.currentTimeMillis() - this.startTime;
        // With 10000 ms accumulated and 5000 ms run since start, elapsed is 15000, the stretch
        // 5000, and accumulatedTime becomes 15000.
        this.lastPauseTime = elapsed - this.accumulatedTime;
        this.accumulatedTime = elapsed;
        this.running = false;
        this.tickHandler.removeMessages(0);
        this.updateHintTimer();
        long sessionMillis = this.lastPauseTime;
        MyPreferences myPreferences = (MyPreferences) AppServices.getInstance(this.activity).preferences;
        // The cpt total grows by each stretch, and commit writes it synchronously.
        long total = myPreferences.getSudokuPrefs().getLong("cpt", 0L) + sessionMillis;
        myPreferences.getEditor().putLong("cpt", total).commit();
    }
}
