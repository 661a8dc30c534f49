/*
 * Drives the new-game screen, where one gallery picks one of ten puzzle variations and another
 * picks a difficulty from 1 to 8. getPuzzleKey turns the two selections and the online flag into a
 * source key such as "asset:standard_x_3". updateStats uses that key to read stored counts and
 * times from PuzzleManager, and fills the progress text, time text, buttons and delete menu item.
 * In online mode it compares the local count with a remote total, which is either cached in
 * solvedCounts or requested through PuzzleFetchTask. onResume may ask the server for its time, and
 * onCloudResponse uses the answer to set the sync state and its menu icon.
 */
package le.lenovo.sudoku.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.customadapters.DifficultyAdapter;
import le.lenovo.sudoku.customadapters.GalleryLayoutManager;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONObject;

import unnamed.ActivityState;
import unnamed.AdManager;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.CloudCallback;
import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.BoardStyle;
import unnamed.CloudResponse;
import unnamed.DialogConfirmListener;
import unnamed.DismissListener;
import unnamed.DifficultyClickListener;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.NewGameClickListener;
import unnamed.OnlineCheckListener;
import unnamed.ParsingDefaults;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleFetchTask;
import unnamed.PuzzleManager;
import unnamed.PuzzleStats;
import unnamed.ScaleTransformer;
import unnamed.SpacingDecoration;
import unnamed.StringUtils;
import unnamed.NewGameGalleryListener;
import unnamed.TransportEventBuilder;
import unnamed.LevelCardAdapter;

/**
 * Receives the async server responses started from onResume through the CloudCallback interface.
 */
public class NewGameActivity extends HostContext implements CloudCallback {
    public static final int DEFAULT_INDEX = 0;
    public AdManager syncState;
    /**
     * Maps a puzzle key to its remote puzzle total, stored as Integer values; updateStats reads it
     * only after checking containsKey.
     */
    public final HashMap solvedCounts;
    /**
     * The order must match the cases in getPuzzleKey, so gallery position 0 is standard_n and
     * position 9 is squiggly_c.
     */
    public List levelIcons;
    public SharedPreferences prefs;
    public GalleryLayoutManager difficultyGallery;
    public CardView onlineCard;
    public GalleryLayoutManager variationGallery;
    public boolean onlineMode;
    public TextView onlineProgressText;
    public CheckBox onlineCheckBox;
    public MenuItem syncMenuItem;
    public TextView timeText;
    public TextView progressText;
    public Button playButton;
    public TextView onlineLabel;
    public ProgressDialog progressDialog;
    public BoardStyle theme;
    /**
     * Epoch milliseconds; sync is enabled only while this is later than the current time.
     */
    public long trialEnd;
    public Button nextButton;
    /**
     * Last key passed to updateStats; the delete path removes rows for this key.
     */
    public String currentKey;
    public Menu menu;

    public NewGameActivity() {
        this.onlineMode = false;
        this.solvedCounts = new HashMap<>();
        this.progressDialog = null;
    }

    @Override
    public void onCloudResponse(CloudResponse result) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", result.code, result.value);
        // Only the request code 10042 sent from onResume is handled; other responses are ignored.
        if (result.code == 10042) {
            try {
                // The server time is in seconds and is cast to long before scaling, which drops
                // any fraction; 1700000000.7 becomes 1700000000000 ms.
                long timestampMs = ((long) new JSONObject(result.value).getDouble("timestamp")) * 1000L;
                long now = System.currentTimeMillis();
                // a server time ten minutes or more away from the device clock is rejected
                if (Math.abs(timestampMs - now) >= 600000L) {
                    View rootView = this.findViewById(R.id.main_content);
                    AppServices.getInstance(this).showMessageRes(this, rootView, R.string.offline_detected_error, 1);
                } else {
                    // The device clock agrees with the server here, so sync stays enabled only
                    // while trialEnd is still ahead of it.
                    this.syncState.enabled = this.trialEnd > now;
                }
            } catch (Exception e) {
                // A parse failure leaves syncState unchanged, but the icon below is still
                // refreshed.
                AppServices.logException(e);
            }

            this.updateSyncIcon();
        }
    }

    /**
     * Returns the cached remote total for a key; if the lookup or its unboxing throws, the
     * exception is logged and 0 is returned.
     */
    public int getSavedGameNumber(String someTag) {
        try {
            Integer savedGameNum = (Integer) this.solvedCounts.get(someTag);
            return savedGameNum;
        } catch (Exception e) {
            AppServices.logException(e);
        }

        return 0;
    }

    /**
     * Example: variation index 6 and difficulty index 2 give "squiggly_x_3", which becomes
     * "asset:squiggly_x_3" offline or "online:squiggly_x_3" online. A variation index outside 0 to
     * 9 returns null, and updateStats ignores a null key.
     */
    public String getPuzzleKey() {
        StringBuilder sbuilder = new StringBuilder();
        switch (variationGallery.selectedIndex) {
            case 0: {
                sbuilder.append("standard_n_");
                break;
            }
            case 1: {
                sbuilder.append("standard_x_");
                break;
            }
            case 2: {
                sbuilder.append("standard_h_");
                break;
            }
            case 3: {
                sbuilder.append("standard_p_");
                break;
            }
            case 4: {
                sbuilder.append("standard_c_");
                break;
            }
            case 5: {
                sbuilder.append("squiggly_n_");
                break;
            }
            case 6: {
                sbuilder.append("squiggly_x_");
                break;
            }
            case 7: {
                sbuilder.append("squiggly_h_");
                break;
            }
            case 8: {
                sbuilder.append("squiggly_p_");
                break;
            }
            case 9: {
                sbuilder.append("squiggly_c_");
                break;
            }
            default: {
                return null;
            }
        }

        int diff = difficultyGallery.selectedIndex + 1;
        // A difficulty outside 1 to 8 falls back to 1, so the key always ends in a valid level.
        if (1 > diff || diff > 8) {
            diff = 1;
        }

        sbuilder.append(diff);
        String tag = sbuilder.toString();
        if (this.onlineMode) {
            StringBuilder builder = new StringBuilder("online:");
            builder.append(tag);
            return builder.toString();
        } else {
            StringBuilder builder = new StringBuilder("asset:");
            builder.append(tag);
            return builder.toString();
        }
    }

    /**
     * Works in two phases: false only shows a confirmation dialog, and true deletes the stored
     * games.
     */
    public void confirmDelete(boolean confirm) {
        if (!confirm) {
            DialogInterface.OnClickListener confirmListener = new DialogConfirmListener(this, 6);
            new AlertDialog.Builder(this).setTitle(R.string.are_you_sure).setMessage(R.string.you_lose_finished).setPositiveButton(R.string.yes, confirmListener).setNegativeButton(R.string.no, new DismissListener(5)).create().show();
        } else {
            PuzzleManager manager = PuzzleManager.getInstance(this);
            // Every row in the games table whose source equals currentKey is deleted, so the
            // deletion covers the key last shown and not a freshly computed one.
            String[] args = {this.currentKey};
            ((PuzzleDatabaseHelper) manager.first).getWritableDatabase().delete("games", "source=?", args);
            // Recomputes the stats so the counters and the delete item reflect the empty record.
            this.updateStats(this.getPuzzleKey());
        }
    }

    /**
     * Stats are reloaded only when the selection yields a different key, which avoids repeated
     * database reads and remote fetches; a null currentKey forces the first load.
     */
    public void refreshPuzzle() {
        String source = this.getPuzzleKey();
        if (this.currentKey == null || !this.currentKey.equals(source)) {
            this.updateStats(source);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        this.theme = ((MyPreferences) AppServices.getInstance(this).preferences).getColorTheme();
        // The theme is set before setContentView so the inflated views pick up the classic or the
        // dark style.
        setTheme(this.theme.owner == ColorThemePolicy.CLASSIC ? R.style.BaseTheme_Default : R.style.BaseTheme_Dark);
        this.levelIcons = Arrays.asList(R.drawable.ic_standard_n, R.drawable.ic_standard_x, R.drawable.ic_standard_h, R.drawable.ic_standard_p, R.drawable.ic_standard_c, R.drawable.ic_squiggly_n, R.drawable.ic_squiggly_x, R.drawable.ic_squiggly_h, R.drawable.ic_squiggly_p, R.drawable.ic_squiggly_c);
        // The activity-private preferences hold isonlinemode, puzzleVariations and
        // puzzleDifficulty.
        this.prefs = this.getPreferences(Context.MODE_PRIVATE);
        this.setContentView(R.layout.activity_newgame);
        ConstraintLayout mainLayout = this.findViewById(R.id.newgameLayout);
        mainLayout.setBackground(this.theme.background);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new InsetsListener(7));
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        this.syncState = (AdManager) AppServices.getInstance(this).adConfig;
        this.trialEnd = ((MyPreferences) AppServices.getInstance(this).preferences).getRateTimestamp();
        this.onlineCard = this.findViewById(R.id.card_online);
        this.onlineProgressText = this.findViewById(R.id.txt_online);
        RecyclerView recycler = this.findViewById(R.id.rv_gallery);
        LevelCardAdapter variationAdapter = new LevelCardAdapter(this, this.levelIcons);
        recycler.setAdapter(variationAdapter);
        this.variationGallery = new GalleryLayoutManager();
        this.variationGallery.attach(recycler);
        this.variationGallery.selectedListener = new PuzzleManager(this, variationAdapter, false, 8);

        AppServices appSrv = AppServices.getInstance(this);
        float ratio = 0.0f;
        // If the remote value is missing or not a number, ratio stays 0 and no scale transformer
        // is installed; only a positive ratio is applied.
        try {
            String ratioStr = appSrv.getRemoteString("SudokuVariation_Scale_Ratio");
            ratio = Float.parseFloat(ratioStr);
        } catch (Exception ignore) {

        }

        if (ratio > 0.0f) {
            this.variationGallery.itemTransformer = new ScaleTransformer(ratio);
        }

        variationAdapter.clickListener = new NewGameGalleryListener(this, 23);
        recycler.setItemViewCacheSize(10);
        RecyclerView difficultyRecycler = this.findViewById(R.id.rv_gallery2);
        DifficultyAdapter difficultyAdapter = new DifficultyAdapter(this);
        difficultyRecycler.setAdapter(difficultyAdapter);
        this.difficultyGallery = new GalleryLayoutManager();
        this.difficultyGallery.attach(difficultyRecycler);
        this.difficultyGallery.selectedListener = new TransportEventBuilder(this, difficultyAdapter, null, 6);
        difficultyAdapter.clickListener = new DifficultyClickListener(this.difficultyGallery);
        difficultyRecycler.setItemViewCacheSize(8);
        difficultyRecycler.addItemDecoration(new SpacingDecoration());
        this.progressText = this.findViewById(R.id.progress_text);
        this.timeText = this.findViewById(R.id.time_text);
        this.playButton = this.findViewById(R.id.play_button);
        this.playButton.setOnClickListener(new NewGameClickListener(this, 0));
        this.nextButton = this.findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new NewGameClickListener(this, 1));
        // Starts disabled; updateStats enables it only in online mode when the remote total
        // exceeds the local count.
        this.nextButton.setEnabled(false);
        this.onlineLabel = this.findViewById(R.id.txt_label);
        this.onlineCheckBox = this.findViewById(R.id.chb_label);
        this.onlineLabel.setOnClickListener(new NewGameClickListener(this, 2));
        this.onlineCheckBox.setOnCheckedChangeListener(new OnlineCheckListener(this, difficultyAdapter));
        this.onlineMode = this.prefs.getBoolean("isonlinemode", false);
        this.onlineCheckBox.setChecked(this.onlineMode);
        // Emptying the cache makes each key's remote total be fetched again during this activity's
        // life.
        this.solvedCounts.clear();
        int puzzleVariation = this.prefs.getInt("puzzleVariations", 0);
        int puzzleDiff = this.prefs.getInt("puzzleDifficulty", 0);
        // Restores the last selections, defaulting to index 0 for both galleries.
        this.variationGallery.selectLevel(puzzleVariation);
        this.difficultyGallery.selectLevel(puzzleDiff);
        // updateOnlineUi calls getSupportActionBar, so it must run after setSupportActionBar
        // above.
        this.updateOnlineUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu only exists from this point, and updateStats runs here so the delete item's
        // enabled state is applied; earlier calls skip the menu while it is null.
        this.getMenuInflater().inflate(R.menu.menu_newgame, menu);
        this.menu = menu;
        this.syncMenuItem = menu.findItem(R.id.action_sync);
        this.updateSyncIcon();
        String key = this.getPuzzleKey();
        this.updateStats(key);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            this.confirmDelete(false);
        } else if (id != R.id.action_sync && id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        AppHelpers.applyScreenOrientation(this);
        super.onResume();
        this.progressText.setTextColor(this.theme.gridColor);
        this.timeText.setTextColor(this.theme.gridColor);
        this.onlineProgressText.setTextColor(this.theme.gridColor);
        this.onlineLabel.setTextColor(this.theme.gridColor);
        this.updateSyncIcon();
        // Premium hides sync. If sync is already enabled or trialEnd has passed, only the icon is
        // refreshed. Otherwise the server time is requested, and the reply arrives in
        // onCloudResponse with code 10042.
        if (ActivityState.isPremium) {
            if (this.syncMenuItem != null) {
                this.syncMenuItem.setVisible(false);
            }
        } else if (this.syncState.enabled || this.trialEnd <= System.currentTimeMillis()) {
            this.updateSyncIcon();
        } else {
            AppServices appSrv = AppServices.getInstance(this);
            appSrv.runAsyncTask(this, 10042, "act/aa5df9117640db16f70b8240a35fed462258f0a2.php", "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppServices.getInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppServices.getInstance(this);
    }

    /**
     * The online card is shown only in online mode; the button text and toolbar title are set the
     * same way in both modes.
     */
    public void updateOnlineUi() {
        if (this.onlineMode) {
            this.onlineCard.setVisibility(View.VISIBLE);
        } else {
            this.onlineCard.setVisibility(View.GONE);
        }

        this.playButton.setText(R.string.play);
        this.getSupportActionBar().setTitle(R.string.play_online);
    }

    /**
     * Does nothing until onCreateOptionsMenu has set syncMenuItem.
     */
    public void updateSyncIcon() {
        if (this.syncMenuItem != null) {
            if (ActivityState.isPremium) {
                this.syncMenuItem.setVisible(false);
            } else if (this.syncState.enabled) {
                this.syncMenuItem.setIcon(R.drawable.ic_sync);
            } else {
                this.syncMenuItem.setIcon(R.drawable.ic_sync_disabled);
            }
        }
    }

    /**
     * A null key from getPuzzleKey is ignored, and a key with no stored record is shown as all
     * zeros.
     */
    public void updateStats(String key) {
        if (key != null) {
            this.currentKey = key;
            PuzzleManager puzzleMgr = PuzzleManager.getInstance(this);
            PuzzleStats stats = puzzleMgr.getPuzzleStats(key);
            if (stats == null) {
                stats = new PuzzleStats(0, 0, 0L, 0L, 0L, null);
            }

            int puzzlePlayed = stats.total;
            int puzzleTotal = stats.solved;
            if (this.menu != null) {
                MenuItem deleteItem = this.menu.findItem(R.id.action_delete);
                if (puzzleTotal > 0) {
                    deleteItem.setEnabled(true);
                } else {
                    deleteItem.setEnabled(false);
                }
            }

            // Shows solved over total, for example "3/5".
            this.progressText.setText(puzzleTotal + "/" + puzzlePlayed);
            // With nothing solved, both time fields show a zero time.
            if (puzzleTotal == 0) {
                String bestTime = ParsingDefaults.formatTime(0L);
                String playedTime = ParsingDefaults.formatTime(0L);
                this.timeText.setText(StringUtils.join(" ", bestTime, " | ", playedTime, " "));
            } else {
                String bestTime = ParsingDefaults.formatTime(stats.totalTime);
                String playedTime = ParsingDefaults.formatTime(stats.bestTime);
                this.timeText.setText(StringUtils.join(" ", playedTime, " | ", bestTime, " "));
            }

            if (this.onlineMode) {
                this.nextButton.setEnabled(false);
                // -1 stands for an unknown remote total until the fetch fills the cache.
                int remoteTotal = -1;
                if (!this.solvedCounts.containsKey(key)) {
                    // The fetch runs asynchronously, so during this pass the text reads like
                    // "5/-1" and the next button stays disabled because 5 < -1 is false.
                    new PuzzleFetchTask(this, 0).execute(key);
                } else {
                    remoteTotal = this.getSavedGameNumber(key);
                }

                this.onlineProgressText.setText(puzzlePlayed + "/" + remoteTotal);
                if (puzzlePlayed < remoteTotal) {
                    this.nextButton.setEnabled(true);
                } else {
                    this.nextButton.setEnabled(false);
                }

                // In online mode, play is enabled only when at least one game is recorded for the
                // key.
                if (puzzlePlayed < 1) {
                    this.playButton.setEnabled(false);
                } else {
                    this.playButton.setEnabled(true);
                }
            }
        }
    }
}
