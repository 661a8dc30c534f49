/*
 * Lists the user's custom puzzles from the local puzzle database and lets the user open or delete
 * them, or reverse the list's order. loadRecords reads rows from PuzzleManager.queryCustomPuzzles
 * into EventRecord items, and refreshList hands them to the adapter and shows the empty view when
 * there are none. On each resume the list is reloaded, and if the shared cloud flag is off while
 * the stored rate timestamp is still in the future, the server time is requested with code 10042.
 * onCloudResponse rejects a device clock that is five minutes or more off, and otherwise sets the
 * flag from that timestamp.
 */
package le.lenovo.sudoku.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.customadapters.SwipeItemLayout;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BoardStyle;
import unnamed.ScreenClickListener;
import unnamed.CloudResponse;
import unnamed.CloudCallback;
import unnamed.PuzzleItemClickListener;
import unnamed.EventRecord;
import unnamed.HostContext;
import unnamed.ItemListAdapter;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

/**
 * Registers itself as the CloudCallback so the 10042 reply arrives in onCloudResponse.
 */
public class CustomGameActivity extends HostContext
        implements CloudCallback {

    public static final int NONE = 0;

    public RecyclerView recyclerView;
    public ItemListAdapter adapter;
    public TextView emptyView;
    /**
     * Rebuilt as a new list by each loadRecords call; the sort action reverses it in place.
     */
    public ArrayList records;
    public PuzzleManager database;
    /**
     * Kept as a field so onDestroy can close a cursor that loadRecords left open.
     */
    public Cursor cursor;
    public BoardStyle theme;
    /**
     * The shared AdManager from AppServices.adConfig; only its enabled flag is read or written
     * here.
     */
    public AdManager cloudState;

    /**
     * Milliseconds since the epoch, read once in onCreate from getRateTimestamp and compared with
     * System.currentTimeMillis.
     */
    public long cooldownEnd;

    @Override
    public final void onCloudResponse(CloudResponse response) {
        String message = String.format("postDataToCloud onCloudResponse code: %d, value: %s",
                response.code, response.value);
        if (response.code == 10042) {
            try {
                JSONObject infoObject = new JSONObject(response.value);
                // The cast binds before the multiply, so fractional seconds are dropped: 12.9
                // becomes 12 and then 12000 ms.
                long timestamp = (long) infoObject.getDouble("timestamp") * 1000;
                long now = System.currentTimeMillis();
                // refuse when the device clock is off from the server time by 5 minutes or more
                if (Math.abs(timestamp - now) >= 5 * 60 * 1000) {
                    AppServices.getInstance(this).showMessageRes(this,
                            findViewById(R.id.main_content),
                            R.string.custom_game_cannot_create_new_puzzle,
                            1);
                    return;
                }
                // The flag is set to true while the cooldown end is still ahead of now, and to
                // false once it has passed.
                if (cooldownEnd > now) {
                    cloudState.enabled = true;
                } else {
                    cloudState.enabled = false;
                }
            } catch (Exception e) {
                AppServices.logException(e);
            }
        }
    }


    /**
     * Does nothing until onCreate has created the adapter; otherwise it reloads from the database
     * and toggles the empty view from the adapter's item count.
     */
    public final void refreshList() {
        if (adapter != null) {
            loadRecords();
            adapter.replaceItems(records);
            if (adapter.items.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads columns 0, 1 and 3 of each row into timestamp, move count and a date-time label
     * formatted in the default locale; column 2 is not read. On an error the records read so far
     * are kept and the error is logged.
     */
    public final void loadRecords() {
        records = new ArrayList();
        try {
            cursor = database.queryCustomPuzzles();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long timestamp = cursor.getLong(0);
                    int moves = cursor.getInt(1);
                    long completeTime = cursor.getLong(3);
                    Date recordDate = new Date(completeTime);
                    String format = DateFormat.getDateTimeInstance().format(recordDate);
                    EventRecord record = new EventRecord();
                    record.timestamp = timestamp;
                    record.count = moves;
                    record.name = format;
                    records.add(record);
                }
            }
        } catch (Exception e) {
            AppServices.logException(e);
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * A rowId of -1 means no row and is ignored. The puzzle number is looked up before the
     * custompuzzles row is removed, because that number keys the matching games rows deleted
     * first.
     */
    public final void deleteRecord(long rowId) {
        if (rowId == -1L)
            return;
        long gameId = database.getPuzzleNumber(rowId);
        ((PuzzleDatabaseHelper) database.first).getWritableDatabase()
                .delete("games",
                        "source=? AND number=?",
                        new String[]{"custompuzzles",
                                String.valueOf(gameId)});
        ((PuzzleDatabaseHelper) database.first).getWritableDatabase()
                .delete("custompuzzles",
                        "_id=?",
                        new String[]{String.valueOf(rowId)});
        // Reloads from the database so the deleted puzzle leaves the list at once.
        refreshList();
    }

    /**
     * Item 0 opens the selected puzzle and item 1 deletes it, both returning true; any other id
     * returns false so it can be handled elsewhere.
     */
    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 0:
                if (info.id == -1L)
                    return true;
                long gameId = database.getPuzzleNumber(info.id);
                // Starts the game by puzzle number with source "custompuzzles" and mode
                // "SinglePlayer".
                new PuzzleManager(28, this,
                        database)
                        .startPuzzle(gameId,
                                "custompuzzles",
                                "SinglePlayer");
                return true;
            case 1:
                deleteRecord(info.id);
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        theme = ((MyPreferences) AppServices.getInstance(this)
                .preferences)
                .getColorTheme();
        setContentView(R.layout.activity_custom_intro);

        RelativeLayout v =
                (RelativeLayout) this.findViewById(R.id.custom_game_activity_layout);

        Toolbar toolbar = findViewById(R.id.toolbar_gaming);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setTitle(R.string.title_activity_custom_game);
        }

        database = PuzzleManager.getInstance(this);
        cloudState = (AdManager) AppServices.getInstance(this)
                .adConfig;
        cooldownEnd = ((MyPreferences) AppServices.getInstance(this)
                .preferences)
                .getRateTimestamp();
        recyclerView = (RecyclerView) findViewById(R.id.record_list);

        // The list layout comes from the remote JSON Native_Format_Type_List, whose "type" of a, b
        // or c is matched ignoring case; a missing key, bad JSON or any other type keeps layout a.
        int layout = R.layout.item_list_builtin_a;
        String nativeInfo = AppServices.getInstance(this)
                .getRemoteString("Native_Format_Type_List");
        try {
            JSONObject infoObject = new JSONObject(nativeInfo);
            String type = infoObject.getString("type");
            if (type.equalsIgnoreCase("a"))
                layout = R.layout.item_list_builtin_a;
            else if (type.equalsIgnoreCase("b"))
                layout = R.layout.item_list_builtin_b;
            else if (type.equalsIgnoreCase("c"))
                layout = R.layout.item_list_builtin_c;
            boolean video = infoObject.getBoolean("video");
        } catch (Exception e) {
        }
        // Loaded before the adapter is built so the adapter starts with the current rows.
        loadRecords();
        adapter = new ItemListAdapter(this, records, layout,
                new PuzzleItemClickListener(this, 25));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(
                new SwipeItemLayout.OnSwipeItemTouchListener(this));
        emptyView = (TextView) findViewById(R.id.empty_view);
        FloatingActionButton fab = (FloatingActionButton) findViewById(
                R.id.fab);
        fab.setOnClickListener(
                new ScreenClickListener(this, 5));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom_game, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        super.onDestroy();
    }

    /**
     * The sort item reverses the current list in place and pushes it to the adapter; home finishes
     * the activity. Both cases still fall through to super.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == R.id.custom_game_sort) {
            // Lists of zero or one item are skipped, since reversing them changes nothing.
            if (records.size() > 1) {
                Collections.reverse(records);
            }
            adapter.replaceItems(records);
        }
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reapplies the theme background and reloads the list on every resume, so puzzles added
     * elsewhere appear when the user returns.
     */
    @Override
    public final void onResume() {
        AppHelpers.applyScreenOrientation(this);
        super.onResume();
        if (recyclerView != null) {
            recyclerView.setBackground(theme.background);
        }
        refreshList();
        // The server time is requested only when the cloud flag is off and the cooldown end is
        // still in the future; otherwise no request is made.
        if (!cloudState.enabled) {
            if (cooldownEnd > System.currentTimeMillis()) {
                AppServices.getInstance(this).runAsyncTask(this, 10042,
                        "act/aa5df9117640db16f70b8240a35fed462258f0a2.php",
                        "");
            }
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        AppServices.getInstance(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppServices.getInstance(this);
    }
}
