/*
 * Runs one Sudoku game screen. It loads a puzzle chosen by the launching intent or by saved
 * instance state, shows it in SudokuPuzzleView with a keypad built from a stored layout, and turns
 * touches, hardware keys, keypad taps and menu items into commands that go through an undo/redo
 * history. The integer gameState, applied through setGameState, drives the screen: 2 paused, 3
 * playing, 4 finished and 5 editing a custom grid, each with its own keypad, menu and timer setup.
 * After a move, refreshAfterMove repaints, checks for a full board and, for most moves, queues a
 * save on a single background thread. A solved board leads through setGameState(4) to
 * onPuzzleFinished, whose scoring, gold, database writes, uploads and finish dialog differ per
 * gameMode string. Hints, checks and finish items are paid in gold through GoldManager, and
 * challenge and playback games live in the instance-state bundle instead of the saved-games table.
 */
package le.lenovo.sudoku.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.auth.FirebaseUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import le.lenovo.sudoku.SudokuPuzzleView;
import le.lenovo.sudoku.buttons.KeypadCardViewButton;
import le.lenovo.sudoku.commands.AbstractCommand;
import le.lenovo.sudoku.commands.SetMultipleValuesCommand;
import le.lenovo.sudoku.commands.SetPencilMarkCommand;
import le.lenovo.sudoku.commands.SetValuesCommand;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.dialogs.MotionFinishDialog;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.helpers.SoundHelper;
import le.lenovo.sudoku.hint.HintViewLayout;
import le.lenovo.sudoku.history.History;
import le.lenovo.sudoku.source.PuzzleIOException;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import org.json.JSONObject;

import unnamed.Options;
import unnamed.GameActivity;
import unnamed.ActivityCallback;
import unnamed.ActivityDialogClickListener;
import unnamed.ActivityState;
import unnamed.AdManager;
import unnamed.AdShowCallback;
import unnamed.AdViewPoster;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BannerLayoutListener;
import unnamed.Board;
import unnamed.BoardStyle;
import unnamed.CandidateBitSet;
import unnamed.CellMove;
import unnamed.CellPosition;
import unnamed.CheckPuzzleTask;
import unnamed.ClickListenerAdapter;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import le.lenovo.sudoku.model.PuzzleType;
import unnamed.CommandTarget;
import unnamed.CommonUtils;
import le.lenovo.sudoku.currency.GoldManager;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ComplexColorHolder;
import unnamed.ConfigHolder;
import unnamed.DialogCloseListener;
import unnamed.DialogShowRunnable;
import unnamed.DismissListener;
import unnamed.ExceptionThrower;
import unnamed.FinishPuzzleHint;
import unnamed.FlickerEffect;
import unnamed.FocusListener;
import unnamed.GameRecord;
import unnamed.GameTimer;
import unnamed.GroupJsonMessage;
import unnamed.HighlightManager;
import unnamed.HintButtonListener;
import unnamed.HintTick;
import unnamed.HistoryListener;
import unnamed.HostCallback;
import unnamed.HostContext;
import unnamed.InputHandler;
import unnamed.InputMethodEvent;
import unnamed.InputMethods;
import unnamed.InsetsListener;
import unnamed.ItemTypes;
import unnamed.JsonMessage;
import unnamed.KeypadClickListener;
import unnamed.LiveEvent;
import unnamed.MiscUtils;
import unnamed.MoveRecord;
import unnamed.NativeAdLoader2;
import unnamed.ParsingDefaults;
import unnamed.PlaybackVerifier;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleItemSlot;
import unnamed.PuzzleKey;
import unnamed.PuzzleManager;
import unnamed.PuzzleSource;
import unnamed.PuzzleSourceFactory;
import unnamed.PuzzleStats;
import unnamed.ReferralListener;
import unnamed.RewardHandler;
import unnamed.RefreshRunnable;
import unnamed.Region;
import unnamed.SaveClickListener;
import unnamed.SanitizingFilter;
import unnamed.BuildInfo;
import unnamed.ShowcaseRunnable;
import unnamed.Solution;
import unnamed.SolverTask;
import unnamed.SudokuEventBridge;
import unnamed.SudokuGrid;
import unnamed.TaskDispatcher2;
import unnamed.TextWatcherAdapter;
import le.lenovo.sudoku.ColorThemePolicy;
import le.lenovo.sudoku.R;
import unnamed.TouchOverlay;
import unnamed.ViewLayoutUtils;
import unnamed.ViewTags;
import unnamed.WorkshopViewModel;

public class SudokuActivity extends HostContext implements View.OnTouchListener, View.OnKeyListener, HostCallback, ActivityCallback, GameActivity, CloudCallback {
    public static final int DEFAULT_STATE;
    /**
     * Full-window view added in onCreate; its touches go to onTouch, which maps them onto board
     * cells.
     */
    public TouchOverlay touchOverlay;
    /**
     * Gold balance and item prices: getUsePrice(difficulty, item) prices check and finish-cell
     * items, and spendGold backs spendItem.
     */
    public GoldManager itemManager;
    public GoldIndicator goldIndicator;
    /**
     * Current input strategy, built by updateInputMethod from the input_method preference; read it
     * through getInputHandler, which builds it on first use.
     */
    public InputHandler inputHandler;
    public HintViewLayout hintLayout;
    /**
     * Actions, timings, value moves, hint actions and errors of the current game. setGameState(3)
     * clears it and starts a new recording, onPuzzleFinished scores it, and in playback mode it
     * holds the moves being replayed.
     */
    public GameRecord gameRecord;
    public Toolbar toolbar;
    /**
     * Menu given to onCreateOptionsMenu; null until the menu is first created, so every method
     * that touches items checks it first.
     */
    public Menu optionsMenu;
    /**
     * Pause/resume item of the current menu; setGameState keeps its title, icon and enabled flag
     * in step with the state.
     */
    public MenuItem pauseMenuItem;
    public NativeAdLoader2 bannerAdManager;
    /** The native ad unit the banner space shows, when the remote config picks a native ad. */
    public String nativeAdUnitId;
    public HistoryListener historyListener;
    /**
     * Ad manager taken from AppServices.adConfig; useHint shows its rewarded ads and spendItem
     * asks it to preload one when gold runs low.
     */
    public AdManager rewardedAdManager;
    /**
     * Name of the screen that opened this one, read from the intent; when it is
     * PuzzleDetailActivity, back closes with the shared-element return transition.
     */
    public String previousActivity;
    /**
     * Integer code of the active input method; updateInputMethod builds a new handler only when
     * the preference maps to a different code.
     */
    public int inputMethod;
    /**
     * Preference wrapper from AppServices; onCreate points its context at this screen and reads
     * the color theme from it.
     */
    public MyPreferences preferences;
    /**
     * Colors and digit labels for the board, keypad, hint panel and dialogs; its owner decides
     * between the classic and dark finish-dialog styles.
     */
    public BoardStyle boardTheme;
    public WorkshopViewModel workshopViewModel;
    /**
     * Mode string from the intent or the saved bundle; the code branches on SinglePlayer,
     * SingleTraining, SingleChallenge, Dailypuzzle, Puzzleworkshop and Playback.
     */
    public String gameMode;
    /**
     * Screen state: 2 paused, 3 playing, 4 finished, 5 editing a custom grid. setGameState assigns
     * the real value; loadFromIntent and restoreState first set 0 or 1 so that the following
     * setGameState sees a change and repaints the board.
     */
    public int gameState;
    public Vibrator vibrator;
    /**
     * Where puzzles come from; its source id together with puzzleNumber forms the PuzzleKey under
     * which games are saved, loaded, deleted and scored.
     */
    public PuzzleSource puzzleSource;
    /**
     * Index of the puzzle inside puzzleSource, 0-based for ordinary sources; for daily puzzles
     * onPuzzleFinished reads it as an eight-digit yyyyMMdd value and splits it.
     */
    public long puzzleNumber;
    /**
     * Board being played; replaced whenever loadPuzzle, the custom editor setup or restoreState
     * creates a new one.
     */
    public Board puzzle;
    public ViewGroup rootView;
    public SudokuPuzzleView puzzleView;
    public ViewGroup keypadView;
    /**
     * Keypad keys by label (digits, pencil, undo, redo, clear, check, hint, reset, pause); rebuilt
     * by buildKeypad and null before its first call, which is why every reader checks it.
     */
    public HashMap<String, KeypadCardViewButton> keypadButtons;
    public Button leftNavButton;
    public Button rightNavButton;
    public Button startButton;
    public MaterialButtonGroup bottomButtonGroup;
    /**
     * Screen positions of the board and the touch overlay, reused by onTouch on every event to
     * convert between the two coordinate systems without allocating.
     */
    public final int[] boardLocation = new int[2];
    public final int[] screenLocation = new int[2];
    /**
     * Menu visibility requests made while the menu or the item did not exist yet;
     * onCreateOptionsMenu applies them and clears the map, the last request for an item winning.
     */
    public final HashMap<Integer, Boolean> pendingVisibility = new HashMap<>();
    public final GameTimer timer = new GameTimer(this);
    /**
     * Undo/redo stacks of commands. loadPuzzle clears them, so onCreate restores them from the
     * bundle only after the puzzle has been loaded.
     */
    public final History<CommandTarget> undoRedoHistory = new History<>(new HistoryListener(this));
    /**
     * Bridge through which input handlers change cells; onTouch also calls it directly to clear a
     * cell on a double tap.
     */
    public final SudokuEventBridge cellInput = new SudokuEventBridge(this);
    /**
     * Starts at -1 and is set to 0 after a digit or cell input in SinglePlayer mode.
     */
    public int highlightIndex = -1;
    /**
     * Idle limit computed in createHintView from the remote MaxNoActionTime plus 4 per difficulty
     * level above 1; 15 when the remote value cannot be parsed.
     */
    public int idleTimeout = 15;
    /**
     * False only while playing with the show_timer preference off; set by updateTimerVisibility.
     */
    public boolean timerVisible = true;
    /**
     * Hints usable without paying. useHint uses one per hint; setGameState(3) sets 8964 on a board
     * without progress and 200 for premium players, and useHint turns 8964 into exactly one free
     * hint.
     */
    public int freeHints = 0;
    /**
     * Copied from BuildInfo.hintRewardCount when the activity is created.
     */
    public final int maxFreeHints = BuildInfo.hintRewardCount;
    /**
     * True once the current finish has been processed. refreshAfterMove sets it false right before
     * setGameState(4), which runs onPuzzleFinished only while it is false; onPuzzleFinished sets
     * it back to true.
     */
    public boolean finishHandled = true;
    /**
     * Snapshot of every non-given cell's candidates taken by Item_CheckPointSave and reapplied as
     * one command by Item_CheckPointLoad; cleared when a puzzle is finished.
     */
    public HashMap<CellPosition, CandidateBitSet> checkpoint = new HashMap<>();
    /**
     * Index of the next recorded action to replay; saved as actionstep so a recreated screen
     * resumes the replay there instead of from the start.
     */
    public int playbackStep = 0;
    public String lastActionName = "";
    public boolean destroyed = false;
    /**
     * Single background thread for saves, so saves run one at a time in the order they were
     * queued; onDestroy shuts it down, after which saveProgressAsync queues nothing.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Main-thread handler for hint ticks and showcases; onDestroy removes everything still pending
     * on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Name typed into the post dialog; the next post dialog puts it back into the name field once
     * and then clears it.
     */
    public String pendingName = "";
    public RewardHandler workshopHelper;
    public int rewardValue;
    public int pendingRewardValue;
    /**
     * Hints given through the paid or free solver path of useHint; each one adds one to the delay
     * scheduleNextHint asks for.
     */
    public int extraHintCount = 0;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Carries out one keypad key on the given activity; key is the label buildKeypad stored as the
     * button's tag. Every key except pause is recorded, undo and redo repaint whether or not they
     * applied, pause toggles between playing and paused, and digit labels become 0-based value
     * indexes. Every branch ends by hiding an open hint panel and playing the hint-closed sound.
     */
    public static void handleKeypadAction(SudokuActivity activity, String key) {
        History history = activity.undoRedoHistory;
        // Every key but pause goes into the game record, where the playback check replays it.
        if (!key.equals("pause") && !activity.gameMode.equals("Playback")) {
            activity.gameRecord.add(new GroupJsonMessage(key));
        }
        if (key.equals("pencil")) {
            if (activity.gameState == 3) {
                // Pencil mode changes only while playing; in the editor or while paused the key
                // does nothing beyond being recorded.
                activity.getInputHandler().togglePencil();
            }
        } else if (key.equals("undo")) {
            // undo reports whether a command was undone; only then are the buttons and cells
            // refreshed, but the board is repainted 16 ms later either way.
            if (history.undo()) {
                activity.refreshAfterMove();
            }
            activity.puzzleView.postInvalidateDelayed(16L);
        } else if (key.equals("redo")) {
            if (history.redo()) {
                activity.refreshAfterMove();
            }
            activity.puzzleView.postInvalidateDelayed(16L);
        } else if (key.equals("reset")) {
            // Passing false means a board with progress first asks for confirmation through dialog
            // 0.
            activity.resetPuzzle(false);
        } else if (key.equals("clear")) {
            int state = activity.gameState;
            // Clearing works while playing (3) and in the custom editor (5).
            if (state == 3 || state == 5) {
                activity.getInputHandler().clearCell();
            }
        } else if (key.equals("check")) {
            // Check puzzle needs no cell, so null is passed; performAction charges its price and
            // returns false when the player cannot pay.
            activity.performAction(null, "Item_CheckPuzzle");
        } else if (key.equals("hint")) {
            String sourceId = activity.puzzleSource.getSourceId();
            // Workshop source ids are all logged as the bare prefix; other source ids are logged
            // as they are.
            String eventValue = sourceId.contains("puzzle_workshop:") ? "puzzle_workshop:" : sourceId;
            AppServices.getInstance(activity).logAnalyticsEvent("HintTap", "CommonValue", eventValue);
            activity.useHint();
        } else if (key.equals("pause")) {
            int state = activity.gameState;
            if (state == 3) {
                // Stops the timer and queues a save before the paused state is shown, so the
                // stored time covers only play.
                activity.timer.stop();
                activity.saveProgressAsync();
                activity.setGameState(2);
            } else if (state == 2) {
                activity.setGameState(3);
            }
        } else {
            // Labels are 1-based and input indexes 0-based: key "5" enters index 4.
            activity.inputNumber(Integer.parseInt(key) - 1);
            if (activity.gameMode.equals("SinglePlayer")) {
                activity.highlightIndex = 0;
            }
        }
        HintViewLayout layout = activity.hintLayout;
        if (layout != null) {
            layout.hide();
        }
        ((SoundHelper) AppServices.getInstance(activity).soundHelper).playSound(R.raw.sound_hint_closed);
    }

    /**
     * Reads a UTC timestamp written as yyyy-MM-dd HH:mm:ss into a Date. API 26 and later use
     * java.time and older versions SimpleDateFormat with the UTC zone, giving the same instant.
     * Any parse failure returns the current time instead of throwing, so a bad created_at from the
     * server never stops the caller.
     */
    public static Date parseUtcDate(String dateString) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // Moving to the system zone keeps the instant, so toInstant still matches the UTC
                // reading.
                return Date.from(LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toInstant());
            }
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(dateString);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Builds the handler on demand when nothing has created it yet, so callers may use it before
     * onCreate's own updateInputMethod call.
     */
    public final InputHandler getInputHandler() {
        if (inputHandler == null) {
            updateInputMethod();
        }
        return inputHandler;
    }

    /**
     * difficulty is 1-based: difficulty 1 picks the first entry of difficulty_names, and a value
     * past the array's end throws ArrayIndexOutOfBoundsException.
     */
    public final String getDifficultyName() {
        int difficulty = puzzle.difficulty;
        return getResources().getStringArray(R.array.difficulty_names)[(difficulty - 1)];
    }

    /**
     * The board's own name wins when it is set and non-empty; otherwise the name resource for its
     * puzzle type is used.
     */
    public final String getPuzzleName() {
        String name = puzzle.name;
        if (name != null && !name.isEmpty()) {
            return name;
        }
        PuzzleType type = puzzle.type;
        return AppHelpers.getStringResource(getResources(), type);
    }

    /**
     * Training boards show the training label unless their difficulty is 9, challenges show the
     * challenge label, and everything else the 1-based number: puzzleNumber 4 gives "#5". Sources
     * whose id starts with db: get their folder name and a space in front.
     */
    public final String getGameLabel() {
        String puzzleLabel;
        if (gameMode.equals("SingleTraining") && puzzle.difficulty != 9) {
            puzzleLabel = getString(R.string.training_label);
        } else if (gameMode.equals("SingleChallenge")) {
            puzzleLabel = getString(R.string.challenge_label);
        } else {
            puzzleLabel = "#" + (puzzleNumber + 1L);
        }
        String sourceId = puzzleSource.getSourceId();
        if (sourceId.startsWith("db:")) {
            return AppHelpers.getFolderName(PuzzleManager.getInstance(this), sourceId) + " " + puzzleLabel;
        }
        return puzzleLabel;
    }

    /**
     * Training and ordinary play of a source share one statistics record: "_training" is removed
     * from the id before the lookup, so an id "x_training" reads the stats of "x".
     */
    public final PuzzleStats getPuzzleRecord() {
        String sourceId = puzzleSource.getSourceId();
        String puzzleSourceId = puzzleSource.getSourceId().contains("_training") ? sourceId.replace("_training", "") : sourceId;
        return PuzzleManager.getInstance(this).getPuzzleStats(puzzleSourceId);
    }

    /**
     * Refreshes the color theme from the preferences and sets the board's digit labels from the
     * numeral style in visual_numeralsdisplayed: CHINESE_NUMERALS picks numerals_chinese, any
     * other value numerals_arabic. The board view is created if needed and asked to lay out again
     * with the new labels.
     */
    public final void loadBoardTheme() {
        boardTheme = ((MyPreferences) AppServices.getInstance(this).preferences).refreshColorTheme();
        String numeralMode = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("visual_numeralsdisplayed", "ARIBIC_NUMERALS");
        boolean arabic = numeralMode.equalsIgnoreCase("ARIBIC_NUMERALS");
        int numeralArrayRes = R.array.numerals_arabic;
        if (!arabic && numeralMode.equalsIgnoreCase("CHINESE_NUMERALS")) {
            numeralArrayRes = R.array.numerals_chinese;
        }
        if (boardTheme == null) {
            loadBoardTheme();
        }
        if (puzzleView == null) {
            initPuzzleView();
        }
        boardTheme.digitLabels = getResources().getStringArray(numeralArrayRes);
        puzzleView.requestLayout();
    }

    /**
     * Loads a puzzle of the current source, resets the input handler and shows the game paused. A
     * PuzzleIOException goes to showLoadError, which opens the error screen and closes this one.
     */
    public final void loadPuzzleNumber(long number) {
        try {
            if (false) {
                throw (PuzzleIOException) null;
            }
            loadPuzzle(number);
            getInputHandler().reset();
            setGameState(2);
        } catch (PuzzleIOException e) {
            showLoadError(e);
        }
    }

    /**
     * Acts only in landscape (orientation 2). With no right margin on the board and the split
     * layout flag set, it places the square board against the right edge and the focus panel
     * between the left edge and the board, both spanning the height with a 5 dp margin, 10 dp on
     * the board's right. With a right margin and split layout off, it restores the constraints of
     * a freshly inflated activity_sudoku. The other two combinations change nothing.
     */
    public final void applyLayoutConstraints() {
        if (getResources().getConfiguration().orientation == 2) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.board_constraint_layout);
            ViewGroup.MarginLayoutParams puzzleViewParams = (ConstraintLayout.LayoutParams) puzzleView.getLayoutParams();
            View focusLayout = (ConstraintLayout) findViewById(R.id.layout_focus);
            ConstraintLayout.LayoutParams focusParams = (ConstraintLayout.LayoutParams) focusLayout.getLayoutParams();
            if (puzzleViewParams.rightMargin == 0) {
                if (ActivityState.splitLayout) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    int margin = AppHelpers.dpToPx(this, 5.0F);
                    constraintSet.setDimensionRatio(puzzleView.getId(), "1:1");
                    // ConstraintSet side codes: 1 left, 2 right, 3 top, 4 bottom; target id 0 is
                    // the parent.
                    constraintSet.connect(puzzleView.getId(), 2, 0, 2, margin * 2);
                    constraintSet.connect(focusLayout.getId(), 1, 0, 1, margin);
                    constraintSet.connect(focusLayout.getId(), 2, puzzleView.getId(), 1, margin);
                    constraintSet.connect(puzzleView.getId(), 3, 0, 3, margin);
                    constraintSet.connect(puzzleView.getId(), 4, 0, 4, margin);
                    constraintSet.connect(focusLayout.getId(), 3, 0, 3, margin);
                    constraintSet.connect(focusLayout.getId(), 4, 0, 4, margin);
                    constraintSet.applyTo(constraintLayout);
                    return;
                }
            } else if (!ActivityState.splitLayout) {
                // A newly inflated copy of the layout provides the untouched constraints to clone
                // from.
                ConstraintLayout defaultLayout = (ConstraintLayout) ((CoordinatorLayout) getLayoutInflater()
                        .inflate(R.layout.activity_sudoku, null)).findViewById(R.id.board_constraint_layout);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(defaultLayout);
                constraintSet.applyTo(constraintLayout);
            }
        }
    }

    /**
     * Logs the error and deletes the saved game for the current key so the failing save is not
     * loaded again, then opens DisplayErrorActivity with title, message and the exception as
     * extras and finishes. A failure during the delete is logged and does not stop the error
     * screen.
     */
    public final void showLoadError(PuzzleIOException exception) {
        try {
            AppServices.logException(exception);
            PuzzleManager.getInstance(this).deleteGame(getPuzzleKey());
        } catch (Exception ex) {
            AppServices.logException(ex);
        }
        String errorTitle = getResources().getString(R.string.load_error_title);
        String errorMessage = getResources().getString(R.string.load_error_message);
        Intent errorIntent = new Intent(this, DisplayErrorActivity.class);
        errorIntent.putExtra("le.lenovo.sudoku.errorTitle", errorTitle);
        errorIntent.putExtra("le.lenovo.sudoku.errorMessage", errorMessage);
        errorIntent.putExtra("le.lenovo.sudoku.errorException", exception);
        startActivity(errorIntent);
        finish();
    }

    /**
     * Switches to a new source and loads the given number from it; callers set the title and state
     * afterwards.
     */
    public final void openPuzzle(long number, String sourceId) {
        puzzleSource = PuzzleSourceFactory.create(this, sourceId);
        loadPuzzle(number);
    }

    /**
     * Acts on the finish dialog's choice: 0 does nothing, 1 and 2 close the screen, 3 moves on
     * through nextPuzzle. Any other value ends in an exception.
     */
    public final void onFinishDialogResult(int choice) {
        if (choice != 0) {
            if (choice != 1 && choice != 2 && choice != 3) {
                throw null;
            }
            // Shifts the choice to 0-based, so 1 becomes 0 and 3 becomes 2.
            int index = (choice - 1);
            if (index != 0) {
                if (index == 1) {
                    finish();
                    return;
                }
                if (index == 2) {
                    nextPuzzle();
                    return;
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Common work after each command, undo or redo. It refreshes the undo/redo keys and cells,
     * then either validates the grid in the background (editor, state 5) or looks at the board: a
     * full solved board finishes the game, a full board with errors marks them and says so, and a
     * partial board is optionally checked and saved. Completing a region that holds the selected
     * cell plays a sweep effect ordered by distance from that cell. The input handler hears about
     * the change last, except on the finishing path, which returns early.
     */
    public final void refreshAfterMove() {
        updateUndoRedoButtons();
        SudokuPuzzleView view = this.puzzleView;
        view.refreshCells(false, true);
        view.postInvalidateDelayed(16L);
        if (this.gameState == 5) {
            new SolverTask(this, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            Board board = this.puzzle;
            int filled = board.filledCount;
            int size = board.size;
            // Full board means every one of size * size cells is filled, 81 on a 9x9 grid.
            if (filled == size * size) {
                if (board.solved) {
                    timer.stop();
                    saveProgressAsync();
                    // finishHandled has to be false before setGameState(4), because that method
                    // runs onPuzzleFinished only while it is false.
                    finishHandled = false;
                    setGameState(4);
                    // Clears other running effect layers so the finish animation plays alone, and
                    // resets it to its start.
                    HighlightManager effectHost = this.puzzleView.highlightManager;
                    effectHost.animatedLayers.clear();
                    FinishPuzzleHint effect = (FinishPuzzleHint) effectHost.layers.get("finishpuzzle");
                    effect.clearState();
                    effectHost.animatedLayers.add(effect);
                    this.puzzleView.postInvalidateDelayed(10L);
                    return;
                }
                // Checking without hint and without notify still marks errors and plays the error
                // sound; the toast below explains why the game did not end.
                checkPuzzle(false, false);
                showToastText(getResources().getText(R.string.board_full_with_errors));
            } else {
                // Options.autoErrorNote marks errors after every move on a partial board.
                if (Options.autoErrorNote) {
                    checkPuzzle(false, false);
                }
                saveProgressAsync();
            }
            updateNumberButtons();
            Board current = this.puzzle;
            CellPosition selected = this.puzzleView.selectedCell;
            // Completed regions around the selected cell, grouped by distance from it
            HashMap<Integer, List<String>> distanceMap;
            // Without a selected cell there is no origin to measure distances from, so no region
            // effect can play.
            if (selected == null) {
                distanceMap = null;
            } else {
                Region[] regions = current.grid.regionsAt(selected.row, selected.col);
                distanceMap = new HashMap<>();
                HashSet<CellPosition> completedCells = new HashSet<>();
                for (Region region : regions) {
                    boolean complete = true;
                    for (CellPosition cell : region.cells) {
                        // A cell counts as done only when it holds exactly one candidate and is
                        // not in note mode; one empty or pencil-marked cell leaves the region
                        // incomplete.
                        if (!(current.cells[cell.row][cell.col].count() == 1 && !current.cells[cell.row][cell.col].noteMode)) {
                            complete = false;
                            break;
                        }
                    }
                    if (complete) {
                        completedCells.addAll(Arrays.asList(region.cells));
                    }
                }
                // A cell shared by two completed regions, such as the selected cell itself, is
                // handled once because the set holds each cell once.
                for (CellPosition cell : completedCells) {
                    CellPosition origin = this.puzzleView.selectedCell;
                    // Manhattan distance from the selected cell: selected (4,4) and cell (4,8)
                    // give 4, cell (6,5) gives 3.
                    int distance = Math.abs(origin.col - cell.col) + Math.abs(origin.row - cell.row);
                    // The key joins row and column digits: row 3, column 7 becomes "37".
                    String cellKey = "" + cell.row + cell.col;
                    if (distanceMap.get(distance) == null) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(cellKey);
                        distanceMap.put(distance, list);
                        continue;
                    }
                    List<String> list = distanceMap.get(distance);
                    Objects.requireNonNull(list);
                    if (!list.contains(cellKey)) {
                        List<String> list1 = distanceMap.get(distance);
                        Objects.requireNonNull(list1);
                        list1.add(cellKey);
                    }
                }
            }
            // At least two different distances are needed; a map holding only one distance plays
            // neither sound nor effect.
            if (distanceMap != null && distanceMap.size() > 1) {
                ((SoundHelper) AppServices.getInstance(this).soundHelper).playSound(R.raw.sound_finish_region);
                HighlightManager effectHost = this.puzzleView.highlightManager;
                // With visual effects turned off in visual_visualeffect the region sound still
                // plays but no animation starts.
                boolean enabled = effectHost.enabled;
                HashSet activeEffects = effectHost.animatedLayers;
                if (enabled) {
                    activeEffects.clear();
                    FlickerEffect effect = (FlickerEffect) effectHost.layers.get("finishregion");
                    if (!distanceMap.isEmpty()) {
                        effect.entries = distanceMap;
                        // One step per distance: a full row completed from its end cell spans
                        // distances 0 to 8, giving 9.
                        effect.particleCount = Collections.max(distanceMap.keySet()) + 1;
                        effect.clearState();
                    }
                    activeEffects.add(effect);
                    this.puzzleView.postInvalidateDelayed(10L);
                }
            }
        }
        getInputHandler().onBoardChanged();
    }

    /**
     * Moves by offset through the source and wraps at both ends: with 10 puzzles, -1 from number 0
     * gives 9 and +1 from 9 gives 0; any target at or past the count goes to 0. Sources with fewer
     * than two puzzles ignore the call, though an open hint panel is still hidden.
     */
    public final void moveToPuzzle(int offset) {
        HintViewLayout layout = hintLayout;
        if (layout != null) {
            layout.hide();
        }
        long target = puzzleNumber + offset;
        int count = puzzleSource.getCount();
        if (count < 2) {
            return;
        }
        long first = 0L;
        if (target < 0L) {
            target = count - 1;
        }
        loadPuzzleNumber(target < count ? target : first);
    }

    /**
     * Gives one hint. The hint key's badge is its price: with no free hints and a positive price,
     * the price is paid first, and a failed payment stops here. The count 8964 gives one free
     * solver hint, a count of 0 or less shows a rewarded ad when one is loaded, and a positive
     * count runs the solver. When the count runs out, the next hint tick is scheduled, immediately
     * if a rewarded ad is ready.
     */
    public final void useHint() {
        KeypadCardViewButton button = getHintButton();
        if (button != null) {
            int cost = button.badgeValue;
            if (freeHints <= 0 && cost > 0) {
                if (!spendItem(cost, "Hint")) {
                    return;
                }
                // Paying buys exactly one hint: freeHints becomes 1, the branch below runs the
                // solver, and the decrement at the end brings it back to 0.
                freeHints = 1;
                scheduleNextHint();
            }
            int remaining = freeHints;
            // Worked case: a board without progress starts at 8964, so the first hint is free; the
            // count is set to 0 here and the decrement below leaves -1.
            if (remaining == 8964) {
                freeHints = 0;
                new SolverTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (remaining <= 0) {
                SudokuEventBridge rewardCallback = new SudokuEventBridge(this);
                AdManager ads = rewardedAdManager;
                if (ads.isRewardedAdReady(1)) {
                    String adKey = ads.interstitialAdUnitId;
                    RewardedAd ad = ads.rewardedAds.get(adKey);
                    if (ad != null) {
                        ad.show(this, rewardCallback);
                        // The shown ad is removed from the manager's cache, so the next hint needs
                        // another loaded ad.
                        ads.rewardedAds.remove(adKey);
                    }
                }
            } else {
                new SolverTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                extraHintCount++;
            }
            // With premium's 200 the count drops to 199 and nothing is scheduled; from 1 it drops
            // to 0 and the next tick is scheduled.
            if (--freeHints <= 0) {
                if (rewardedAdManager.isRewardedAdReady(1)) {
                    scheduleHintTick(0);
                    return;
                }
                scheduleNextHint();
            }
        }
    }

    /**
     * Applies a named item to a cell and returns whether it was handled. Items that are not global
     * need a selected cell. Check puzzle is paid, runs directly when the solution is known and in
     * the background otherwise, and counts its uses in the ects preference. Finish items are paid
     * and fill a cell or region from the solution. Checkpoint save and load are free. Unknown
     * names return false.
     */
    public final boolean performAction(CellPosition cell, String item) {
        if (!ItemTypes.isGlobal(item) && cell == null) {
            showToast(R.string.select_cell_first);
            return false;
        }
        if (item.equalsIgnoreCase("Item_CheckPuzzle")) {
            // A failed payment skips all of this and ends in the return false at the bottom.
            if (spendItem(itemManager.getUsePrice(this.puzzle.difficulty, item), item)) {
                if (this.puzzle.solution != null) {
                    checkPuzzle(true, true);
                } else {
                    new CheckPuzzleTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                MyPreferences prefs = this.preferences;
                int checkCount = prefs.getSudokuPrefs().getInt("ects", 0) + 1;
                // commit writes the counter synchronously before returning.
                prefs.getEditor().putInt("ects", checkCount).commit();
                return true;
            }
        } else {
            if (!item.equalsIgnoreCase("Item_FinishCell")) {
                if (item.equalsIgnoreCase("Item_FinishColumn")) {
                    // Each finish item names a region type for the board's region lookup: "col",
                    // "row", "area" or "extra".
                    return finishRegion(cell, "col");
                }
                if (item.equalsIgnoreCase("Item_FinishRow")) {
                    return finishRegion(cell, "row");
                }
                if (item.equalsIgnoreCase("Item_FinishGrid")) {
                    return finishRegion(cell, "area");
                }
                if (item.equalsIgnoreCase("Item_FinishExtraRegion")) {
                    return finishRegion(cell, "extra");
                }
                if (item.equalsIgnoreCase("Item_CheckPointSave")) {
                    if (checkpoint == null) {
                        checkpoint = new HashMap<>();
                    }
                    // A new save replaces the previous checkpoint rather than merging with it.
                    checkpoint.clear();
                    int size = this.puzzle.size;
                    for (int row = 0; row < size; row++) {
                        for (int col = 0; col < size; col++) {
                            // Given cells cannot change, so they are left out of the snapshot.
                            if (!this.puzzle.isGiven(row, col)) {
                                CandidateBitSet values = this.puzzle.getCell(row, col);
                                checkpoint.put(new CellPosition(row, col), values);
                            }
                        }
                    }
                    showToast(R.string.checkpoint_saved);
                    Menu menu = optionsMenu;
                    if (menu != null) {
                        // Loading needs a saved checkpoint, so the load item is enabled only after
                        // a save.
                        menu.findItem(R.id.menu_checkpoint_load).setEnabled(true);
                        return true;
                    }
                } else {
                    if (!item.equalsIgnoreCase("Item_CheckPointLoad")) {
                        return false;
                    }
                    HashMap<CellPosition, CandidateBitSet> saved = checkpoint;
                    if (saved == null || saved.isEmpty()) {
                        showToast(R.string.checkpoint_empty);
                        return true;
                    }
                    // When the newest history command already uses this same map, nothing is
                    // applied again, yet the call still counts as handled.
                    if (!undoRedoHistory.lastCommandUsesMap(checkpoint)) {
                        executeCommand(new SetMultipleValuesCommand(checkpoint, false));
                        showToast(R.string.checkpoint_loaded);
                        return true;
                    }
                }
                return true;
            }
            Board board = this.puzzle;
            int row = cell.row;
            int col = cell.col;
            // Given cells are refused with a message and nothing is charged.
            if (board.isGiven(row, col)) {
                showToast(R.string.given_cell_locked);
                return false;
            }
            int cost = itemManager.getUsePrice(this.puzzle.difficulty, item);
            Solution solution = this.puzzle.solution;
            CandidateBitSet answer;
            if (solution == null) {
                answer = null;
            } else {
                int value = solution.values[cell.row][col];
                answer = new CandidateBitSet();
                answer.add(value);
            }
            // Payment happens only after the given-cell check, and the cell is set by a normal
            // command, so it can be undone.
            if (spendItem(cost, item)) {
                executeCommand(new SetValuesCommand(cell, answer, false));
                return true;
            }
        }
        return false;
    }

    /**
     * Values are accepted only while playing (3) or in the editor (5); index is 0-based.
     */
    public final void inputNumber(int index) {
        int state = this.gameState;
        if (state != 3 && state != 5) {
            return;
        }
        getInputHandler().inputValue(index);
    }

    /**
     * SinglePlayer moves to the next puzzle, wrapping to 0, and when that puzzle is not solved
     * zeroes the timer and starts play. Dailypuzzle opens DailyPuzzleActivity with request code 1
     * instead. Other modes do nothing.
     */
    public final void nextPuzzle() {
        if (gameMode.equals("SinglePlayer")) {
            moveToPuzzle(1);
            if (!puzzle.solved) {
                GameTimer gameTimer = timer;
                gameTimer.running = false;
                gameTimer.lastPauseTime = 0L;
                gameTimer.accumulatedTime = 0L;
                gameTimer.tickHandler.removeMessages(0);
                gameTimer.updateHintTimer();
                setGameState(3);
            }
        } else if (gameMode.equals("Dailypuzzle")) {
            Intent intent = new Intent(this, DailyPuzzleActivity.class);
            // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT: an existing DailyPuzzleActivity is brought
            // forward instead of a new one being started.
            intent.addFlags(131072);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Without confirmation and with progress on the board it only shows dialog 0. Otherwise it
     * stops the timer, deletes the saved game and reloads the same number; with no saved row
     * loadPuzzle zeroes the timer, and loadPuzzleNumber leaves the game paused.
     */
    public final void resetPuzzle(boolean confirmed) {
        if (!confirmed && puzzle.hasProgress()) {
            showDialog(0);
            return;
        }
        timer.stop();
        PuzzleKey key = getPuzzleKey();
        PuzzleManager.getInstance(this).deleteGame(key);
        loadPuzzleNumber(puzzleNumber);
    }

    /**
     * Switches this screen to a workshop puzzle: the source id is the workshop prefix plus the
     * item's name, the number is its puzzleId, and play starts at once. invalidateOptionsMenu
     * rebuilds the menu for the new mode, and a load error goes to showLoadError.
     */
    public final void openWorkshopPuzzle(WorkshopPuzzleItem item) {
        try {
            if (false) {
                throw (PuzzleIOException) null;
            }
            String sourceId = "puzzle_workshop:" + item.puzzleName;
            gameMode = "Puzzleworkshop";
            invalidateOptionsMenu();
            long puzzleId = item.puzzleId;
            puzzleSource = PuzzleSourceFactory.create(this, sourceId);
            loadPuzzle(puzzleId);
            toolbar.setTitle(getPuzzleName());
            setGameState(3);
        } catch (PuzzleIOException e) {
            showLoadError(e);
        }
    }

    /**
     * Rebuilds the keypad from the row layout stored for the current orientation in
     * keypadlayoutland or keypadlayoutport, each with a default. The keypad_template rows are
     * trimmed to the stored rows and their lengths; digit labels keep their text, known action
     * labels get their icon, and any other label is hidden but keeps its space. Keys are then
     * found by content description, stored in keypadButtons by tag and given click listeners. The
     * new keypad replaces the contents of layout_middle and keeps the old keypad's visibility.
     */
    public final void buildKeypad() {
        View oldKeypad = this.keypadView;
        // The first build has no keypad yet and uses 0, VISIBLE.
        int visibility = oldKeypad != null ? oldKeypad.getVisibility() : 0;
        ViewGroup parentContainer = (ViewGroup) findViewById(R.id.layout_middle);
        LayoutInflater inflater = (LayoutInflater) parentContainer.getContext().getSystemService("layout_inflater");
        if (getApplicationContext().getResources().getConfiguration().orientation == 2) {
            this.keypadView = (ViewGroup) inflater.inflate(R.layout.keypad_land, parentContainer, false);
        } else {
            this.keypadView = (ViewGroup) inflater.inflate(R.layout.keypad_port, parentContainer, false);
        }
        new ConstraintLayout.LayoutParams(-1, -2).topToTop = 0;
        keypadButtons = new HashMap<>();
        MyPreferences prefs = this.preferences;
        int orientation = getResources().getConfiguration().orientation;
        SharedPreferences layoutPrefs = prefs.defaultPrefs;
        // The stored layout is a serialised string of button-label rows;
        // MiscUtils.deserializeList turns it into a list of rows.
        String keypadLayout = orientation == 2
                ? layoutPrefs.getString("keypadlayoutland",
                "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAFdwQAAAAFc3EAfgAAAAAAA3cEAAAAA3QAATF0AAEydAABM3hzcQB+AAAAAAADdwQAAAADdAABNHQAATV0AAE2eHNxAH4AAAAAAAN3BAAAAAN0AAE3dAABOHQAATl4c3EAfgAAAAAAA3cEAAAAA3QABHVuZG90AARyZWRvdAAGcGVuY2lseHNxAH4AAAAAAAN3BAAAAAN0AAVjaGVja3QABWNsZWFydAAEaGludHh4")
                : layoutPrefs.getString("keypadlayoutport",
                "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAADdwQAAAADc3EAfgAAAAAABXcEAAAABXQAATF0AAEydAABM3QAATR0AAE1eHNxAH4AAAAAAAV3BAAAAAV0AAE2dAABN3QAATh0AAE5dAAGcGVuY2lseHNxAH4AAAAAAAV3BAAAAAV0AAR1bmRvdAAEcmVkb3QABWNsZWFydAAFY2hlY2t0AARoaW50eHg=");
        ViewGroup newKeypadView = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(R.layout.keypad_template, parentContainer, false);
        List keypadRows = MiscUtils.deserializeList(keypadLayout);
        // Rows and cells are walked from the end so that removing a view cannot shift the indexes
        // still to be visited.
        for (int rowIndex = newKeypadView.getChildCount() - 1; rowIndex >= 0; rowIndex--) {
            ViewGroup rowLayout = (LinearLayout) newKeypadView.getChildAt(rowIndex);
            if (rowIndex < keypadRows.size()) {
                for (int cellIndex = rowLayout.getChildCount() - 1; cellIndex >= 0; cellIndex--) {
                    View cellView = rowLayout.getChildAt(cellIndex);
                    // Example: a template row of 5 cells against a stored row of 3 labels removes
                    // the cells at indexes 4 and 3 and keeps 0 to 2.
                    if (cellIndex > ((List) keypadRows.get(rowIndex)).size() - 1) {
                        rowLayout.removeView(cellView);
                    } else if (cellView instanceof KeypadCardViewButton) {
                        String label = (String) ((List) keypadRows.get(rowIndex)).get(cellIndex);
                        KeypadCardViewButton keypadButton = (KeypadCardViewButton) cellView;
                        keypadButton.setTag(label);
                        keypadButton.keyLabel = label;
                        // The label text view and the icon view are found by type among the key's
                        // children.
                        for (int childIndex = 0; childIndex < keypadButton.getChildCount(); childIndex++) {
                            View child = keypadButton.getChildAt(childIndex);
                            if (child instanceof TextView) {
                                keypadButton.labelView = (TextView) child;
                            } else if (child instanceof ImageView) {
                                keypadButton.iconView = (ImageView) child;
                            }
                        }
                        // A label that parses as an integer is a digit key and keeps only its
                        // text; any other label falls into the catch and keeps only its icon.
                        try {
                            Integer.parseInt(label);
                            keypadButton.labelView.setText(label);
                            keypadButton.removeView(keypadButton.iconView);
                            keypadButton.iconView = null;
                        } catch (NumberFormatException nfe) {
                            keypadButton.removeView(keypadButton.labelView);
                            keypadButton.labelView = null;
                            if (label.equalsIgnoreCase("pencil")) {
                                keypadButton.iconView.setImageResource(R.drawable.icon_pen_tap);
                            } else if (label.equalsIgnoreCase("undo")) {
                                keypadButton.iconView.setImageResource(R.drawable.icon_undo);
                            } else if (label.equalsIgnoreCase("redo")) {
                                keypadButton.iconView.setImageResource(R.drawable.icon_redo);
                            } else if (label.equalsIgnoreCase("clear")) {
                                keypadButton.iconView.setImageResource(R.drawable.delete);
                            } else if (label.equalsIgnoreCase("check")) {
                                keypadButton.iconView.setImageResource(R.drawable.check);
                            } else if (label.equalsIgnoreCase("hint")) {
                                keypadButton.iconView.setImageResource(R.drawable.icon_zuotip);
                            } else if (label.equalsIgnoreCase("reset")) {
                                keypadButton.iconView.setImageResource(R.drawable.icon_rset);
                            } else if (label.equalsIgnoreCase("pause")) {
                                keypadButton.iconView.setImageResource(R.drawable.icon_zhanting);
                            } else {
                                // 4 is INVISIBLE: the unknown key keeps its place in the row.
                                keypadButton.setVisibility(4);
                            }
                        }
                    }
                }
            } else {
                newKeypadView.removeView(rowLayout);
            }
        }
        this.keypadView = newKeypadView;
        // Everything else in layout_middle is removed along with the old keypad.
        parentContainer.removeAllViews();
        parentContainer.addView(this.keypadView);
        ArrayList<View> keypadViews = new ArrayList<>();
        // Flag 2 is FIND_VIEWS_WITH_CONTENT_DESCRIPTION, so keys are found by the content
        // description keypadbutton, not by displayed text.
        this.keypadView.findViewsWithText(keypadViews, "keypadbutton", 2);
        int size = keypadViews.size();
        int index = 0;
        while (index < size) {
            View view = keypadViews.get(index);
            index++;
            if (view instanceof KeypadCardViewButton) {
                // A later key with the same tag replaces the earlier one in the map.
                keypadButtons.put(view.getTag().toString(), (KeypadCardViewButton) view);
                view.setOnClickListener(new KeypadClickListener(this, 0));
                continue;
            }
            if (view instanceof CardView) {
                keypadButtons.put(view.getTag().toString(), (KeypadCardViewButton) view);
                view.setOnClickListener(new KeypadClickListener(this, 1));
            }
        }
        this.keypadView.setVisibility(visibility);
    }

    /**
     * Replaces the hint panel in layout_middle with a fresh one for the current orientation, sized
     * to fill the container, and recomputes idleTimeout. The fresh panel's buttons and texts are
     * wired by configureDisplay, so that call must follow this one.
     */
    public final void createHintView() {
        ViewGroup container = (RelativeLayout) findViewById(R.id.layout_middle);
        HintViewLayout layout = hintLayout;
        if (layout != null) {
            container.removeViewInLayout(layout);
        }
        int layoutResId = getResources().getConfiguration().orientation == 1 ? R.layout.hint_view_portrait : R.layout.hint_view_landscape;
        hintLayout = (HintViewLayout) LayoutInflater.from(this).inflate(layoutResId, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        container.addView(hintLayout, params);
        try {
            int maxNoActionTime = Integer.parseInt(AppServices.getInstance(this).getRemoteString("MaxNoActionTime"));
            // Example: MaxNoActionTime 15 at difficulty 3 gives 15 + 2 * 4 = 23; a missing or
            // non-numeric remote value falls back to 15.
            idleTimeout = (puzzle.difficulty - 1) * 4 + maxNoActionTime;
        } catch (Exception e) {
            idleTimeout = 15;
        }
    }

    /**
     * Enables the undo and redo keys from the history's state; keys missing from the stored layout
     * are skipped.
     */
    public final void updateUndoRedoButtons() {
        HashMap<String, KeypadCardViewButton> buttons = this.keypadButtons;
        if (buttons != null) {
            KeypadCardViewButton redoButton = buttons.get("redo");
            History history = this.undoRedoHistory;
            if (redoButton != null) {
                redoButton.applyEnabledState(history.canRedo());
            }
            KeypadCardViewButton undoButton = this.keypadButtons.get("undo");
            if (undoButton != null) {
                undoButton.applyEnabledState(history.canUndo());
            }
        }
    }

    /**
     * Adds gold under a source tag and plays the gold sound; zero or negative amounts are ignored
     * without a sound.
     */
    public final void awardGold(int gold, String source) {
        if (gold <= 0) {
            return;
        }
        itemManager.addGold(gold, source);
        ((SoundHelper) AppServices.getInstance(this).soundHelper).playSound(R.raw.sound_gold);
    }

    /**
     * Does nothing when the menu or item does not exist; unlike setMenuItemVisible, nothing is
     * kept for later.
     */
    public final void setMenuItemEnabled(int itemId, boolean enabled) {
        Menu menu = optionsMenu;
        if (menu != null) {
            MenuItem item = menu.findItem(itemId);
            if (item != null) {
                item.setEnabled(enabled);
            }
        }
    }

    /**
     * Applies at once when the item exists; otherwise the request waits in pendingVisibility until
     * onCreateOptionsMenu applies it.
     */
    public final void setMenuItemVisible(int itemId, boolean visible) {
        Menu menu = optionsMenu;
        HashMap<Integer, Boolean> pending = this.pendingVisibility;
        if (menu != null) {
            MenuItem item = menu.findItem(itemId);
            if (item != null) {
                item.setVisible(visible);
                return;
            }
            pending.put(itemId, visible);
            return;
        }
        pending.put(itemId, visible);
    }

    /**
     * Builds one multi-value command giving every listed cell the same candidate set, so a single
     * undo reverts all of them. All cells share the one CandidateBitSet object passed in, and
     * markMode goes into recordLists.
     */
    public final void setValuesAt(CandidateBitSet candidates, boolean markMode, CellPosition... cells) {
        SetMultipleValuesCommand command = new SetMultipleValuesCommand();
        command.recordLists = markMode;
        command.oldValues = new HashMap<>();
        command.removedCandidates = new HashMap<>();
        command.newValues = new HashMap<>();
        for (CellPosition cell : cells) {
            command.newValues.put(cell, candidates);
        }
        executeCommand(command);
    }

    /**
     * Posts a HintTick with the given delay and the fixed argument 5 on the main thread; onDestroy
     * removes any tick still pending.
     */
    public final void scheduleHintTick(int delay) {
        HintTick tick = new HintTick(delay, 5, this);
        mainHandler.post(tick);
    }

    /**
     * Switches the pencil, check and hint keys together; setGameState turns them off in the editor
     * and on while playing.
     */
    public final void updateKeypadToggles(boolean enabled) {
        HashMap<String, KeypadCardViewButton> buttons = this.keypadButtons;
        if (buttons != null) {
            KeypadCardViewButton pencilButton = buttons.get("pencil");
            if (pencilButton != null) {
                pencilButton.applyEnabledState(enabled);
            }
            KeypadCardViewButton checkButton = this.keypadButtons.get("check");
            if (checkButton != null) {
                checkButton.applyEnabledState(enabled);
            }
            KeypadCardViewButton hintButton = this.keypadButtons.get("hint");
            if (hintButton != null) {
                hintButton.applyEnabledState(enabled);
            }
        }
    }

    /**
     * Handles server replies sent back through AppServices.runAsyncTask. Code 10041 answers a
     * challenge submission: rspc 20041 pays the bounty gold, shows the win and stores the game
     * record in Firebase; 20042 gives points only; 20043 no bounty; an unreadable reply shows an
     * error dialog. Code 10046 answers a workshop post: the reply's puzzle fields plus the current
     * board string become a WorkshopPuzzleItem posted to the view model in slot 2 on success and 3
     * otherwise, or slot 4 with no item when the reply cannot be read.
     */
    @Override
    public final void onCloudResponse(CloudResponse response) {
        Object[] args = new Object[2];
        int code = response.code;
        args[0] = code;
        String value = response.value;
        args[1] = value;
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", args);
        // 10041 is the request code onPuzzleFinished passes with the challenge submission.
        if (code == 10041) {
            try {
                JSONObject result = new JSONObject(value);
                int rspc = result.getInt("rspc");
                int points = result.getInt("pts");
                if (rspc == 20041) {
                    int goldAmount = result.getInt("awardgold");
                    awardGold(goldAmount, "ChallengeBounty");
                    showFinishDialog(goldAmount, 500L, points, String.format(getString(R.string.challenge_won), getPuzzleName(), getDifficultyName()));
                    // The record's string form is written under playbacks/<source id>, replacing
                    // any value already stored there.
                    FirebaseDatabase.getInstance().getReference().child("playbacks").child(puzzleSource.getSourceId())
                            .setValue(gameRecord.toString());
                } else if (rspc == 20042) {
                    showFinishDialog(0, 500L, points, getString(R.string.challenge_points_only));
                } else if (rspc == 20043) {
                    showFinishDialog(-3, 500L, 0, getString(R.string.challenge_no_bounty));
                }
                ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this).profile;
                JSONObject request = new JSONObject();
                try {
                    long costTime = timer.getElapsedSeconds();
                    request.put("sourceid", puzzleSource.getSourceId());
                    request.put("number", puzzleNumber);
                    request.put("difficulty", puzzle.difficulty);
                    request.put("costtime", costTime);
                    request.put("country", BuildInfo.locale.getCountry());
                    request.put("source", "And");
                    if (profile.userId.length() > 1) {
                        request.put("userid", profile.userId);
                        request.put("points", points);
                    }
                } catch (Exception e) {
                    AppServices.logException(e);
                }
            } catch (Exception e) {
                e.getMessage();
                showFinishDialog(-4, 500L, 0, getString(R.string.challenge_reply_error));
            }
        } else if (code == 10046) {
            try {
                JSONObject result = new JSONObject(value);
                boolean success = result.getBoolean("success");
                JSONObject puzzleObj = result.getJSONObject("puzzle");
                long puzzleId = puzzleObj.getLong("puzzle_id");
                String creatorId = puzzleObj.getString("creator_id");
                String creatorName = puzzleObj.getString("creator_name");
                String creatorCountry = puzzleObj.getString("creator_country");
                String creatorAvatar = puzzleObj.getString("creator_avatar");
                String title = puzzleObj.getString("title");
                String boardString = this.puzzleView.toPuzzleString();
                String tags = puzzleObj.getString("tags");
                // A missing or malformed created_at becomes the current time through parseUtcDate.
                Date createdDate = parseUtcDate(puzzleObj.getString("created_at"));
                // The creator name Community Contribution is shown as the localized
                // community_contribution string; other names are kept.
                String displayName = creatorName.equals("Community Contribution") ? getString(R.string.community_contribution) : creatorName;
                WorkshopPuzzleItem item = new WorkshopPuzzleItem(puzzleId, creatorId, displayName, creatorCountry,
                        creatorAvatar, title, 0, boardString, tags, 0, 0, createdDate, 0.0F, false, false);
                if (success) {
                    workshopViewModel.post(new PuzzleItemSlot(2, item));
                    return;
                }
                workshopViewModel.post(new PuzzleItemSlot(3, item));
            } catch (Exception e) {
                AppServices.logException(e);
                workshopViewModel.post(new PuzzleItemSlot(4, null));
            }
        }
    }

    /**
     * Loads the given number from puzzleSource into a new Board, clears the history and sets the
     * title. Outside challenge and playback it looks for a saved game with the same source and
     * number: a row that restores cleanly provides the board's state and elapsed time, while no
     * row, a failed restore or any exception zeroes the timer instead. Challenge and playback
     * leave the timer to their callers.
     */
    public final void loadPuzzle(long number) {
        GameTimer gameTimer = timer;
        this.puzzleNumber = number;
        ComplexColorHolder data = puzzleSource.loadPuzzle(number);
        this.puzzle = new Board((String) data.source, (SudokuGrid) data.data, data.index);
        // History commands refer to the previous board, so they are dropped before the new one is
        // shown.
        undoRedoHistory.clearStacks();
        toolbar.setTitle(getDifficultyName() + " " + getGameLabel());
        // Challenge and playback never read the games table; their state comes from the bundle or
        // the record.
        if (!gameMode.equals("SingleChallenge") && !gameMode.equals("Playback")) {
            PuzzleKey puzzleKey = getPuzzleKey();
            puzzleKey.toString();
            PuzzleManager stats = PuzzleManager.getInstance(this);
            Board board = this.puzzle;
            SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) stats.first).getReadableDatabase();
            Cursor cursor = readableDatabase.query("games", new String[]{"puzzle", "timer"}, "source=? AND number=?",
                    new String[]{puzzleKey.source, String.valueOf(puzzleKey.number)}, null, null, null);
            // Breaking out of this block means nothing usable was saved and leads to the timer
            // reset below; a clean restore returns from inside it.
            restored: {
                try {
                    if (!cursor.moveToFirst()) {
                        break restored;
                    }
                    byte[] blob = cursor.getBlob(0);
                    long savedTime = cursor.getLong(1);
                    if (!board.restore(blob)) {
                        puzzleKey.toString();
                        break restored;
                    }
                    gameTimer.setElapsedMillis(savedTime);
                } catch (Exception e) {
                    break restored;
                } finally {
                    // The cursor is closed on every path, including a failed restore.
                    cursor.close();
                }
                this.puzzleView.setBoard(this.puzzle);
                return;
            }
            gameTimer.running = false;
            gameTimer.lastPauseTime = 0L;
            gameTimer.accumulatedTime = 0L;
            gameTimer.tickHandler.removeMessages(0);
            gameTimer.updateHintTimer();
        }
        this.puzzleView.setBoard(this.puzzle);
    }

    /**
     * Applies the current theme and the keypadfontsize setting to each key and to the board, and
     * colors the hint panel's title and text with the grid color and a shadow in the fill color.
     */
    public final void refreshKeypadStyle() {
        int fontSize = this.preferences.getIntSetting("keypadfontsize");
        for (KeypadCardViewButton button : keypadButtons.values()) {
            button.applyTheme(this.boardTheme, fontSize);
        }
        puzzleView.setStyle(this.boardTheme);
        HintViewLayout layout = hintLayout;
        if (layout != null) {
            BoardStyle style = this.boardTheme;
            layout.headerText.setTextColor(style.gridColor);
            TextView titleView = layout.headerText;
            int shadowColor = style.fillColor;
            titleView.setShadowLayer(5.0F, 1.0F, 2.0F, shadowColor);
            layout.hintText.setTextColor(style.gridColor);
            layout.backButton.setShadowLayer(3.0F, 1.0F, 2.0F, shadowColor);
            layout.nextButton.setShadowLayer(3.0F, 1.0F, 2.0F, shadowColor);
        }
    }

    /**
     * The timer is hidden only while playing with show_timer off; paused and other states keep it.
     * Hiding replaces the toolbar subtitle with a single space.
     */
    public final void updateTimerVisibility(int state) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean visible = true;
        if (!defaultSharedPreferences.getBoolean("show_timer", true) && state == 3) {
            visible = false;
        }
        timerVisible = visible;
        if (!visible) {
            toolbar.setSubtitle(" ");
        }
    }

    /**
     * Shows the finish dialog after delay ms in the classic or dark style chosen by the theme. The
     * gold argument is handed to the dialog as is, and callers in this class pass 0 or negative
     * codes for outcomes without gold. The summary joins name, difficulty and elapsed time, each
     * followed by a space.
     */
    public final void showFinishDialog(int gold, long delay, int points, String message) {
        MotionFinishDialog dialog = new MotionFinishDialog();
        dialog.setStyle(0, boardTheme.owner == ColorThemePolicy.CLASSIC ? R.style.FinishDialog_Classic : R.style.FinishDialog_Dark);
        String summary = getPuzzleName() + " " + getDifficultyName() + " " + ParsingDefaults.formatTime(timer.getElapsedMillis()) + " ";
        dialog.setChallengeData(gameMode, getPuzzleRecord(), boardTheme.owner, message, gold, points, timer, null, summary);
        new Handler().postDelayed(new DialogShowRunnable(this, dialog, 2), delay);
    }

    /**
     * Queues a ten-step showcase over the board, the menu anchor, the keypad area and the pencil,
     * clear, check and hint keys. If building any step throws, the error is logged and no tour is
     * shown.
     */
    public final void showTutorial() {
        try {
            View keypadTarget = findViewById(R.id.layout_middle);
            new FancyShowCaseQueue()
                    .add(tourStep(getString(R.string.tutorial_board), puzzleView, true))
                    .add(tourStep(getString(R.string.tutorial_menu), findViewById(R.id.menu_anchor), false))
                    .add(tourStep(getString(R.string.tutorial_cell_first) + "\n" + getString(R.string.tutorial_cell_first_board), puzzleView, true))
                    .add(tourStep(getString(R.string.tutorial_cell_first) + "\n" + getString(R.string.tutorial_cell_first_keypad), keypadTarget, true))
                    .add(tourStep(getString(R.string.tutorial_digit_first) + "\n" + getString(R.string.tutorial_digit_first_keypad), keypadTarget, true))
                    .add(tourStep(getString(R.string.tutorial_digit_first) + "\n" + getString(R.string.tutorial_digit_first_board), puzzleView, true))
                    .add(tourStep(getString(R.string.tutorial_pencil), keypadButtons.get("pencil"), false))
                    .add(tourStep(getString(R.string.tutorial_clear), keypadButtons.get("clear"), false))
                    .add(tourStep(getString(R.string.tutorial_check), keypadButtons.get("check"), false))
                    .add(tourStep(getString(R.string.tutorial_hint), keypadButtons.get("hint"), false))
                    .show();
        } catch (Exception e) {
            AppServices.logException(e);
        }
    }

    /** One step of the tour: the title placed left of centre, closed by a touch that also reaches the target. */
    private FancyShowCaseView tourStep(String title, View target, boolean circle) {
        FancyShowCaseView.Builder step = new FancyShowCaseView.Builder(this).title(title).focusOn(target)
                .titleGravity(19).closeOnTouch(true).enableTouchOnFocus(true);
        if (circle) {
            step.focusShape(FocusShape.CIRCLE);
        }
        return step.build();
    }

    /**
     * Both message helpers show text on snackbar_anchor through AppServices; this one takes a
     * string resource, the next one any text.
     */
    public final void showToast(int resId) {
        AppServices.getInstance(this).showMessageRes(this, findViewById(R.id.snackbar_anchor), resId, 1);
    }

    public final void showToastText(CharSequence text) {
        AppServices.getInstance(this).showMessageText(this, findViewById(R.id.snackbar_anchor), text.toString(), 1);
    }

    /**
     * Stores the theme's name in color_theme and lets the preferences rebuild their theme; the
     * call is ignored when the current theme already has that owner. boardTheme itself is not
     * reassigned here.
     */
    public final void setColorTheme(ColorThemePolicy themeStyle) {
        BoardStyle style = this.boardTheme;
        if (style != null && style.owner.equals(themeStyle)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("color_theme", themeStyle.name()).apply();
        ((MyPreferences) AppServices.getInstance(this).preferences).refreshColorTheme();
    }

    /**
     * Processes a finished game once. It stamps the record, plays the finish sound, checks a
     * referral on the first solved game and clears the checkpoint. It then judges whether the
     * recorded play looks genuine from move timing, errors and moves to neighbouring free cells,
     * and replays the record on a fresh copy of the puzzle. Points come from source and
     * difficulty, 0 when signed out. The rest depends on gameMode: database writes, gold and a
     * score upload for single, workshop and daily games, a dialog for playback, a bounty
     * submission for challenges.
     */
    public final void onPuzzleFinished() {
        GameRecord record = gameRecord;
        GameTimer gameTimer = timer;
        long seconds = gameTimer.getElapsedSeconds();
        record.finishTime = System.currentTimeMillis();
        record.elapsedSeconds = seconds;
        // 0 when the recorded moves look like a genuine solve
        int playbackRejected = 1;
        Integer solvedFlag = 1;
        finishHandled = true;
        // Remote value FinishPuzzleSound "new", in any case, selects the alternative sound; any
        // other value the standard one.
        if (AppServices.getInstance(this).getRemoteString("FinishPuzzleSound").equalsIgnoreCase("new")) {
            ((SoundHelper) AppServices.getInstance(this).soundHelper).playSound(R.raw.sound_finish_puzzle_new);
        } else {
            ((SoundHelper) AppServices.getInstance(this).soundHelper).playSound(R.raw.sound_finish_puzzle);
        }
        gameRecord.toString();
        // finishedCount is also passed on to gate the review prompt in showPuzzleFinishedDialog.
        int finishedCount = PuzzleManager.getInstance(this).countSolvedGames();
        // Exactly one solved game means this is the first: the referral entry of the signed-in
        // Firebase user is looked up once.
        if (finishedCount == 1) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid());
                userRef.child("referred_by").addListenerForSingleValueEvent(new ReferralListener(20, user, userRef));
            }
        }
        checkpoint.clear();
        GameRecord finished = gameRecord;
        Board board = this.puzzle;
        ArrayList valueMoves = finished.valueMoves;
        ArrayList errorMoves = finished.errorMoves;
        // The timing judgement needs at least 10 value moves; shorter games keep playbackRejected
        // at 1, and the replay check below can only keep it there.
        if (valueMoves.size() >= 10) {
            long averageDelay = AppHelpers.averageValue(valueMoves);
            // Moves slower than the overall average; their own average divided by the overall
            // average measures how uneven the pace was.
            ArrayList<JsonMessage> slowMoves = new ArrayList<>();
            for (int index = 0; index < valueMoves.size(); index++) {
                JsonMessage move = (JsonMessage) valueMoves.get(index);
                if (move.delay > averageDelay) {
                    slowMoves.add(move);
                }
            }
            long slowAverage;
            if (slowMoves.size() > 0) {
                slowAverage = AppHelpers.averageValue(slowMoves);
                for (int index = 0; index < slowMoves.size(); index++) {
                    long delay = slowMoves.get(index).delay;
                }
            } else {
                slowAverage = 0L;
            }
            errorMoves.size();
            int errorPenalty;
            if (errorMoves.size() > 0) {
                // Example: difficulty 3 with 2 errors gives 8 + 29 - 2 = 35; 40 errors would go
                // below 1 and are clamped to 1.
                errorPenalty = (board.difficulty - 1) * 4 + 29 - errorMoves.size();
                if (errorPenalty < 1) {
                    errorPenalty = 1;
                }
            } else {
                errorPenalty = 0;
            }
            // Count moves that went to the next free cell after the previous one
            int adjacentMoves = 0;
            // Each move is compared with the move before it; a second entry in the same cell never
            // counts.
            for (int moveIndex = 0; moveIndex < valueMoves.size(); moveIndex++) {
                JsonMessage move = (JsonMessage) valueMoves.get(moveIndex);
                int index = valueMoves.indexOf(move);
                if (index <= 0) {
                    continue;
                }
                JsonMessage previous = (JsonMessage) valueMoves.get(index - 1);
                CellPosition cell = move.cell;
                CellPosition previousCell = previous.cell;
                if (cell.equals(previousCell)) {
                    continue;
                }
                int col = cell.col;
                int row = cell.row;
                int previousRow = previousCell.row;
                int previousCol = previousCell.col;
                boolean adjacent = false;
                if (previousRow == row) {
                    int next = previousCol;
                    // Walks right from the previous column past given cells; the move counts when
                    // it lands on the first free column found. Example: previous column 2, column
                    // 3 given, a move to column 4 counts.
                    while (next < 9 && (board.isGiven(previousRow, next) || next == previousCol)) {
                        next++;
                    }
                    if (next < 9 && next == col) {
                        adjacent = true;
                    } else {
                        // Otherwise the nearest free column to the left is tried: from column 5
                        // with column 4 free, a move to 4 counts.
                        for (int back = previousCol; back >= 0; back--) {
                            if (!board.isGiven(previousRow, back) && back != previousCol) {
                                adjacent = back == col;
                                break;
                            }
                        }
                    }
                } else if (previousCol == col) {
                    // The same rule along a column: first the next free row below, then the
                    // nearest free row above.
                    int next = previousRow;
                    while (next < 9 && (board.isGiven(next, previousCol) || next == previousRow)) {
                        next++;
                    }
                    if (next < 9 && next == row) {
                        adjacent = true;
                    } else {
                        for (int back = previousRow; back >= 0; back--) {
                            if (!board.isGiven(back, previousCol) && back != previousRow) {
                                adjacent = back == row;
                                break;
                            }
                        }
                    }
                } else if (!board.type.toString().contains("SQUIGGLY")) {
                    Region region = board.grid.regionAt(previousRow, previousCol, "area");
                    adjacent = region != null && Arrays.asList(region.cells).contains(cell)
                            && Math.abs(previousCol - col) <= 1 && Math.abs(previousRow - row) <= 1;
                }
                if (adjacent) {
                    adjacentMoves++;
                }
            }
            // Example: slow moves averaging 6000 ms against an overall average of 4000 ms give
            // ratio 1.5.
            double ratio = (double) slowAverage / averageDelay;
            // Continuing the example: difficulty 3 gives 150 - 40 = 110, and since 1.5 is below 2,
            // another 0.5 * 60 = 30 comes off, leaving 80.
            double score = 100.0 * ratio - (board.difficulty - 1) * 20;
            if (ratio < 2.0) {
                score -= (2.0 - ratio) * 60.0;
            }
            int finalScore;
            // No errors: each adjacent move costs 10. Errors without hints cost the penalty;
            // errors with hints cost half the penalty in integer division (35 / 2 = 17) plus 5 per
            // adjacent move.
            if (errorPenalty == 0) {
                finalScore = (int) score - adjacentMoves * 10;
            } else if (finished.hintActions.size() == 0) {
                finalScore = (int) score - errorPenalty;
            } else {
                finalScore = (int) score - errorPenalty / 2 - adjacentMoves * 5;
            }
            int threshold;
            // Standard boards need more than 80, other types more than 50.
            if (board.type == PuzzleType.STANDARD) {
                threshold = 80;
            } else {
                threshold = 50;
            }
            // Over 100 always passes; above the threshold passes by chance, when a draw of 0 to 11
            // plus half the margin exceeds 15. Standard board at 90: the margin adds 5, so only a
            // draw of 11 passes, one chance in 12; at 100 the margin adds 10 and draws 6 to 11
            // pass, half the time.
            if (finalScore > 100 || finalScore > threshold && new Random().nextInt(12) + (finalScore - threshold) / 2.0 > 15.0) {
                playbackRejected = 0;
            } else {
                playbackRejected = 1;
            }
        }
        // Replays the record on a freshly loaded copy of the recorded puzzle; a failed replay or
        // any exception rejects the game whatever the score.
        try {
            PuzzleKey recordedKey = gameRecord.puzzleKey;
            String recordedSource = recordedKey.source;
            long recordedNumber = recordedKey.number;
            ComplexColorHolder data = PuzzleSourceFactory.create(this, recordedSource).loadPuzzle(recordedNumber);
            Board original = new Board((String) data.source, (SudokuGrid) data.data, data.index);
            if (!new PlaybackVerifier().verify(gameRecord, original)) {
                playbackRejected = 1;
            }
        } catch (Exception e) {
            e.getMessage();
            playbackRejected = 1;
        }
        ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this).profile;
        PuzzleKey puzzleKey = getPuzzleKey();
        int difficulty = this.puzzle.difficulty;
        String source = puzzleKey.source;
        // Base points start at 3. Daily puzzles keep them only on their own day, custom and
        // workshop puzzles give 2, and other sources give 1 for difficulty 1 to 4, 2 for 5 and 6,
        // 3 above, plus 1 when the source is not standard_n. Example: difficulty 5 from a source
        // without standard_n gives 2 + 1 = 3.
        int basePoints = 3;
        if (source.startsWith("daily:")) {
            String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // The device's date as yyyyMMdd must equal the puzzle number, so a daily puzzle from
            // another day gives 0 points.
            if (!String.valueOf(puzzleKey.number).equals(today)) {
                basePoints = 0;
            }
        } else if (source.startsWith("custom") || source.startsWith("puzzle_workshop:")) {
            basePoints = 2;
        } else {
            int level = (difficulty - 1);
            if (level < 4) {
                basePoints = 1;
            } else if (level < 6) {
                basePoints = 2;
            }
            if (!source.contains("standard_n")) {
                basePoints++;
            }
        }
        int scaledPoints = (int) (basePoints * 1.0F);
        int points;
        // Players who are not signed in earn no points.
        if (!profile.isSignedIn()) {
            points = 0;
        } else {
            points = scaledPoints;
        }
        // Challenge games skip this whole block and go to the bounty submission at the end.
        if (!gameMode.equals("SingleChallenge")) {
            // Playback shows the win dialog after 1.5 s and stops; nothing is stored, paid or
            // uploaded.
            if (gameMode.equals("Playback")) {
                showFinishDialog(-9, 1500L, 0, String.format(getString(R.string.challenge_won), getPuzzleName(), getDifficultyName()));
                return;
            }
            int reward;
            int earnedPoints;
            if (gameMode.equals("SinglePlayer")) {
                PuzzleKey finishedKey = getPuzzleKey();
                String finishedSource = finishedKey.source;
                PuzzleManager stats = PuzzleManager.getInstance(this);
                long currentTimeMillis = System.currentTimeMillis();
                SQLiteDatabase writableDatabase = ((PuzzleDatabaseHelper) stats.first).getWritableDatabase();
                // Lookup and write share one transaction: a first finish inserts a row and leaves
                // finishedId at -1, a repeat updates the stored time and modification stamp.
                writableDatabase.beginTransaction();
                long finishedId;
                try {
                    long finishedNumber = finishedKey.number;
                    Cursor cursor = writableDatabase.query("finishedgames", new String[]{"_id"}, "source=? AND number=?",
                            new String[]{finishedSource, String.valueOf(finishedNumber)}, null, null, null);
                    if (cursor.moveToFirst()) {
                        finishedId = cursor.getLong(0);
                    } else {
                        finishedId = -1L;
                    }
                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put("timer", Long.valueOf(gameTimer.getElapsedMillis()));
                    values.put("modified", Long.valueOf(currentTimeMillis));
                    if (finishedId == -1L) {
                        values.put("source", finishedSource);
                        values.put("number", Long.valueOf(finishedNumber));
                        writableDatabase.insert("finishedgames", null, values);
                    } else {
                        writableDatabase.update("finishedgames", values, "_id=?", new String[]{String.valueOf(finishedId)});
                    }
                    finishedKey.toString();
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    // A failed write sets finishedId to 1, so the finish is treated as a repeat
                    // and earns nothing.
                    finishedId = 1L;
                } finally {
                    writableDatabase.endTransaction();
                }
                if (finishedId == -1L) {
                    int level = this.puzzle.difficulty;
                    // A first finish pays gold equal to the difficulty for 1 to 8 and 1 otherwise;
                    // repeats pay 0 gold and 0 points.
                    reward = level <= 0 || level > 8 ? 1 : level;
                    earnedPoints = points;
                } else {
                    earnedPoints = 0;
                    reward = 0;
                }
                // Training results are uploaded under the non-training source id.
                String sourceId = this.puzzleSource.getSourceId();
                if (sourceId.contains("_training")) {
                    sourceId = sourceId.replace("_training", "");
                }
                JSONObject request = new JSONObject();
                try {
                    long costTime = gameTimer.getElapsedSeconds();
                    request.put("sourceid", sourceId);
                    request.put("number", this.puzzleNumber);
                    request.put("difficulty", this.puzzle.difficulty);
                    request.put("costtime", costTime);
                    request.put("country", BuildInfo.locale.getCountry());
                    request.put("source", "And");
                    if (profile.userId.length() > 1) {
                        request.put("userid", profile.userId);
                        request.put("points", earnedPoints);
                    }
                    // The score is uploaded only when the locale gives a two-letter country code.
                    if (request.getString("country").length() == 2) {
                        String[] payload = {"act/8f6c49c74def23b29d6c72e419b4ac857667bc6c.php", request.toString()};
                        AppServices.runAsyncTask(null, 0, payload);
                    }
                } catch (Exception e) {
                    AppServices.logException(e);
                }
            } else {
                ColorThemePolicy classicStyle = ColorThemePolicy.CLASSIC;
                if (gameMode.equals("Puzzleworkshop")) {
                    PuzzleManager stats = PuzzleManager.getInstance(this);
                    // The in-progress save of the workshop puzzle is deleted now that it is
                    // finished.
                    stats.deleteGame(getPuzzleKey());
                    PuzzleDatabaseHelper helper = (PuzzleDatabaseHelper) stats.first;
                    long workshopId = this.puzzleNumber;
                    SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                    boolean alreadySolved;
                    try (Cursor cursor = readableDatabase.query("workshoppuzzles", new String[]{"solved"}, "_id=?",
                            new String[]{String.valueOf(workshopId)}, null, null, null)) {
                        // The solved flag decides what this finish earns: only a first solve pays
                        // 1 gold and the points.
                        alreadySolved = cursor.moveToFirst() && cursor.getInt(0) != 0;
                    }
                    int workshopPoints = alreadySolved ? 0 : points;
                    int workshopReward = alreadySolved ? 0 : 1;
                    long playedId = this.puzzleNumber;
                    long playedTime = gameTimer.getElapsedMillis();
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    String[] idArgs = {String.valueOf(playedId)};
                    long currentTimeMillis = System.currentTimeMillis();
                    writableDatabase.beginTransaction();
                    // total_time adds this play's milliseconds to the stored total; a missing row
                    // is inserted with this play as its total.
                    try {
                        Cursor totalCursor = writableDatabase.query("workshoppuzzles", new String[]{"total_time"},
                                "_id=?", idArgs, null, null, null);
                        long totalTime;
                        boolean exists;
                        if (totalCursor.moveToFirst()) {
                            totalTime = totalCursor.getLong(0);
                            exists = true;
                        } else {
                            exists = false;
                            totalTime = 0L;
                        }
                        totalCursor.close();
                        ContentValues values = new ContentValues();
                        values.put("solved", solvedFlag);
                        values.put("last_time", Long.valueOf(playedTime));
                        values.put("modified", Long.valueOf(currentTimeMillis));
                        if (exists) {
                            values.put("total_time", Long.valueOf(totalTime + playedTime));
                            writableDatabase.update("workshoppuzzles", values, "_id=?", idArgs);
                        } else {
                            values.put("_id", Long.valueOf(playedId));
                            values.put("total_time", Long.valueOf(playedTime));
                            // A failed insert jumps to the catch, which logs it;
                            // setTransactionSuccessful is skipped, so endTransaction rolls the
                            // write back.
                            writableDatabase.insertOrThrow("workshoppuzzles", null, values);
                        }
                        writableDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        AppServices.logException(e);
                    } finally {
                        writableDatabase.endTransaction();
                    }
                    if (gameMode.equals("Puzzleworkshop") && workshopReward > 0) {
                        awardGold(workshopReward, "FinishPuzzle");
                    }
                    MotionFinishDialog dialog = new MotionFinishDialog();
                    dialog.setStyle(0, boardTheme.owner == classicStyle ? R.style.FinishDialog_Classic : R.style.FinishDialog_Dark);
                    String summary = getPuzzleName() + " " + getDifficultyName() + " " + ParsingDefaults.formatTime(gameTimer.getElapsedMillis()) + " ";
                    String message = getResources().getString(R.string.workshop_solved, getPuzzleName());
                    dialog.setChallengeData(gameMode, getPuzzleRecord(), boardTheme.owner, message, workshopReward, workshopPoints, timer, null, summary);
                    new Handler().postDelayed(new DialogShowRunnable(this, dialog, 1), 1500L);
                    JSONObject request = new JSONObject();
                    try {
                        request.put("puzzleid", this.puzzleNumber);
                        // costtime is sent in milliseconds here, while the score uploads above
                        // send seconds.
                        request.put("costtime", gameTimer.getElapsedMillis());
                        if (profile.userId.length() > 1) {
                            request.put("userid", profile.userId);
                            request.put("points", workshopPoints);
                        }
                        String[] payload = {"act/9b615b5e683cd23c22980c159af9d617079bd1bc.php", request.toString()};
                        AppServices.runAsyncTask(null, 0, payload);
                        return;
                    } catch (Exception e) {
                        AppServices.logException(e);
                        return;
                    }
                }
                if (gameMode.equals("Dailypuzzle")) {
                    // Gold for a daily puzzle is the streak bonus GoldManager computes for this
                    // date number.
                    int dailyReward = GoldManager.calculateStreakBonus(this, (int) this.puzzleNumber);
                    PuzzleManager stats = PuzzleManager.getInstance(this);
                    stats.deleteGame(getPuzzleKey());
                    int date = (int) this.puzzleNumber;
                    SQLiteDatabase writableDatabase = ((PuzzleDatabaseHelper) stats.first).getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        ContentValues values = new ContentValues();
                        values.put("solved", solvedFlag);
                        values.put("reward", Integer.valueOf(dailyReward));
                        writableDatabase.update("dailypuzzles", values, "date=?", new String[]{String.valueOf(date)});
                        writableDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        AppServices.logException(e);
                    } finally {
                        writableDatabase.endTransaction();
                    }
                    if (gameMode.equals("Dailypuzzle") && dailyReward > 0) {
                        awardGold(dailyReward, "FinishPuzzle");
                    }
                    MotionFinishDialog dialog = new MotionFinishDialog();
                    dialog.setStyle(0, boardTheme.owner == classicStyle ? R.style.FinishDialog_Classic : R.style.FinishDialog_Dark);
                    String summary = getPuzzleName() + " " + getDifficultyName() + " " + ParsingDefaults.formatTime(gameTimer.getElapsedMillis()) + " ";
                    // The number is a yyyyMMdd value: number / 10000 is the year, number / 100 %
                    // 100 the month, number % 100 the day; Calendar months are 0-based, hence
                    // month - 1.
                    int year = Math.toIntExact(this.puzzleNumber / 10000L);
                    int month = Math.toIntExact(this.puzzleNumber / 100L % 100L);
                    int day = Math.toIntExact(this.puzzleNumber % 100L);
                    Object[] formatArgs = new Object[1];
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month - 1, day);
                    Resources resources = getResources();
                    // Flag 20 combines FORMAT_SHOW_DATE and FORMAT_SHOW_YEAR.
                    formatArgs[0] = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), 20);
                    String message = resources.getString(R.string.daily_solved, formatArgs);
                    dialog.setChallengeData(gameMode, getPuzzleRecord(), boardTheme.owner, message, dailyReward, points, timer, null, summary);
                    new Handler().postDelayed(new DialogShowRunnable(this, dialog, 0), 1500L);
                    JSONObject request = new JSONObject();
                    // The upload splits the same digits as text: the first four follow daily: in
                    // the source id, and the next four are parsed as the number, so a leading zero
                    // in them is dropped.
                    String dailySource = "daily:".concat(String.valueOf(this.puzzleNumber).substring(0, 4));
                    int dailyNumber = Integer.parseInt(String.valueOf(this.puzzleNumber).substring(4, 8));
                    try {
                        long costTime = gameTimer.getElapsedSeconds();
                        request.put("sourceid", dailySource);
                        request.put("number", dailyNumber);
                        request.put("difficulty", this.puzzle.difficulty);
                        request.put("costtime", costTime);
                        request.put("country", BuildInfo.locale.getCountry());
                        request.put("source", "And");
                        if (profile.userId.length() > 1) {
                            request.put("userid", profile.userId);
                            request.put("points", points);
                        }
                        if (request.getString("country").length() == 2) {
                            String[] payload = {"act/8f6c49c74def23b29d6c72e419b4ac857667bc6c.php", request.toString()};
                            AppServices.runAsyncTask(null, 0, payload);
                        }
                        return;
                    } catch (Exception e) {
                        AppServices.logException(e);
                        return;
                    }
                }
                // Remaining modes, such as training, earn points but no gold and drop their saved
                // game.
                earnedPoints = points;
                PuzzleManager.getInstance(this).deleteGame(getPuzzleKey());
                reward = 0;
            }
            showPuzzleFinishedDialog(reward, earnedPoints, finishedCount);
            return;
        }
        JSONObject request = new JSONObject();
        try {
            long costTime = gameTimer.getElapsedSeconds();
            // Entry cost: 8 at difficulty 1 and one less per level, never below 2; difficulty 3
            // gives 6, difficulty 9 gives 2.
            int costGold = 8 - (this.puzzle.difficulty - 1);
            if (costGold < 2) {
                costGold = 2;
            }
            // Only signed-in players whose play passed both checks are submitted; the server's
            // answer comes back through onCloudResponse with code 10041.
            if (profile.isSignedIn() && playbackRejected == 0 && costGold > 0) {
                request.put("sourceid", this.puzzleSource.getSourceId());
                request.put("userid", profile.userId);
                request.put("email", profile.email);
                request.put("name", profile.displayName);
                request.put("costtime", costTime);
                request.put("costgold", costGold);
                request.put("country", BuildInfo.country);
                request.put("source", "And");
                request.put("vercode", 192);
                String[] payload = {"act/7538f74180d77766b3f029b51c3e261d2640686d.php", request.toString()};
                AppServices.runAsyncTask(this, 10041, payload);
            } else if (playbackRejected != 0) {
                showFinishDialog(-2, 1500L, 1, getString(R.string.challenge_playback_rejected));
            } else {
                showFinishDialog(-1, 1500L, 1, getString(R.string.challenge_not_sent));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Finds the board view, routes its key events to onKey, and applies the theme and the view
     * preferences.
     */
    public final void initPuzzleView() {
        (puzzleView = (SudokuPuzzleView) findViewById(R.id.sudoku_puzzle_view)).setOnKeyListener(this);
        puzzleView.setStyle(boardTheme);
        applyPuzzleViewPrefs();
    }

    /**
     * The delay grows with the Item_FinishCell price and with each hint already given: price 3
     * after two hints gives 3 + 2 + 2 = 7.
     */
    public final void scheduleNextHint() {
        scheduleHintTick(itemManager.getUsePrice(puzzle.difficulty, "Item_FinishCell") + 2 + extraHintCount);
    }

    /**
     * Pays the reward gold for SinglePlayer and Dailypuzzle games, builds the finished message and
     * shows the dialog after 1.5 s. Sometimes it first requests a review through AppServices.
     */
    public final void showPuzzleFinishedDialog(int rewardGold, int points, int finishedCount) {
        if ((gameMode.equals("SinglePlayer") || gameMode.equals("Dailypuzzle")) && rewardGold > 0) {
            awardGold(rewardGold, "FinishPuzzle");
        }
        String summary = getPuzzleName() + " " + getDifficultyName() + " " + getGameLabel() + " " + ParsingDefaults.formatTime(timer.getElapsedMillis()) + " ";
        MotionFinishDialog dialog = new MotionFinishDialog();
        dialog.setStyle(0, boardTheme.owner == ColorThemePolicy.CLASSIC ? R.style.FinishDialog_Classic : R.style.FinishDialog_Dark);
        String mode = this.gameMode;
        PuzzleStats puzzleStats = getPuzzleRecord();
        ColorThemePolicy themeStyle = boardTheme.owner;
        String sourceId = puzzleSource.getSourceId();
        String message;
        if (sourceId.startsWith("db:")) {
            Object[] formatArgs = new Object[2];
            // db: sources fill both format arguments with the folder name; other sources use
            // puzzle name and difficulty.
            formatArgs[1] = formatArgs[0] = AppHelpers.getFolderName(PuzzleManager.getInstance(this), sourceId);
            message = getResources().getString(R.string.puzzle_finished, formatArgs);
        } else {
            Object[] formatArgs = {getPuzzleName(), getDifficultyName()};
            message = getResources().getString(R.string.puzzle_finished, formatArgs);
        }
        String currentSourceId = puzzleSource.getSourceId();
        dialog.setChallengeData(mode, puzzleStats, themeStyle, message, rewardGold, points, timer, currentSourceId, summary);
        // The review request needs more than two solved games, ratepromptstch on, a draw of 31 to
        // 99 out of 0 to 99 (69 chances in 100), and at least two whole days of 86,400,000 ms
        // since the last request.
        if (finishedCount > 2 && this.preferences.getSudokuPrefs().getBoolean("ratepromptstch", true) && new Random().nextInt(100) > 30
                && (System.currentTimeMillis() - this.preferences.getSudokuPrefs().getLong("rateprompt", 0L)) / 86400000L >= 2.0) {
            MyPreferences prefs = this.preferences;
            long currentTimeMillis = System.currentTimeMillis();
            // The request time is stored before asking, so the two-day wait counts from this
            // prompt.
            prefs.getEditor().putLong("rateprompt", currentTimeMillis).commit();
            AppServices.getInstance(this);
            AppServices.requestReview(this);
        }
        new Handler().postDelayed(new DialogShowRunnable(this, dialog, 3), 1500L);
    }

    /**
     * Marks digit keys whose digit is placed once per row: on a 9x9 grid a digit entered 9 times
     * gets the locked style, accent background and bold text. Only final values count, never
     * pencil marks, and a key's style changes only when its locked state flips.
     */
    public final void updateNumberButtons() {
        int gridSize = puzzle.size;
        int[] answerCounts = new int[gridSize];
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                CandidateBitSet values = puzzle.getCell(row, col);
                if (values.count() == 1 && !values.noteMode) {
                    // values.get(0) is the 0-based digit, so answerCounts[4] counts the digit on
                    // key "5".
                    answerCounts[values.get(0)]++;
                }
            }
        }
        int i = 0;
        while (i < gridSize) {
            boolean completed = answerCounts[i] == gridSize;
            HashMap<String, KeypadCardViewButton> buttons = this.keypadButtons;
            if (buttons == null) {
                break;
            }
            // i is raised before the lookup because key labels start at 1.
            i++;
            KeypadCardViewButton cardButton = buttons.get(String.valueOf(i));
            // Keys with ignoreTouch set keep their style.
            if (cardButton != null && !cardButton.ignoreTouch) {
                TextView labelView = cardButton.labelView;
                if (labelView != null && cardButton.locked != completed) {
                    cardButton.locked = completed;
                    if (completed) {
                        labelView.setTextColor(-1611484);
                        cardButton.labelView.setTypeface(Typeface.DEFAULT_BOLD);
                        cardButton.setCardBackgroundColor(cardButton.accentColor);
                        continue;
                    }
                    labelView.setTextColor(cardButton.textColors);
                    cardButton.labelView.setTypeface(Typeface.DEFAULT);
                    cardButton.setCardBackgroundColor(cardButton.defaultTextColors);
                }
            }
        }
    }

    /**
     * In portrait it scales the board by height / width * 0.67, capped at 1, and reports a small
     * screen when the height is under 500 px; landscape never counts as small. It then wires the
     * fresh hint panel made by createHintView: buttons, title and text, hidden at start. The
     * returned flag is combined with the banner flag in onCreate.
     */
    public final boolean configureDisplay() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        boolean isSmallScreen;
        int landscape;
        if (getResources().getConfiguration().orientation == 1) {
            // Example: 1920 by 1080 gives 1.78 * 0.67 = 1.19, capped to 1; a 1280 by 1000 screen
            // gives 0.86.
            float scale = screenHeight / screenWidth * 0.67F;
            if (scale > 1.0F) {
                scale = 1.0F;
            }
            this.puzzleView.sizeFactor = scale;
            String.valueOf(scale);
            isSmallScreen = screenHeight < 500.0F;
            landscape = 0;
        } else {
            isSmallScreen = false;
            landscape = 1;
        }
        HintViewLayout layout = hintLayout;
        if (layout != null) {
            layout.slideDistance = screenWidth;
            int widthPixels = layout.context.getResources().getDisplayMetrics().widthPixels;
            (layout.nextButton = (Button) layout.findViewById(R.id.hint_next)).setOnClickListener(new HintButtonListener(layout, 0));
            layout.nextButton.setSingleLine(true);
            (layout.backButton = (Button) layout.findViewById(R.id.hint_back)).setSingleLine(true);
            layout.backButton.setOnClickListener(new HintButtonListener(layout, 1));
            (layout.headerText = (TextView) layout.findViewById(R.id.hint_title)).setText("Title");
            layout.headerText.getPaint().setFakeBoldText(true);
            layout.headerText.setTextSize(17.0F);
            layout.headerText.setBackgroundColor(0);
            layout.headerText.setGravity(16);
            (layout.hintText = (TextView) layout.findViewById(R.id.hint_text)).setText("Description");
            layout.hintText.setTextSize(15.0F);
            layout.hintText.bringToFront();
            layout.setOnClickListener(new ClickListenerAdapter(2));
            // 8 is GONE: the panel stays hidden until a hint shows it.
            layout.setVisibility(8);
            layout.setFocusable(true);
            layout.setOnFocusChangeListener(new FocusListener(layout));
            // In the split landscape layout the two buttons swap places, each taking the other's
            // layout params.
            if (landscape != 0 && ActivityState.splitLayout) {
                ViewGroup container;
                if (layout.nextButton.getParent() instanceof LinearLayout) {
                    container = (LinearLayout) layout.nextButton.getParent();
                } else {
                    container = null;
                }
                if (container != null) {
                    LinearLayout.LayoutParams paramsPrimary = (LinearLayout.LayoutParams) layout.nextButton.getLayoutParams();
                    LinearLayout.LayoutParams paramsSecondary = (LinearLayout.LayoutParams) layout.backButton.getLayoutParams();
                    container.removeAllViews();
                    container.addView(layout.nextButton, paramsSecondary);
                    container.addView(layout.backButton, paramsPrimary);
                }
            }
        }
        return isSmallScreen;
    }

    /**
     * Queues a save of the current game under its PuzzleKey on the single save thread. Challenge
     * and playback games are never written here; onSaveInstanceState keeps them. Once onDestroy
     * has shut the executor down, calls are skipped, so no task is rejected.
     */
    public final void saveProgressAsync() {
        if (!gameMode.equals("SingleChallenge") && !gameMode.equals("Playback")) {
            Executor saveExecutor = executor;
            if (saveExecutor != null && !executor.isShutdown()) {
                PuzzleKey puzzleKey = getPuzzleKey();
                puzzleKey.toString();
                saveExecutor.execute(new TaskDispatcher2(9, this, puzzleKey));
            }
        }
    }

    /**
     * Copies three board preferences to the view: visual effects, peer highlighting and dot
     * display. Turning highlighting off also removes the hint-color entry from the view's
     * highlight map.
     */
    public final void applyPuzzleViewPrefs() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean visualEffectEnabled = defaultSharedPreferences.getBoolean("visual_visualeffect", true);
        this.puzzleView.highlightManager.enabled = visualEffectEnabled;
        boolean highlightEnabled = defaultSharedPreferences.getBoolean("highlight_cells", false);
        SudokuPuzzleView view = this.puzzleView;
        view.highlightPeers = highlightEnabled;
        if (!highlightEnabled) {
            view.highlightCells.remove(Integer.valueOf(view.style.hintColor));
        }
        boolean stericMode = defaultSharedPreferences.getBoolean("puzzleview_steric", false);
        this.puzzleView.showDots = stericMode;
    }

    /**
     * Request code 0 is the settings screen, so every setting that may have changed is applied
     * again. createHintView runs before configureDisplay, which wires the new panel, and
     * buildKeypad before refreshKeypadStyle and updateNumberButtons, which style the new keys.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            updateInputMethod();
            updateTimerVisibility(gameState);
            applyPuzzleViewPrefs();
            applyLayoutConstraints();
            createHintView();
            configureDisplay();
            buildKeypad();
            loadBoardTheme();
            refreshKeypadStyle();
            updateNumberButtons();
        }
    }

    /**
     * Unless the game is finished, leaving after more than 90 seconds of play shows an
     * interstitial when the remote value AdsOnExit is true. The screen then closes, with the
     * shared-element return transition when PuzzleDetailActivity opened it.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        String adsOnExit = AppServices.getInstance(this).getRemoteString("AdsOnExit");
        if (gameState != 4) {
            GameTimer gameTimer = timer;
            if (gameTimer != null) {
                long playedTime;
                if (gameTimer.running) {
                    // While running, played time is now minus start time minus paused time;
                    // otherwise the accumulated value.
                    playedTime = System.currentTimeMillis() - gameTimer.startTime - gameTimer.lastPauseTime;
                } else {
                    playedTime = gameTimer.accumulatedTime;
                }
                // Whole seconds by integer division: 90,999 ms counts as 90 and does not pass.
                if ((playedTime == 0L ? 0.0F : playedTime / 1000L) > 90.0F && adsOnExit.equals("true")) {
                    AppServices.getInstance(this).showInterstitialAd(this, 0);
                }
            }
        }
        String previous = previousActivity;
        if (previous != null && previous.equals("PuzzleDetailActivity")) {
            supportFinishAfterTransition();
            return;
        }
        finish();
    }

    /**
     * AppServices calls this once the interstitial asked for is closed or could not be shown. The
     * one caller is leaving the screen (0): the screen is closed if it is still open.
     */
    public final void continueAfterInterstitial(int callerId) {
        if (callerId == 0 && !isFinishing()) {
            finish();
        }
    }

    /**
     * Builds the screen and then loads the game. Window and content setup come first, then
     * preferences, theme, gold and ad managers, board, buttons and the touch overlay. The keypad
     * and input method exist before loading because setGameState sets the keypad's visibility and
     * uses the input handler. A bundle with puzzleSourceId restores the previous game, otherwise
     * the intent decides. Input, highlight and history state are restored after loading, because
     * loading clears the history.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        // 13 is FEATURE_CONTENT_TRANSITIONS, which has to be requested before any content is set.
        getWindow().requestFeature(13);
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sudoku);
        ViewGroup root = rootView = (ViewGroup) findViewById(R.id.game_root);
        InsetsListener insetsListener = new InsetsListener(17);
        WeakHashMap tags = ViewTags.tags;
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        setSupportActionBar(toolbar = (Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("    ");
            getSupportActionBar().setSubtitle("    ");
        }
        supportPostponeEnterTransition();
        supportStartPostponedEnterTransition();
        gameRecord = new GameRecord();
        MyPreferences prefs = (MyPreferences) AppServices.getInstance(this).preferences;
        preferences = prefs;
        prefs.context = this;
        this.boardTheme = prefs.getColorTheme();
        itemManager = GoldManager.getInstance(this);
        rewardedAdManager = (AdManager) AppServices.getInstance(this).adConfig;
        vibrator = (Vibrator) getSystemService("vibrator");
        rootView.setOnClickListener(new KeypadClickListener(this, 2));
        initPuzzleView();
        (leftNavButton = (Button) findViewById(R.id.nav_previous)).setOnClickListener(new KeypadClickListener(this, 3));
        (rightNavButton = (Button) findViewById(R.id.nav_next)).setOnClickListener(new KeypadClickListener(this, 4));
        (startButton = (Button) findViewById(R.id.start_button)).setOnClickListener(new KeypadClickListener(this, 5));
        this.bottomButtonGroup = (MaterialButtonGroup) findViewById(R.id.bottom_button_group);
        // The overlay covers the whole window and receives the touches that onTouch maps to cells.
        addContentView(touchOverlay = new TouchOverlay(this, this.boardTheme), new ViewGroup.LayoutParams(-1, -1));
        touchOverlay.setOnTouchListener(this);
        int showBanner;
        // Banner flag: set on first launch, or once when the ad manager has pendingFirstShow,
        // which is cleared here so it applies only once.
        if (!ActivityState.firstLaunch) {
            AdManager ads = rewardedAdManager;
            if (!ads.pendingFirstShow) {
                showBanner = 0;
            } else {
                ads.pendingFirstShow = false;
                showBanner = 1;
            }
        } else {
            showBanner = 1;
        }
        buildKeypad();
        refreshKeypadStyle();
        updateInputMethod();
        try {
            if (false) {
                throw (PuzzleIOException) null;
            }
            if (savedInstanceState != null && savedInstanceState.getString("puzzleSourceId") != null) {
                restoreState(savedInstanceState);
            } else {
                loadFromIntent();
            }
        } catch (PuzzleIOException e) {
            showLoadError(e);
        }
        if (savedInstanceState != null && savedInstanceState.getString("puzzleSourceId") != null) {
            getInputHandler().restoreState(savedInstanceState);
            if (savedInstanceState.containsKey("highlightedDigit")) {
                this.puzzleView.setHighlightedNumber(savedInstanceState.getInt("highlightedDigit"));
            }
            Bundle historyState = savedInstanceState.getBundle("history");
            undoRedoHistory.restoreState(historyState);
        }
        applyLayoutConstraints();
        updateUndoRedoButtons();
        createHintView();
        // The focus area is laid out compact on a small screen or when the banner flag is set.
        boolean compactLayout = configureDisplay() || showBanner != 0;
        ConstraintLayout layoutRoot = (ConstraintLayout) findViewById(R.id.layout_focus);
        RelativeLayout layoutMiddle = (RelativeLayout) findViewById(R.id.layout_middle);
        RelativeLayout layoutBottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, layoutRoot, layoutMiddle, compactLayout, layoutBottom));
        // The instruction showcase runs only for a SinglePlayer game that opened straight into
        // play.
        if (Options.needInstruction && gameMode.equals("SinglePlayer") && gameState == 3) {
            new Handler().postDelayed(new ShowcaseRunnable(this, 1), 500L);
        }
        this.workshopViewModel = new ViewModelProvider(this).get(WorkshopViewModel.class);
        // RESULT_OK with an extra is reported to the caller as soon as the screen is created.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_key", "Data from Second Activity!");
        setResult(-1, resultIntent);
    }

    /**
     * Builds the confirmation dialogs requested through showDialog: id 0 resets the current
     * puzzle, id 1 resets all, any other id has no dialog.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        if (id != 0) {
            if (id != 1) {
                return null;
            }
            puzzleSource.getSourceId().startsWith("db:");
            return new AlertDialog.Builder(this).setTitle(R.string.reset_all_title).setMessage(R.string.reset_all_message)
                    .setPositiveButton(R.string.ok, new ActivityDialogClickListener(this, 2))
                    .setNegativeButton(R.string.cancel, new DialogCloseListener(11)).create();
        }
        return new AlertDialog.Builder(this).setTitle(R.string.reset_puzzle_title).setMessage(R.string.reset_puzzle_message)
                .setPositiveButton(R.string.ok, new ActivityDialogClickListener(this, 1))
                .setNegativeButton(R.string.cancel, new DialogCloseListener(10)).create();
    }

    /**
     * Inflates the menu for the editor, training or normal play. In normal play the items menu
     * starts hidden, checkpoint load starts disabled, and the check and finish-cell icons carry
     * their price as a badge. The pause item follows the state, challenges cannot reset or pause,
     * and visibility requests stored while no menu existed are applied. The gold indicator is
     * updated after it is attached.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (this.gameState == 5) {
            getMenuInflater().inflate(R.menu.menu_custom_edit, menu);
            optionsMenu = menu;
        } else {
            if (gameMode.equals("SingleTraining")) {
                getMenuInflater().inflate(R.menu.menu_training, menu);
                optionsMenu = menu;
            } else {
                getMenuInflater().inflate(R.menu.menu_game, menu);
                optionsMenu = menu;
                menu.findItem(R.id.menu_items).setVisible(false);
                optionsMenu.findItem(R.id.menu_checkpoint_load).setEnabled(false);
                optionsMenu.findItem(R.id.menu_fill_pencil_marks).setEnabled(true);
                // Without a board no prices can be computed, so setup ends here, before the pause
                // item is looked up.
                if (puzzle == null) {
                    return true;
                }
                MenuItem checkItem = optionsMenu.findItem(R.id.menu_check_puzzle);
                int textColor = getColor(boardTheme.owner == ColorThemePolicy.CLASSIC ? R.color.menu_badge_text_classic : R.color.menu_badge_text_dark);
                checkItem.setIcon(ViewLayoutUtils.badgeDrawable(this, R.drawable.ic_check_puzzle, "" + itemManager.getUsePrice(puzzle.difficulty, "Item_CheckPuzzle"), textColor));
                int finishCost = itemManager.getUsePrice(puzzle.difficulty, "Item_FinishCell");
                optionsMenu.findItem(R.id.menu_finish_cell).setIcon(ViewLayoutUtils.badgeDrawable(this, R.drawable.ic_finish_cell, "" + finishCost, textColor));
            }
            (pauseMenuItem = optionsMenu.findItem(R.id.menu_pause)).setEnabled(true);
            int state = this.gameState;
            if (state == 2) {
                pauseMenuItem.setTitle(R.string.start);
                pauseMenuItem.setIcon(R.drawable.ic_play);
            } else if (state == 3) {
                pauseMenuItem.setTitle(R.string.pause);
                pauseMenuItem.setIcon(R.drawable.ic_pause);
            } else if (state == 4) {
                pauseMenuItem.setEnabled(false);
            }
            if (gameMode.equals("SingleChallenge")) {
                optionsMenu.findItem(R.id.menu_reset).setEnabled(false);
                pauseMenuItem.setEnabled(false);
            }
            HashMap<Integer, Boolean> pending = this.pendingVisibility;
            if (!pending.isEmpty()) {
                for (Integer itemId : pending.keySet()) {
                    MenuItem pendingItem = optionsMenu.findItem(itemId);
                    if (pendingItem != null) {
                        pendingItem.setVisible(pending.get(itemId));
                    }
                }
                pending.clear();
            }
        }
        MenuItem goldItem = menu.findItem(R.id.menu_gold);
        if (goldItem != null) {
            View actionView = goldItem.getActionView();
            if (actionView instanceof GoldIndicator) {
                // Posting waits until the indicator view is attached.
                actionView.post(new TaskDispatcher2(8, this, (GoldIndicator) actionView));
            }
        }
        return true;
    }

    /**
     * Releases the banner and native ad, stops the native refresh loop, drops pending main-thread
     * callbacks such as hint ticks and showcases, and shuts the save executor down so later saves
     * are skipped.
     */
    @Override
    public final void onDestroy() {
        toString();
        View bannerView = AppServices.getInstance(this).getContainerChild();
        if (bannerView != null && bannerView instanceof AdView) {
            ((AdView) bannerView).destroy();
        }
        NativeAdLoader2 adLoader = bannerAdManager;
        if (adLoader != null) {
            adLoader.active = false;
            adLoader.handler.removeCallbacks(adLoader.refreshRunnable);
            Ad ad = adLoader.nativeAd;
            if (ad != null) {
                ad.destroy();
                adLoader.nativeAd = null;
            }
            adLoader.callback = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        executor.shutdown();
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Handles key-down events from the board view, only while playing. Codes 8 to 16 are the digit
     * keys 1 to 9 and become indexes 0 to 8; 19 to 22 are D-pad up, down, left and right.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (gameState != 3) {
            return false;
        }
        if (event.getAction() != 0) {
            return false;
        }
        switch (keyCode) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                inputNumber(keyCode - 8);
                return true;
            case 19:
                // moveSelection takes a row step and a column step: up is one row less.
                getInputHandler().moveSelection(-1, 0);
                return true;
            case 20:
                getInputHandler().moveSelection(1, 0);
                return true;
            case 21:
                getInputHandler().moveSelection(0, -1);
                return true;
            case 22:
                getInputHandler().moveSelection(0, 1);
                return true;
            default:
                return false;
        }
    }

    /**
     * Activity-level key handling. 67 is KEYCODE_DEL and clears the selected cell; digits and
     * D-pad keys act as in onKey, but without its state check: inputNumber checks the state
     * itself, the moves do not. Other keys get the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 67) {
            switch (keyCode) {
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    inputNumber(keyCode - 8);
                    return true;
                case 19:
                    getInputHandler().moveSelection(-1, 0);
                    return true;
                case 20:
                    getInputHandler().moveSelection(1, 0);
                    return true;
                case 21:
                    getInputHandler().moveSelection(0, -1);
                    return true;
                case 22:
                    getInputHandler().moveSelection(0, 1);
                    return true;
                default:
                    return super.onKeyDown(keyCode, event);
            }
        }
        getInputHandler().clearCell();
        return true;
    }

    /**
     * Dispatches toolbar items. Check, finish cell and checkpoint items go through the input
     * handler's useItem; pause toggles between playing and paused with a save; menu_hint runs the
     * solver for free while playing; settings opens SettingsActivity with request code 0, handled
     * in onActivityResult. Every item is also passed on to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_check_puzzle:
                getInputHandler().useItem("Item_CheckPuzzle");
                break;
            case R.id.menu_theme: {
                new MaterialAlertDialogBuilder(this).setTitle(R.string.theme_title)
                        .setItems(R.array.theme_choices, new ActivityDialogClickListener(this, 0))
                        .setNegativeButton(R.string.cancel, new DialogCloseListener(9))
                        .show();
                break;
            }
            case R.id.menu_fill_pencil_marks: {
                // Asks first unless the player is premium. Otherwise it fills pencil marks into
                // every empty cell as one command, then disables the item.
                if (!ActivityState.isPremium) {
                    new MaterialAlertDialogBuilder(this).setTitle(R.string.premium_title).setMessage(R.string.premium_fill_pencil_message)
                            .setPositiveButton(R.string.subscribe, new ActivityDialogClickListener(this, 3))
                            .setNegativeButton(R.string.cancel, new ActivityDialogClickListener(this, 4))
                            .show();
                    break;
                }
                // Empty means no candidates at all; cells with pencil marks are kept.
                ArrayList<CellPosition> positionsToFill = new ArrayList<>();
                int gridSize = puzzle.size;
                for (int row = 0; row < gridSize; row++) {
                    for (int col = 0; col < gridSize; col++) {
                        if (puzzle.getCell(row, col).isEmpty()) {
                            positionsToFill.add(new CellPosition(row, col));
                        }
                    }
                }
                if (!positionsToFill.isEmpty()) {
                    // One command covers all cells, so a single undo removes every added mark.
                    executeCommand(new SetPencilMarkCommand(positionsToFill.toArray(new CellPosition[0])));
                }
                Menu menu = optionsMenu;
                if (menu != null) {
                    // Disabled after use; setGameState(3) enables it again.
                    menu.findItem(R.id.menu_fill_pencil_marks).setEnabled(false);
                }
                break;
            }
            case R.id.menu_finish_cell:
                getInputHandler().useItem("Item_FinishCell");
                break;
            case R.id.menu_hint:
                if (this.gameState == 3) {
                    new SolverTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                break;
            case R.id.menu_tutorial:
                showTutorial();
                break;
            case R.id.menu_checkpoint_load:
                getInputHandler().useItem("Item_CheckPointLoad");
                break;
            case R.id.menu_pause: {
                int state = this.gameState;
                if (state == 3) {
                    timer.stop();
                    saveProgressAsync();
                    setGameState(2);
                    break;
                }
                if (state == 2) {
                    setGameState(3);
                }
                break;
            }
            case R.id.menu_reset:
                resetPuzzle(false);
                break;
            case R.id.menu_checkpoint_save:
                getInputHandler().useItem("Item_CheckPointSave");
                break;
            case R.id.menu_post_workshop: {
                String puzzleString = this.puzzleView.toPuzzleString();
                // Dots are the empty cells of the board string; fewer than 9 of them means the
                // grid is too full to post.
                if (puzzleString.length() - puzzleString.replace(".", "").length() < 9) {
                    AppServices.getInstance(getApplicationContext())
                            .showMessageRes(getApplicationContext(), findViewById(R.id.snackbar_anchor), R.string.post_too_full, 1);
                    break;
                }
                ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this).profile;
                View dialogView = View.inflate(this, R.layout.dialog_post_puzzle, null);
                androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(this).setTitle(R.string.post_title).setMessage(R.string.post_message)
                        .setCancelable(true).setView(dialogView)
                        .setPositiveButton(R.string.post, null)
                        .setNegativeButton(R.string.sign_in, new ActivityDialogClickListener(this, 5))
                        .setNeutralButton(R.string.save, null).create();
                dialog.show();
                TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.post_name_layout);
                TextView nameInput = (TextView) dialogView.findViewById(R.id.post_name);
                SanitizingFilter filter = new SanitizingFilter();
                InputFilter[] filters = nameInput.getFilters();
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                // The sanitizing filter is appended after the field's existing filters instead of
                // replacing them.
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[filters.length] = filter;
                nameInput.setFilters(newFilters);
                // A name kept from the previous dialog is restored once and then cleared.
                if (!pendingName.isEmpty()) {
                    nameInput.setText(pendingName);
                    nameInput.requestFocus();
                    pendingName = "";
                }
                dialog.setOnDismissListener(new DismissListener(this, nameInput, 1));
                nameInput.addTextChangedListener(new TextWatcherAdapter(this, textInputLayout, 1));
                View negativeButton = dialog.getButton(-2);
                Button postButton = dialog.getButton(-1);
                Button neutralButton = dialog.getButton(-3);
                // Signed-out players see the sign-in and save buttons; signed-in players see only
                // post.
                if (!profile.isSignedIn()) {
                    postButton.setVisibility(8);
                    negativeButton.setVisibility(0);
                    neutralButton.setVisibility(0);
                } else {
                    postButton.setVisibility(0);
                    negativeButton.setVisibility(8);
                    neutralButton.setVisibility(8);
                }
                // The hint text depends on sign-in, and the progress bar starts invisible.
                View progressBar = (ProgressBar) dialogView.findViewById(R.id.post_progress);
                TextView dialogHint = (TextView) dialogView.findViewById(R.id.post_hint);
                dialogHint.setText(profile.isSignedIn() ? R.string.post_name_hint : R.string.post_sign_in_hint);
                progressBar.setVisibility(4);
                PuzzleManager statsStore = PuzzleManager.getInstance(getApplicationContext());
                SaveClickListener postListener = new SaveClickListener(this, postButton, textInputLayout, nameInput, puzzleString, profile, statsStore, dialog);
                View postView = postButton;
                postView.setOnClickListener(postListener);
                SaveClickListener neutralListener = new SaveClickListener(this, neutralButton, textInputLayout, nameInput, puzzleString, statsStore, profile, dialog);
                neutralButton.setOnClickListener(neutralListener);
                int[] canceled = {0};
                LiveEvent postResult = this.workshopViewModel.result;
                // An AppServices instance is filled with the dialog's views, the store and the
                // canceled flag, and observes the view model's result while this activity is
                // alive.
                AppServices observer = new AppServices();
                observer.storageRef = this;
                observer.container = postView;
                observer.adConfig = neutralButton;
                observer.preferences = negativeButton;
                observer.remoteConfig = textInputLayout;
                observer.analytics = progressBar;
                observer.context = dialogHint;
                observer.soundHelper = dialog;
                observer.analyticsWrapper = statsStore;
                observer.profile = canceled;
                postResult.observe(this, observer);
                break;
            }
            case R.id.menu_settings:
                startActivityForResult(new Intent(this, SettingsActivity.class), 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the native ad refresh and, while playing, stops the timer and saves, so the stored
     * time matches the moment of leaving. The screen may sleep again.
     */
    @Override
    public final void onPause() {
        GameTimer gameTimer = timer;
        Objects.toString(gameTimer);
        AppServices.getInstance(this).getContainerChild();
        NativeAdLoader2 adLoader = bannerAdManager;
        if (adLoader != null) {
            adLoader.active = false;
            adLoader.handler.removeCallbacks(adLoader.refreshRunnable);
        }
        super.onPause();
        if (gameState == 3) {
            gameTimer.stop();
            saveProgressAsync();
        }
        this.puzzleView.setKeepScreenOn(false);
    }

    /**
     * Reapplies edge-to-edge display, and while playing keeps the screen on and restarts the
     * timer. The native ad loader is reactivated: with no ad shown or pending it loads one,
     * otherwise it reschedules its refresh after refreshInterval.
     */
    @Override
    public final void onResume() {
        GameTimer gameTimer = timer;
        Objects.toString(gameTimer);
        AppHelpers.applyEdgeToEdge(this);
        super.onResume();
        if (this.gameState == 3) {
            this.puzzleView.setKeepScreenOn(true);
            gameTimer.start();
        }
        AppServices.getInstance(this).getContainerChild();
        NativeAdLoader2 adLoader = bannerAdManager;
        if (adLoader != null) {
            adLoader.active = true;
            if (adLoader.nativeAd == null && adLoader.pendingAd == null) {
                adLoader.load(false);
                return;
            }
            long delay = adLoader.refreshInterval;
            Handler handler = adLoader.handler;
            RefreshRunnable refreshRunnable = adLoader.refreshRunnable;
            // Removing first leaves only one refresh pending.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, delay);
        }
    }

    /**
     * Saves source, number, mode, state and board string when a source exists. Challenge and
     * playback games also store the serialized board and elapsed time, since saveProgressAsync
     * never writes them; playback adds its record JSON and replay step. Highlight, history and
     * input-handler state go into the same bundle and are read back in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        GameTimer gameTimer = timer;
        Objects.toString(gameTimer);
        super.onSaveInstanceState(outState);
        PuzzleSource source = this.puzzleSource;
        if (source != null) {
            outState.putString("puzzleSourceId", source.getSourceId());
            outState.putLong("puzzleNumber", puzzleNumber);
            outState.putString("gameMode", gameMode);
            outState.putInt("gameState", gameState);
            outState.putString("puzzlestringtemp", this.puzzleView.toPuzzleString());
            if (gameMode.equals("SingleChallenge")) {
                outState.putByteArray("puzzleserialize", puzzle.serialize());
                outState.putLong("timerserialize", gameTimer.getElapsedMillis());
            } else if (gameMode.equals("Playback")) {
                outState.putByteArray("puzzleserialize", puzzle.serialize());
                outState.putLong("timerserialize", gameTimer.getElapsedMillis());
                outState.putString("le.lenovo.sudoku.playback", getIntent().getStringExtra("le.lenovo.sudoku.playback"));
                outState.putInt("actionstep", playbackStep);
            }
            Integer highlightedDigit = this.puzzleView.highlightedNumber;
            if (highlightedDigit != null) {
                outState.putInt("highlightedDigit", highlightedDigit);
            }
            outState.putBundle("history", this.undoRedoHistory.saveState());
            getInputHandler().onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onStop() {
        toString();
        super.onStop();
        AppServices.getInstance(this);
    }

    /**
     * Maps overlay touches to board cells while playing or editing, never in playback. Down and
     * move show a marker on the touched cell; up selects the cell or clears it on a quick second
     * tap; other actions remove the marker. Returns true when the touch was used, false when the
     * state refuses input or a down or up lands off the board.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int state = this.gameState;
        if ((state == 3 || state == 5) && !gameMode.equals("Playback")) {
            View overlay = touchOverlay;
            int[] overlayLocation = this.screenLocation;
            overlay.getLocationOnScreen(overlayLocation);
            View boardView = this.puzzleView;
            int[] viewLocation = this.boardLocation;
            boardView.getLocationOnScreen(viewLocation);
            // Overlay coordinates become board coordinates by adding the overlay's screen position
            // and subtracting the board's.
            float touchX = event.getX() + overlayLocation[0] - viewLocation[0];
            float touchY = event.getY() + overlayLocation[1] - viewLocation[1];
            SudokuPuzzleView puzzleBoard = this.puzzleView;
            CellPosition cell = null;
            if (puzzleBoard.board != null) {
                float offsetX = touchX - puzzleBoard.paddingLeftPx;
                float cellWidth = puzzleBoard.cellWidth;
                float limit = puzzleBoard.size + 0.1F;
                // Touches up to 10% of a cell outside the grid still count. Example with cellWidth
                // 100 on 9 columns: offsetX from -10 to just under 910 is accepted; -5 is clamped
                // to column 0 and 905 to column 8.
                if (!(offsetX < -cellWidth * 0.1F) && !(offsetX >= limit * cellWidth)) {
                    float offsetY = touchY - puzzleBoard.paddingTopPx;
                    float cellHeight = puzzleBoard.cellHeight;
                    if (!(offsetY < -cellHeight * 0.1F) && !(offsetY >= limit * cellHeight)) {
                        int col = (int) Math.floor(offsetX / cellWidth);
                        if (col < 0) {
                            col = 0;
                        }
                        if (col >= puzzleBoard.size) {
                            col = puzzleBoard.size - 1;
                        }
                        int row = (int) Math.floor(offsetY / puzzleBoard.cellHeight);
                        if (row < 0) {
                            row = 0;
                        }
                        if (row >= puzzleBoard.size) {
                            row = puzzleBoard.size - 1;
                        }
                        cell = new CellPosition(row, col);
                    }
                }
            }
            int action = event.getAction();
            // A down off the board is ignored; other actions are handled even without a cell.
            if (cell != null || action != 0) {
                boolean editable = cell != null && !this.puzzle.isGiven(cell.row, cell.col);
                // Actions 0 and 2 are down and move, 1 is up; anything else, such as cancel, only
                // removes the marker and updates the selection.
                if (action != 0 && action != 2) {
                    TouchOverlay touch = touchOverlay;
                    if (action == 1) {
                        touch.setTouchPoint(null, false);
                        if (cell == null) {
                            return false;
                        }
                        MoveRecord lastMove;
                        CellPosition lastCell;
                        // A second tap on the same cell within 250 ms clears it
                        boolean doubleTap = editable
                                && (lastMove = (MoveRecord) CommonUtils.getFromEnd(1, gameRecord.actions)) instanceof CellMove
                                && System.currentTimeMillis() - gameRecord.lastActionTime < 250L
                                && (lastCell = ((CellMove) lastMove).cell) != null && lastCell.equals(cell);
                        // The tap is recorded after the double-tap test, which reads the previous
                        // action.
                        gameRecord.add(new CellMove(cell));
                        if (doubleTap) {
                            CandidateBitSet emptyValues = new CandidateBitSet();
                            // An empty candidate set clears the cell.
                            cellInput.applyValues(cell, emptyValues, false);
                        } else {
                            getInputHandler().selectCell(cell, editable);
                        }
                        ((SoundHelper) AppServices.getInstance(this).soundHelper).playSound(R.raw.sound_cell_input);
                        if (gameMode.equals("SinglePlayer")) {
                            highlightIndex = 0;
                        }
                    } else {
                        touch.setTouchPoint(null, false);
                        getInputHandler().updateSelection();
                    }
                } else {
                    if (cell == null) {
                        touchOverlay.setTouchPoint(null, false);
                    } else {
                        SudokuPuzzleView target = this.puzzleView;
                        float cellWidth = target.cellWidth;
                        // Centre of the cell in board coordinates, shifted back to overlay
                        // coordinates below.
                        float centerX = cellWidth / 2.0F + cell.col * cellWidth + target.paddingLeftPx;
                        float cellHeight = target.cellHeight;
                        float centerY = cellHeight / 2.0F + cell.row * cellHeight + target.paddingTopPx;
                        PointF point = new PointF(centerX, centerY);
                        point.x += (float) (viewLocation[0] - overlayLocation[0]);
                        point.y += (float) (viewLocation[1] - overlayLocation[1]);
                        touchOverlay.setTouchPoint(point, editable);
                    }
                    getInputHandler().updateSelection();
                }
                try {
                    HintViewLayout layout = hintLayout;
                    if (layout != null) {
                        layout.hide();
                    }
                } catch (Exception ignored) {
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the board has no errors; showHint is passed to the board's check. With
     * notify set it vibrates and reports errors, or reports how many cells are left; without it
     * only the error sound and the repaint remain.
     */
    public final boolean checkPuzzle(boolean showHint, boolean notify) {
        boolean hasErrors = this.puzzle.hasErrors(showHint);
        if (hasErrors) {
            if (notify) {
                CharSequence text = getText(R.string.board_has_errors);
                // Pattern: no wait, 80 ms buzz, 80 ms pause, 120 ms buzz; -1 means no repeat.
                vibrator.vibrate(new long[]{0L, 80L, 80L, 120L}, -1);
                showToastText(text);
            }
            ((SoundHelper) AppServices.getInstance(this).soundHelper).playSound(R.raw.sound_error);
            this.puzzleView.postInvalidateDelayed(16L);
        } else {
            Board board = this.puzzle;
            int size = board.size;
            // Example: 81 cells with 79 filled gives 2, shown through cells_left; exactly one left
            // has its own message.
            if (size * size - board.filledCount == 1) {
                if (notify) {
                    showToastText(getResources().getText(R.string.one_cell_left));
                }
            } else {
                CharSequence text = getText(R.string.cells_left);
                if (notify) {
                    Object[] formatArgs = new Object[1];
                    Board current = this.puzzle;
                    int currentSize = current.size;
                    formatArgs[0] = currentSize * currentSize - current.filledCount;
                    showToastText(String.format(text.toString(), formatArgs));
                }
            }
        }
        return !hasErrors;
    }

    /**
     * Pays cost gold for item. After a successful payment that leaves the balance under
     * BuildInfo.preloadRewardGold, a rewarded ad is loaded if none is ready. When payment fails,
     * the AppServices rate dialog is shown and false returned.
     */
    public final boolean spendItem(int cost, String item) {
        if (itemManager.spendGold(cost, item)) {
            if (itemManager.getBalance() < BuildInfo.preloadRewardGold && !rewardedAdManager.isRewardedAdReady(0)) {
                rewardedAdManager.loadRewardedAd(this, 0, null, 0);
            }
            return true;
        }
        AppServices.getInstance(this).showRateDialog(this, itemManager);
        return false;
    }

    /**
     * Maps input_method, default NEW_CELL_THEN_VALUES, to a code. Only when the code differs from
     * the current one is a new handler created on cellInput and reset, and the switch recorded in
     * the game record so a replay uses the same method.
     */
    public final void updateInputMethod() {
        int method = InputMethods.fromName(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("input_method", "NEW_CELL_THEN_VALUES"));
        if (method != inputMethod) {
            inputMethod = method;
            (inputHandler = InputMethods.create(method, cellInput)).reset();
            gameRecord.add(new InputMethodEvent(InputMethods.nameOf(method)));
        }
    }

    /**
     * Sets up the game from the launching intent. custom opens an empty 9x9 editor in training
     * mode; Playback replays a JSON game record; Dailypuzzle and other modes open the given source
     * and number, defaulting to asset:standard_n_1 and 0. The start extra begins play at once
     * unless the puzzle is solved; otherwise it opens paused. Opening a workshop puzzle also
     * reports a play with cost time 0.
     */
    public final void loadFromIntent() {
        Intent intent = getIntent();
        boolean notStarted = false;
        boolean custom = intent.getBooleanExtra("custom", false);
        previousActivity = intent.getStringExtra("previousActivity");
        String mode = this.gameMode = intent.getStringExtra("gamemode");
        if (custom) {
            this.gameMode = "SingleTraining";
            AppServices helper = AppServices.getInstance(this);
            try {
                // The banner container is made invisible in the editor.
                View banner = (RelativeLayout) helper.container;
                if (banner != null && banner.getVisibility() != 4) {
                    ((RelativeLayout) helper.container).setVisibility(4);
                }
            } catch (Exception ignored) {
            }
            // The new custom puzzle takes the source's count as its number: with a count of 5 it
            // becomes number 5.
            puzzleNumber = (puzzleSource = PuzzleSourceFactory.create(this, "custompuzzles")).getCount();
            // 81 dots make an empty 9x9 grid.
            SudokuGrid grid = MiscUtils.parsePuzzle(".................................................................................");
            puzzle = new Board(getText(R.string.custom_puzzle_name).toString(), grid, 9);
            undoRedoHistory.clearStacks();
            this.puzzleView.setBoard(puzzle);
            Toolbar bar = toolbar;
            bar.setTitle(R.string.custom_editor_title);
            setGameState(5);
            return;
        }
        boolean playback = mode.equals("Playback");
        int pausedState = 2;
        if (playback) {
            try {
                String playbackJson = intent.getStringExtra("le.lenovo.sudoku.playback");
                PuzzleKey recordedKey = (gameRecord = GameRecord.fromJson(new JSONObject(playbackJson))).puzzleKey;
                String source = recordedKey.source;
                openPuzzle(recordedKey.number, source);
                Toolbar bar = toolbar;
                bar.setTitle(R.string.playback_title);
                // gameState is set to 0 first so the state set next always counts as a change and
                // repaints the board.
                gameState = 0;
                setGameState(getIntent().getBooleanExtra("le.lenovo.sudoku.start", false) ? 3 : pausedState);
                return;
            } catch (Exception e) {
                e.toString();
                // A record that cannot be read closes the screen.
                finish();
                return;
            }
        }
        if (this.gameMode.equals("Dailypuzzle")) {
            String sourceId = intent.getStringExtra("le.lenovo.sudoku.puzzleSourceId");
            openPuzzle(intent.getLongExtra("le.lenovo.sudoku.puzzleNumber", 0L), sourceId);
            Toolbar bar = toolbar;
            bar.setTitle(R.string.daily_puzzle_title);
            gameState = 0;
            boolean start = getIntent().getBooleanExtra("le.lenovo.sudoku.start", false);
            // A solved puzzle never starts straight into play; it opens paused.
            setGameState((!puzzle.solved ? start : notStarted) ? 3 : pausedState);
            return;
        }
        if (!this.gameMode.equals("Puzzleworkshop")) {
            String sourceId = intent.getStringExtra("le.lenovo.sudoku.puzzleSourceId");
            // A missing source id falls back to asset:standard_n_1.
            String resolvedSourceId = sourceId == null ? "asset:".concat("standard_n_1") : sourceId;
            long number = intent.getLongExtra("le.lenovo.sudoku.puzzleNumber", 0L);
            puzzleSource = PuzzleSourceFactory.create(this, resolvedSourceId);
            loadPuzzle(number);
            gameState = 0;
            boolean start = getIntent().getBooleanExtra("le.lenovo.sudoku.start", false);
            setGameState((!puzzle.solved ? start : notStarted) ? 3 : pausedState);
            return;
        }
        String sourceId = intent.getStringExtra("le.lenovo.sudoku.puzzleSourceId");
        long number = intent.getLongExtra("le.lenovo.sudoku.puzzleNumber", 0L);
        openPuzzle(number, sourceId);
        toolbar.setTitle(getPuzzleName());
        gameState = 0;
        boolean start = getIntent().getBooleanExtra("le.lenovo.sudoku.start", false);
        setGameState((puzzle.solved ? false : start) ? 3 : pausedState);
        JSONObject request = new JSONObject();
        try {
            ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this).profile;
            request.put("puzzleid", number);
            request.put("costtime", 0);
            if (profile.userId.length() > 1) {
                request.put("userid", profile.userId);
            }
            String[] payload = {"act/9b615b5e683cd23c22980c159af9d617079bd1bc.php", request.toString()};
            AppServices.runAsyncTask(null, 0, payload);
        } catch (Exception e) {
            AppServices.logException(e);
        }
    }

    /**
     * Rebuilds the game from a saved bundle. The editor reparses the saved board string; playback
     * reloads its record, board, timer and replay step; daily and other modes reload the puzzle,
     * challenges also taking board and timer from the bundle. Cells are refreshed and redrawn at
     * the end.
     */
    public final void restoreState(Bundle bundle) {
        gameMode = bundle.getString("gameMode");
        String sourceId = bundle.getString("puzzleSourceId");
        long number = bundle.getLong("puzzleNumber");
        if ((gameState = bundle.getInt("gameState", gameState)) == 5) {
            puzzleSource = PuzzleSourceFactory.create(this, sourceId);
            // When the bundle has no board string, the view's current string is used.
            SudokuGrid grid = MiscUtils.parsePuzzle(bundle.getString("puzzlestringtemp", this.puzzleView.toPuzzleString()));
            puzzle = new Board(getText(R.string.custom_puzzle_name).toString(), grid, 9);
            puzzleNumber = bundle.getLong("puzzleNumber");
            this.undoRedoHistory.clearStacks();
            this.puzzleView.setBoard(puzzle);
            AppServices helper = AppServices.getInstance(this);
            try {
                View banner = (RelativeLayout) helper.container;
                if (banner != null && banner.getVisibility() != 4) {
                    ((RelativeLayout) helper.container).setVisibility(4);
                }
            } catch (Exception ignored) {
            }
            toolbar.setTitle(getDifficultyName() + " " + getGameLabel());
            setGameState(gameState);
        } else {
            boolean playback = gameMode.equals("Playback");
            GameTimer gameTimer = timer;
            if (playback) {
                try {
                    String playbackJson = bundle.getString("le.lenovo.sudoku.playback");
                    gameRecord = GameRecord.fromJson(new JSONObject(playbackJson));
                } catch (Exception e) {
                    e.toString();
                    // finish does not return from this method, so the restore below still runs.
                    finish();
                }
                openPuzzle(number, sourceId);
                Toolbar bar = toolbar;
                bar.setTitle(R.string.playback_title);
                puzzle.restore(bundle.getByteArray("puzzleserialize"));
                gameTimer.setElapsedMillis(bundle.getLong("timerserialize"));
                playbackStep = bundle.getInt("actionstep");
                setGameState(gameState);
            } else if (gameMode.equals("Dailypuzzle")) {
                openPuzzle(number, sourceId);
                Toolbar bar = toolbar;
                bar.setTitle(R.string.daily_puzzle_title);
                // Set to 1 so the saved state, whatever it is, differs and repaints.
                gameState = 1;
                setGameState(bundle.getInt("gameState"));
            } else {
                openPuzzle(number, sourceId);
                if (gameMode.equals("SingleChallenge")) {
                    puzzle.restore(bundle.getByteArray("puzzleserialize"));
                    gameTimer.setElapsedMillis(bundle.getLong("timerserialize"));
                }
                gameState = 1;
                setGameState(bundle.getInt("gameState"));
            }
        }
        SudokuPuzzleView view = this.puzzleView;
        view.refreshCells(false, true);
        view.postInvalidateDelayed(16L);
    }

    /**
     * Moves the screen to state 2, 3, 4 or 5 and makes the UI match; any other value throws.
     * Paused shows the start button, hides digits and shows navigation; playing restarts the
     * recording or the replay, the timer and the hint allowance; finished runs onPuzzleFinished
     * once; editing turns the game keys off. The keypad shows only in 3 and 5. gameState is
     * assigned last, so the checks above still see the previous state.
     */
    public final void setGameState(int state) {
        boolean paused = true;
        boolean playing = state == 3;
        this.puzzleView.setKeepScreenOn(playing);
        MenuItem pauseItem = pauseMenuItem;
        if (pauseItem != null) {
            pauseItem.setEnabled(true);
        }
        GameTimer gameTimer = timer;
        if (state != 2) {
            String workshopPrefix = "puzzle_workshop:";
            if (state != 3) {
                if (state != 4) {
                    if (state != 5) {
                        // Any value other than 2, 3, 4 or 5 ends in this throw.
                        ExceptionThrower.throwNoBranchMatched();
                        return;
                    }
                    MenuItem item = pauseMenuItem;
                    if (item != null) {
                        item.setEnabled(false);
                    }
                    updateKeypadToggles(false);
                    getInputHandler().setEditMode(true);
                } else {
                    MenuItem item = pauseMenuItem;
                    if (item != null) {
                        item.setEnabled(false);
                    }
                    // The finish work runs only while finishHandled is false, which
                    // onPuzzleFinished ends.
                    if (!finishHandled) {
                        String sourceId = this.puzzleSource.getSourceId();
                        String eventValue = !sourceId.contains("puzzle_workshop:") ? sourceId : workshopPrefix;
                        AppServices.getInstance(this).logAnalyticsEvent("FinishPuzzle", "SourceId", eventValue);
                        onPuzzleFinished();
                    }
                }
            } else {
                saveProgressAsync();
                updateKeypadToggles(true);
                getInputHandler().setEditMode(false);
                setMenuItemVisible(R.id.menu_items, true);
                if (!gameMode.equals("Playback")) {
                    String sourceId = this.puzzleSource.getSourceId();
                    String eventValue = !sourceId.contains("puzzle_workshop:") ? sourceId : workshopPrefix;
                    AppServices.getInstance(this).logAnalyticsEvent("StartPuzzle", "SourceId", eventValue);
                    GameRecord record = gameRecord;
                    PuzzleKey puzzleKey = getPuzzleKey();
                    String methodName = InputMethods.nameOf(inputMethod);
                    // A new recording starts here: times, actions, hints, value moves and errors
                    // are cleared, and the first entry is the input method.
                    record.lastActionTime = record.startTime = System.currentTimeMillis();
                    record.actions.clear();
                    record.hintActions.clear();
                    record.valueMoves.clear();
                    record.errorMoves.clear();
                    record.puzzleKey = puzzleKey;
                    record.add(new InputMethodEvent(methodName));
                    if (puzzle.solution == null) {
                        // Puzzles without a stored solution get one computed in the background.
                        new SolverTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                    if (!puzzle.hasProgress()) {
                        // A board without progress gets 8964, which useHint turns into one free
                        // hint.
                        freeHints = 8964;
                    }
                    // Premium replaces any hint count with 200.
                    if (ActivityState.isPremium) {
                        freeHints = 200;
                    }
                } else {
                    setMenuItemVisible(R.id.menu_items, false);
                    ArrayList actions = gameRecord.actions;
                    String owner = toString();
                    int index = playbackStep;
                    long elapsed = 0L;
                    // Replay the recorded moves with their original delays
                    for (; index < actions.size(); index++) {
                        MoveRecord move = (MoveRecord) actions.get(index);
                        long delay = move.delay;
                        // Resuming a replay part-way sets the timer to the recorded total minus
                        // the delays still to come. Example: 300 s recorded and 60,000 ms of
                        // delays left give 240,000 ms.
                        if (playbackStep > 0 && elapsed == 0L) {
                            long remaining = 0L;
                            for (int later = index; later < actions.size(); later++) {
                                remaining += ((MoveRecord) actions.get(later)).delay;
                            }
                            gameTimer.setElapsedMillis(gameRecord.elapsedSeconds * 1000L - remaining);
                        }
                        // Delays accumulate, so each move is posted at its offset from the start
                        // of the replay.
                        elapsed += delay;
                        new Handler().postDelayed(new AdViewPoster(this, owner, move, actions), elapsed);
                    }
                }
                MenuItem item = pauseMenuItem;
                if (item != null) {
                    item.setTitle(R.string.pause);
                    pauseMenuItem.setIcon(R.drawable.ic_pause);
                }
                if (gameMode.equals("SingleChallenge")) {
                    setMenuItemEnabled(R.id.menu_reset, false);
                    setMenuItemEnabled(R.id.menu_pause, false);
                } else {
                    setMenuItemEnabled(R.id.menu_fill_pencil_marks, true);
                    if (gameMode.equals("SinglePlayer") || gameMode.equals("Dailypuzzle") || gameMode.equals("Puzzleworkshop")) {
                        // The showcase runs for these modes whenever play starts.
                        mainHandler.post(new ShowcaseRunnable(this, 0));
                    }
                }
                gameTimer.start();
                AppServices helper = AppServices.getInstance(this);
                ((AdManager) helper.adConfig).showOnStart(this, new AdShowCallback(helper, this));
                updateUndoRedoButtons();
            }
        } else {
            // A solved puzzle opened paused cannot be resumed: the start button says solved and
            // pause is off.
            if (puzzle.solved) {
                this.startButton.setText(R.string.puzzle_solved_button);
                MenuItem item = pauseMenuItem;
                if (item != null) {
                    item.setEnabled(false);
                }
            } else {
                long time = gameTimer.getElapsedMillis();
                TextView button = this.startButton;
                // The button says resume once any time has been played, otherwise start.
                if (time > 0L) {
                    button.setText(R.string.resume);
                    MenuItem item = pauseMenuItem;
                    if (item != null) {
                        item.setTitle(R.string.resume);
                        pauseMenuItem.setIcon(R.drawable.ic_play);
                    }
                } else {
                    button.setText(R.string.start);
                    MenuItem item = pauseMenuItem;
                    if (item != null) {
                        item.setTitle(R.string.start);
                        pauseMenuItem.setIcon(R.drawable.ic_play);
                    }
                }
            }
            // Paused training hides only the hint item; other modes hide the items menu.
            if (!gameMode.equals("SingleTraining")) {
                setMenuItemVisible(R.id.menu_items, false);
            } else {
                setMenuItemVisible(R.id.menu_hint, false);
            }
        }
        int navVisibility = 8;
        int pausedVisibility;
        if (state == 2) {
            pausedVisibility = 0;
        } else {
            pausedVisibility = 8;
        }
        this.startButton.setVisibility(pausedVisibility);
        this.bottomButtonGroup.setVisibility(pausedVisibility);
        if (pausedVisibility == 0) {
            // Workshop and daily games have no previous or next puzzle, so their navigation stays
            // GONE.
            if (!gameMode.equals("Puzzleworkshop") && !gameMode.equals("Dailypuzzle")) {
                navVisibility = 0;
            }
            leftNavButton.setVisibility(navVisibility);
            rightNavButton.setVisibility(navVisibility);
        }
        // Navigation buttons work only while paused.
        boolean navEnabled = state == 2;
        leftNavButton.setEnabled(navEnabled);
        rightNavButton.setEnabled(navEnabled);
        boolean editing = state == 3 || state == 5;
        int keypadVisibility;
        if (!editing) {
            int orientation = getResources().getConfiguration().orientation;
            // 4 is INVISIBLE: the keypad keeps its space while hidden.
            keypadVisibility = 4;
        } else {
            keypadVisibility = 0;
        }
        keypadView.setVisibility(keypadVisibility);
        if (editing) {
            updateNumberButtons();
        }
        SudokuPuzzleView view = this.puzzleView;
        // The paused overlay icon shows only on an unsolved puzzle that has already been played.
        boolean showPaused = state == 2 && !puzzle.solved && gameTimer.getElapsedMillis() > 0L;
        if (view.showPencilIcon != showPaused) {
            view.showPencilIcon = showPaused;
            view.invalidate();
        }
        SudokuPuzzleView view1 = this.puzzleView;
        if (state != 2) {
            paused = false;
        }
        // Digits are hidden exactly while paused.
        if (view1.hideDigits != paused) {
            view1.hideDigits = paused;
            view1.invalidate();
        }
        updateTimerVisibility(state);
        // Compares with the old state before storing the new one.
        if (this.gameState != state) {
            this.puzzleView.invalidate();
        }
        this.gameState = state;
    }

    /**
     * Runs a command through the history so it can be undone, then does the common after-move
     * work.
     */
    public final void executeCommand(AbstractCommand command) {
        undoRedoHistory.execute(command);
        refreshAfterMove();
    }

    /**
     * Fills the region of regionType that contains the cell with solution values. Only non-given
     * cells whose content is not equal to the solution value are included; when that leaves
     * nothing, or the solution or region is missing, nothing is charged and false is returned.
     * Otherwise 100 gold is paid under the region type name and each cell is set by its own
     * command, so each is its own undo step.
     */
    public final boolean finishRegion(CellPosition cell, String regionType) {
        Board board = this.puzzle;
        Region region = board.grid.regionAt(cell.row, cell.col, regionType);
        HashMap<CellPosition, CandidateBitSet> answers;
        if (board.solution != null && region != null) {
            CellPosition[] cellsInRegion = region.cells;
            answers = new HashMap<>();
            for (int i = 0; i < cellsInRegion.length; i++) {
                CellPosition regionCell = cellsInRegion[i];
                if (!board.isGiven(regionCell.row, regionCell.col)) {
                    CandidateBitSet current = board.getCell(regionCell.row, regionCell.col);
                    Solution solution = board.solution;
                    if (!current.equals(solution.values[regionCell.row][regionCell.col])) {
                        int answer = board.solution.values[regionCell.row][regionCell.col];
                        CandidateBitSet values = new CandidateBitSet();
                        values.add(answer);
                        answers.put(regionCell, values);
                    }
                }
            }
        } else {
            answers = null;
        }
        if (answers != null && !answers.isEmpty() && spendItem(100, regionType)) {
            for (Map.Entry<CellPosition, CandidateBitSet> entry : answers.entrySet()) {
                CellPosition key = entry.getKey();
                CandidateBitSet value = entry.getValue();
                executeCommand(new SetValuesCommand(key, value, false));
            }
            return true;
        }
        return false;
    }

    /**
     * A new key on each call from the source id and number; used to save, load and delete games
     * and as the game record's key.
     */
    public final PuzzleKey getPuzzleKey() {
        return new PuzzleKey(puzzleSource.getSourceId(), puzzleNumber);
    }

    /**
     * Null before buildKeypad runs or when the layout has no hint key; useHint then does nothing.
     */
    public final KeypadCardViewButton getHintButton() {
        HashMap<String, KeypadCardViewButton> buttons = this.keypadButtons;
        if (buttons == null) {
            return null;
        }
        return buttons.get("hint");
    }
}
