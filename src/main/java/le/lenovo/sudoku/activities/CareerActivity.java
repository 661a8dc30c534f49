/*
 * Shows the career-mode screen, where the player picks a puzzle variation and a difficulty from
 * two horizontal galleries and sees the stats for that pair. buildAssetName turns the two gallery
 * selections into an "asset:" source id. updateLevelStats loads the PuzzleStats for that id, fills
 * the stat views, sets the unlocked flag and enables or disables the reset menu item.
 * resetProgress deletes every games row for the current source after a confirmation.
 * startGameIfUnlocked deletes one solved puzzle's row and starts SudokuActivity on that puzzle.
 * Both depend on currentSource, which only updateLevelStats assigns.
 */
package le.lenovo.sudoku.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.customadapters.DifficultyAdapter;
import le.lenovo.sudoku.customadapters.GalleryLayoutManager;
import le.lenovo.sudoku.helpers.MyPreferences;

import unnamed.StringUtils;
import unnamed.AppHelpers;
import unnamed.DifficultyClickListener;
import unnamed.TransportEventBuilder;
import unnamed.PuzzleItemClickListener;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleStats;
import unnamed.HostContext;
import unnamed.BoardStyle;
import unnamed.ScreenClickListener;
import unnamed.PuzzleManager;
import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.AppServices;
import unnamed.SpacingDecoration;
import unnamed.ScaleTransformer;
import unnamed.ExceptionThrower;
import unnamed.ParsingDefaults;
import unnamed.LevelCardAdapter;
import unnamed.ScreenTaskRunnable;
import unnamed.ConfirmClickListener;
import unnamed.DismissListener;

public class CareerActivity extends HostContext {
    public BoardStyle theme;
    /**
     * Ten drawable ids whose order matches cases 0 to 9 in buildAssetName.
     */
    public List levelIds;
    /**
     * For each variation group, holds the bare group name, then one entry per further name in
     * variation_style_names.
     */
    public ArrayList levelNames;
    /**
     * Holds the first entry of the difficulty_names array.
     */
    public String defaultSource;
    /**
     * Holds the last non-null path given to updateLevelStats. Reset and replay delete rows keyed
     * by this value, not by the current gallery selection.
     */
    public String currentSource;

    public MyPreferences preferences;
    public PuzzleManager gameRepository;

    public GalleryLayoutManager levelGallery;
    public GalleryLayoutManager difficultyGallery;

    public TextView levelLabel;
    /**
     * Holds the total from the stats, or 0 when no stats exist.
     */
    public int levelCount;
    public TextView solvedText;
    public TextView timeText;
    public TextView averageText;
    public TextView bestText;

    /**
     * Stays null until onCreateOptionsMenu runs. Until then, updateLevelStats leaves the reset
     * item alone.
     */
    public Menu menu;

    /**
     * Wraps the whole text in a URLSpan pointing to "#" and colours links blue, so the view looks
     * like a link. Taps are handled by click listeners set separately.
     */
    public static void styleAsLink(TextView view) {
        view.setLinkTextColor(Color.BLUE);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(view.getText());
        spannable.setSpan(new URLSpan("#"), 0, spannable.length(), 33);
        view.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Set by updateLevelStats and checked by startGameIfUnlocked.
     */
    public boolean unlocked = false;

    // Builds the puzzle source id from the selected variation and difficulty
    public final String buildAssetName() {
        StringBuilder stringBuilder = new StringBuilder();
        switch (levelGallery.selectedIndex) {
            default:
                return null;
            case 0:
                stringBuilder.append("standard_n_");
                break;
            case 1:
                stringBuilder.append("standard_x_");
                break;
            case 2:
                stringBuilder.append("standard_h_");
                break;
            case 3:
                stringBuilder.append("standard_p_");
                break;
            case 4:
                stringBuilder.append("standard_c_");
                break;
            case 5:
                stringBuilder.append("squiggly_n_");
                break;
            case 6:
                stringBuilder.append("squiggly_x_");
                break;
            case 7:
                stringBuilder.append("squiggly_h_");
                break;
            case 8:
                stringBuilder.append("squiggly_p_");
                break;
            case 9:
                stringBuilder.append("squiggly_c_");
                break;
        }
        // The difficulty index is made 1-based, so only gallery indices 0 to 7 are accepted. Any
        // other index calls throwIllegalState, and null is returned if that call comes back.
        int i = this.difficultyGallery.selectedIndex + 1;
        if (i < 1 || i > 8) {
            ExceptionThrower.throwIllegalState();
            return null;
        }
        stringBuilder.append(i);
        return "asset:".concat(stringBuilder.toString());
    }

    /**
     * A null path returns early and leaves currentSource and every view unchanged.
     */
    public final void updateLevelStats(String path) {
        if (path == null) {
            return;
        }
        currentSource = path;
        PuzzleStats stats = gameRepository.getPuzzleStats(path);
        // With no stats for the source, all stat views are blanked, the level is locked and reset
        // is disabled.
        if (stats == null) {
            levelCount = 0;
            solvedText.setText("");
            timeText.setText("");
            averageText.setText("");
            bestText.setText("");
            unlocked = false;
            if (this.menu != null) {
                this.menu.findItem(R.id.action_reset).setEnabled(false);
            }
            return;
        }
        int solved = stats.solved;
        levelCount = stats.total;
        solvedText.setText(String.valueOf(solved));
        timeText.setText(ParsingDefaults.formatTime(stats.totalTime));
        averageText.setText(ParsingDefaults.formatTime(stats.averageTime()));
        bestText.setText(ParsingDefaults.formatTime(stats.bestTime));
        // startGameIfUnlocked acts only from two solved puzzles: 1 keeps it locked, 2 unlocks.
        // When stats are null, it is cleared.
        unlocked = (solved >= 2);
        // The best-time view is styled as a link because onCreate gives it a click listener.
        styleAsLink(bestText);
        Menu menu = this.menu;
        if (menu == null) {
            return;
        }
        MenuItem reset = menu.findItem(R.id.action_reset);
        // Reset is enabled only when at least one puzzle of this source is solved.
        if (solved > 0) {
            reset.setEnabled(true);
        } else {
            reset.setEnabled(false);
        }
    }

    public ProgressBar progressBar;
    public TextView timeSpentLabel;
    public TextView cptText;

    @Override
    public final void onCreate(Bundle bundle) {
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);
        super.onCreate(bundle);
        this.theme = ((MyPreferences) AppServices.getInstance(this)
                .preferences)
                .getColorTheme();
        // Only the CLASSIC owner picks the classic style; any other owner gets the dark style.
        boolean flag = (this.theme.owner == ColorThemePolicy.CLASSIC);
        int resid = (flag ? R.style.CareerTheme_Classic : R.style.CareerTheme_Dark);
        setTheme(resid);
        setContentView(R.layout.activity_career);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.label_career_mode);
        }
        this.preferences = (MyPreferences) AppServices.getInstance(this)
                .preferences;
        gameRepository = PuzzleManager.getInstance(this);
        this.levelIds = Arrays.asList(new Integer[]{
                R.drawable.standard_n, R.drawable.standard_x, R.drawable.standard_h, R.drawable.standard_p, R.drawable.standard_c,
                R.drawable.squiggly_n, R.drawable.squiggly_x, R.drawable.squiggly_h, R.drawable.squiggly_p, R.drawable.squiggly_c
        });
        String[] sourceIds = getResources().getStringArray(R.array.difficulty_names);
        defaultSource = sourceIds[0];
        String[] levelNames = getResources().getStringArray(R.array.variation_style_group_names);
        String[] difficultyNames = getResources().getStringArray(R.array.variation_style_names);
        // If variation_style_names is empty, no entries are added at all.
        this.levelNames = new ArrayList();
        for (String levelName : levelNames) {
            for (int j = 0; j < difficultyNames.length; j++) {
                ArrayList arrayList = this.levelNames;
                if (j == 0) {
                    arrayList.add(levelName);
                } else {
                    // Entries after the first combine the group name, via StringUtils.startBuilder
                    // with a space, with difficultyNames[j].
                    StringBuilder sb = StringUtils.startBuilder(levelName, " ");
                    sb.append(difficultyNames[j]);
                    arrayList.add(sb.toString());
                }
            }
        }

        levelLabel = (TextView) findViewById(R.id.levelLabel);
        solvedText = (TextView) findViewById(R.id.solvedLabel);
        timeText = (TextView) findViewById(R.id.timeLabel);
        averageText = (TextView) findViewById(R.id.averageLabel);
        bestText = (TextView) findViewById(R.id.bestLabel);

        RecyclerView levelsView = (RecyclerView) findViewById(R.id.levels);
        LevelCardAdapter cardAdapter = new LevelCardAdapter(this, this.levelIds);

        levelsView.setAdapter(cardAdapter);
        levelGallery = new GalleryLayoutManager();
        levelGallery.attach(levelsView);
        // This PuzzleManager instance serves as the level gallery's selection listener, built with
        // the card adapter.
        levelGallery.selectedListener = new PuzzleManager(this, cardAdapter, false, 9);
        AppServices singletonInstance = AppServices.getInstance(this);
        singletonInstance.getClass();
        float speed = 0.0f;
        try {
            // A missing or unparsable remote value is swallowed and leaves speed at 0. Only a
            // positive value installs the scale transformer; for example, "0.8" gives
            // ScaleTransformer(0.8f).
            float parsed = Float.parseFloat(singletonInstance.getRemoteString("SudokuVariation_Scale_Ratio"));
            speed = parsed;
        } catch (Exception exception) {
        }
        if (speed > 0.0f) {
            levelGallery.itemTransformer = new ScaleTransformer(speed);
        }
        cardAdapter.clickListener = new PuzzleItemClickListener(this, 17);
        // A cache of 10 covers the ten level cards.
        levelsView.setItemViewCacheSize(10);
        RecyclerView difficultyView = (RecyclerView) findViewById(R.id.difficulty);
        DifficultyAdapter difficultyAdapter = new DifficultyAdapter(this);

        difficultyView.setAdapter(difficultyAdapter);
        difficultyGallery = new GalleryLayoutManager();
        difficultyGallery.attach(difficultyView);
        difficultyGallery.selectedListener = new TransportEventBuilder(this, difficultyAdapter, sourceIds, 15);
        difficultyAdapter.clickListener = new DifficultyClickListener(this);
        // A cache of 8 covers the eight difficulties that buildAssetName accepts.
        difficultyView.setItemViewCacheSize(8);
        difficultyView.addItemDecoration(new SpacingDecoration());

        progressBar = (ProgressBar) findViewById(R.id.career_progressbar);
        timeSpentLabel = (TextView) findViewById(R.id.time_spent_text);
        cptText = (TextView) findViewById(R.id.tv_cpt);

        // The stored "cpt" duration defaults to 0 and is shown through formatTime.
        long cpt = preferences.getSudokuPrefs().getLong("cpt", 0L);
        String cptStr = ParsingDefaults.formatTime(cpt);
        cptText.setText(cptStr);

        // The counter is passed as text to a ScreenTaskRunnable posted to the UI thread.
        String msg = "" + preferences.getCounter();
        runOnUiThread(new ScreenTaskRunnable(this, msg, false, 7));

        int total = PuzzleManager.getInstance(this)
                .countSolvedGames();
        // The bar's maximum is fixed at 15200 and its progress is the count of solved games.
        // ProgressBar clamps any count above the maximum.
        progressBar.setMax(15200);
        progressBar.setProgress(total);
        TextView orLabel =
                (TextView) findViewById(R.id.orLabel);
        styleAsLink(orLabel);
        orLabel.setClickable(true);
        bestText.setClickable(true);

        // One listener instance handles taps on both the "or" label and the best-time view.
        ScreenClickListener handler = new ScreenClickListener(this, 4);
        orLabel.setOnClickListener(handler);
        bestText.setOnClickListener(handler);

        View breadcrumbLayout = findViewById(R.id.breadcrumbLayout);
        breadcrumbLayout.setBackground(theme.background);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.career, menu);
        this.menu = menu;
        String assetName = buildAssetName();
        updateLevelStats(assetName);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Reset opens a confirmation and home finishes the activity. Both fall through to the
        // super call.
        int sid = item.getItemId();
        if (sid == R.id.action_reset) {
            resetProgress(false);
        }
        if (sid == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With confirm false, a dialog is shown whose OK button goes through ConfirmClickListener.
     * With confirm true, every games row whose source equals currentSource is deleted.
     */
    public final void resetProgress(boolean confirm) {
        if (!confirm) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.reset_all_title)
                    .setMessage(R.string.reset_all_message)
                    .setPositiveButton(R.string.ok, new ConfirmClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, new DismissListener(1))
                    .create()
                    .show();
        } else {
            PuzzleManager puzzleManager = PuzzleManager.getInstance(this);
            String[] selectionArgs = {currentSource};
            SQLiteDatabase db = ((PuzzleDatabaseHelper) puzzleManager.first).getWritableDatabase();
            db.delete("games", "source=?", selectionArgs);
            // Stats are rebuilt from the gallery selection, not from currentSource, so the views
            // follow whatever is selected now.
            String assetName = buildAssetName();
            updateLevelStats(assetName);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppServices singletonInstance = AppServices.getInstance(this);
        singletonInstance.getClass();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppServices singletonInstance = AppServices.getInstance(this);
        singletonInstance.getClass();
    }

    /**
     * The unlocked field decides whether anything happens, and confirmed whether to ask first.
     * When locked, the call does nothing.
     */
    public static void startGameIfUnlocked(CareerActivity activity, boolean confirmed) {
        if (activity.unlocked) {
            if (!confirmed) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.replay_title)
                        .setMessage(R.string.replay_message)
                        .setPositiveButton(R.string.ok, new ConfirmClickListener(activity, 1))
                        .setNegativeButton(R.string.cancel, new DismissListener(0))
                        .create().show();
            } else {
                // A return of -1 means no number was found for this source, so nothing is deleted
                // or started.
                int number = activity.gameRepository.findLongestSolvedNumber(activity.currentSource);
                if (number == -1) {
                    return;
                }
                PuzzleManager puzzleManager = activity.gameRepository;
                String[] selectionArgs = new String[2];
                selectionArgs[0] = activity.currentSource;
                selectionArgs[1] = String.valueOf((long) number);
                SQLiteDatabase db = ((PuzzleDatabaseHelper) puzzleManager.first).getWritableDatabase();
                // Only the row matching both this source and this number is removed, and that
                // happens before SudokuActivity starts.
                db.delete("games", "source=? AND number=?", selectionArgs);
                // SudokuActivity receives the source id, the puzzle number as a long, the start
                // flag and the single-player game mode.
                Intent intent = new Intent(activity, SudokuActivity.class);
                intent.putExtra("le.lenovo.sudoku.puzzleSourceId", activity.currentSource);
                intent.putExtra("le.lenovo.sudoku.puzzleNumber", (long) number);
                intent.putExtra("le.lenovo.sudoku.start", true);
                intent.putExtra("gamemode", "SinglePlayer");
                activity.startActivity(intent);
                return;
            }
        }
    }
}
