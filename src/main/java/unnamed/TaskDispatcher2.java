package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.facebook.AccessToken;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Uk;
import com.inmobi.media.V1;
import com.inmobi.media.W1;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.internal.VungleInternal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;

/**
 * Runs one of several unrelated actions picked by opcode. Target and argument are cast to the
 * types that opcode expects, so a mismatched pair fails with ClassCastException.
 */
public final class TaskDispatcher2 implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;

    public TaskDispatcher2(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Declared outside the switch because the MD5 hex loop in case 22 uses them. The loop
        // index must start at 0 and the hash must start as null.
        int i = 0;
        String hash = null;
        switch (opcode) {
            case 0: {
                Typeface t = (Typeface) argument;
                ((PropertyBase) target).applyTypeface(t);
                break;
            }
            case 1: {
                final InitializationListener listener = (InitializationListener) target;
                String message = (String) argument;
                SdkProperties.c(listener, message);
                break;
            }
            case 2: {
                final IUnityAdsInitializationListener listener = (IUnityAdsInitializationListener) target;
                String message = (String) argument;
                SdkProperties.b(listener, message);
                break;
            }
            case 3: {
                final ShowOperationState state = (ShowOperationState) target;
                String message = (String) argument;
                ShowOperationState.b(state, message);
                break;
            }
            case 4: {
                ShowOperationState state = (ShowOperationState) target;
                UnityAds.UnityAdsShowCompletionState completionState = (UnityAds.UnityAdsShowCompletionState) argument;
                ShowOperationState.d(state, completionState);
                break;
            }
            case 5: {
                final androidx.fragment.app.f controller = (androidx.fragment.app.f) target;
                final androidx.fragment.app.y operation = (androidx.fragment.app.y) argument;
                controller.b.remove(operation);
                controller.c.remove(operation);
                break;
            }
            case 6: {
                final SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                final SurfaceTexture oldSurfaceTexture = view.h;
                final Surface oldSurface = view.i;
                // The new surface is installed and announced to listeners before the old pair is
                // released, so no listener is left holding a released surface.
                final Surface newSurface = new Surface(surfaceTexture);
                view.h = surfaceTexture;
                view.i = newSurface;

                // Finally, notify any listeners.
                for (PlayerComponentListener listener : (CopyOnWriteArrayList<PlayerComponentListener>) view.b) {
                    listener.player.D(newSurface);
                }
                // The old texture and surface are released only after every listener has moved to
                // the new surface. Both are null on the first call.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 7: {
                Integer capacity = (Integer) target;
                String sku = (String) argument;
                Store.a(capacity, sku);
                break;
            }
            case 8: {
                final SudokuActivity activity = (SudokuActivity) target;
                final GoldIndicator goldIndicator = (GoldIndicator) argument;
                // Assigned first because the click listener below is attached to this field.
                activity.goldIndicator = goldIndicator;
                // Observers are registered only when an item manager exists. The click listener is
                // attached either way.
                if (activity.itemManager != null) {
                    ((ObservableData) activity.itemManager.primaryData).observe(activity, new SudokuStateObserver(activity));
                    ((ObservableData) activity.itemManager.secondaryData).observe(activity, new SudokuEventBridge(activity));
                }
                activity.goldIndicator.setOnClickListener(new ClickDispatcher(activity, 13));
                break;
            }
            case 9: {
                final SudokuActivity activity = (SudokuActivity) target;
                final PuzzleKey task = (PuzzleKey) argument;
                String source = task.source;
                PuzzleManager puzzleManager = PuzzleManager.getInstance(activity);
                Board board = activity.puzzle;
                GameTimer gameTimer = activity.timer;
                puzzleManager.getClass();
                Objects.toString(task);

                long time = System.currentTimeMillis();
                SQLiteDatabase db = ((PuzzleDatabaseHelper) puzzleManager.first).getWritableDatabase();
                // -1 means no saved row matches this source and number, and the game is inserted
                // instead.
                long id = -1l;

                // The lookup and the write share one transaction. Every early return skips
                // setTransactionSuccessful, so endTransaction rolls the work back.
                db.beginTransaction();
                try {
                    String[] columns = new String[]{"_id"};
                    String selection = "source=? AND number=?";
                    String number = String.valueOf(task.number);

                    Cursor c = db.query("games", columns, selection,
                            new String[]{source, number}, null, null, null);
                    if (c.moveToFirst()) {
                        id = c.getLong(0);
                    }
                    c.close();

                    ContentValues values = new ContentValues();
                    values.put("puzzle", board.serialize());
                    values.put("timer", gameTimer.getElapsedMillis());
                    values.put("solved", board.solved ? 1 : 0);
                    values.put("modified", time);

                    // Only a new row gets source, number, type, creation time and difficulty. An
                    // update rewrites just the board, timer, solved flag and modification time.
                    if (id == -1l) {
                        // new game, initialize default fields
                        values.put("source", source);
                        values.put("number", task.number);
                        values.put("type", board.type.ordinal());
                        values.put("created", time);
                        values.put("difficulty", DifficultyCodec.encode(board.difficulty));

                        long result = db.insert("games", null, values);
                        // insert returns -1 on failure. The return still passes through finally,
                        // so the transaction is ended and rolled back.
                        if (result == -1) {
                            return;
                        }
                    } else {
                        // existing game, update its row
                        boolean b = db.update("games", values, "_id=?", new String[]{String.valueOf(id)}) ==
                                0;
                        // If no row was updated, the earlier lookup no longer matches and the
                        // write is abandoned.
                        if (b) {
                            return;
                        }
                    }

                    task.toString();
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    // no sweat, keep previous state
                } finally {
                    // Always runs, on success, early return or a swallowed exception, so the
                    // database is never left inside an open transaction.
                    db.endTransaction();
                }
                break;
            }
            case 10: {
                PendingRegistry registry = (PendingRegistry) target;
                Object completerKey = argument;
                // A null key throws before the lock is taken.
                Preconditions.checkNotNull(completerKey);
                // The map, the queue and the release hooks are all cleared under one lock, so no
                // other holder of that lock sees the key in only some of them.
                synchronized (((LockOwner) registry.lockOwner).lock) {
                    ((HashMap) registry.pendingMap).remove(completerKey);
                    ((ConcurrentLinkedQueue) registry.pendingQueue).remove(completerKey);
                    ReleaseHooks.shared.release(completerKey);
                }
                break;
            }
            case 11: {
                Uk uk = (Uk) target;
                V1 v1 = (V1) argument;
                Uk.a(uk, v1);
                break;
            }
            case 12: {
                Uk uk = (Uk) target;
                AdMetaInfo adMetaInfo = (AdMetaInfo) argument;
                Uk.a(uk, adMetaInfo);
                break;
            }
            case 13: {
                Uk uk = (Uk) target;
                com.inmobi.media.xk xk = (com.inmobi.media.xk) argument;
                Uk.a(uk, xk);
                break;
            }
            case 14: {
                Uk uk = (Uk) target;
                InMobiAdRequestStatus inMobiAdRequestStatus = (InMobiAdRequestStatus) argument;
                Uk.a(uk, inMobiAdRequestStatus);
                break;
            }
            case 15: {
                Uk uk = (Uk) target;
                String message = (String) argument;
                Uk.a(uk, message);
                break;
            }
            case 16: {
                KeyHandler handler = (KeyHandler) target;
                String key = (String) argument;
                KeyHandler.handle(handler, key);
                break;
            }
            case 17: {
                final IUnityAdsLoadListener unityAdsLoadListener = (IUnityAdsLoadListener) target;
                String str = (String) argument;
                UnityAdsImplementation.c(unityAdsLoadListener, str);
                break;
            }
            case 18: {
                UserMetadata userMetadata = (UserMetadata) target;
                List list = (List) argument;
                UserMetadata.b(userMetadata, list);
                break;
            }
            case 19: {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) target;
                VideoDimensions videoSize = (VideoDimensions) argument;
                PlayerComponentListener listener = dispatcher.componentListener;
                androidx.media3.exoplayer.a player = listener.player;
                player.V = videoSize;
                player.l.e(25, new VideoSizeChangedEvent(videoSize));
                break;
            }
            case 20: {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) target;
                DecoderStats counters = (DecoderStats) argument;
                // Taking the lock makes pending counter updates visible.
                synchronized (counters) {
                }
                PlayerComponentListener listener = dispatcher.componentListener;
                AnalyticsDispatcher analytics = listener.player.q;
                EventTimeInfo eventTime = analytics.createEventTime((CacheKey) analytics.periodTracker.readingPeriod);
                EventAction action = new EventAction(eventTime, counters, 17);
                analytics.sendEvent(eventTime, 1020, action);
                break;
            }
            case 21: {
                ScreenIndexer indexer = (ScreenIndexer) target;
                IndexingTask task = (IndexingTask) argument;
                // Once this class has been marked as crashed, scheduling stops for good.
                if (CrashGuard.crashedObjects.contains(ScreenIndexer.class)) {
                    break;
                }
                try {
                    Timer timer = indexer.timer;
                    if (timer != null) {
                        // Cancelling the previous timer keeps only one periodic task alive.
                        timer.cancel();
                    }
                    // Clearing the last digest means the first tree seen after rescheduling is
                    // uploaded even if it matches the previous one.
                    indexer.lastDigest = null;
                    Timer newTimer = new Timer();
                    // Runs immediately, then every 1000 ms at a fixed rate.
                    newTimer.scheduleAtFixedRate(task, 0L, 1000L);
                    indexer.timer = newTimer;
                } catch (Exception e) {
                } catch (Throwable e) {
                    CrashGuard.handleCrash(ScreenIndexer.class, e);
                }
                break;
            }
            case 22: {
                String tree = (String) target;
                ScreenIndexer indexer = (ScreenIndexer) argument;
                if (CrashGuard.crashedObjects.contains(ScreenIndexer.class)) {
                    break;
                }
                try {
                    byte[] bytes = tree.getBytes(CharsetHolder.defaultCharset);
                    bytes.getClass();

                    // MD5 hex digest of the tree; stays null when MD5 is unavailable
                    digest:
                    {
                        MessageDigest instance;
                        try {
                            instance = MessageDigest.getInstance("MD5");
                        } catch (NoSuchAlgorithmException e) {
                            break digest;
                        }

                        instance.getClass();
                        instance.update(bytes);
                        byte[] digestBytes = instance.digest();
                        StringBuilder builder = new StringBuilder();
                        digestBytes.getClass();
                        int length = digestBytes.length;
                        // Each byte becomes two lowercase hex digits, high nibble first. The & 15
                        // masks out sign extension: byte 0xA3 (-93) >> 4 is -6, and -6 & 15 is 10,
                        // giving "a3". A 16-byte MD5 gives 32 characters.
                        while (i < length) {
                            byte value = digestBytes[i];
                            builder.append(Integer.toHexString(value >> 4 & 15));
                            builder.append(Integer.toHexString(value & 15));
                            ++i;
                        }
                        hash = builder.toString();
                    }

                    AccessToken token = com.facebook.appevents.h.h();
                    // An unchanged tree is not uploaded again. When no hash could be made, the
                    // tree is uploaded every time.
                    if (hash == null || !hash.equals(indexer.lastDigest)) {
                        indexer.processRequest(MiscUtils.uploadAppIndexTree(tree, token, com.facebook.n.b()), hash);
                    }
                } catch (Throwable e) {
                    CrashGuard.handleCrash(ScreenIndexer.class, e);
                }
                break;
            }
            case 23: {
                String s1 = (String) target;
                String s2 = (String) argument;
                // A null second string throws here, before anything is reported.
                s2.getClass();
                MetricsReporter.report(s1, s2, new float[0]);
                break;
            }
            case 24: {
                ViewTagger tagger = (ViewTagger) target;
                View[] views = (View[]) argument;
                // A key of -1 turns that tagging step off.
                if (tagger.timestampTagKey != -1) {
                    for (View v : views) {
                        v.setTag(tagger.timestampTagKey, System.nanoTime());
                    }
                }
                // Runs after the timestamp step, so if both keys are the same the tag ends up
                // null.
                if (tagger.clearedTagKey != -1) {
                    for (View v : views) {
                        v.setTag(tagger.clearedTagKey, null);
                    }
                }
                break;
            }
            case 25: {
                AdLoadRequest request = (AdLoadRequest) target;
                AdLoadCallback callback = (AdLoadCallback) argument;
                VungleInternal.a(request, callback);
                break;
            }
            case 26: {
                W1 w1 = (W1) target;
                RelativeLayout relativeLayout = (RelativeLayout) argument;
                W1.a(w1, relativeLayout);
                break;
            }
            case 27: {
                MetricsCallback callback = (MetricsCallback) target;
                UiThreadMetrics metrics = (UiThreadMetrics) argument;
                callback.onSuccess(metrics);
                break;
            }
            case 28: {
                WorkshopPuzzleFragment mFragment = (WorkshopPuzzleFragment) target;
                ArrayList newList = (ArrayList) argument;
                // The size is read before addAll, so the inserted range starts at the old end.
                // With 10 items and 5 new ones, the call is notifyItemRangeInserted(10, 5). An
                // empty list notifies a range of 0.
                int curSize = mFragment.adapter.items.size();

                mFragment.adapter.items.addAll(newList);
                mFragment.dataList.addAll(newList);
                mFragment.adapter.notifyItemRangeInserted(curSize, newList.size());
                break;
            }
            default: {
                // Every opcode not listed, including negative ones, lands here. Such calls must
                // pass these types.
                yads.aj2 source = (yads.aj2) target;
                yads.jg event = (yads.jg) argument;
                yads.aj2.a(source, event);
                break;
            }
        }
    }
}
