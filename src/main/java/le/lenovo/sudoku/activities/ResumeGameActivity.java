/*
 * Lists the unsolved saved games from the puzzle database in a RecyclerView, mixes native ads into
 * that list, and lets the user open, delete or reverse the entries. onCreate loads the games,
 * picks the native ad layout and video setting from a remote JSON string, requests a number of
 * native ads scaled to the list length, and builds the adapter over the savedGames list. onResume
 * rebuilds savedGames from the database, merges whatever nativeAds holds through insertNativeAds,
 * and pushes the result to the adapter, or closes the screen when the list is empty.
 * onCloudResponse compares a server timestamp with the device clock to decide whether the shared
 * ad state stays enabled.
 */
package le.lenovo.sudoku.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.customadapters.SwipeItemLayout;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.HostContext;
import unnamed.ItemListAdapter;
import unnamed.KeysetEntry;
import unnamed.Options;
import unnamed.PuzzleItem;
import unnamed.PuzzleManager;
import unnamed.PuzzleKey;
import unnamed.ScreenAdCallback;
import unnamed.ViewRecyclerListener;

public class ResumeGameActivity extends HostContext
        implements CloudCallback {

    /* Database items. */
    public PuzzleManager database;
    public static final int NO_CURSOR_POSITION = 0;
    /**
     * Opened by loadSavedGames and closed in its finally block; onDestroy closes it again only if
     * it is somehow still open.
     */
    public Cursor savedGamesCursor;

    /* Data that are displayed in the recycler view. */
    public ArrayList savedGames;
    public ArrayList nativeAds;    //! Stores native ads to be displayed in the list.
    /**
     * Holds savedGames, ads included; replaceItems must be called after savedGames is rebuilt or
     * reordered for the list on screen to change.
     */
    public ItemListAdapter adapter;

    /* The recycler view showing the saved games. */
    public RecyclerView recyclerView;

    //! Set while a game is being opened, so that a second one cannot be started until the activity resumes.
    public boolean actionPending = false;

    //! A counter value that specifies the number of list items before the next native ad should be inserted.
    public int adInterval;
    /**
     * Shared ad configuration from AppServices; only onCloudResponse changes its enabled flag
     * here.
     */
    public AdManager adState;
    /**
     * Rate timestamp read from preferences in onCreate; ads stay enabled only while it is later
     * than the device time, and only after the clock check in onCloudResponse passes.
     */
    public long cutoffTime;


    @Override
    public final void onCloudResponse(CloudResponse cloudResponse) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", cloudResponse.code, cloudResponse.value);
        // Only response code 10042 is handled; every other code is ignored.
        if (cloudResponse.code == 10042) {
            try {
                // Compares the server timestamp with the device clock.
                JSONObject jSon = new JSONObject(cloudResponse.value);
                // The cast applies to the double before the multiply, so fractional seconds are
                // dropped: a timestamp of 1000.7 becomes 1000 and then 1,000,000 ms.
                long remoteTime = (long) jSon.getDouble("timestamp") * 1000;
                long localTime = System.currentTimeMillis();
                // The tolerance is 10 × 60 × 1000 = 600,000 ms. A 9-minute skew passes and sets
                // enabled; an 11-minute skew shows the str__vpnmsg message and leaves enabled
                // unchanged.
                if (Math.abs(remoteTime - localTime) < 10 * 60 * 1000) {
                    this.adState.enabled = this.cutoffTime > localTime;
                } else {
                    AppServices.getInstance(this).showMessageRes(
                            this,
                            findViewById(R.id.coordinator),
                            R.string.str__vpnmsg, Toast.LENGTH_LONG
                    );
                }
            } catch (Exception e) {
                // A missing or malformed timestamp lands here and is only logged.
                AppServices.logException(e);
            }
        }
    }


    /**
     * Places ads at indices 1, 1 + adInterval, 1 + 2·adInterval and so on, so adInterval − 1 games
     * sit between two ads. With adInterval 7, 20 games and 3 ads, inserts go to index 1 (size 21),
     * 8 (size 22) and 15 (size 23). With no games the first offset 1 exceeds size 0 and nothing is
     * inserted.
     */
    public final void insertNativeAds() {
        if (this.nativeAds != null && this.nativeAds.size() > 0) {
            int offset = 1;
            Iterator iterator = this.nativeAds.iterator();

            while (iterator.hasNext()) {
                NativeAd ad = (NativeAd) iterator.next();
                // The bound uses the current size, which grows with each insert; an offset equal
                // to the size appends at the end.
                if (offset > this.savedGames.size()) break;
                // An ad already in the list is skipped, but its slot is still counted, so later
                // ads keep their spacing.
                if (!this.savedGames.contains(ad)) {
                    this.savedGames.add(offset, ad);
                }
                offset += this.adInterval;
            }

            // The adapter is only refreshed when ads exist, which is why onResume calls
            // replaceItems again afterwards.
            adapter.replaceItems(this.savedGames);
        }
    }


    // Reloads the saved games and deletes leftover training games.
    public final void loadSavedGames() {
        // Column mapping as read here: 0 id, 1 key, 2 number, 3 styleIndex, 4 difficulty, 6
        // timeMillis; column 5 is not read.
        this.savedGamesCursor = database.queryUnsolvedGames();
        // A new list on every call drops any ads inserted earlier and any reversed order, so
        // insertNativeAds has to run again afterwards.
        this.savedGames = new ArrayList<>();
        ArrayList voices = new ArrayList();

        try {
            while (this.savedGamesCursor.moveToNext()) {
                long id = this.savedGamesCursor.getLong(0);
                int digit = this.savedGamesCursor.getInt(3);
                String key = this.savedGamesCursor.getString(1);
                int column = this.savedGamesCursor.getInt(2);
                long timestamp = this.savedGamesCursor.getLong(4);
                long entryActor = this.savedGamesCursor.getLong(6);
                // Rows whose key contains "_training" are never shown; their keys are collected
                // and deleted only after the cursor is closed.
                if (key.contains("_training")) {
                    PuzzleKey instance = this.database.getGameKey(id);
                    if (instance != null) {
                        voices.add(instance);
                    }
                } else {
                    PuzzleItem item = new PuzzleItem();
                    item.id = id;
                    item.styleIndex = digit;
                    item.difficulty = timestamp;
                    item.timeMillis = entryActor;
                    item.key = key;
                    item.number = column;
                    this.savedGames.add(item);
                }
            }
        } catch (Exception e) {
            // A failure stops the scan, but the rows read so far stay in savedGames, and the
            // finally block still closes the cursor.
            e.toString();
        } finally {
            this.savedGamesCursor.close();
        }

        Iterator trainingIterator = voices.iterator();

        while (trainingIterator.hasNext()) {
            PuzzleKey game = (PuzzleKey) trainingIterator.next();
            this.database.deleteGame(game);
            game.toString();
        }
    }


    // Deletes the saved game with the given id, if it exists.
    public final void deleteGame(long id) {
        // AdapterView.INVALID_POSITION is −1, so an id of −1 is ignored; an id with no stored game
        // is also ignored and logs no analytics event.
        if (id != (long) AdapterView.INVALID_POSITION) {
            PuzzleKey game = this.database.getGameKey(id);
            if (game != null) {
                this.database.deleteGame(game);
                AppServices.getInstance(this).logAnalyticsEvent("UserActions", "CommonValue", "SavedGameDeleted");
            }
        }
    }


    // Opens the saved game with the given id, if it exists.
    public final void openGame(long id) {
        // actionPending blocks a second open until onResume clears it; if the game lookup returns
        // null the flag still stays set until then.
        if (id != (long) AdapterView.INVALID_POSITION && !this.actionPending) {
            this.actionPending = true;
            PuzzleKey savedGame = this.database.getGameKey(id);
            if (savedGame != null) {
                int eventKeys = 28;
                String key = savedGame.source;
                String screenName;
                // The source prefix picks the screen name: "daily:…" gives Dailypuzzle,
                // "puzzle_workshop:…" gives Puzzleworkshop, anything else SinglePlayer.
                if (key.startsWith("daily:")) {
                    screenName = "Dailypuzzle";
                } else {
                    screenName = key.startsWith("puzzle_workshop:") ? "Puzzleworkshop" : "SinglePlayer";
                }

                // A fresh PuzzleManager is built over the shared database to start the puzzle by
                // its number and source.
                PuzzleManager managerL = new PuzzleManager(eventKeys, this, this.database);
                managerL.startPuzzle(savedGame.number, savedGame.source, screenName);
            }
        }
    }


    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Context menu item 0 opens the entry and item 1 deletes it, both by the adapter id; any
        // other item is left to other handlers.
        switch (item.getItemId()) {
            case 0: {
                this.openGame(info.id);
                return true;
            }
            case 1: {
                this.deleteGame(info.id);
                return true;
            }
            default:
                return false;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_game);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.str__resumegame);
        }

        // database must be set before loadSavedGames runs below, since that method reads it.
        this.database = PuzzleManager.getInstance(this);
        this.adState = (AdManager) AppServices.getInstance(this).adConfig;
        this.cutoffTime = ((MyPreferences) AppServices.getInstance(this).preferences).getRateTimestamp();
        this.recyclerView = (RecyclerView) this.findViewById(R.id.list);

        // Expects JSON such as {"type":"b","video":true}. Type a, b or c chooses the native ad
        // layout and any other value keeps layout a. Because the layout is assigned before "video"
        // is read, a missing video flag still keeps the chosen layout but leaves video off.
        String type = AppServices.getInstance(this).getRemoteString("Native_Format_Type_List");
        int itemCount = R.layout.native_item_a;
        boolean resume = false;
        try {
            JSONObject jSONObject = new JSONObject(type);

            String value = jSONObject.getString("type");
            if (!value.equalsIgnoreCase("a")) {
                if (value.equalsIgnoreCase("b")) {
                    itemCount = R.layout.native_item_b;
                } else if (value.equalsIgnoreCase("c")) {
                    itemCount = R.layout.native_item_c;
                }
            }
            boolean checked = jSONObject.getBoolean(("video"));
            resume = checked;
        } catch (Exception e) {
        }

        // Games are loaded before the ad request because the number of ads depends on the list
        // size.
        this.loadSavedGames();

        if (!Options.disableBanner) {
            this.nativeAds = new ArrayList();
            this.adInterval = AppServices.isTablet(this) ? 14 : 7;  // One native ad for every 7 list items, 14 on tablets
            // Requests size / adInterval + 1 ads, capped at 5: 20 games on a phone gives 20 / 7 +
            // 1 = 3, no games still gives 1, and 50 games gives 8, cut to 5.
            int num = this.savedGames.size() / adInterval + 1;
            if (num > 5) {
                num = 5;
            }

            String adUnitId = AppServices.getInstance(this).getRemoteString("Sudoku_Resume_Native_Advanced");
            List adTypes = new ArrayList(1);
            adTypes.add(NativeAd.NativeAdType.NATIVE);

            adTypes = Collections.unmodifiableList(adTypes);

            NativeAdRequest.Builder request = new NativeAdRequest.Builder(
                    adUnitId,
                    adTypes
            );

            // Video ads start muted only when the remote "video" flag was true.
            if (resume) {
                VideoOptions option2 = new VideoOptions.Builder().setStartMuted(true).build();
                request.setVideoOptions(option2);
            }
            try {
                // A failed load request is only logged; the list is still built without ads.
                NativeAdLoader.load(request.build(), num, new ScreenAdCallback(this, 9));
            } catch (Exception exception) {
                AppServices.logException(exception);
            }
        }

        KeysetEntry clickListener = new KeysetEntry(this);

        // The adapter shares the savedGames list; no ads are in it yet, and the first merge
        // happens in onResume.
        this.adapter = new ItemListAdapter(this, this.savedGames, itemCount, clickListener);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setDescendantFocusability(393216);
        this.recyclerView.setRecyclerListener(new ViewRecyclerListener(1));
        Context context = this.getApplicationContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_resume_activity, menu);
        return true;
    }


    @Override
    public final void onDestroy() {
        // Each native ad is destroyed before the activity goes away; null entries are skipped.
        if (this.nativeAds != null) {
            Iterator iterator = this.nativeAds.iterator();

            while (iterator.hasNext()) {
                Ad nativeAd = (NativeAd) iterator.next();
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
            }
        }

        if (this.savedGamesCursor != null && !this.savedGamesCursor.isClosed()) {
            this.savedGamesCursor.close();
        }

        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_reverse_list) {
            // Reversal also moves the ads, so they no longer sit at 1 + k·adInterval until the
            // next onResume rebuilds the list.
            if (savedGames.size() > 1) {
                Collections.reverse(savedGames);
            }

            adapter.replaceItems(savedGames);
        } else if (itemId == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        AppHelpers.applyScreenOrientation(this);
        super.onResume();
        // Clearing the flag here lets openGame start a game again after returning from one.
        this.actionPending = false;

        try {
            // The emptiness check uses the adapter's items from before the reload, so the screen
            // closes only when the list it was showing was empty.
            if (this.recyclerView.getAdapter().getItemCount() != 0) {
                this.loadSavedGames();
                this.insertNativeAds();
                this.adapter.replaceItems(this.savedGames);
                return;
            }

            this.finish();
        } catch (Exception exception) {
            // Any failure during the refresh closes the screen rather than leaving a stale list.
            this.finish();
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        AppServices.getInstance(this).getClass();
    }


    @Override
    public final void onStop() {
        super.onStop();
        AppServices.getInstance(this).getClass();
    }


}
