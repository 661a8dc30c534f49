/*
 * Holds state for several unrelated jobs in one class: the constructor fixes `kind`, and `kind`
 * decides what the five untyped slots `primary` to `extra` hold and which methods apply. Kind 1 is
 * an in-process broadcast bus: `registerReceiver` and `unregisterReceiver` maintain two indexes,
 * `dispatchBroadcast` queues matches, and a main-looper handler later calls
 * `executePendingBroadcasts`. Kind 3 draws a circular-reveal overlay through `setFocusPoint`,
 * `drawOverlay` and related setters. Kind 7 backs saved state with live observers, and kind 10
 * serves timed subtitle cues. The default activity-tracking layout, the lazy video-cache
 * directories and the kind 9 reward dialog callbacks each use the slots in their own way.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;
import androidx.savedstate.SavedStateRegistry;

import com.facebook.FacebookException;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.internal.AppEventUtility;
import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.math.MathUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.YandexNativeAdMappersFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.R;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each interface method casts the generic slots to the types that one kind stores. Called on an
 * instance of another kind, it fails with a ClassCastException or a NullPointerException.
 */
public final class StateHolder implements Subtitle, RewardListener, NativeAdLoadListener, ComponentFactory {
    public static StateHolder sharedInstance;
    /**
     * Application-wide kind 1 bus that `getInstance` creates lazily. It is only read and written
     * while holding `lock`.
     */
    public static StateHolder instance;
    public static final SimpleCache cache = new SimpleCache(5);
    public static final Object lock = new Object();
    /**
     * Fixed by the constructor. It tells which layout the five slots follow, and so which methods
     * may be called.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object extra;

    /**
     * Kind 5 gets three empty paths and a shape model. Any other kind gets the activity-tracking
     * layout: `primary` a main-looper handler, `secondary` the tracked activities, `tertiary` the
     * view matchers, `quaternary` the current matcher set, and `extra` the sets saved per activity
     * hash.
     */
    public StateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.primary = new Path();
                this.secondary = new Path();
                this.tertiary = new Path();
                this.quaternary = new ShapeAppearanceModel();
                return;
            default: {
                this.primary = new Handler(Looper.getMainLooper());
                // A set backed by a WeakHashMap holds its activities only weakly, so an activity
                // that is otherwise unreachable drops out without an explicit remove.
                Set activities = Collections.newSetFromMap(new WeakHashMap<>());
                this.secondary = activities;
                this.tertiary = new LinkedHashSet<>();
                this.quaternary = new HashSet<>();
                this.extra = new HashMap<>();
                return;
            }
        }
    }

    /**
     * Leaves every slot null. The video-cache methods fill `secondary`, `quaternary`, `tertiary`
     * and `extra` lazily, and they need `primary` to hold the root directory path before they are
     * first called.
     */
    public StateHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 7. `primary` is a copy of the initial values, so later `set` calls do not write into
     * the caller's map. `secondary` holds providers by key, `tertiary` holds LiveData by key,
     * `quaternary` holds StateFlows by key, and `extra` is the provider backed by `saveState`.
     */
    public StateHolder(Map map) {
        this.kind = 7;
        this.primary = new LinkedHashMap(map);
        this.secondary = new LinkedHashMap();
        this.tertiary = new LinkedHashMap();
        this.quaternary = new LinkedHashMap();
        this.extra = (SavedStateRegistry.SavedStateProvider) this::saveState;
    }

    /**
     * Kind 10. The cue tree's event times go into a TreeSet, which sorts them and drops
     * duplicates, and then into a plain long array for binary search. For example, times 500, 0,
     * 1000, 500 become [0, 500, 1000].
     */
    public StateHolder(CueNode ayVar, HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.kind = 10;
        this.primary = ayVar;
        this.extra = hashMap2;
        this.quaternary = hashMap3;
        this.tertiary = Collections.unmodifiableMap(hashMap);
        TreeSet treeSet = new TreeSet();
        int i = 0;
        ayVar.collectEventTimes(treeSet, false);
        long[] list = new long[treeSet.size()];
        Iterator it2 = treeSet.iterator();
        while (it2.hasNext()) {
            list[i] = ((Long) it2.next()).longValue();
            i++;
        }
        this.secondary = list;
    }

    /**
     * Kind 1. `extra` maps each receiver to its records and is also the lock for every bus
     * operation. `secondary` maps each action to its records, `tertiary` queues pending
     * broadcasts, and `quaternary` is the handler that drains them.
     */
    public StateHolder(Context context) {
        this.kind = 1;
        this.extra = new HashMap();
        this.secondary = new HashMap();
        this.tertiary = new ArrayList();
        this.primary = context;
        // The main-looper handler drains the queued broadcasts on message 1.
        this.quaternary = new Handler(context.getMainLooper(), message -> {
            if (message.what != 1) {
                return false;
            }
            executePendingBroadcasts();
            return true;
        });
    }

    /**
     * Kind 13. The context is kept only through a WeakReference, so this holder does not keep it
     * alive.
     */
    public StateHolder(Context context, MediationAdLoadCallback callback, Bundle credentials) {
        this.kind = 13;
        // The factory's Kotlin default-arguments constructor: every argument takes its default.
        YandexNativeAdMappersFactory yandexNativeAdMappersFactory = new YandexNativeAdMappersFactory();
        NativeAdBinder yandexNativeAdMappersFactory2 = new NativeAdBinder();
        this.primary = callback;
        this.secondary = credentials;
        this.tertiary = yandexNativeAdMappersFactory;
        this.quaternary = yandexNativeAdMappersFactory2;
        this.extra = new WeakReference(context);
    }

    /**
     * Kind 8. `secondary` is the preference key, `tertiary` is the separator between stored
     * entries, `quaternary` is the in-memory queue, and `extra` is the executor.
     */
    public StateHolder(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.kind = 8;
        this.quaternary = new ArrayDeque();
        this.primary = prefs;
        this.secondary = "topic_operation_queue";
        this.tertiary = ",";
        this.extra = executor;
    }

    /**
     * Kind 4. The same LinkedHashSet object is handed to the realtime client and kept in
     * `tertiary`.
     */
    public StateHolder(FirebaseApp aVar, FirebaseInstallationsApi vn1, ConfigFetchHandler rp1, ConfigCacheClient configCache, Context context, ConfigMetadataClient configMetadata, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 4;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.tertiary = linkedHashSet;
        // "firebase" is the Remote Config namespace the client listens on.
        this.primary = new ConfigRealtimeHttpClient(aVar, vn1, rp1, configCache, context, "firebase", linkedHashSet, configMetadata, scheduledExecutorService);
        this.secondary = vn1;
        this.quaternary = context;
        this.extra = scheduledExecutorService;
    }

    public StateHolder(MotionLayout motionLayout) {
        this.kind = 11;
        this.secondary = new ArrayList();
        this.extra = new ArrayList();
        this.primary = motionLayout;
    }

    /**
     * Kind 3. The delegate must also be a View and a ViewGroup, because both casts are made.
     * `setWillNotDraw(false)` makes the framework call this view group's drawing, which
     * `drawOverlay` needs.
     */
    public StateHolder(CircularRevealHelper.Delegate focusView) {
        this.kind = 3;
        this.primary = focusView;
        View asView = (View) focusView;
        this.secondary = (ViewGroup) asView;
        asView.setWillNotDraw(false);
        Path path = new Path();
        Paint clearPaint = new Paint(7);
        // Flag 1 is `Paint.ANTI_ALIAS_FLAG`. Colour 0 has alpha 0, so no scrim is drawn until
        // `setColor2` gives it a visible colour.
        Paint paint = new Paint(1);
        this.tertiary = paint;
        paint.setColor(0);
    }

    /**
     * Kind 9. The dialog-button callbacks reach the activity through the weak reference in
     * `secondary`, but take strings and ads from the strong `tertiary` reference.
     */
    public StateHolder(AppServices appServices, AlertDialog dialog, WeakReference weakActivity, Activity activity, Object onShareCopied) {
        this.kind = 9;
        this.extra = appServices;
        this.primary = dialog;
        this.secondary = weakActivity;
        this.tertiary = activity;
        this.quaternary = onShareCopied;
    }

    /**
     * Rebuilds the kind 8 queue from preferences. The stored string is split on "," with limit -1,
     * so trailing empty pieces are kept and then skipped. For example, "a,b," gives ["a","b",""],
     * which queues a and b. A stored value with no comma at all leaves the queue empty.
     */
    public static StateHolder loadFromPreferences(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        StateHolder topicOperationStore = new StateHolder(sharedPreferences, scheduledThreadPoolExecutor);
        // The queue object itself is the lock, so other code that locks the queue cannot see it
        // half-filled.
        synchronized (((ArrayDeque) topicOperationStore.quaternary)) {
            ((ArrayDeque) topicOperationStore.quaternary).clear();
            String string = ((SharedPreferences) topicOperationStore.primary).getString((String) topicOperationStore.secondary, "");
            if (!TextUtils.isEmpty(string) && string.contains((String) topicOperationStore.tertiary)) {
                String[] split = string.split((String) topicOperationStore.tertiary, -1);
                int length = split.length;
                int i = 0;
                while (i < length) {
                    String s = split[i];
                    if (!TextUtils.isEmpty(s)) {
                        ((ArrayDeque) topicOperationStore.quaternary).add(s);
                    }
                    i++;
                }
            }
        }
        return topicOperationStore;
    }

    /**
     * Collects the absolute paths of the final and temporary files for every running preload and
     * download task. The cache cleanup must not delete these files. Null tasks and tasks with no
     * video are skipped, and the set removes duplicate paths.
     */
    public static HashSet collectCachedPaths() {
        HashSet set = new HashSet();
        Iterator it2 = VideoPreloadTask.RUNNING_TASKS.values().iterator();
        while (it2.hasNext()) {
            VideoPreloadTask stateHolder = (VideoPreloadTask) it2.next();
            if (stateHolder == null) {
                continue;
            }
            VideoInfo video = stateHolder.video;
            if (video != null) {
                set.add(VideoCacheFiles.videoFile(video.getDirKey(), video.getFileKey()).getAbsolutePath());
                set.add(VideoCacheFiles.tempFile(video.getDirKey(), video.getFileKey()).getAbsolutePath());
            }
        }
        Iterator it3 = VideoDownloadRegistry.TASKS.values().iterator();
        while (it3.hasNext()) {
            VideoDownloadTask stateHolder2 = (VideoDownloadTask) it3.next();
            if (stateHolder2 == null) {
                continue;
            }
            VideoInfo audio = stateHolder2.video;
            if (audio != null) {
                set.add(VideoCacheFiles.videoFile(audio.getDirKey(), audio.getFileKey()).getAbsolutePath());
                set.add(VideoCacheFiles.tempFile(audio.getDirKey(), audio.getFileKey()).getAbsolutePath());
            }
        }
        return set;
    }

    /**
     * Wraps the application context, so the singleton never holds an activity. The null check and
     * the creation both happen under `lock`, so concurrent first calls create only one instance.
     */
    public static StateHolder getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new StateHolder(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Returns four groups in a fixed order: reward-full, splash, brand and default, each paired
     * with its size limit. `listFiles` returns null for a directory that is missing or unreadable,
     * and `cleanOldFiles` skips such a group.
     */
    public ArrayList buildVideoFileLists() {
        ArrayList list = new ArrayList();
        File[] fileListDefault = new File(getRewardFullVideoDir()).listFiles();
        int minSize = VideoCacheLimits.rewardFullLimit;
        list.add(new VideoFileGroup(fileListDefault, minSize));
        File[] fileListDefault2 = new File(getSplashVideoDir()).listFiles();
        int minSize2 = VideoCacheLimits.splashLimit;
        list.add(new VideoFileGroup(fileListDefault2, minSize2));
        // The brand directory is built and created here directly, the same way the getters do it
        // for the other three directories.
        if ((String) this.tertiary == null) {
            this.tertiary = (String) this.primary + File.separator + "video_brand";
            String brandDir2 = (String) this.tertiary;
            File dirRef = new File(brandDir2);
            if (!dirRef.exists()) {
                dirRef.mkdirs();
            }
        }
        File[] fileListBrand = new File((String) this.tertiary).listFiles();
        int minSize3 = VideoCacheLimits.brandLimit;
        list.add(new VideoFileGroup(fileListBrand, minSize3));
        File[] fileListDefault3 = new File(getDefaultVideoDir()).listFiles();
        int minSize4 = VideoCacheLimits.defaultLimit;
        list.add(new VideoFileGroup(fileListDefault3, minSize4));
        return list;
    }

    /**
     * For each group whose file count has reached its limit, keeps the first limit-2 files in the
     * comparator's order and deletes the rest, except files still in use. The method is
     * synchronized, so two cleanups on one instance do not run at the same time.
     */
    public synchronized void cleanOldFiles() {
        ArrayList groups = buildVideoFileLists();
        int size = groups.size();
        Set inUse = null;
        int index = 0;
        while (index < size) {
            VideoFileGroup holder = (VideoFileGroup) groups.get(index);
            index++;
            File[] fileArray = holder.files;
            if (fileArray != null && fileArray.length >= holder.limit) {
                // Paths of videos still in use are collected once, on first need.
                if (inUse == null) {
                    inUse = collectCachedPaths();
                }
                // For example, with limit 10 and 12 files, 8 are kept and up to 4 are deleted.
                // With limit 1, the value -1 is clamped to 0, so every file not in use may be
                // deleted.
                int minSize2 = holder.limit - 2;
                if (minSize2 < 0) {
                    minSize2 = 0;
                }
                int keepCount = minSize2;
                File[] fileArray2 = holder.files;
                if (keepCount < 0 || fileArray2 == null) {
                    continue;
                }
                try {
                    if (fileArray2.length > keepCount) {
                        // `Arrays.asList` is backed by the array, so the sort also reorders
                        // `holder.files` in place.
                        List list = Arrays.asList(fileArray2);
                        Collections.sort(list, new ValueComparator(14));
                        for (int i = keepCount; i < list.size(); i++) {
                            // In-use files are skipped by index, so they count among the deletion
                            // candidates and do not shift how many files are kept.
                            if (!inUse.contains(((File) list.get(i)).getAbsolutePath())) {
                                ((File) list.get(i)).delete();
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Failures while deleting are ignored.
                }
            }
        }
    }

    /**
     * Kind 3. The delegate draws the content first. The scrim is painted over the full view bounds
     * only when the paint's alpha is non-zero, and the optional drawable goes on top last.
     */
    public void drawOverlay(Canvas canvas) {
        boolean overlayHidden = (this.quaternary == null || ((CircularRevealWidget.RevealInfo) this.quaternary).radius == Float.MAX_VALUE) ? true : false;
        if (!overlayHidden) {
            ((CircularRevealHelper.Delegate) this.primary).actualDraw(canvas);
            ViewGroup viewGroup = (ViewGroup) this.secondary;
            if (Color.alpha(((Paint) this.tertiary).getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, (float) viewGroup.getWidth(), (float) viewGroup.getHeight(), (Paint) this.tertiary);
            }
        } else {
            ((CircularRevealHelper.Delegate) this.primary).actualDraw(canvas);
            ViewGroup viewGroup = (ViewGroup) this.secondary;
            if (Color.alpha(((Paint) this.tertiary).getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, (float) viewGroup.getWidth(), (float) viewGroup.getHeight(), (Paint) this.tertiary);
            }
        }
        // The drawable is drawn only when a focus point exists. The canvas is shifted so the
        // drawable's bounds centre on the reveal centre, then shifted back. For example, 40x20
        // bounds at centre (100, 50) shift the canvas by (80, 40).
        if (((Drawable) this.extra) != null && (this.quaternary) != null) {
            Rect bounds = ((Drawable) this.extra).getBounds();
            float cx = ((CircularRevealWidget.RevealInfo) this.quaternary).centerX - bounds.width() / 2.0f;
            float cy = ((CircularRevealWidget.RevealInfo) this.quaternary).centerY - bounds.height() / 2.0f;
            canvas.translate(cx, cy);
            ((Drawable) this.extra).draw(canvas);
            canvas.translate(-cx, -cy);
        }
    }

    /**
     * Builds root + "/video_default" once, creates the directory if it is missing, and caches the
     * path in `extra` for later calls.
     */
    public String getDefaultVideoDir() {
        if ((String) this.extra == null) {
            this.extra = (String) this.primary + File.separator + "video_default";
            File videoDefaultDirFile = new File((String) this.extra);
            if (!videoDefaultDirFile.exists()) {
                videoDefaultDirFile.mkdirs();
            }
        }
        return (String) this.extra;
    }

    /**
     * Returns a copy, so the caller cannot change the stored focus point. The MAX_VALUE marker is
     * turned back into the real distance to the furthest corner. For example, centre (0, 0) in a
     * 300x400 view gives 500.
     */
    public CircularRevealWidget.RevealInfo getFocusCopy() {
        if (this.quaternary == null) {
            return null;
        }
        CircularRevealWidget.RevealInfo copy = new CircularRevealWidget.RevealInfo((CircularRevealWidget.RevealInfo) this.quaternary);
        if (copy.radius == Float.MAX_VALUE) {
            View asView = (ViewGroup) this.secondary;
            copy.radius = MathUtils.distanceToFurthestCorner(copy.centerX, copy.centerY, 0, 0, asView.getWidth(), asView.getHeight());
        }
        return copy;
    }

    /**
     * Same lazy pattern as the default directory, using "video_reward_full" and caching in
     * `secondary`.
     */
    public String getRewardFullVideoDir() {
        if ((String) this.secondary == null) {
            this.secondary = (String) this.primary + File.separator + "video_reward_full";
            File rewardFullDirFile = new File((String) this.secondary);
            if (!rewardFullDirFile.exists()) {
                rewardFullDirFile.mkdirs();
            }
        }
        return (String) this.secondary;
    }

    /**
     * Same lazy pattern, using "video_splash" and caching in `quaternary`.
     */
    public String getSplashVideoDir() {
        if ((String) this.quaternary == null) {
            this.quaternary = (String) this.primary + File.separator + "video_splash";
            File splashDirFile = new File((String) this.quaternary);
            if (!splashDirFile.exists()) {
                splashDirFile.mkdirs();
            }
        }
        return (String) this.quaternary;
    }

    /**
     * Once `CrashGuard` has recorded this object, the method does nothing. It must run on the main
     * thread; otherwise the thrown exception is caught and passed to `CrashGuard`. The current
     * matcher set is saved under the activity's hash code, so `registerActivity` can restore it
     * later.
     */
    public void removeActivity(Activity activity) {
        if (CrashGuard.crashedObjects.contains(this)) {
            return;
        }
        try {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                throw new FacebookException("Can't remove activity from CodelessMatcher on non-UI thread");
            }
            ((Set) this.secondary).remove(activity);
            ((LinkedHashSet) this.tertiary).clear();
            ((HashMap) this.extra).put(Integer.valueOf(activity.hashCode()), (HashSet) ((HashSet) this.quaternary).clone());
            ((HashSet) this.quaternary).clear();
        } catch (Throwable th) {
            CrashGuard.handleCrash(this, th);
        }
    }

    /**
     * Creates one view matcher per tracked activity that is still present. Each matcher shares the
     * main handler and the current `quaternary` set. Matchers build up in `tertiary` until
     * `removeActivity` clears it.
     */
    public void scanActivities() {
        if (CrashGuard.crashedObjects.contains(this)) {
            return;
        }
        try {
            Iterator it2 = ((Set) this.secondary).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Activity activity = (Activity) it2.next();
                if (activity == null) {
                    continue;
                } else {
                    View rootView = AppEventUtility.getRootView(activity);
                    String activityName = activity.getClass().getSimpleName();
                    CodelessMatcher.ViewMatcher viewIndexer = new CodelessMatcher.ViewMatcher(rootView, (Handler) this.primary, (HashSet) this.quaternary, activityName);
                    ((LinkedHashSet) this.tertiary).add(viewIndexer);
                }
            }
        } catch (Throwable th) {
            CrashGuard.handleCrash(this, th);
        }
    }

    /**
     * The invalidate makes `drawOverlay` run again with the new scrim colour. A colour with alpha
     * 0 turns the scrim off.
     */
    public void setColor2(int color) {
        ((Paint) this.tertiary).setColor(color);
        ((ViewGroup) this.secondary).invalidate();
    }

    /**
     * Passing null stops the centred drawable from being drawn.
     */
    public void setDrawable(Drawable drawable) {
        this.extra = drawable;
        ((ViewGroup) this.secondary).invalidate();
    }

    /**
     * Null clears the focus point. Otherwise the point is copied into the stored object, so the
     * caller's instance is never kept. A radius that reaches the furthest corner within 0.0001 is
     * stored as MAX_VALUE, the marker for full reveal. For example, in a 300x400 view with centre
     * (0, 0), radius 499.99995 plus 0.0001 is at least 500, so it becomes MAX_VALUE.
     */
    public void setFocusPoint(CircularRevealWidget.RevealInfo point) {
        View asView = (ViewGroup) this.secondary;
        if (point == null) {
            this.quaternary = null;
        } else {
            if (this.quaternary == null) {
                this.quaternary = new CircularRevealWidget.RevealInfo(point);
            } else {
                ((CircularRevealWidget.RevealInfo) this.quaternary).centerX = point.centerX;
                ((CircularRevealWidget.RevealInfo) this.quaternary).centerY = point.centerY;
                ((CircularRevealWidget.RevealInfo) this.quaternary).radius = point.radius;
            }
            if (point.radius + 0.0001F >= MathUtils.distanceToFurthestCorner(point.centerX, point.centerY, 0, 0, asView.getWidth(), asView.getHeight())) {
                ((CircularRevealWidget.RevealInfo) this.quaternary).radius = Float.MAX_VALUE;
            }
        }
        asView.invalidate();
    }

    /**
     * True only when the delegate reports opaque and either there is no focus point or it carries
     * the full-reveal marker.
     */
    public boolean isOverlayHidden() {
        return ((CircularRevealHelper.Delegate) this.primary).actualIsOpaque() && (this.quaternary == null || ((CircularRevealWidget.RevealInfo) this.quaternary).radius == Float.MAX_VALUE);
    }

    /**
     * Adds the activity, empties the current matcher set, and reuses the set saved under this
     * activity's hash code if there is one. The saved object itself becomes the live set, not a
     * copy. Then it scans all tracked activities. Any failure is passed to `CrashGuard`.
     */
    public void registerActivity(Activity activity) {
        if (CrashGuard.crashedObjects.contains(this)) {
            return;
        }
        try {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                throw new FacebookException("Can't add activity to CodelessMatcher on non-UI thread");
            }
            ((Set) this.secondary).add(activity);
            ((HashSet) this.quaternary).clear();
            HashSet cachedView = (HashSet) ((HashMap) this.extra).get(Integer.valueOf(activity.hashCode()));
            if (cachedView != null) {
                this.quaternary = cachedView;
            }
            if (!CrashGuard.crashedObjects.contains(this)) {
                try {
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        scanActivities();
                    } else {
                        ((Handler) this.primary).post(this::scanActivities);
                    }
                } catch (Throwable th) {
                    CrashGuard.handleCrash(this, th);
                }
            }
        } catch (Throwable th2) {
            CrashGuard.handleCrash(this, th2);
        }
    }

    /**
     * The same record object goes into the receiver's list and into the list of each action in the
     * filter, so a `dead` flag set through one index is seen through the other. Registering the
     * same receiver twice makes two records, and a matching broadcast is then delivered twice.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (((HashMap) this.extra)) {
            ReceiverRecord receiverRecord = new ReceiverRecord(receiver, filter);
            ArrayList filters = (ArrayList) ((HashMap) this.extra).get(receiver);
            if (filters == null) {
                filters = new ArrayList(1);
                ((HashMap) this.extra).put(receiver, filters);
            }
            filters.add(receiverRecord);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList entries = (ArrayList) ((HashMap) this.secondary).get(action);
                if (entries == null) {
                    entries = new ArrayList(1);
                    ((HashMap) this.secondary).put(action, entries);
                }
                entries.add(receiverRecord);
            }
        }
    }

    /**
     * Only queues the broadcast; delivery happens later on the main looper. Returns true when at
     * least one record matched, even if it is unregistered before delivery. The whole match runs
     * under the lock held in `extra`.
     */
    public boolean dispatchBroadcast(Intent intent) {
        synchronized (((HashMap) this.extra)) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(((Context) this.primary).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION.
            boolean debug = (intent.getFlags() & 8) != 0;
            if (debug) {
                intent.toString();
            }
            ArrayList entries = (ArrayList) ((HashMap) this.secondary).get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    entries.toString();
                }
                ArrayList receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverRecord receiver = (ReceiverRecord) entries.get(i);
                    if (debug) {
                        Objects.toString(receiver.filter);
                    }
                    // The `broadcasting` flag keeps a record from being added twice when its
                    // filter lists the same action more than once.
                    if (!receiver.broadcasting) {
                        // `IntentFilter.match` returns a negative code on mismatch. The last
                        // argument is only a log tag.
                        int match = receiver.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match);
                            }
                            if (receivers == null) {
                                receivers = new ArrayList();
                            }
                            receivers.add(receiver);
                            receiver.broadcasting = true;
                        }
                    }
                }
                if (receivers != null) {
                    // The flags are reset so the next dispatch can match these records again.
                    for (int i = 0; i < receivers.size(); i++) {
                        ((ReceiverRecord) receivers.get(i)).broadcasting = false;
                    }
                    ((ArrayList) this.tertiary).add(new BroadcastRecord(intent, receivers));
                    // Message 1 is sent only when none is pending, so a burst of broadcasts is
                    // drained in one handler pass.
                    if (!((Handler) this.quaternary).hasMessages(1)) {
                        ((Handler) this.quaternary).sendEmptyMessage(1);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Kind 7. Stores the value, then pushes it to the LiveData and StateFlow registered for the
     * key, if any. `MutableLiveData.setValue` requires the main thread, so this method must run
     * there when a LiveData exists.
     */
    public void set(String key, Object value) {
        ((LinkedHashMap) this.primary).put(key, value);
        MutableLiveData liveValue = (MutableLiveData) ((LinkedHashMap) this.tertiary).get(key);
        if (liveValue != null) {
            liveValue.setValue(value);
        }
        MutableStateFlow flowValue = (MutableStateFlow) ((LinkedHashMap) this.quaternary).get(key);
        if (flowValue != null) {
            flowValue.setValue(value);
        }
    }

    /**
     * Does nothing for an unknown receiver. Marking records dead stops delivery of broadcasts that
     * were queued before this call. Loops run backwards so removing by index does not skip
     * entries, and action lists left empty are dropped from the index.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (((HashMap) this.extra)) {
            ArrayList filters = (ArrayList) ((HashMap) this.extra).remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = filters.size() - 1; i >= 0; i--) {
                ReceiverRecord filter = (ReceiverRecord) filters.get(i);
                filter.dead = true;
                for (int j = 0; j < filter.filter.countActions(); j++) {
                    String action = filter.filter.getAction(j);
                    ArrayList filters2 = (ArrayList) ((HashMap) this.secondary).get(action);
                    if (filters2 != null) {
                        for (int k = filters2.size() - 1; k >= 0; k--) {
                            ReceiverRecord receiverRecord2 = (ReceiverRecord) filters2.get(k);
                            if (receiverRecord2.receiver == receiver) {
                                receiverRecord2.dead = true;
                                filters2.remove(k);
                            }
                        }
                        if (filters2.size() <= 0) {
                            ((HashMap) this.secondary).remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 10. Builds bitmap cues from base64 images looked up by key, and text cues from the
     * per-region builders that the tree fills and styles for `timeUs`. The text is then normalised
     * and given its region's layout.
     */
    @Override
    public List<Cue> getCues(long timeUs) {
        CueNode layout = (CueNode) this.primary;
        Map regionIdToStyleIdMap = (Map) this.tertiary;
        HashMap regions = (HashMap) this.extra;
        HashMap regionOutputs = (HashMap) this.quaternary;
        ArrayList cueList = new ArrayList();
        layout.collectImageCues(timeUs, layout.regionId, cueList);
        TreeMap regionIdToTextBuilderMap = new TreeMap();
        layout.collectTextCues(timeUs, false, layout.regionId, regionIdToTextBuilderMap);
        layout.applyStyles(timeUs, regionIdToStyleIdMap, regions, layout.regionId, regionIdToTextBuilderMap);
        ArrayList<Cue> cues = new ArrayList<>();
        int size = cueList.size();
        int index = 0;
        while (index < size) {
            Object item = cueList.get(index);
            index++;
            Pair cuePosition = (Pair) item;
            // Each pair holds a region id first and an image key second. An entry whose image key
            // has no stored data is skipped.
            String encodedCue = (String) regionOutputs.get(cuePosition.second);
            if (encodedCue == null) {
                continue;
            }
            byte[] data = Base64.decode(encodedCue, 0);
            Bitmap cueBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            CueRegion region = (CueRegion) regions.get(cuePosition.first);
            float f = region.position;
            float f2 = region.line;
            int i = region.lineAnchor;
            float f3 = region.width;
            float f4 = region.height;
            int i2 = region.verticalType;
            // Position anchor 0 and line type 0 are `Cue.ANCHOR_TYPE_START` and
            // `Cue.LINE_TYPE_FRACTION` in media3, so the region's values are read as fractions of
            // the viewport.
            cues.add(new Cue.Builder().setBitmap(cueBitmap).setPosition(f).setPositionAnchor(0).setLine(f2, 0)
                    .setLineAnchor(i).setSize(f3).setBitmapHeight(f4).setVerticalType(i2).build());
        }
        Iterator it3 = regionIdToTextBuilderMap.entrySet().iterator();
        while (it3.hasNext()) {
            Map.Entry entry = (Map.Entry) it3.next();
            CueRegion region2 = (CueRegion) regions.get(entry.getKey());
            Cue.Builder finishedBuilder = (Cue.Builder) entry.getValue();
            SpannableStringBuilder spannedText = (SpannableStringBuilder) finishedBuilder.getText();
            // Hidden spans are removed together with the text they cover, before the whitespace
            // passes run.
            for (HiddenSpan span : spannedText.getSpans(0, spannedText.length(), HiddenSpan.class)) {
                spannedText.replace(spannedText.getSpanStart(span), spannedText.getSpanEnd(span), "");
            }
            // Each run of spaces is cut to one. For example, "a   b" has a space at index 1 and j
            // reaches 4, so two characters are deleted and "a b" is left. The passes below turn "
            // a  b \n c " into "a b\nc".
            int i4 = 0;
            while (true) {
                if (i4 >= spannedText.length()) {
                    break;
                }
                if (spannedText.charAt(i4) == ' ') {
                    int j = i4 + 1;
                    while (j < spannedText.length() && spannedText.charAt(j) == ' ') {
                        j++;
                    }
                    int spacesBetweenWords = j - (i4 + 1);
                    if (spacesBetweenWords > 0) {
                        spannedText.delete(i4, i4 + spacesBetweenWords);
                    }
                }
                i4++;
            }
            if (spannedText.length() > 0 && spannedText.charAt(0) == ' ') {
                spannedText.delete(0, 1);
            }
            // Removes one space that follows a newline.
            int i6 = 0;
            while (i6 < spannedText.length() - 1) {
                if (spannedText.charAt(i6) == '\n') {
                    int leadingDelete = i6 + 1;
                    if (spannedText.charAt(leadingDelete) == ' ') {
                        spannedText.delete(leadingDelete, i6 + 2);
                    }
                }
                i6++;
            }
            if (spannedText.length() > 0 && spannedText.charAt(spannedText.length() - 1) == ' ') {
                spannedText.delete(spannedText.length() - 1, spannedText.length());
            }
            // Removes one space that comes before a newline.
            int i7 = 0;
            while (i7 < spannedText.length() - 1) {
                if (spannedText.charAt(i7) == ' ') {
                    int trailingDelete = i7 + 1;
                    if (spannedText.charAt(trailingDelete) == '\n') {
                        spannedText.delete(i7, trailingDelete);
                    }
                }
                i7++;
            }
            if (spannedText.length() > 0 && spannedText.charAt(spannedText.length() - 1) == '\n') {
                spannedText.delete(spannedText.length() - 1, spannedText.length());
            }
            // The region's line, anchor, position, size, text size and vertical type are applied
            // after normalisation, just before the cue is built.
            finishedBuilder.setLine(region2.line, region2.lineType);
            finishedBuilder.setLineAnchor(region2.lineAnchor);
            finishedBuilder.setPosition(region2.position);
            finishedBuilder.setSize(region2.width);
            finishedBuilder.setTextSize(region2.textSize, region2.textSizeType);
            finishedBuilder.setVerticalType(region2.verticalType);
            cues.add(finishedBuilder.build());
        }
        return cues;
    }

    @Override
    public void onShow() {
        // Kind 9. Loads a rewarded ad for the activity held in `tertiary`.
        AppServices app = (AppServices) this.extra;
        ((AdManager) app.adConfig).loadRewardedAd((Activity) this.tertiary, 0, null, 0);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] times = (long[]) this.secondary;
        int index = Util.binarySearchCeil(times, timeUs, false, false);
        return index < times.length ? index : -1;
    }

    @Override
    public Object create(ComponentContainer container) {
        // All five slots must hold the `Qualified` values the registrar's factory expects, in this
        // order.
        return FirebaseAuthRegistrar._lambda$getComponents$0((Qualified) this.primary, (Qualified) this.secondary, (Qualified) this.tertiary, (Qualified) this.quaternary, (Qualified) this.extra, container);
    }

    @Override
    public long getEventTime(int index) {
        // The index must be from 0 to `getEventTimeCount()` - 1.
        return ((long[]) this.secondary)[index];
    }

    @Override
    public void onButtonEnable() {
        AlertDialog dialog = (AlertDialog) this.primary;
        // -1 is `DialogInterface.BUTTON_POSITIVE`. The button change is posted to the UI thread,
        // and only while the activity is alive and the dialog is still showing.
        Button ok = dialog.getButton(-1);
        Activity safeActivity = (Activity) ((WeakReference) this.secondary).get();
        if (safeActivity != null && !safeActivity.isFinishing() && !safeActivity.isDestroyed() && dialog.isShowing() && ok != null) {
            safeActivity.runOnUiThread(new ButtonStateTask(ok, 0));
        }

    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) this.secondary).length;
    }

    @Override
    public void onLimitReached() {
        AlertDialog holoDialog = (AlertDialog) this.primary;
        Context context = (Activity) this.tertiary;
        // The gold message is formatted with 10, and the limit notice is joined after a CRLF,
        // before the button state changes.
        String message = String.format(context.getString(R.string.watch_video_gold_msg), Integer.valueOf(10)) +
                "\r\n" +
                context.getString(R.string.video_limit_reached);
        holoDialog.setMessage(message);
        Button okButton = holoDialog.getButton(-1);
        Activity activityRef = (Activity) ((WeakReference) this.secondary).get();
        if (activityRef != null && !activityRef.isFinishing()) {
            if (!activityRef.isDestroyed() &&
                    holoDialog.isShowing() &&
                    okButton != null) {
                activityRef.runOnUiThread(new ButtonStateTask(okButton, 1));
            }
        }
    }

    /**
     * Kind 7's saved-state provider (a lambda inside SavedStateHandle): each provider in secondary
     * is saved into primary first, then the keys and values go into two parallel lists.
     */
    private Bundle saveState() {
        // Looping over a copy means a provider that changes the provider map while saving cannot
        // cause a ConcurrentModificationException.
        for (Object item : new ArrayList(((LinkedHashMap) this.secondary).entrySet())) {
            Map.Entry entry = (Map.Entry) item;
            set((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        ArrayList keys = new ArrayList();
        ArrayList values = new ArrayList();
        for (Object item : ((LinkedHashMap) this.primary).entrySet()) {
            keys.add(((Map.Entry) item).getKey());
            values.add(((Map.Entry) item).getValue());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("keys", keys);
        bundle.putSerializable("values", values);
        return bundle;
    }

    /**
     * Kind 1, on message 1 (LocalBroadcastManager's private drain): takes every queued broadcast
     * under the receiver lock and delivers it, outside the lock, to each record not unregistered
     * since.
     */
    private void executePendingBroadcasts() {
        // Repeats until the queue is empty, because receivers may dispatch more broadcasts while
        // being called. The lock covers only the take-and-clear step, so delivery does not block
        // registering or dispatching from other threads.
        while (true) {
            Object[] records;
            synchronized (((HashMap) this.extra)) {
                ArrayList pending = (ArrayList) this.tertiary;
                if (pending.isEmpty()) {
                    return;
                }
                records = pending.toArray();
                pending.clear();
            }
            for (Object item : records) {
                BroadcastRecord record = (BroadcastRecord) item;
                for (Object receiver : record.receivers) {
                    // Skips records unregistered after this broadcast was queued.
                    if (!((ReceiverRecord) receiver).dead) {
                        ((ReceiverRecord) receiver).receiver.onReceive((Context) this.primary, record.intent);
                    }
                }
            }
        }
    }

    /** Kind 1: one registration of a receiver with its filter. */
    static final class ReceiverRecord {
        final BroadcastReceiver receiver;
        final IntentFilter filter;
        /**
         * Set only during one `dispatchBroadcast` pass, and reset before that pass returns.
         */
        boolean broadcasting;
        /**
         * Set by `unregisterReceiver` and never cleared, so a record keeps its dead state once
         * removed.
         */
        boolean dead;

        ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    /** Kind 1: a queued broadcast and the records it goes to. */
    static final class BroadcastRecord {
        final Intent intent;
        /**
         * The records matched when the broadcast was dispatched. Records registered later are not
         * added.
         */
        final ArrayList receivers;

        BroadcastRecord(Intent intent, ArrayList receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

}
