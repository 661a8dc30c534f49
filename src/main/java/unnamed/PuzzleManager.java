/*
 * Bundles many unrelated helpers into one class: each constructor stores a role tag in kind and
 * puts the objects that role needs into the untyped slots first and second, and each method casts
 * those slots to the types its role expects, so calling a method on an instance built for a
 * different role fails with a ClassCastException. The largest role, kind 0, reads and writes saved
 * games, daily, online, custom and workshop puzzles through a PuzzleDatabaseHelper in first. A
 * second role reads numbered puzzle lines from an asset file and turns them into grids. Other
 * roles keep cache-file metadata in a per-uid SQLite table, walk fragment lifecycle dispatch up
 * the parent chain, cache kotlinx serializers, deliver font and token results, add emoji spans and
 * build AES-GCM-SIV parameters. Only updateDifficultyStats and toString read kind to choose their
 * behavior.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.media3.database.DatabaseIOException;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.database.VersionTable;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.inject.Deferred;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.DisplayErrorActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.commands.SetValuesCommand;
import le.lenovo.sudoku.source.PuzzleIOException;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;
import le.lenovo.sudoku.R;

import kotlin.ResultKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import me.toptas.fancyshowcase.FancyShowCaseView;

import org.json.JSONArray;

public final class PuzzleManager implements GridModel, PuzzleSource, MediaCodecAdapter.Factory, SelectionListener,
        ParametrizedResolver, ServiceResolver, TokenProvider, SpanCallback, AsyncCallable {
    /**
     * Created lazily by getInstance as a kind-0 database instance; the Context of the first call
     * is kept and contexts passed later are ignored.
     */
    public static PuzzleManager instance;
    /**
     * Column order of the cache metadata table; readFileMetadata reads name, length and
     * last_touch_timestamp at cursor positions 0, 1 and 2 in exactly this order.
     */
    public static final String[] COLUMN_NAMES = {"name", "length", "last_touch_timestamp"};
    /**
     * Role tag set once by the constructor. Only updateDifficultyStats (8, 9 or other) and
     * toString (15, 24 or other) branch on it; every other method trusts that first and second
     * hold what it casts them to.
     */
    public final int kind;
    /**
     * Holds something different for each role, for example the PuzzleDatabaseHelper for kind 0,
     * the asset name for kind 6, the callback list for kind 27 or the key size for setKeySize.
     */
    public Object first;
    /**
     * Companion slot to first, for example the line list for kind 6, the metadata table name once
     * initializeMetadataTable has run, or a nested kind-0 PuzzleManager for findStartLevel.
     */
    public Object second;

    /**
     * Asset-puzzle role: first keeps the full source name and second collects the file's lines,
     * one puzzle per line, so list index N is puzzle number N for loadPuzzle and getCount.
     */
    public PuzzleManager(AssetManager assetManager, String str) {
        this.kind = 6;
        this.first = str;
        this.second = new ArrayList();
        try {
            // The "_training" suffix is removed so training and regular play share one file; a
            // name "x_training" opens "puzzles/x.adk", while getSourceId still reports the full
            // name.
            InputStream inputStream = assetManager.open("puzzles/" + str.replace("_training", "") + ".adk");
            try {
                // Read as US-ASCII with a 512-character buffer; an empty file leaves the list
                // empty, so getCount returns 0.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "US-ASCII"), 512);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        ((ArrayList) this.second).add(line);
                    } else {
                        // Leaving the loop returns from the constructor, and the finally block
                        // below still closes the stream.
                        return;
                    }
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            // The IOException is kept as the cause of a PuzzleIOException, and sneakyThrow lets
            // that checked exception leave a constructor that declares none, so only callers that
            // catch PuzzleIOException explicitly will see it as such.
            Throwable wrapped = new PuzzleIOException(e.toString());
            wrapped.initCause(e);
            throw sneakyThrow(wrapped);
        }
    }

    /**
     * Double-checked creation under the class lock: only the first caller that finds instance null
     * builds the database instance, and later calls return it unchanged.
     */
    public static PuzzleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PuzzleManager.class) {
                if (instance == null) {
                    instance = new PuzzleManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops both slots; any later method that casts and uses first or second then fails with a
     * NullPointerException instead of reaching stale objects.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * Kind 7: media3's AsynchronousMediaCodecAdapter.Factory, whose adapter, callback thread and
     * queueing thread are package-private; the public factory forced to asynchronous mode builds
     * the same adapter.
     */
    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        // Delegates to the factory built in the kind-7 constructor, so each adapter runs the codec
        // in asynchronous mode.
        return ((MediaCodecAdapter.Factory) this.second).createAdapter(configuration);
    }

    /**
     * Removes every saved game row with this source and number; the number is bound as its string
     * form, and a key with no matching row changes nothing.
     */
    public void deleteGame(PuzzleKey gameKey) {
        ((PuzzleDatabaseHelper) this.first).getWritableDatabase()
                .delete("games", "source=? AND number=?", new String[]{gameKey.source, String.valueOf(gameKey.number)});
    }

    /**
     * The fragment whose child manager this is: FragmentManager.getParent() is package-private in
     * androidx.fragment, so it is read by reflection; null for a top-level manager.
     */
    private static androidx.fragment.app.Fragment parentOf(androidx.fragment.app.FragmentManager manager) {
        try {
            java.lang.reflect.Method getParent = androidx.fragment.app.FragmentManager.class.getDeclaredMethod("getParent");
            getParent.setAccessible(true);
            return (androidx.fragment.app.Fragment) getParent.invoke(manager);
        } catch (ReflectiveOperationException e) {
            // A lookup or invocation failure is treated like a top-level manager, so the dispatch
            // methods skip the parent step instead of failing.
            return null;
        }
    }

    /**
     * R8 left this where a registered FragmentLifecycleCallbacks ran; the app registers none.
     */
    private static void onUnexpectedCallback() {
        throw new IllegalStateException("No fragment lifecycle callbacks are registered");
    }

    /**
     * The parent manager (through a dispatcher over it, as the library's own dispatcher is
     * package-private) is notified first with onlyRecursive true. Then only the first registered
     * callback is inspected: a null entry throws NullPointerException, a non-null entry calls
     * onUnexpectedCallback, and an empty list does nothing. Every dispatch method below follows
     * the same pattern.
     */
    public void dispatchPreCreated(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            // The wrapper built for the parent's manager has a fresh, empty callback list, so its
            // own check does nothing and the call just keeps climbing; for child, parent and
            // grandparent managers, the grandparent is reached first and each level is visited
            // once.
            new PuzzleManager(parent.getParentFragmentManager()).dispatchPreCreated(true);
        }
        // first holds the registered callbacks; copy-on-write iteration sees a fixed snapshot even
        // if the list changes during dispatch.
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchPreAttached(boolean onlyRecursive) {
        androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) this.second;
        Context context = manager.getHost().getContext();
        androidx.fragment.app.Fragment parent = parentOf(manager);
        if (parent != null) {
            // Same upward walk as dispatchPreCreated; the host's context is fetched from the
            // manager before any ancestor is notified.
            new PuzzleManager(parent.getParentFragmentManager()).dispatchPreAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchCreated(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            // Ancestors are notified before this manager's own list is inspected, as in every
            // dispatch method here.
            new PuzzleManager(parent.getParentFragmentManager()).dispatchCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchActivityCreated(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchViewCreated(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchStarted(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchStarted(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchAttached(boolean onlyRecursive) {
        androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) this.second;
        Context context = manager.getHost().getContext();
        androidx.fragment.app.Fragment parent = parentOf(manager);
        if (parent != null) {
            // Like dispatchPreAttached, the host context is read from this manager before the
            // parent chain is walked.
            new PuzzleManager(parent.getParentFragmentManager()).dispatchAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchResumed(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchResumed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchPaused(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchPaused(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchStopped(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchStopped(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchSaveInstanceState(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchSaveInstanceState(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchViewDestroyed(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchViewDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchDestroyed(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    public void dispatchDetached(boolean onlyRecursive) {
        androidx.fragment.app.Fragment parent = parentOf((androidx.fragment.app.FragmentManager) this.second);
        if (parent != null) {
            new PuzzleManager(parent.getParentFragmentManager()).dispatchDetached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            onUnexpectedCallback();
        }
    }

    /**
     * Picks the puzzle number to open for source str in mode str2. Both random modes pick
     * uniformly among the source's puzzles; every other mode scans saved games ordered by number.
     * Saved numbers 0, 1, 2, 4 stop at the gap and give 3. Saved 0, 1, 2 with 200 puzzles give 3.
     * Saved 0, 1, 2 with only 3 puzzles and game 1 unsolved give 1. All solved and none left gives
     * 0.
     */
    public int findStartLevel(String str, String str2) {
        PuzzleSource puzzleSource = PuzzleSourceFactory.create((Activity) this.first, str);
        int puzzleCount;
        try {
            // The count is taken first so that both branches can bound their result by it.
            puzzleCount = puzzleSource.getCount();
        } catch (Throwable th) {
            puzzleSource.getClass();
            throw th;
        }
        // "SingleTraining" and "SingleChallenge" skip the database and take the random branch at
        // the end.
        boolean training = str2.equals("SingleTraining");
        if (!training && !str2.equals("SingleChallenge")) {
            // second is a kind-0 PuzzleManager, whose helper supplies the games table; rows come
            // back sorted by number ascending.
            Cursor cursorQuery = ((PuzzleDatabaseHelper) ((PuzzleManager) this.second).first).getReadableDatabase()
                    .query("games", new String[]{"number", "solved"}, "source=?", new String[]{str}, null, null, "number");
            int firstUnsolved = -1;
            int next = 0;
            boolean gapFound = false;
            try {
                while (cursorQuery.moveToNext()) {
                    int number = cursorQuery.getInt(0);
                    // next is the number expected if the saved numbers run 0, 1, 2 without holes,
                    // so a larger number means next was never saved and is the one to play.
                    if (number > next) {
                        gapFound = true;
                        break;
                    }
                    // Keeps the lowest unsolved number seen before any gap, the fallback when the
                    // run of saved numbers reaches the end of the source.
                    if (cursorQuery.getInt(1) == 0 && firstUnsolved == -1) {
                        firstUnsolved = number;
                    }
                    next++;
                }
            } catch (Throwable th) {
                cursorQuery.close();
                throw th;
            }
            // The first number missing from the saved games is played next
            if (gapFound) {
                cursorQuery.close();
                return next;
            }
            // Without a gap, next equals the count of contiguous rows from 0; it is playable only
            // while it stays below the source's puzzle count.
            if (next >= 0 && next < puzzleCount) {
                cursorQuery.close();
                return next;
            }
            if (firstUnsolved != -1 && firstUnsolved >= 0 && firstUnsolved < puzzleCount) {
                cursorQuery.close();
                return firstUnsolved;
            }
            cursorQuery.close();
            return 0;
        }
        // An empty source returns 0, since Random.nextInt(0) would throw IllegalArgumentException.
        if (puzzleCount < 1) {
            return 0;
        }
        // Seeded with the current time, so each call can choose a different puzzle in 0 to
        // puzzleCount minus 1.
        return new Random(System.currentTimeMillis()).nextInt(puzzleCount);
    }

    /**
     * Unsolved games, most recently modified first; the caller owns the returned cursor and has to
     * close it.
     */
    public Cursor queryUnsolvedGames() {
        Cursor cursorQuery = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("games", new String[]{"_id", "source", "number", "type", "timer", "created", "modified"},
                "solved=0", null, null, null, "modified DESC");
        cursorQuery.toString();
        return cursorQuery;
    }

    /**
     * Returns the number of unsolved game rows; any Exception while querying or counting yields 0
     * after the cursor is closed.
     */
    public int countUnsolvedGames() {
        Cursor cursor = null;
        int count;
        try {
            cursor = queryUnsolvedGames();
            count = cursor.getCount();
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return count;
    }

    /**
     * A missing mapping throws IllegalArgumentException.
     */
    public Object convertEnum(Enum value) {
        // first maps enums to their converted values; second holds the reverse map used by
        // convertToEnum.
        Object obj = ((Map) this.first).get(value);
        if (obj != null) {
            return obj;
        }
        throw new IllegalArgumentException("Unable to convert proto enum: " + value);
    }

    /**
     * Columns are read by position in COLUMN_NAMES order; each name maps to {length,
     * lastTouchTimestamp} (media3's CacheFileMetadata, package-private). An SQLException becomes
     * DatabaseIOException, and an error while closing is attached as suppressed.
     */
    public HashMap readFileMetadata() throws DatabaseIOException {
        // second is the table name set by initializeMetadataTable, and getClass serves as a null
        // check, so this must be called after initialization or it throws NullPointerException.
        try {
            ((String) this.second).getClass();
            Cursor cursorQuery = ((StandaloneDatabaseProvider) this.first).getReadableDatabase()
                    .query((String) this.second, COLUMN_NAMES, null, null, null, null, null);
            HashMap map;
            try {
                // Pre-sized to the row count, one entry per file name.
                map = new HashMap(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    String string = cursorQuery.getString(0);
                    // Null check on the name, which the table declares NOT NULL and uses as
                    // primary key, so names are unique in the map.
                    string.getClass();
                    long length = cursorQuery.getLong(1);
                    long lastTouchTimestamp = cursorQuery.getLong(2);
                    map.put(string, new long[]{length, lastTouchTimestamp});
                }
            } catch (Throwable th) {
                if (cursorQuery != null) {
                    try {
                        cursorQuery.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            cursorQuery.close();
            return map;
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /**
     * Returns the puzzle number stored for the custom puzzle with this _id; an unknown id also
     * yields 0, so 0 cannot tell a missing row from puzzle 0.
     */
    public int getPuzzleNumber(long id) {
        Cursor cursorQuery = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("custompuzzles", new String[]{"puzzlenumber"}, "_id=?", new String[]{String.valueOf(id)}, null,
                null, null);
        try {
            if (cursorQuery.moveToNext()) {
                return cursorQuery.getInt(0);
            }
            return 0;
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Looks up the daily puzzle for one date key; the date is narrowed to int for the item.
     */
    public DailyPuzzleItem getDailyPuzzle(long date) {
        String[] strArr = {"*"};
        String[] strArr2 = {String.valueOf(date)};
        SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) this.first).getReadableDatabase();
        try {
            Cursor cursorQuery = readableDatabase.query("dailypuzzles", strArr, "date=?", strArr2, null, null, null);
            DailyPuzzleItem dailyPuzzleItem;
            try {
                if (cursorQuery.moveToFirst()) {
                    // Columns are read by position in the order of the CREATE TABLE below: 1
                    // source id, 2 puzzle number, 3 content, 4 solved, 5 reward, with column 0
                    // being the date itself.
                    String sourceId = cursorQuery.getString(1);
                    int number = cursorQuery.getInt(2);
                    String content = cursorQuery.getString(3);
                    // solved counts only when it is exactly 1; any other stored value reads as
                    // unsolved.
                    boolean solved = cursorQuery.getInt(4) == 1;
                    int reward = cursorQuery.getInt(5);
                    dailyPuzzleItem = new DailyPuzzleItem(solved, (int) date, sourceId, number, content, reward);
                } else {
                    dailyPuzzleItem = null;
                }
            } catch (Throwable th) {
                if (cursorQuery != null) {
                    try {
                        cursorQuery.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            cursorQuery.close();
            return dailyPuzzleItem;
        } catch (SQLiteException e) {
            AppServices.logException(e);
            // A missing table is created empty and null is returned, so the next lookup finds the
            // table and simply gets no row.
            if (e.getMessage().contains("no such table")) {
                readableDatabase.execSQL("CREATE TABLE IF NOT EXISTS dailypuzzles (date INTEGER PRIMARY KEY,puzzlesourceid TEXT,puzzlenumber INTEGER,puzzlecontent TEXT,solved BOOLEAN,reward INTEGER);");
            }
            return null;
        } catch (Exception e) {
            AppServices.logException(e);
            return null;
        }
    }

    /**
     * COUNT(*) always yields one row, so moveToFirst succeeds on any table that exists; a missing
     * table or other error is logged and counted as 0.
     */
    public int countSolvedDailies() {
        String[] strArr = {"COUNT(*)"};
        String[] strArr2 = {"1"};
        SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) this.first).getReadableDatabase();
        try {
            Cursor cursorQuery = readableDatabase.query("dailypuzzles", strArr, "solved=?", strArr2, null, null, null);
            int count;
            try {
                cursorQuery.moveToFirst();
                count = cursorQuery.getInt(0);
            } catch (Throwable th) {
                if (cursorQuery != null) {
                    try {
                        cursorQuery.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            cursorQuery.close();
            return count;
        } catch (Exception e) {
            AppServices.logException(e);
            return 0;
        }
    }

    public void onAttach() {
    }

    @Override
    public void setNumpadEnlarged(boolean visible) {
    }

    /**
     * Returns daily rows whose date lies in [startDate, startDate + 31), for example 100 to 130
     * for startDate 100; the caller must close the cursor, and null means the query failed and was
     * logged.
     */
    public Cursor queryDailyRange(int startDate) {
        String[] strArr = new String[2];
        String[] strArr2 = {"*"};
        strArr[0] = String.valueOf(startDate);
        strArr[1] = String.valueOf(startDate + 31);
        SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) this.first).getReadableDatabase();
        try {
            return readableDatabase.query("dailypuzzles", strArr2, "date>=? AND date<?", strArr, null, null, null);
        } catch (Exception e) {
            AppServices.logException(e);
            return null;
        }
    }

    @Override
    public void setCellText(CellPosition cellPosition, String str) {
    }

    /**
     * Counts the stored online puzzles of one source; getPuzzleStats uses it as the puzzle total
     * for "online" sources.
     */
    public int countOnlinePuzzles(String str) {
        Cursor cursorQuery = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("onlinepuzzles", new String[]{"COUNT(*)"}, "puzzlesourceid=?", new String[]{String.valueOf(str)},
                null, null, null);
        try {
            cursorQuery.moveToFirst();
            return cursorQuery.getInt(0);
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public ListenableFuture call() throws Exception {
        AtomicReference state = (AtomicReference) this.first;
        if (!state.compareAndSet(TaskRunState.NOT_RUN, TaskRunState.STARTED)) {
            return Futures.immediateCancelledFuture();
        }
        // The wrapped task's own future is returned directly, so its result or failure reaches the
        // caller unchanged.
        return ((AsyncCallable) this.second).call();
    }

    /**
     * The run states of Guava's ExecutionSequencer task (a private enum there).
     */
    public enum TaskRunState {
        NOT_RUN, CANCELLED, STARTED
    }

    /**
     * Caches one serializer per Java class (kotlinx.serialization's internal ConcurrentHashMapCache;
     * an Optional stands for its entry, which may hold null). Concurrent first calls may each
     * invoke the factory, but putIfAbsent keeps the first stored value and the others are
     * discarded.
     */
    @Override
    public KSerializer resolve(KClass type) {
        ConcurrentHashMap resolvedMap = (ConcurrentHashMap) this.second;
        // Keyed by the Java class, so different KClass objects for the same class share one entry.
        Class<?> raw = JvmClassMappingKt.getJavaClass(type);
        Object value = resolvedMap.get(raw);
        if (value == null) {
            // A factory that returns null is stored as an empty Optional, so classes without a
            // serializer are cached too and not asked again.
            value = Optional.ofNullable((KSerializer) ((Function1) this.first).invoke(type));
            Object existing = resolvedMap.putIfAbsent(raw, value);
            if (existing != null) {
                value = existing;
            }
        }
        return (KSerializer) ((Optional) value).orElse(null);
    }

    /**
     * Number of solved game rows over all sources; an Exception during the query gives 0.
     */
    public int countSolvedGames() {
        SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) this.first).getReadableDatabase();
        String[] strArr = {"COUNT(*)"};
        String[] strArr2 = new String[0];
        Cursor cursor = null;
        int count;
        try {
            cursor = readableDatabase.query("games", strArr, "solved=1", strArr2, null, null, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return count;
    }

    /**
     * Every row of games, solved or not.
     */
    public int getStoredCount() {
        return (int) DatabaseUtils.queryNumEntries(((PuzzleDatabaseHelper) this.first).getReadableDatabase(), "games");
    }

    /**
     * Finished games whose solved row has left games since, for instance when it was reset for a
     * replay.
     */
    public int getExtraGameCount() {
        return (int) DatabaseUtils.longForQuery(((PuzzleDatabaseHelper) this.first).getReadableDatabase(),
                "SELECT COUNT(*) FROM finishedgames f WHERE NOT EXISTS (SELECT 1 FROM games g WHERE g.source=f.source"
                + " AND g.number=f.number AND g.solved=1)", null);
    }

    public void onCountChanged(Integer num) {
    }

    /**
     * The ORDER BY and LIMIT ride inside the selection text, so SQLite returns the solved game of
     * this source with the largest timer. With no solved game moveToFirst fails, getInt throws,
     * and -1 is returned.
     */
    public int findLongestSolvedNumber(String source) {
        String[] strArr = {"number"};
        String[] strArr2 = {source};
        Cursor cursor = null;
        int number;
        try {
            cursor = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                    .query("games", strArr, "source=? AND solved=1 ORDER BY timer DESC LIMIT 1", strArr2, null, null, null);
            cursor.moveToFirst();
            number = cursor.getInt(0);
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return -1;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return number;
    }

    /**
     * The per-class cache is held through a SoftReference and is recreated under the entry lock
     * after being cleared. Entries are keyed by the list of type arguments (KType compares by
     * structure) and hold the factory's kotlin.Result (kotlinx.serialization's internal
     * ClassValueParametrizedCache).
     */
    @Override
    public Object resolveParametrized(KClass type, ArrayList typeArguments) {
        AtomicReference entry = (AtomicReference) ((ConcurrentHashMap) this.second)
                .computeIfAbsent(JvmClassMappingKt.getJavaClass(type), raw -> new AtomicReference<>(new SoftReference<>(null)));
        Object cache = ((SoftReference) entry.get()).get();
        if (cache == null) {
            synchronized (entry) {
                // Checked again under the entry lock so two threads that both saw a cleared cache
                // create only one new map.
                cache = ((SoftReference) entry.get()).get();
                if (cache == null) {
                    cache = new ConcurrentHashMap<>();
                    entry.set(new SoftReference<>(cache));
                }
            }
        }
        ConcurrentHashMap entries = (ConcurrentHashMap) cache;
        // The key is a copy, so later changes to the caller's list do not alter the stored key.
        ArrayList keys = new ArrayList<>(typeArguments);
        Object result = entries.get(keys);
        if (result == null) {
            Object computed;
            try {
                computed = (KSerializer) ((Function2) this.first).invoke(type, typeArguments);
            } catch (Throwable e) {
                // A factory failure is cached as a failed Result, so the factory is not retried
                // for the same arguments while the cache lives.
                computed = ResultKt.createFailure(e);
            }
            // A one-element box lets the cache tell a stored null or failure from a missing key;
            // when two threads race, putIfAbsent keeps the first box and both return its content.
            Object[] box = {computed};
            result = entries.putIfAbsent(keys, box);
            if (result == null) {
                result = box;
            }
        }
        return ((Object[]) result)[0];
    }

    /**
     * Same lookup as findLongestSolvedNumber, but matched with LIKE, so a pattern such as
     * "asset:standard_%" spans several sources; returns the key of the longest-timed solved game,
     * or null when none matches.
     */
    public PuzzleKey findLongestSolvedGame(String sourcePattern) {
        String[] strArr = {"source", "number"};
        String[] strArr2 = {sourcePattern};
        Cursor cursor = null;
        PuzzleKey gameKey;
        try {
            cursor = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                    .query("games", strArr, "source LIKE ? AND solved=1 ORDER BY timer DESC LIMIT 1", strArr2, null, null, null);
            cursor.moveToFirst();
            String source = cursor.getString(0);
            int number = cursor.getInt(1);
            gameKey = new PuzzleKey(source, number);
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return gameKey;
    }

    /**
     * Kind 8 serves the new-game screen's variation gallery, kind 9 the career screen and every
     * other kind the challenge screen. The label reads "name (count)", for example "Easy (200)".
     */
    @Override
    public void updateDifficultyStats(int position) {
        switch (this.kind) {
            case 8: {
                ((SelectionAdapter) this.first).select(position);
                ((NewGameActivity) this.second).refreshPuzzle();
                return;
            }
            case 9: {
                // The level label counts the selected source's puzzles, so stats are reloaded only
                // when the asset name differs from the source already shown.
                CareerActivity careerActivity = (CareerActivity) this.second;
                String assetName = careerActivity.buildAssetName();
                String currentSourceId = careerActivity.currentSource;
                if (currentSourceId == null || !currentSourceId.equals(assetName)) {
                    careerActivity.updateLevelStats(assetName);
                }
                ((SelectionAdapter) this.first).select(position);
                // levelNames is indexed by the same position as the adapter, so the label names
                // the newly selected entry.
                String difficulty = (String) careerActivity.levelNames.get(position);
                String stats = difficulty + " (" + careerActivity.levelCount + ")";
                careerActivity.levelLabel.setText(stats);
                return;
            }
            default: {
                ChallengeActivity challengeActivity = (ChallengeActivity) this.second;
                String patternAsset = challengeActivity.getPatternAsset();
                String currentId = challengeActivity.currentSourceId;
                // A new record is requested only for a non-null pattern that differs from the
                // current source, and currentSourceId is updated first so a repeat selection does
                // not ask again.
                if ((currentId == null || !currentId.equals(patternAsset)) && patternAsset != null
                        && !patternAsset.equals(challengeActivity.currentSourceId)) {
                    challengeActivity.currentSourceId = patternAsset;
                    challengeActivity.requestRecord();
                }
                ((SelectionAdapter) this.first).select(position);
                String label = (String) challengeActivity.variationNames.get(position);
                String text = label + " (" + challengeActivity.puzzleCount + ")";
                challengeActivity.statsView.setText(text);
                return;
            }
        }
    }

    /**
     * Builds solved-game statistics for one source: count, and sum, minimum and maximum of timer
     * over solved rows, plus the puzzle total and the longest-timed solved game. Any Exception
     * returns null.
     */
    public PuzzleStats getPuzzleStats(String sourceId) {
        String[] strArr = {"COUNT(*)", "SUM(timer)", "MIN(timer)", "MAX(timer)"};
        String[] strArr2 = {sourceId};
        Cursor cursor = null;
        PuzzleStats puzzleStats;
        try {
            cursor = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                    .query("games", strArr, "source=? AND solved=1", strArr2, null, null, null);
            cursor.moveToFirst();
            // Number of puzzles the source offers
            int total = 200;
            // Totals by prefix: "asset:squiggly_n_" 200, other "asset:squiggly_" 100,
            // "asset:standard_n_" 500, other "asset:standard_" 200, "online" the stored online
            // count, and anything else 0.
            if (sourceId.startsWith("asset:squiggly_")) {
                if (!sourceId.startsWith("asset:squiggly_n_")) {
                    total = 100;
                }
            } else if (sourceId.startsWith("asset:standard_")) {
                if (sourceId.startsWith("asset:standard_n_")) {
                    total = 500;
                }
            } else {
                total = sourceId.startsWith("online") ? countOnlinePuzzles(sourceId) : 0;
            }
            // -1 when the source has no solved game, and it is passed on inside the PuzzleKey.
            int longestSolved = findLongestSolvedNumber(sourceId);
            puzzleStats = new PuzzleStats(total, cursor.getInt(0), cursor.getLong(1), cursor.getLong(2),
                    cursor.getLong(3), new PuzzleKey(sourceId, longestSolved));
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return puzzleStats;
    }

    @Override
    public Object getResult() {
        // Null until handleSpan has added at least one span; afterwards the Spannable that holds
        // them.
        return (Spannable) this.first;
    }

    @Override
    public void showMessage(String str) {
    }

    /**
     * Points this instance at "ExoPlayerCacheFileMetadata" plus the uid in hex, for example uid
     * 255 gives the suffix "ff". When the stored version is not 1 the table is dropped and
     * recreated with version 1 in one transaction, so rows under an older version are discarded.
     */
    public void initializeMetadataTable(long uid) throws DatabaseIOException {
        SQLiteOpenHelper helper = (StandaloneDatabaseProvider) this.first;
        try {
            String hexUid = Long.toHexString(uid);
            // The table name is stored before any database work, so it is set even when the
            // version check then fails with DatabaseIOException.
            this.second = "ExoPlayerCacheFileMetadata" + hexUid;
            if (VersionTable.getVersion(helper.getReadableDatabase(), VersionTable.FEATURE_CACHE_FILE_METADATA, hexUid) != 1) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.beginTransactionNonExclusive();
                try {
                    VersionTable.setVersion(writableDatabase, VersionTable.FEATURE_CACHE_FILE_METADATA, hexUid, 1);
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + (String) this.second);
                    writableDatabase.execSQL("CREATE TABLE " + (String) this.second
                            + " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)");
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /**
     * Applies values through the undo history, then records the same change as a move, stamped
     * with the current move's delay, in the game record in first.
     */
    @Override
    public void applyValues(CellPosition cellPosition, CandidateBitSet candidateBitSet, boolean z8) {
        PlaybackVerifier holder = (PlaybackVerifier) this.second;
        // true marks this as the setting form of SetValuesCommand; invalidateCell uses the same
        // command with false.
        SetValuesCommand command = new SetValuesCommand(cellPosition, candidateBitSet, true);
        holder.history.execute(command);
        MoveRecord message = new JsonMessage(cellPosition, candidateBitSet);
        message.delay = holder.move.delay;
        ((GameRecord) this.first).valueMoves.add(message);
    }

    /**
     * Adds an unsolved daily row with reward 0 in its own transaction; returns false only when an
     * exception escapes the insert block, after logging it.
     */
    public boolean insertDailyPuzzle(int date, int number, String sourceId, String content) {
        Integer zero = 0;
        SQLiteDatabase writableDatabase = ((PuzzleDatabaseHelper) this.first).getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("date", Integer.valueOf(date));
            values.put("puzzlesourceid", sourceId);
            values.put("puzzlecontent", content);
            values.put("puzzlenumber", Integer.valueOf(number));
            values.put("solved", zero);
            values.put("reward", zero);
            writableDatabase.insert("dailypuzzles", null, values);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            AppServices.logException(e);
            return false;
        } finally {
            writableDatabase.endTransaction();
        }
        return true;
    }

    @Override
    public CandidateBitSet getCellValues(CellPosition cellPosition) {
        return ((PlaybackVerifier) this.second).board.getCell(cellPosition.row, cellPosition.column);
    }

    /**
     * Upserts downloaded puzzles into onlinepuzzles by their unique id, all in one transaction.
     */
    public void saveOnlinePuzzles(JSONArray array) {
        SQLiteDatabase writableDatabase = ((PuzzleDatabaseHelper) this.first).getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (int i = 0; i < array.length(); i++) {
                int uniqueId = array.getJSONObject(i).getInt("unique_id");
                String sourceId = array.getJSONObject(i).getString("puzzle_sourceid");
                int number = array.getJSONObject(i).getInt("puzzle_number");
                String content = array.getJSONObject(i).getString("puzzle_content");
                int difficulty = array.getJSONObject(i).getInt("puzzle_difficulty");
                // Entries with id 0, content of 80 characters or fewer, or a source id of 3
                // characters or fewer are skipped without error.
                if (uniqueId != 0 && content.length() > 80 && sourceId.length() > 3) {
                    Cursor cursor = writableDatabase.query("onlinepuzzles", new String[]{"_id"}, "_id=?",
                            new String[]{String.valueOf(uniqueId)}, null, null, null);
                    long existingId;
                    if (cursor.moveToFirst()) {
                        existingId = cursor.getLong(0);
                    } else {
                        existingId = -1L;
                    }
                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put("puzzlecontent", content);
                    values.put("puzzlesourceid", sourceId);
                    values.put("puzzlenumber", Integer.valueOf(number));
                    values.put("difficulty", Integer.valueOf(difficulty));
                    // -1 marks no existing row: new ids are inserted with the server's id as _id,
                    // known ids get their content, source, number and difficulty overwritten.
                    if (existingId == -1L) {
                        values.put("_id", Integer.valueOf(uniqueId));
                        writableDatabase.insert("onlinepuzzles", null, values);
                    } else {
                        writableDatabase.update("onlinepuzzles", values, "_id=?", new String[]{String.valueOf(existingId)});
                    }
                }
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception, such as a missing JSON key, leaves the transaction unmarked, so
            // endTransaction rolls back every row of this batch, not just the bad entry.
            return;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void setSelectedValue(Integer num) {
    }

    /**
     * Any row with the same content under another id is deleted first. A row with the same id is
     * updated, keeping total_time, last_time, solved and modified.
     */
    public boolean saveWorkshopPuzzle(WorkshopPuzzleItem item) {
        Integer zero = 0;
        SQLiteOpenHelper helper = (PuzzleDatabaseHelper) this.first;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        writableDatabase.beginTransaction();
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A null item, a negative id or content of 80 characters or fewer writes nothing, yet
            // the empty transaction still commits and true is returned.
            if (item != null && item.puzzleId >= 0L && item.puzzleStr.length() > 80) {
                String[] args = new String[2];
                String puzzleStr = item.puzzleStr;
                SQLiteDatabase database = helper.getWritableDatabase();
                args[0] = String.valueOf(puzzleStr);
                args[1] = String.valueOf(item.puzzleId);
                database.delete("workshoppuzzles", "puzzlecontent=? AND _id<>?", args);
                Cursor cursor = writableDatabase.query("workshoppuzzles", new String[]{"_id"}, "_id=?",
                        new String[]{String.valueOf(item.puzzleId)}, null, null, null);
                long existingId;
                if (cursor.moveToFirst()) {
                    existingId = cursor.getLong(0);
                } else {
                    // Integer.MIN_VALUE marks that no row has this id, which chooses the insert
                    // branch below.
                    existingId = -2147483648L;
                }
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("creator", item.creatorName);
                values.put("creator_country", item.creatorCountry);
                values.put("title", item.puzzleName);
                values.put("is_liked", Boolean.valueOf(item.isLiked));
                if (existingId == -2147483648L) {
                    // Only a new row gets the id, creator id, content, creation date and zeroed
                    // times; the update branch changes just the four fields set above.
                    values.put("_id", Long.valueOf(item.puzzleId));
                    values.put("creator_id", item.creatorId);
                    values.put("modified", Long.valueOf(currentTimeMillis));
                    values.put("total_time", zero);
                    values.put("last_time", zero);
                    values.put("puzzlecontent", item.puzzleStr);
                    values.put("created", Long.valueOf(item.createDate.getTime()));
                    values.put("solved", Boolean.FALSE);
                    writableDatabase.insert("workshoppuzzles", null, values);
                } else {
                    writableDatabase.update("workshoppuzzles", values, "_id=?", new String[]{String.valueOf(existingId)});
                }
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            return false;
        } finally {
            writableDatabase.endTransaction();
        }
        return true;
    }

    @Override
    public ComplexColorHolder loadPuzzle(long number) {
        try {
            int index = (int) number;
            ArrayList lines = (ArrayList) this.second;
            String line = "";
            try {
                try {
                    // The long number is narrowed to an int index; an out-of-range index falls
                    // back to the first line, and if the list is empty the line stays empty and
                    // goes to the parser as is.
                    line = (String) lines.get(index);
                } catch (Exception e) {
                    line = (String) lines.get(0);
                }
            } catch (Throwable ignored) {
            }
            SudokuGrid grid;
            try {
                grid = MiscUtils.parsePuzzle(line);
            } catch (IllegalArgumentException e) {
                // A parse failure becomes the checked PuzzleIOException, rethrown unchecked by
                // sneakyThrow below.
                throw new PuzzleIOException("Invalid puzzle", e);
            }
            String sourceName = ((String) this.first).replace("_training", "");
            // The last character of the source name is the 1-based difficulty level
            int levelIndex = sourceName.charAt(sourceName.length() - 1) - 49;
            int difficulty = 10;
            try {
                // A last character outside the table's range leaves the default 10 in place
                // instead of failing.
                difficulty = DifficultyLevels.table(10)[levelIndex];
            } catch (Exception ignored) {
            }
            return new ComplexColorHolder(this, null, grid, difficulty);
        } catch (Throwable th) {
            // Rethrows whatever was caught, including checked exceptions, without wrapping.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns all custom puzzles; the caller closes the cursor. When the stored table lacks a
     * queried column, it is dropped and recreated empty, its rows are lost, and null is returned.
     */
    public Cursor queryCustomPuzzles() {
        SQLiteOpenHelper helper = (PuzzleDatabaseHelper) this.first;
        try {
            return helper.getReadableDatabase()
                    .query("custompuzzles", new String[]{"_id", "puzzlenumber", "puzzlecontent", "created"}, null, null,
                    null, null, null);
        } catch (SQLiteException e) {
            if (e.getMessage().contains("no such column")) {
                SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                readableDatabase.execSQL("DROP TABLE IF EXISTS custompuzzles;");
                readableDatabase.execSQL("CREATE TABLE custompuzzles (_id INTEGER PRIMARY KEY,puzzlenumber INTEGER,puzzlecontent TEXT,created INTEGER,difficulty TEXT);");
            }
            return null;
        }
    }

    @Override
    public String getSourceId() {
        // Keeps the "_training" suffix, unlike the asset path; "x_training" gives
        // "asset:x_training".
        return "asset:".concat((String) this.first);
    }

    /**
     * Pages of at most 10 workshop puzzles, newest modification first; null gives the first page,
     * and passing the last row's modified value gives the next, older page.
     */
    public Cursor queryWorkshopPuzzles(String modifiedBefore) {
        return ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("workshoppuzzles",
                new String[]{"_id", "creator", "creator_country", "title", "puzzlecontent", "total_time", "last_time",
                "created", "modified", "solved", "is_liked"}, modifiedBefore == null ? null : "modified<?",
                modifiedBefore != null ? new String[]{modifiedBefore} : null, null, null, "modified DESC", String.valueOf(10));
    }

    @Override
    public void fetchToken(boolean forceRefresh, TokenCallback callback) {
        // second is filled by the Deferred constructor once the auth provider becomes available;
        // until then the callback gets a null token at once.
        FirebaseAuth tokenSource = (FirebaseAuth) ((AtomicReference) this.second).get();
        if (tokenSource != null) {
            tokenSource.getAccessToken(forceRefresh)
                    .addOnSuccessListener(result -> callback.execute(result.getToken()))
                    .addOnFailureListener(e -> callback.execute(null));
            return;
        }
        callback.execute(null);
    }

    /**
     * Parses the first custom puzzle with this puzzle number; null when there is none.
     */
    public SudokuGrid loadCustomPuzzle(long number) {
        Cursor cursorQuery = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("custompuzzles", new String[]{"puzzlecontent"}, "puzzlenumber=?",
                new String[]{String.valueOf(number)}, null, null, null, "1");
        try {
            if (!cursorQuery.moveToNext()) {
                return null;
            }
            return MiscUtils.parsePuzzle(cursorQuery.getString(0));
        } finally {
            cursorQuery.close();
        }
    }

    public SudokuGrid loadOnlinePuzzle(long offset, String sourceId) {
        Cursor cursorQuery = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("onlinepuzzles", new String[]{"puzzlecontent"}, "puzzlesourceid=?", new String[]{sourceId}, null,
                null, null, offset + ",1");
        try {
            if (!cursorQuery.moveToNext()) {
                return null;
            }
            return MiscUtils.parsePuzzle(cursorQuery.getString(0));
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public void selectCell(CellPosition cellPosition) {
        ((PlaybackVerifier) this.second).selectedCell = cellPosition;
    }

    /**
     * Only creator id, creator, country, title and content are read into the item; the other
     * fields get fixed defaults and a new Date. A missing row or any exception, which is logged,
     * gives null.
     */
    public WorkshopPuzzleItem loadWorkshopPuzzle(long id) {
        SQLiteDatabase readableDatabase = ((PuzzleDatabaseHelper) this.first).getReadableDatabase();
        String[] columns = {"creator_id", "creator", "creator_country", "title", "puzzlecontent", "total_time",
                "last_time", "created", "modified", "solved", "is_liked"};
        String[] args = {String.valueOf(id)};
        try {
            Cursor cursorQuery = readableDatabase.query("workshoppuzzles", columns, "_id=?", args, null, null, null);
            WorkshopPuzzleItem item = null;
            try {
                if (cursorQuery.moveToNext()) {
                    String creatorId = cursorQuery.getString(0);
                    String creator = cursorQuery.getString(1);
                    String creatorCountry = cursorQuery.getString(2);
                    String title = cursorQuery.getString(3);
                    String content = cursorQuery.getString(4);
                    item = new WorkshopPuzzleItem(id, creatorId, creator, creatorCountry, "", title, 0, content, "", 0,
                            0, new Date(), 0.0F, false, false);
                }
            } catch (Throwable th) {
                if (cursorQuery != null) {
                    try {
                        cursorQuery.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            cursorQuery.close();
            return item;
        } catch (Exception e) {
            AppServices.logException(e);
        }
        return null;
    }

    @Override
    public void invalidateCell(CellPosition cellPosition, CandidateBitSet candidateBitSet) {
        // Same command as applyValues but with false, and no move is recorded in the game record.
        PlaybackVerifier holder = (PlaybackVerifier) this.second;
        SetValuesCommand command = new SetValuesCommand(cellPosition, candidateBitSet, false);
        holder.history.execute(command);
    }

    /**
     * Status 0 delivers the typeface. Any other status is delivered as that status. Both paths run
     * on the executor. (androidx.core's FontRequestWorker result, whose TypefaceResult is
     * package-private, is given as its typeface and status.)
     */
    public void onFontResult(Typeface typeface, int status) {
        Executor executor = (Executor) this.second;
        FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) this.first;
        if (status == 0) {
            executor.execute(() -> callback.onTypefaceRetrieved(typeface));
            return;
        }
        executor.execute(() -> callback.onTypefaceRequestFailed(status));
    }

    @Override
    public int getCount() {
        // Number of lines read from the asset file, which is also the count of puzzle numbers
        // loadPuzzle accepts without falling back.
        return ((ArrayList) this.second).size();
    }

    /**
     * Returns the source and number of the saved game with this _id, or null when no row matches
     * or reading fails.
     */
    public PuzzleKey getGameKey(long id) {
        Cursor cursorQuery = ((PuzzleDatabaseHelper) this.first).getReadableDatabase()
                .query("games", new String[]{"source", "number"}, "_id=?", new String[]{Long.toString(id)}, null, null,
                null);
        PuzzleKey gameKey;
        try {
            if (!cursorQuery.moveToFirst()) {
                gameKey = null;
            } else {
                String source = cursorQuery.getString(0);
                int number = cursorQuery.getInt(1);
                gameKey = new PuzzleKey(source, number);
            }
        } catch (Exception e) {
            cursorQuery.close();
            return null;
        } catch (Throwable th) {
            cursorQuery.close();
            throw th;
        }
        cursorQuery.close();
        return gameKey;
    }

    @Override
    public int getBoardSize() {
        return ((PlaybackVerifier) this.second).board.size;
    }

    /**
     * Deletes the named rows in one transaction; names with no row are ignored, and any
     * SQLException rolls back the whole set and is rethrown as DatabaseIOException.
     */
    public void removeFileMetadata(Set names) throws DatabaseIOException {
        ((String) this.second).getClass();
        try {
            SQLiteDatabase writableDatabase = ((StandaloneDatabaseProvider) this.first).getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();
            try {
                Iterator iterator = names.iterator();
                while (iterator.hasNext()) {
                    String[] args = {(String) iterator.next()};
                    writableDatabase.delete((String) this.second, "name = ?", args);
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public CellPosition getSelectedCell() {
        return ((PlaybackVerifier) this.second).selectedCell;
    }

    /**
     * Uses insertOrThrow, so when a row for this date already exists the constraint error is
     * logged and the transaction rolls back with nothing written.
     */
    public void markDailySolved(int date, int reward) {
        SQLiteDatabase writableDatabase = ((PuzzleDatabaseHelper) this.first).getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("date", Integer.valueOf(date));
            values.put("solved", Integer.valueOf(1));
            values.put("reward", Integer.valueOf(reward));
            writableDatabase.insertOrThrow("dailypuzzles", null, values);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            AppServices.logException(e);
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15: {
                // Kind 15 prints the reference's key and the snapshot's value, for example
                // "DataSnapshot { key = k, value = 5 }".
                StringBuilder builder = new StringBuilder("DataSnapshot { key = ");
                return builder.append(((DatabaseReference) this.second).getKey()).append(", value = ")
                        .append(((DataSnapshot) this.first).getValue()).append(" }").toString();
            }
            case 24:
                return ((AsyncCallable) this.second).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int getButtonCount() {
        return 0;
    }

    /**
     * replaceOrThrow keys on the primary-key name, so an existing entry for the same file is
     * replaced rather than duplicated.
     */
    public void putFileMetadata(long length, long lastTouchTimestamp, String name) throws DatabaseIOException {
        ((String) this.second).getClass();
        try {
            SQLiteDatabase writableDatabase = ((StandaloneDatabaseProvider) this.first).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("length", Long.valueOf(length));
            values.put("last_touch_timestamp", Long.valueOf(lastTouchTimestamp));
            writableDatabase.replaceOrThrow((String) this.second, null, values);
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public CandidateBitSet getCellState(CellPosition cellPosition) {
        return ((PlaybackVerifier) this.second).board.getCell(cellPosition.row, cellPosition.column);
    }

    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        // Only 16 or 32 bytes pass; any other size throws before first is touched, so an earlier
        // valid size stays in place.
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                    Integer.valueOf(keySize)));
        }
        this.first = keySize;
    }

    /**
     * A glyph rendered by the system gets no span but still counts as handled. The result is
     * created lazily: an existing Spannable is used, and other text is copied into a
     * SpannableString (emoji2's own wrapper and span factory are package-private).
     */
    @Override
    public boolean handleSpan(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer glyph) {
        if (glyph.isPreferredSystemRender()) {
            return true;
        }
        if ((Spannable) this.first == null) {
            this.first = sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence);
        }
        TypefaceEmojiSpan span = new TypefaceEmojiSpan(glyph);
        ((Spannable) this.first).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Opens the game screen for this puzzle with the source, number and mode as extras.
     */
    public void startPuzzle(long number, String sourceId, String gameMode) {
        Activity activity;
        Intent intent = new Intent(activity = (Activity) this.first, SudokuActivity.class);
        intent.putExtra("le.lenovo.sudoku.puzzleSourceId", sourceId);
        intent.putExtra("le.lenovo.sudoku.puzzleNumber", number);
        intent.putExtra("gamemode", gameMode);
        // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, bringing an already running game screen
        // forward instead of stacking a new one.
        intent.addFlags(131072);
        if (gameMode.equals("SingleChallenge")) {
            intent.putExtra("le.lenovo.sudoku.start", true);
            // Challenge mode waits for a result under request code 15001; other modes start the
            // screen without expecting one.
            activity.startActivityForResult(intent, 15001);
            return;
        }
        intent.putExtra("le.lenovo.sudoku.start", true);
        activity.startActivity(intent);
    }

    @Override
    public boolean isFixedCell(CellPosition cellPosition) {
        return ((PlaybackVerifier) this.second).board.isGiven(cellPosition.row, cellPosition.column);
    }

    public void startNextPuzzle(String sourceId, String gameMode) {
        try {
            // Lets the checked exception, thrown undeclared by the puzzle source, be caught here
            if (false) {
                throw (PuzzleIOException) null;
            }
            startPuzzle(findStartLevel(sourceId, gameMode), sourceId, gameMode);
        } catch (PuzzleIOException e) {
            // On a load failure the error screen gets title, message and exception as extras, and
            // the current activity finishes.
            Activity activity = (Activity) this.first;
            Resources resources = activity.getResources();
            String title = resources.getString(R.string.load_error_title);
            String message = resources.getString(R.string.next_puzzle_error_message);
            Intent intent = new Intent(activity, DisplayErrorActivity.class);
            intent.putExtra("le.lenovo.sudoku.errorTitle", title);
            intent.putExtra("le.lenovo.sudoku.errorMessage", message);
            intent.putExtra("le.lenovo.sudoku.errorException", e);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void setNumpadHighlight(int index, boolean added) {
    }

    public Enum convertToEnum(Object value) {
        // Reverse of convertEnum, using the map in second; an unmapped value throws
        // IllegalArgumentException.
        Enum result = (Enum) ((Map) this.second).get(value);
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Unable to convert object enum: " + value);
    }

    /**
     * Key size is checked before the variant, and both must be set (Tink's
     * AesGcmSivParameters.Builder, whose parameters' constructor is private).
     */
    public AesGcmSivParameters buildParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        if (keySize != null) {
            if ((AesGcmSivParameters.Variant) this.second != null) {
                return AesGcmSivParameters.builder().setKeySizeBytes(keySize)
                        .setVariant((AesGcmSivParameters.Variant) this.second).build();
            }
            throw new GeneralSecurityException("Variant is not set");
        }
        throw new GeneralSecurityException("Key size is not set");
    }

    /**
     * General form: the caller picks the role and supplies both slots directly.
     */
    public PuzzleManager(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The arguments land crosswise: the first argument becomes second and the second becomes
     * first.
     */
    public PuzzleManager(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }

    /**
     * Kind 17: the activity goes to second and first is filled with the default display's metrics
     * once, at construction.
     */
    public PuzzleManager(Activity activity, FancyShowCaseView fancyShowCaseView) {
        this.kind = 17;
        activity.getClass();
        this.second = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.first = displayMetrics;
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getClass();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Sets only the role; both slots stay null.
     */
    public PuzzleManager(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Kind 3: the provider is stored in second whenever the deferred source delivers it, possibly
     * after construction returns; fetchToken reads it from there.
     */
    public PuzzleManager(Deferred source) {
        this.kind = 3;
        this.first = source;
        this.second = new AtomicReference<>();
        source.whenAvailable(provider -> ((AtomicReference) this.second).set(provider.get()));
    }

    /**
     * Kind 16: config is checked for null but not kept; first and second hold the executor and the
     * scheduler.
     */
    public PuzzleManager(Object config, Executor executor, ScheduledExecutorService scheduler) {
        this.kind = 16;
        Preconditions.checkNotNull(config);
        this.first = executor;
        this.second = scheduler;
    }

    /**
     * Kind 27: first is the callback list the dispatch methods inspect and second the manager
     * whose parent chain they walk.
     */
    public PuzzleManager(androidx.fragment.app.FragmentManager fragmentManager) {
        this.kind = 27;
        this.first = new CopyOnWriteArrayList<>();
        this.second = fragmentManager;
    }

    /**
     * first is the track type the codec threads were named by, second the factory createAdapter
     * uses.
     */
    public PuzzleManager(int trackType) {
        this.kind = 7;
        this.first = trackType;
        this.second = new DefaultMediaCodecAdapterFactory().forceEnableAsynchronous();
    }

    /**
     * Kind 1: second stays null until initializeMetadataTable names the table, which the other
     * metadata methods need.
     */
    public PuzzleManager(StandaloneDatabaseProvider databaseProvider) {
        this.kind = 1;
        this.first = databaseProvider;
    }

    /**
     * Kind 0: opens save_games.db through the helper at schema version 9; the context is kept in
     * second.
     */
    public PuzzleManager(Context context) {
        this.kind = 0;
        this.second = context;
        this.first = new PuzzleDatabaseHelper(context, "save_games.db", null, 9, 1);
    }

    /**
     * Kind 12: the factory for resolveParametrized and an empty per-class cache map.
     */
    public PuzzleManager(Function2 factory) {
        this.kind = 12;
        this.first = factory;
        this.second = new ConcurrentHashMap<>();
    }

    /**
     * Kind 13: the factory for resolve and an empty serializer cache map.
     */
    public PuzzleManager(Function1 factory) {
        this.kind = 13;
        this.first = factory;
        this.second = new ConcurrentHashMap<>();
    }

    /**
     * Kind 14: keeps the crypto info and a pattern created with 0 and 0.
     */
    public PuzzleManager(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 14;
        this.first = cryptoInfo;
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Kind 29: copies colors and positions into parallel primitive arrays of the colors' length;
     * positions needs at least as many entries, and a null element fails while unboxing.
     */
    public PuzzleManager(ArrayList colors, ArrayList positions) {
        this.kind = 29;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = (Integer) colors.get(i);
            ((float[]) this.second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two colors at positions 0 and 1.
     */
    public PuzzleManager(int startColor, int endColor) {
        this.kind = 29;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0F, 1.0F};
    }

    /**
     * Three colors, the middle one at position 0.5.
     */
    public PuzzleManager(int startColor, int centerColor, int endColor) {
        this.kind = 29;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Kind 4: only second is set; first stays null.
     */
    public PuzzleManager(Object target) {
        this.kind = 4;
        this.second = target;
    }

    /**
     * The kind decides what both slots hold; the byte marker only selects this overload.
     */
    public PuzzleManager(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 19: {
                // Tink's Ed25519 PartialXYZT() (package-private): zero X, Y and Z limbs, and T.
                this.first = new long[][]{new long[10], new long[10], new long[10]};
                this.second = new long[10];
                return;
            }
            case 23: {
                // Kind 23: the data stream writes into the byte buffer held in first, whose
                // initial capacity is 512 bytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.first = stream;
                this.second = new DataOutputStream(stream);
                return;
            }
            default:
                // Any other kind gets two empty Rect objects.
                this.first = new Rect();
                this.second = new Rect();
                return;
        }
    }

    /**
     * The cast to the type variable T is erased, so the throwable is thrown as is even when
     * checked; the RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
