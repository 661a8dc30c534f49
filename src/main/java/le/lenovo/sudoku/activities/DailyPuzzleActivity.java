/*
 * Shows a calendar of daily Sudoku puzzles reaching one year back, lets the player pick a day, and
 * sets a solve, replay or unlock button for that day's puzzle. Puzzles are cached in puzzlesByDate
 * under yyyyMMdd integers. onChangeMonth fills the cache a month at a time from the local
 * database, and updateSolveButton asks the server for a single day when nothing is found, with the
 * reply arriving in onCloudResponse. Changing the month recounts the solved days, animates the
 * trophy progress, marks each calendar day and grants the monthly gold once every day of the month
 * is solved. A five-column strip around today shows past rewards and the projected streak.
 */
package le.lenovo.sudoku.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.dailypuzzle.TrophyProgressView;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.visual.CustomShineView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Rotation;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.json.JSONObject;

import unnamed.ActivityRunnable;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BoardStyle;
import unnamed.BuildInfo;
import unnamed.CalendarSelectHandler;
import unnamed.CloudResponse;
import unnamed.CloudCallback;
import unnamed.DailyPuzzleClickListener;
import unnamed.DailyPuzzleItem;
import unnamed.DispatchRunnable;
import unnamed.ExceptionThrower;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.MonthChangeHandler;
import unnamed.NotificationPromptListener;
import unnamed.PermissionResultCallback;
import unnamed.ProgressAnimationListener;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;
import unnamed.RewardDialog;
import le.lenovo.sudoku.currency.GoldManager;
import unnamed.TrophyShineListener;
import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.TrophyClickListener;

/**
 * Implements CloudCallback so that the server reply to the per-day puzzle request started in
 * updateSolveButton comes back to onCloudResponse.
 */
public class DailyPuzzleActivity extends HostContext implements CloudCallback {
    public static final int DEFAULT_MODE = 0;

    /**
     * Twelve drawable ids indexed by month minus one (January at 0), filled in onCreate and read
     * by onChangeMonth.
     */
    public int[] monthIcons;

    /**
     * Cache keyed by Integer dates in yyyyMMdd form, mapping to DailyPuzzleItem; lookups must use
     * int keys, not the string forms held in selectedDate or todayDate.
     */
    public HashMap puzzlesByDate;
    public PuzzleManager repository;
    public CalendarView calendarView;
    public Date today;
    /**
     * Today in yyyyMMdd form, compared as a string against selectedDate and the calendar day keys.
     */
    public String todayDate = "";
    public ConstraintLayout contentLayout;
    /**
     * Captured once in onCreate and used as the reference "now" for the month navigation limits
     * and for today's day of month.
     */
    public Calendar currentMonth;
    public TextView monthTitle;
    public Button solveButton;
    public ImageButton nextMonthButton;
    public ImageButton prevMonthButton;
    /**
     * Medium-length localized date pattern before the year is removed; only set on the first run
     * of updateWeekLabels.
     */
    public String datePattern;
    /**
     * Gold for a fully solved month; onChangeMonth resets it to 100 each time it runs.
     */
    public int monthlyReward;
    /**
     * Today's projected streak from updateWeekLabels, or the bonus for another selected day from
     * GoldManager; shown in streakText.
     */
    public int streak;
    public TextView streakText;
    public TextView rewardText;
    /**
     * Year-less form of datePattern, computed once and reused for every column label in
     * updateWeekLabels.
     */
    public String cachedDatePattern;
    public ColorThemePolicy theme;
    public CustomShineView shineView;
    public BoardStyle settings;
    /**
     * Makes onResume ask for the notification permission at most once per activity instance.
     */
    public boolean notificationPermissionRequested = false;
    public KonfettiView konfettiView;

    /**
     * Shown in the unlock button text; onCreate replaces it with the remote value or falls back to
     * 5 if that value does not parse.
     */
    public int unlockCost = 5;
    public CardView rewardCard;
    public TrophyProgressView trophyProgress;
    public MyPreferences preferences;
    public GoldManager rewardManager;
    public SimpleDateFormat dateFormat;
    public ImageView monthIcon;
    public DailyPuzzleItem currentPuzzle;
    /**
     * The selected day in yyyyMMdd form; empty until the first selectDate, so that the first call
     * always counts as a change.
     */
    public String selectedDate = "";
    public boolean menuDirty = false;
    public GoldIndicator goldIndicator;
    public Menu optionsMenu;
    /**
     * Registered as a field initializer because AndroidX only allows registerForActivityResult
     * before the activity reaches the STARTED state.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 15));

    /** Removes the year field and its separators from a localized date pattern. */
    public static String stripYearFromPattern(String pattern) {
        // Index of the first year letter; the loop jumps over quoted literal text so that a 'y'
        // inside quotes is not taken as the year field.
        int start;
        // Find the first year letter outside quoted text
        for (start = 0; start < pattern.length() && pattern.charAt(start) != 'y' && pattern.charAt(start) != 'Y'; start++) {
            // On a quote the do-while moves to the closing quote, and the for step then moves past
            // it.
            if (pattern.charAt(start) == '\'') {
                do {
                    start++;
                } while (start < pattern.length() && pattern.charAt(start) != '\'');
            }
        }
        // No unquoted 'y' or 'Y' was found; the caller in updateWeekLabels catches the exception
        // and falls back to the full pattern.
        if (start >= pattern.length()) {
            ExceptionThrower.throwIllegalArgument("Did not find year in pattern");
            return null;
        }
        // Find the end of the year part: the next weekday, month or day letter
        int end = start;
        // Moves end forward to the next weekday, month or day letter, or to the end of the
        // pattern; quoted runs after the year are skipped whole.
        while (end < pattern.length() && "EMd".indexOf(pattern.charAt(end)) == -1) {
            int next = end + 1;
            if (next < pattern.length() && pattern.charAt(next) == '\'') {
                end += 2;
                while (end < pattern.length() && pattern.charAt(end) != '\'') {
                    end++;
                }
                continue;
            }
            end = next;
        }
        // A comma counts as a stop only when the year is not last, so "y, MMM d" keeps the text
        // before the year, while for a trailing year the comma before it is removed with it.
        String separators = end != pattern.length() ? "EMd," : "EMd";
        // Walk back to the previous weekday, month or day letter
        while (start >= 0 && separators.indexOf(pattern.charAt(start)) == -1) {
            int previous = start - 1;
            if (previous >= 0 && pattern.charAt(previous) == '\'') {
                start -= 2;
                while (start >= 0 && pattern.charAt(start) != '\'') {
                    start--;
                }
                continue;
            }
            start = previous;
        }
        // String.replace removes every occurrence of that slice. Example: "MMM d, y" has its year
        // at 7, end reaches 8 (the length), start walks back past ',' to 'd' at 4, so ", y"
        // becomes " " and the trimmed result is "MMM d"; for "y MMM d", start goes to -1, "y " is
        // removed and the result is "MMM d".
        return pattern.replace(pattern.substring(start + 1, end), " ").trim();
    }

    @Override
    public final void onCloudResponse(CloudResponse response) {
        String data = response.value;
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", Integer.valueOf(response.code), data);
        // A host-resolution failure is reported as a connection error message in the root layout,
        // and nothing is cached.
        if (data.startsWith("Unable to resolve host")) {
            AppServices.getInstance(this).showMessageRes(this, findViewById(R.id.parent_cl), R.string.connection_error, 1);
            return;
        }
        int details = response.code;
        // 10043 is the task code passed to runAsyncTask in updateSolveButton, so only replies to
        // the per-day puzzle fetch are handled here.
        if (details == 10043) {
            try {
                JSONObject jSONObject = new JSONObject(data);
                String puzzleString = jSONObject.getString("puzzle");
                int puzzleDate = jSONObject.getInt("date");
                String sourceId = jSONObject.getString("source");
                int number = jSONObject.getInt("number");
                // Check the data is good, and save the puzzle
                if (puzzleString.length() < 81 || (repository.insertDailyPuzzle(puzzleDate, number, sourceId, puzzleString)) != true) {
                    return;
                }
                DailyPuzzleItem puzzleItem = new DailyPuzzleItem();
                puzzleItem.date = puzzleDate;
                puzzleItem.sourceId = sourceId;
                puzzleItem.number = number;
                puzzleItem.puzzleStr = puzzleString;
                puzzleItem.isSolved = false;
                // A freshly fetched puzzle starts unsolved with no reward earned.
                puzzleItem.reward = 0;

                puzzlesByDate.put(puzzleDate, puzzleItem);

                // If the user is still looking at that date, show the puzzle
                if (Objects.equals(selectedDate, String.valueOf(puzzleDate))) {
                    updateSolveButton(puzzleItem);
                }
            } catch (Exception exception) {
                exception.toString();
            }
        }
    }

    /**
     * Takes a 1-based month, as the calendar widget reports it, so the month is reduced by one for
     * java.util.Calendar; repeated selection of the same day does nothing.
     */
    public final void selectDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month-1, day);
        String newSelectedDate = dateFormat.format(calendar.getTime());
        if (!Objects.equals(selectedDate,newSelectedDate)) {
            // The best localized pattern for month and year lets the locale pick the order and
            // form, for example month name before or after the year.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat monthFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMyyyy"), Locale.getDefault());
            String monthName = monthFormat.format(calendar.getTime());
            monthTitle.setText(monthName);
            selectedDate = newSelectedDate;
            int selected = Integer.parseInt(selectedDate);
            // For today the streak comes from the week strip, which also refreshes the five
            // columns; other days ask GoldManager for the bonus belonging to that date.
            if (selectedDate.equals(todayDate)) {
                updateWeekLabels();
            }else {
                streak = GoldManager.calculateStreakBonus(this, selected);
            }
            streakText.setText(String.valueOf(streak));
            // The cache is checked first, then the database; a null result makes updateSolveButton
            // request the puzzle from the server.
            DailyPuzzleItem clickedPuzzle = (puzzlesByDate.containsKey(selected)) ? (DailyPuzzleItem) puzzlesByDate.get(selected) : repository.getDailyPuzzle(selected);
            updateSolveButton(clickedPuzzle);
        }
    }

    /**
     * Disabled buttons stay visible at 30% opacity.
     */
    public static void setDimmedEnabled(ImageButton button, boolean isEnabled) {
        button.setEnabled(isEnabled);
        if (isEnabled) {
            button.setAlpha(1.0f);
        } else {
            button.setAlpha(0.3f);
        }
    }

    /**
     * Takes a 1-based month. Several steps depend on order: the solved count must come before the
     * month-complete check, and the month's puzzles must be cached before the calendar marks are
     * built, which read puzzlesByDate.
     */
    public final void onChangeMonth(int year, int month) {
        Shape from = Shape.Square.INSTANCE;
        Shape to = Shape.Circle.INSTANCE;
        int thisMonth = currentMonth.get(Calendar.MONTH) + 1;
        int thisYear = currentMonth.get(Calendar.YEAR);
        monthlyReward = 100;
        String.format("onChangeMonth %d, %d", Integer.valueOf(year), Integer.valueOf(month));
        boolean reachedCurrentMonth = false;
        // The range set in onCreate runs from this month one year back to this month. A different
        // month number enables both arrows; this month of last year disables back; this month of
        // this year disables forward and flags the current month.
        if (month != thisMonth)
        {
            setDimmedEnabled(prevMonthButton, true);
            setDimmedEnabled(nextMonthButton, true);
        } else {
            if (year != thisYear) {
                if (year + 1 == thisYear) {
                    setDimmedEnabled(prevMonthButton, false);
                }
            } else {
                setDimmedEnabled(nextMonthButton, false);
                reachedCurrentMonth = true;
            }
        }
        rewardText.setText(String.valueOf(monthlyReward));
        monthIcon.setImageResource(monthIcons[month - 1]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // firstDayInt is the yyyyMMdd integer of day 1, so adding i gives day i+1 of the month as
        // long as i stays below the month length.
        String firstDayOfMonth = dateFormat.format(calendar.getTime());
        int firstDayInt = Integer.parseInt(firstDayOfMonth);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Count the puzzles of this month that were solved
        int daysComplete;
        SQLiteDatabase countDb = ((PuzzleDatabaseHelper) repository.first).getReadableDatabase();
        // Counts solved rows whose date integer lies from day 1 up to, but not including, day 1
        // plus 31; any failure is logged and counted as zero solved.
        try (Cursor countCursor = countDb.query("dailypuzzles", new String[]{"COUNT(*)"}, "date>=? AND date<? AND solved=?",
                new String[]{String.valueOf(firstDayInt), String.valueOf(firstDayInt + 31), "1"}, null, null, null)) {
            countCursor.moveToFirst();
            daysComplete = countCursor.getInt(0);
        } catch (Exception e) {
            AppServices.logException(e);
            daysComplete = 0;
        }

        // The month is loaded from the database only if none of its days is cached yet
        boolean monthCached = false;
        // One cached day of the month is taken to mean the whole month was loaded, so each month
        // is read from the database at most once per activity instance.
        if (!puzzlesByDate.isEmpty()) {
            for (int i = 0; i < daysInMonth; i++) {
                if (puzzlesByDate.containsKey(firstDayInt + i)) {
                    monthCached = true;
                    break;
                }
            }
        }
        if (!monthCached) {
            Cursor query = null;
            try {
                // Columns are read by position as date, puzzle, number, source, solved flag and
                // reward, in the order queryDailyRange returns them.
                query = repository.queryDailyRange(firstDayInt);
                if (query != null) {
                    while (query.moveToNext()) {
                        int date = query.getInt(0);
                        String puzzleStr = query.getString(1);
                        int number = query.getInt(2);
                        String sourceId = query.getString(3);
                        boolean solved = query.getInt(4) == 1;
                        int reward = query.getInt(5);
                        DailyPuzzleItem puzzleItem = new DailyPuzzleItem(solved, date, puzzleStr, number, sourceId, reward);
                        puzzlesByDate.put(date, puzzleItem);
                    }
                }
            } catch (Exception e) {
                AppServices.logException(e);
            } finally {
                if (query != null && !query.isClosed()) {
                    query.close();
                }
            }
        }

        // Example: a 30-day month with 30 solved rows is complete; with 29 the icon is greyed, the
        // reward card stays visible and the shine is hidden.
        boolean monthComplete = daysInMonth == daysComplete;
        if (!monthComplete) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            monthIcon.setColorFilter(new ColorMatrixColorFilter(matrix));
            rewardCard.setVisibility(View.VISIBLE);
            if (shineView != null) {
                shineView.setVisibility(View.GONE);
            }
        }
        else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            monthIcon.setColorFilter(new ColorMatrixColorFilter(matrix));
            rewardCard.setVisibility(View.GONE);
            if (shineView != null) {
                shineView.setVisibility(View.VISIBLE);
            }

            // Store the monthly rewards that are still pending in the preferences
            String monthsString = preferences.getSudokuPrefs().getString("dpmonthrwd", "");
            if (!monthsString.isEmpty()) {
                String[] array = monthsString.split("\\|");
                Objects.toString(Arrays.asList(array));
                for (String monthValueStr : array) {
                    // Six-character entries are used as they are; four-character entries get "01"
                    // appended, for example "1234" becomes 123401, so both end as six-digit keys.
                    if (monthValueStr.length() == 6) {
                        int targetMonth = Integer.parseInt(monthValueStr);
                        repository.markDailySolved(targetMonth, monthlyReward);
                    }
                    else if (monthValueStr.length() == 4) {
                        int targetMonth = Integer.parseInt(monthValueStr.concat("01"));
                        repository.markDailySolved(targetMonth, monthlyReward);
                    }
                }
                preferences.getEditor().putString("dpmonthrwd", "").commit();
            }

            // Monthly rewards live in the same table under a six-digit yyyyMM key, the first six
            // characters of day 1's yyyyMMdd.
            String targetMonth = firstDayOfMonth.substring(0, 6);
            boolean hasReward = false;
            Cursor monthCursor = null;
            SQLiteDatabase db = ((PuzzleDatabaseHelper) repository.first).getReadableDatabase();

            try {
                monthCursor = db.query("dailypuzzles", new String[]{"reward"}, "date=?", new String[]{targetMonth}, null, null, null);
                // A missing row reads as -1, so only a stored positive reward counts as already
                // granted.
                int monthReward = monthCursor.moveToFirst() ? monthCursor.getInt(0) : -1;
                hasReward = monthReward > 0;
            } catch (Exception e) {
                AppServices.logException(e);
            } finally {
                if (monthCursor != null) {
                    monthCursor.close();
                }
            }

            // Marking the month first and then paying gold makes a later visit find reward > 0 and
            // skip the dialog and gold.
            if (!hasReward) {
                int targetMonthInt = Integer.parseInt(targetMonth);
                repository.markDailySolved(targetMonthInt, monthlyReward);
                RewardDialog.create(this, monthlyReward).show();
                rewardManager.addGold(monthlyReward, "MonthlyReward");
            }

        }
        // Example: 15 of 30 days solved gives 0.5; the animator moves the trophy from its current
        // progress to this value over 1500 ms.
        float progress = (float) daysComplete / daysInMonth;
        boolean isFinished = (daysComplete >= daysInMonth);
        // colorIndex is clamped to 1..12, so an out-of-range month still maps to a valid color.
        trophyProgress.colorIndex = Math.max(1, Math.min(12, month));
        trophyProgress.updateLayout();
        trophyProgress.invalidate();
        trophyProgress.glowEnabled = isFinished;
        ValueAnimator animator = ValueAnimator.ofFloat(trophyProgress.progress, progress);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ProgressAnimationListener(trophyProgress, 1));
        animator.start();
        // An incomplete month greys the icon at half opacity and makes it clickable; a complete
        // one clears the filter, grows the icon by 20% and starts the confetti.
        if (!isFinished) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            monthIcon.setColorFilter(new ColorMatrixColorFilter(matrix));
            monthIcon.setAlpha(0.5f);
            monthIcon.setOnClickListener(new TrophyClickListener(this, 0));
        }
        else {
            monthIcon.clearColorFilter();
            monthIcon.animate()
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(300)
                    .withEndAction(new ActivityRunnable(this, 17));
            Size[] sizes = {Size.Companion.getSMALL(), Size.Companion.getMEDIUM(), Size.Companion.getLARGE()};
            Integer[] colors = new Integer[]{16572810, 16740973, 16003181, 11832815};
            long duration = 100;
            Emitter emitter = new Emitter(duration, TimeUnit.MILLISECONDS);
            EmitterConfig emitterConfig = new EmitterConfig(emitter);
            // 100 particles over the 100 ms
            emitterConfig.setAmountPerMs(emitterConfig.getEmittingTime() / duration / 1000.0f);
            Party baseParty = new Party(0, 360, 30f, 0f, 0.9f, CollectionsKt.listOf(sizes), CollectionsKt.listOf(colors), CollectionsKt.listOf(new Shape[]{to, from}), 2000L, true, new Position.Relative(0.5, 0.5), 0, new Rotation(), emitterConfig);
            // The copies change the shapes, the colours and the position; angle and spread stay.
            List<Integer> partyColors = Arrays.asList(-10496, -23296, -1);
            // Only this copy is started; baseParty serves as the template it is copied from.
            Party party5 = baseParty.copy(baseParty.getAngle(), baseParty.getSpread(), 30f, 0f, 0.9f, baseParty.getSize(), partyColors, ArraysKt.toList(new Shape[]{from, to}), 2000L, true, new Position.Relative(0.5, 0.3), 0, baseParty.getRotation(), emitterConfig);
            konfettiView.start(party5);
        }
        // In the current month only the days up to today get marks, so future days stay unmarked;
        // past months mark every day.
        final int rewardDaysInMonth = (reachedCurrentMonth) ? currentMonth.get(Calendar.DAY_OF_MONTH) : daysInMonth;
        HashMap<String, com.haibin.calendarview.Calendar> schemeDataMap = new HashMap<>();
        for (int i = 0; i < rewardDaysInMonth; i++) {
            String dateStr = String.valueOf(firstDayInt + i);
            com.haibin.calendarview.Calendar calendarItem = new com.haibin.calendarview.Calendar();
            // 设置日历索引圆点文本和颜色各异
            DailyPuzzleItem puzzleItem = (DailyPuzzleItem) puzzlesByDate.get(firstDayInt + i);
            // A solved day gets a check mark, today an empty mark, and every other day, past and
            // unsolved, a third symbol; the map is keyed by the yyyyMMdd string.
            if (puzzleItem != null && puzzleItem.isSolved) {
                calendarItem.setScheme("✓");
                calendarItem.setSchemeColor(-12526811);
            } else if (todayDate.equals(dateStr)) {
                calendarItem.setScheme(" ");
                calendarItem.setSchemeColor(-15487760);
            } else {
                calendarItem.setScheme("\uD83D\uDD12");
                calendarItem.setSchemeColor(-2134061876);
            }
            schemeDataMap.put(dateStr, calendarItem);
        }
        calendarView.setSchemeDate(schemeDataMap);
    }

    /**
     * Records the puzzle as currentPuzzle, which the solve button's click listener can then read;
     * a null puzzle starts a server fetch instead of changing the label.
     */
    public final void updateSolveButton(DailyPuzzleItem p) {
        currentPuzzle = p;
        if (currentPuzzle != null) {
            solveButton.setEnabled(true);
            // Solved puzzles offer replay; today's unsolved puzzle offers solving; an unsolved
            // puzzle from another day is flagged and shows the unlock cost.
            if (currentPuzzle.isSolved) {
                solveButton.setText(R.string.dp_play_again);
            } else {
                if (todayDate.equals(String.valueOf(currentPuzzle.date))) {
                    solveButton.setText(R.string.dp_solve);
                } else {
                    currentPuzzle.isFlagged = true;
                    Drawable iconDrawable = AppHelpers.getDrawableCompat(this, R.drawable.ic_lock_c);
                    if (iconDrawable != null) {
                        // The icon is 1.2 times the button text size, so it scales with the font.
                        int size = (int) (solveButton.getTextSize() * 1.2);
                        iconDrawable.setBounds(0, 0, size, size);
                        ImageSpan imageSpan = new ImageSpan(iconDrawable, 2); // 2 = ALIGN_CENTER
                        // Example with unlockCost 5: the text is two spaces, "5 · " and the unlock
                        // string; the span covers index 0, so the icon replaces the first space
                        // and the second stays as a gap.
                        String text = "  " + unlockCost + " \u00b7 " + getString(R.string.dp_unlock);
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        solveButton.setText(spannableString);
                    }
                }
            }
            currentPuzzle.toString();
        }
        else {
            // Fetch the selected day's puzzle from the server
            try {
                JSONObject json = new JSONObject();
                json.put("date", selectedDate);
                AppServices.getInstance(this);
                // Runs in the background with task code 10043, which onCloudResponse checks; the
                // body is a JSON object holding the selected yyyyMMdd date.
                AppServices.runAsyncTask(this, 10043, new String[]{"act/38ab8e7c74303fa724b9d2465e89a9bd2c2fbd43.php", json.toString()});
                // The button stays disabled until onCloudResponse stores the puzzle and calls
                // updateSolveButton again for the same day.
                solveButton.setEnabled(false); // waiting for server-fetched puzzle
            }
            catch (Exception e) {
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is handled as a return from playing the selected puzzle: the puzzle is
        // reread from the database so a new solved flag and reward replace the cached copy.
        if (requestCode == 2) {
            int selected = Integer.parseInt(selectedDate);
            DailyPuzzleItem puzzle = repository.getDailyPuzzle(selected);
            puzzlesByDate.put(selected, puzzle);
            updateSolveButton(puzzle);
            // Recomputes the month so the solved count, trophy, calendar marks and any monthly
            // reward reflect the result.
            onChangeMonth(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            // Yesterday's reward is the base of today's streak in updateWeekLabels, so solving
            // yesterday's puzzle changes today's projection.
            if (Objects.equals(selectedDate,dateFormat.format(calendar.getTime())))
                updateWeekLabels();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window mode, orientation and edge-to-edge setup are applied before super.onCreate and
        // setContentView.
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        settings = ((MyPreferences)AppServices.getInstance(this).preferences).refreshColorTheme();
        setContentView(R.layout.dailypuzzle_act);
        final ConstraintLayout root = findViewById(R.id.parent_cl);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsListener(1));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.action_daily);
        }
        try {
            unlockCost = Integer.parseInt(AppServices.getInstance(this).getRemoteString("DailyUnlockCost"));
        }
        catch (Exception e) {
            unlockCost = 5;
        }
        monthIcons = new int[]{R.drawable.jan, R.drawable.feb, R.drawable.mar, R.drawable.apr,
                R.drawable.may, R.drawable.jun, R.drawable.jul, R.drawable.aug,
                R.drawable.sep, R.drawable.oct, R.drawable.nov, R.drawable.dec};
        puzzlesByDate = new HashMap();
        repository = PuzzleManager.getInstance(this);
        preferences = (MyPreferences)AppServices.getInstance(this).preferences;
        rewardManager = GoldManager.getInstance(this);
        theme = settings.owner;
        // Locale.ENGLISH keeps the digits ASCII, so the yyyyMMdd strings always parse with
        // Integer.parseInt and compare equal to the stored keys.
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        konfettiView = findViewById(R.id.konfettiView);
        monthTitle = findViewById(R.id.month_title);
        streakText = findViewById(R.id.streak_text);
        rewardText = findViewById(R.id.reward_text);
        monthIcon = findViewById(R.id.month_icon);
        trophyProgress = findViewById(R.id.trophyProgress);
        rewardCard = findViewById(R.id.reward_card);
        contentLayout = findViewById(R.id.calendar_layout);
        calendarView = findViewById(R.id.calendar_view);
        solveButton = (Button)findViewById(R.id.solve_button);
        nextMonthButton = findViewById(R.id.btn_next);
        prevMonthButton = findViewById(R.id.btn_prev);
        solveButton.setOnClickListener(new DailyPuzzleClickListener(this, 0));
        nextMonthButton.setOnClickListener(new DailyPuzzleClickListener(this, 1));
        prevMonthButton.setOnClickListener(new DailyPuzzleClickListener(this, 2));

        final int calendarBg = settings.owner == ColorThemePolicy.CLASSIC ? getResources().getColor(R.color.classic_calendar_bg) : getResources().getColor(R.color.calendar_bg);
        final int ransomBeigeHex = settings.owner == ColorThemePolicy.CLASSIC ? getResources().getColor(R.color.steel) : getResources().getColor(R.color.ransom_beige_true);
        calendarView.setBackgroundColor(calendarBg);
        calendarView.setWeeColor(calendarBg, ransomBeigeHex);
        calendarView.setSchemeColor(ransomBeigeHex, ransomBeigeHex, ransomBeigeHex);

        today = Calendar.getInstance().getTime();
        todayDate = dateFormat.format(today);
        currentMonth = Calendar.getInstance();
        // The calendar widget's current day is 1-based in the month, matching what selectDate
        // expects.
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        int curDay = calendarView.getCurDay();
        // Allow browsing back one year
        calendarView.setRange(curYear - 1, curMonth, curDay, curYear, curMonth, curDay);
        // Runs after all views, todayDate and dateFormat are set, because selectDate writes to
        // monthTitle and streakText and, for today, fills the week strip; the listeners are
        // attached afterwards.
        selectDate(curYear, curMonth, curDay);
        calendarView.setOnCalendarSelectListener(new CalendarSelectHandler(this));
        calendarView.setOnMonthChangeListener(new MonthChangeHandler(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.daily_act_menu, menu);
        // Stored before refreshMenu, which needs the menu to hide the notification item.
        optionsMenu = menu;
        refreshMenu();

        final MenuItem counterItem = menu.findItem(R.id.actionCounter);
        if (counterItem != null) {
            View customView = counterItem.getActionView();

            if (customView instanceof GoldIndicator) {
                // Posting defers the indicator setup until the action view has been attached and
                // laid out.
                customView.post(new DispatchRunnable(23, this, (GoldIndicator) customView));
            }
        }
        return true;
    }

    public final void refreshMenu() {
        AppServices.getInstance(this);
        AppServices.updateNotificationPermission(this);
        // The notification item is only needed while the permission is missing
        if (Build.VERSION.SDK_INT < 33 || BuildInfo.notificationPermission) {
            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.actionNotify).setVisible(false);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The notification item opens the push prompt and then still falls through to the default
        // handling.
        if (itemId == R.id.actionNotify) {
            NotificationPromptListener listener = new NotificationPromptListener(this, true, 1);
            AppServices.getInstance(this).showPushPrompt(this, R.string.enable_alert, listener, true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (menuDirty)
            refreshMenu();

        // On API 33+ without the permission, an explanatory prompt is shown when the system
        // advises a rationale; otherwise the system dialog is requested directly.
        if (Build.VERSION.SDK_INT >= 33 && !BuildInfo.notificationPermission && !notificationPermissionRequested) {
            notificationPermissionRequested = true;
            if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                NotificationPromptListener listener = new NotificationPromptListener(this, false, 1);
                AppServices.getInstance(this).showPushPrompt(this, R.string.enable_alert, listener, false);
            } else {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
            }
        }

        // Runs only while the calendar layout has no children; shineView is created before
        // onChangeMonth so that call can show or hide it.
        if (monthIcon != null && contentLayout != null && contentLayout.getChildCount() == 0) {
            shineView = new CustomShineView(this);

            shineView.configureSpokes();

            int shineColorRes = (theme == ColorThemePolicy.CLASSIC) ? R.color.classic_shine : R.color.current_shine;
            int shineColor = getColor(shineColorRes);

            CustomShineView customShineView = shineView;
            customShineView.shineColor = shineColor;

            DailyPuzzleActivity activity = DailyPuzzleActivity.this;

            // 更新月份显示的逻辑
            onChangeMonth(calendarView.getCurYear(), calendarView.getCurMonth());

            // The global layout listener gets the activity because the shine depends on where the
            // month icon is placed after layout.
            monthIcon.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new TrophyShineListener(activity));
        }
    }

    /**
     * Fills five columns for two days back, today and two days ahead, and sets streak for the
     * streak label. Future and today values depend on the column to their left, so the columns
     * must be filled in order.
     */
    public final void updateWeekLabels() {
        // Views are added in the order 2, 1, 0, 3, 4, so list index i is shown for the day at
        // offset i minus 2 from today.
        ArrayList<TextView> dayViews = new ArrayList<>();
        dayViews.add((TextView) findViewById(R.id.day_col_2));
        dayViews.add((TextView) findViewById(R.id.day_col_1));
        dayViews.add((TextView) findViewById(R.id.day_col_0));
        dayViews.add((TextView) findViewById(R.id.day_col_3));
        dayViews.add((TextView) findViewById(R.id.day_col_4));
        ArrayList<TextView> rewardViews = new ArrayList<>();
        rewardViews.add((TextView) findViewById(R.id.streak_col_2));
        rewardViews.add((TextView) findViewById(R.id.streak_col_1));
        rewardViews.add((TextView) findViewById(R.id.streak_col_0));
        rewardViews.add((TextView) findViewById(R.id.streak_col_3));
        rewardViews.add((TextView) findViewById(R.id.streak_col_4));
        int[] streakArray = {0, 0, 0, 0, 0};

        Calendar calendar = Calendar.getInstance();

        // Columns show two days before today, today and two days after
        for (int i = 0; i < dayViews.size(); i++) {
            int offset = i - 2;

            if (offset != 0) {
                // The calendar is reset to today after each non-zero offset, so every offset is
                // measured from today and not from the previous column.
                calendar.add(Calendar.DAY_OF_YEAR, offset);
                Date day = calendar.getTime();

                String formattedDate;
                // The year-less pattern is built once from the locale's medium date format; if
                // stripping throws, the full pattern with the year is used.
                if (cachedDatePattern == null || cachedDatePattern.length() < 1) {
                    java.text.DateFormat mediumFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
                    datePattern = ((SimpleDateFormat) mediumFormat).toLocalizedPattern();
                    try {
                        cachedDatePattern = stripYearFromPattern(datePattern);
                    } catch (Exception e) {
                        cachedDatePattern = datePattern;
                    }
                }

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(cachedDatePattern, Locale.getDefault());
                formattedDate = sdf.format(day);

                TextView dayView = dayViews.get(i);
                dayView.setText(formattedDate);

                // Past columns show the reward stored for that day, or 0 when no puzzle exists.
                if (offset < 0) {
                    int dateInt = Integer.parseInt(dateFormat.format(day));
                    DailyPuzzleItem item = repository.getDailyPuzzle(dateInt);
                    if (item != null) {
                        int reward = item.reward;
                        streakArray[i] = reward;
                        rewardViews.get(i).setText(String.valueOf(reward));
                    } else {
                        streakArray[i] = 0;
                        rewardViews.get(i).setText("0");
                    }
                }
                else {
                    // Each future column is one more than the column before it, capped at 10.
                    // Example: with today at 5, the next two columns show 6 and 7.
                    int newStreak = streakArray[i - 1] + 1;
                    if (newStreak > 10) newStreak = 10;
                    streakArray[i] = newStreak;
                    rewardViews.get(i).setText(String.valueOf(newStreak));
                }

                calendar.setTime(today);
            }
            else {
                dateFormat.format(today);

                dayViews.get(i).setText(R.string.today);

                // Today is yesterday's reward plus one, kept within 2..10. Example: yesterday 4
                // gives 5; yesterday 0 gives 2; yesterday 10 stays at 10.
                int newStreak = streakArray[i-1] + 1;
                if (newStreak < 2) newStreak = 2; // always at least 2
                if (newStreak > 10) newStreak = 10;
                streakArray[i] = newStreak;
                streak = newStreak;
                rewardViews.get(i).setText(String.valueOf(newStreak));
                streakText.setText(String.valueOf(newStreak));
            }
        }
    }
}
