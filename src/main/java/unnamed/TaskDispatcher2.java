/*
 * Packs one deferred action into a Runnable. The constructor stores an opcode and two untyped
 * operands. run switches on the opcode, casts target and argument to the types that branch
 * expects, and performs the action, most often by forwarding both to a single library or app call.
 * Several branches reach private fields of library objects through the field helper, which
 * searches the class hierarchy by name. A missing field surfaces as IllegalStateException or, in
 * the indexer branches, is dropped or handed to CrashGuard. Opcodes outside 0 to 29 fall to the
 * default branch.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.internal.Constants;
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
import com.vungle.ads.internal.load.AdLoadCallback;
import com.vungle.ads.internal.load.AdLoadRequest;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import le.lenovo.sudoku.activities.PuzzleWorkshopActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;

public final class TaskDispatcher2 implements Runnable {
    /**
     * Selects the branch in run: values 0 to 29 each have their own case, and any other value
     * takes the default branch.
     */
    public final int opcode;
    /**
     * Cast in run to the type the chosen branch expects, so an operand of the wrong type fails
     * there with ClassCastException rather than at construction.
     */
    public final Object target;
    /**
     * In case 22 this holds the indexer while target holds the tree string, the reverse of the
     * order used by the neighbouring case 21.
     */
    public final Object argument;

    public TaskDispatcher2(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A private field of a served library class, read or written by name where the merged code
     * reached it directly and the library offers no public accessor.
     */
    static Field field(Object owner, String name) throws ReflectiveOperationException {
        // Starts at the runtime class and climbs toward Object, so a field declared in a subclass
        // shadows a same-named one further up and is the one returned.
        for (Class type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Lifts the access check so that get and set on the returned field succeed; the
                // lookup and this call repeat on every use, since nothing is cached.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        // Reached only when no class in the chain declares the name; the name becomes the
        // exception message.
        throw new NoSuchFieldException(name);
    }

    @Override
    public final void run() {
        // Both locals serve only case 22: i walks the digest bytes, and hash stays null unless an
        // MD5 digest is produced.
        int i = 0;
        String hash = null;
        switch (opcode) {
            case 0: {
                Typeface t = (Typeface) argument;
                ((ResourcesCompat.FontCallback) target).onFontRetrieved(t);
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
                // Cases 3 and 4 forward to static ShowOperationState methods: b takes a message
                // and d takes a completion state.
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
                // A finished operation leaves the controller's pending and running lists, which
                // the fragment library keeps private.
                final SpecialEffectsController controller = (SpecialEffectsController) target;
                final SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) argument;
                // Removing from both lists covers an operation in either state; remove returns
                // false and changes nothing where the operation is absent. A reflection failure
                // becomes IllegalStateException.
                try {
                    ((List) field(controller, "pendingOperations").get(controller)).remove(operation);
                    ((List) field(controller, "runningOperations").get(controller)).remove(operation);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 6: {
                final SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The view's texture, surface and listener list are private in media3.
                final SurfaceTexture oldSurfaceTexture;
                final Surface oldSurface;
                final Surface newSurface;
                try {
                    // The old texture and surface are captured before the fields are overwritten
                    // so they can be released once the view holds the replacements.
                    oldSurfaceTexture = (SurfaceTexture) field(view, "surfaceTexture").get(view);
                    oldSurface = (Surface) field(view, "surface").get(view);
                    newSurface = new Surface(surfaceTexture);
                    field(view, "surfaceTexture").set(view, surfaceTexture);
                    field(view, "surface").set(view, newSurface);

                    // Finally, notify any listeners.
                    for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) field(view, "videoSurfaceListeners").get(view)) {
                        listener.onVideoSurfaceCreated(newSurface);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // Release happens only after listeners have received the new surface. Both old
                // values are null the first time, when there is nothing to give up. If reflection
                // fails, the exception leaves before this point and neither old object is
                // released.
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
                // The indicator is stored first because the click listener below is attached
                // through this field; a null argument fails there.
                activity.goldIndicator = goldIndicator;
                // Without an item manager there is nothing to observe, yet the click listener is
                // still attached.
                if (activity.itemManager != null) {
                    activity.itemManager.balance.observe(activity, new SudokuStateObserver(activity));
                    activity.itemManager.transactions.observe(activity, new SudokuEventBridge(activity));
                }
                activity.goldIndicator.setOnClickListener(new ClickDispatcher(activity, 13));
                break;
            }
            case 9: {
                final SudokuActivity activity = (SudokuActivity) target;
                final PuzzleKey task = (PuzzleKey) argument;
                String source = task.source;
                // Saves the activity's current board and elapsed time into the games row keyed by
                // the task's source and number, and inserts the row when none exists.
                PuzzleManager puzzleManager = PuzzleManager.getInstance(activity);
                Board board = activity.puzzle;
                GameTimer gameTimer = activity.timer;
                puzzleManager.getClass();
                Objects.toString(task);

                long time = System.currentTimeMillis();
                SQLiteDatabase db = ((PuzzleDatabaseHelper) puzzleManager.first).getWritableDatabase();
                long id = -1l;

                // All writes share one transaction. endTransaction in finally commits only if
                // setTransactionSuccessful was reached, so each early return and each caught
                // exception rolls back.
                db.beginTransaction();
                try {
                    String[] columns = new String[]{"_id"};
                    String selection = "source=? AND number=?";
                    String number = String.valueOf(task.number);

                    Cursor c = db.query("games", columns, selection,
                            new String[]{source, number}, null, null, null);
                    // Only the first matching row's id is used; id stays -1 when the query finds
                    // nothing, which selects the insert path.
                    if (c.moveToFirst()) {
                        id = c.getLong(0);
                    }
                    c.close();

                    // These four columns are written on both paths; for a new row, modified and
                    // created get the same timestamp.
                    ContentValues values = new ContentValues();
                    values.put("puzzle", board.serialize());
                    values.put("timer", gameTimer.getElapsedMillis());
                    values.put("solved", board.solved ? 1 : 0);
                    values.put("modified", time);

                    if (id == -1l) {
                        // new game, initialize default fields
                        values.put("source", source);
                        values.put("number", task.number);
                        // The enum's ordinal is stored, so reordering that enum's constants would
                        // change how existing rows read back.
                        values.put("type", board.type.ordinal());
                        values.put("created", time);
                        values.put("difficulty", board.difficulty);

                        long result = db.insert("games", null, values);
                        // insert returns -1 on failure; returning here skips
                        // setTransactionSuccessful, so nothing is committed.
                        if (result == -1) {
                            return;
                        }
                    } else {
                        // existing game, update its row
                        boolean b = db.update("games", values, "_id=?", new String[]{String.valueOf(id)}) ==
                                0;
                        // Zero updated rows also ends the method without committing.
                        if (b) {
                            return;
                        }
                    }

                    task.toString();
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    // no sweat, keep previous state
                } finally {
                    db.endTransaction();
                }
                break;
            }
            case 10: {
                PendingRegistry registry = (PendingRegistry) target;
                Object completerKey = argument;
                // A null key throws NullPointerException before the lock is taken.
                Preconditions.checkNotNull(completerKey);
                // The map removal, queue removal and release all happen under the shared lock, so
                // other code synchronized on it sees them as one step.
                synchronized (registry.lockOwner.lock) {
                    registry.pendingMap.remove(completerKey);
                    registry.pendingQueue.remove(completerKey);
                    ReleaseHooks.shared.release(completerKey);
                }
                break;
            }
            case 11: {
                // Cases 11 to 15 each pass the pair to Uk.a; the argument's cast type picks the
                // overload at compile time.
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
                // Forwards the listener and string unchanged to UnityAdsImplementation.c.
                String str = (String) argument;
                UnityAdsImplementation.c(unityAdsLoadListener, str);
                break;
            }
            case 18: {
                // Crashlytics' own lambda: the rollout assignments replace the recorded ones.
                UserMetadata userMetadata = (UserMetadata) target;
                List list = (List) argument;
                userMetadata.updateRolloutsState(list);
                break;
            }
            case 19: {
                // The dispatcher's listener (private in media3) is the player's component listener,
                // which stores the size and sends the size-changed event (25) to player listeners.
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) target;
                VideoSize videoSize = (VideoSize) argument;
                // The listener is called directly, so it runs on whatever thread runs this
                // Runnable rather than through the dispatcher.
                try {
                    ((VideoRendererEventListener) field(dispatcher, "listener").get(dispatcher)).onVideoSizeChanged(videoSize);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 20: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) target;
                // ensureUpdated runs before the listener receives the counters, so the listener
                // reads their settled values.
                DecoderCounters counters = (DecoderCounters) argument;
                // Taking the lock makes pending counter updates visible.
                counters.ensureUpdated();
                // The player's component listener hands the video-disabled event (1020) to the
                // analytics collector at the reading period's time.
                try {
                    ((VideoRendererEventListener) field(dispatcher, "listener").get(dispatcher)).onVideoDisabled(counters);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 21: {
                ViewIndexer indexer = (ViewIndexer) target;
                TimerTask task = (TimerTask) argument;
                // Once CrashGuard has recorded ViewIndexer, both this branch and case 22 do
                // nothing.
                if (CrashGuard.crashedObjects.contains(ViewIndexer.class)) {
                    break;
                }
                try {
                    // The indexer's timer and last digest are private in the Facebook SDK.
                    Timer timer = (Timer) field(indexer, "indexingTimer").get(indexer);
                    // A cancelled Timer cannot schedule again, so a fresh one replaces it rather
                    // than the old one being reused.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // With the stored digest null, the comparison in case 22 cannot match a
                    // computed hash, so the next tree it sees is processed.
                    field(indexer, "previousDigest").set(indexer, null);
                    Timer newTimer = new Timer();
                    // Runs the task at once and then every 1000 ms on the new timer's background
                    // thread.
                    newTimer.scheduleAtFixedRate(task, 0L, 1000L);
                    field(indexer, "indexingTimer").set(indexer, newTimer);
                } catch (Exception e) {
                } catch (Throwable e) {
                    // Ordinary exceptions, reflection failures included, are dropped by the catch
                    // above; only throwables that are not Exceptions reach CrashGuard.
                    CrashGuard.handleCrash(ViewIndexer.class, e);
                }
                break;
            }
            case 22: {
                String tree = (String) target;
                ViewIndexer indexer = (ViewIndexer) argument;
                if (CrashGuard.crashedObjects.contains(ViewIndexer.class)) {
                    break;
                }
                try {
                    // The digest covers the UTF-8 bytes of the tree text.
                    byte[] bytes = tree.getBytes(StandardCharsets.UTF_8);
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
                        // removes the sign bits that >> 4 copies in for negative bytes: byte -1
                        // (0xFF) gives -1 >> 4 = -1, then & 15 = 15, and the low nibble is 15 as
                        // well, producing "ff".
                        while (i < length) {
                            byte value = digestBytes[i];
                            builder.append(Integer.toHexString(value >> 4 & 15));
                            builder.append(Integer.toHexString(value & 15));
                            ++i;
                        }
                        hash = builder.toString();
                    }

                    AccessToken token = AccessToken.getCurrentAccessToken();
                    // A null hash always sends the request. Otherwise the request is sent only
                    // when the hash differs from the indexer's stored previous digest, so an
                    // unchanged tree is skipped.
                    if (hash == null || !hash.equals(field(indexer, "previousDigest").get(indexer))) {
                        indexer.processRequest(ViewIndexer.buildAppIndexingRequest(tree, token, FacebookSdk.getApplicationId(), Constants.APP_INDEXING), hash);
                    }
                } catch (Throwable e) {
                    // Any failure in hashing, field access or request building goes to CrashGuard
                    // instead of propagating.
                    CrashGuard.handleCrash(ViewIndexer.class, e);
                }
                break;
            }
            case 23: {
                String s1 = (String) target;
                String s2 = (String) argument;
                // A null second string throws NullPointerException here, before anything is
                // reported.
                s2.getClass();
                MetricsReporter.report(s1, s2, new float[0]);
                break;
            }
            case 24: {
                ViewTagger tagger = (ViewTagger) target;
                View[] views = (View[]) argument;
                // A key of -1 turns its pass off; otherwise each view gets the current
                // System.nanoTime under the timestamp key.
                if (tagger.timestampTagKey != -1) {
                    for (View v : views) {
                        v.setTag(tagger.timestampTagKey, System.nanoTime());
                    }
                }
                // This pass runs after the timestamp pass, so if both keys are equal, the tag ends
                // up null.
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
                // Forwards the request and callback unchanged to VungleInternal.a.
                VungleInternal.a(request, callback);
                break;
            }
            case 26: {
                W1 w1 = (W1) target;
                RelativeLayout relativeLayout = (RelativeLayout) argument;
                // Forwards the W1 and its layout unchanged to W1.a.
                W1.a(w1, relativeLayout);
                break;
            }
            case 27: {
                SuccessCallback callback = (SuccessCallback) target;
                UiThreadMetrics metrics = (UiThreadMetrics) argument;
                // The metrics go straight to the callback on the thread running this Runnable.
                callback.onSuccess(metrics);
                break;
            }
            case 28: {
                WorkshopPuzzleFragment mFragment = (WorkshopPuzzleFragment) target;
                ArrayList newList = (ArrayList) argument;
                // The size is read before addAll so it marks where the new items start: with 10
                // items and 4 new ones, the adapter is told of 4 insertions beginning at position
                // 10.
                int curSize = mFragment.adapter.items.size();

                mFragment.adapter.items.addAll(newList);
                // dataList gets the same items in the same order as the adapter's list.
                mFragment.dataList.addAll(newList);
                mFragment.adapter.notifyItemRangeInserted(curSize, newList.size());
                break;
            }
            case 29: {
                // The workshop's gold counter in the menu follows the balance and shows each change.
                PuzzleWorkshopActivity activity = (PuzzleWorkshopActivity) target;
                activity.goldIndicator = (GoldIndicator) argument;
                // Unlike case 8, helper is used without a null check, so it must be set before
                // this runs. The method reference binds to the indicator assigned just above.
                activity.helper.balance.observe(activity, activity.goldIndicator::setValue);
                activity.helper.transactions.observe(activity, new WorkshopGoldObserver(activity));
                break;
            }
            default: {
                // Reached for every opcode outside 0 to 29, negative ones included; a target that
                // is not an aj2 fails this cast.
                yads.aj2 source = (yads.aj2) target;
                yads.jg event = (yads.jg) argument;
                yads.aj2.a(source, event);
                break;
            }
        }
    }
}
