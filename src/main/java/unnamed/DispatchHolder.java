/*
 * Packs many unrelated roles into one class: the type code picks a role, and value holds the
 * object that role works on, set by a constructor. Each method casts value to the type its role
 * needs, so calling it on a holder built for another role fails with ClassCastException. The roles
 * include reading big-endian numbers from an InputStream for Glide, wrapping a ContentInfo,
 * forwarding view calls to AdComponentFrameLayout accessors by reflection, and applying window
 * insets to a BottomAppBar. Another role merges writes into server and event caches through a
 * ChildFilter. handleAppLinkData, getPreferences and handleIntent check CrashGuard.crashedObjects
 * first and pass any throwable to CrashGuard.handleCrash.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.provider.MediaStore;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;

import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.internal.ViewUtils;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class DispatchHolder implements HeaderReader, AdComponentViewParentApi, ContentInfoHolder, DataFetcher, AssetUriLoader.AssetFetcherFactory, ModelLoaderFactory, ViewUtils.OnApplyWindowInsetsListener, CloseSuppressor, TypefaceCallback, ScrollListener,
        ProgressListener {

    public static volatile DispatchHolder instance;
    public static final IntBox emptyHolder = new IntBox(0);

    /**
     * Fallback info factory for type 1, used when the descriptor factory class or its getInstance
     * method cannot be reached by reflection.
     */
    public static final SchemaFactory defaultFactory = new SchemaFactory(1);

    public Object value;
    public final int type;
    /**
     * Single-column projection for queryThumbnail, the DATA column of the images thumbnail table.
     */
    public static final String[] thumbnailProjection = { MediaStore.Images.Thumbnails.DATA };
    /**
     * Passed in updateNode as the source argument of serverFilter.updateChild, where no event
     * source is built.
     */
    public static final EmptyMarker emptyValue = new EmptyMarker();

    /**
     * Builds the default value for a role from its type code: 11 an AtomicInteger, 12 a
     * CopyOnWriteArrayList, 14 a SizedStore(9), 16 the empty ArrayDeque pool that release fills,
     * 27 an IntBox, and 1 a composite info factory. Code 8 leaves value null. Every other code
     * wraps Initializers.preferences in the SizeValidator that getPreferences reads.
     */
    public DispatchHolder(int type) {
        this.type = type;
        switch (type) {
            case 11:
                this.value = new AtomicInteger(0);
                break;
            case 12:
                this.value = new CopyOnWriteArrayList();
                break;
            case 14:
                this.value = new SizedStore(9);
                break;
            case 16:
                this.value = new ArrayDeque(0);
                break;
            case 27:
                this.value = new IntBox(0);
                break;
            case 1:
                SchemaRegistry registry = SchemaRegistry.instance;
                InfoFactory descriptorFactory;
                try {
                    // Loads the factory by name, so a missing class or method only switches to
                    // defaultFactory and construction does not fail.
                    descriptorFactory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    descriptorFactory = defaultFactory;
                }
                // SchemaFactory.instance is placed first in the array, ahead of the descriptor or
                // fallback factory.
                InfoFactory[] factories = {SchemaFactory.instance, descriptorFactory};

                CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = factories;

                Charset charset = StandardCharsets.UTF_8;
                this.value = composite;
                break;
            case 8:
                break;
            default:
                this.value = new SizeValidator(Initializers.preferences);
                break;
        }
    }

    private final void onTick(long millisUntilFinished) {}

    /**
     * Takes a value supplied by the caller, for roles such as an InputStream, ContentResolver,
     * ChildFilter or BottomAppBar. Nothing checks that value matches type.
     */
    public DispatchHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Links output.wrapper back to this holder. writeGroup later passes that wrapper to the
     * message writer, so the writer receives the holder and not the bare CodedOutput.
     */
    public DispatchHolder(CodedOutput output) {
        this.type = 21;
        Objects.requireNonNull(output, "output");
        this.value = output;
        output.wrapper = this;
    }

    /**
     * Type 24 makes toString print the ContentInfoCompat form.
     */
    public DispatchHolder(ContentInfo info) {
        this.type = 24;
        Objects.requireNonNull(info);
        this.value = info;
    }

    /**
     * Reads campaign_ids from the al_applink_data JSON in the URI query and falls back to the
     * bundle of the same name in the intent extras. The first non-null value found is stored under
     * campaign_ids in the preferences.
     */
    public void handleAppLinkData(Uri uri, Intent intent) {
        Set set = CrashGuard.crashedObjects;
        if (!set.contains(this)) {
            try {
                boolean crashed = set.contains(this);
                String campaignIds = null;
                if (!crashed) {
                    try {
                        String appLinkData = uri.getQueryParameter("al_applink_data");
                        if (appLinkData != null) {
                            try {
                                // Malformed JSON or a missing campaign_ids key leaves campaignIds
                                // null, so the intent bundle is tried next.
                                campaignIds = new JSONObject(appLinkData).getString("campaign_ids");
                            } catch (Exception unused) {
                                campaignIds = null;
                            }
                        }
                    } catch (Throwable throwable) {
                        // After a failure here is reported, the fallback below checks
                        // crashedObjects again before it reads the intent.
                        CrashGuard.handleCrash(this, throwable);
                    }
                }

                // Fall back to the app link bundle passed with the intent.
                if (campaignIds == null) {
                    String extra = null;
                    if (!CrashGuard.crashedObjects.contains(this)) {
                        try {
                            BaseBundle bundle = intent.getBundleExtra("al_applink_data");
                            if (bundle != null) {
                                extra = bundle.getString("campaign_ids");
                            }
                        } catch (Throwable throwable) {
                            CrashGuard.handleCrash(this, throwable);
                        }
                    }
                    campaignIds = extra;
                }

                // Nothing is written when neither source held the key.
                if (campaignIds != null) {
                    // getPreferences returns null for a crashed holder or a failed lookup. The
                    // NullPointerException that follows is caught by the outer catch and reported.
                    this.getPreferences().edit().putString("campaign_ids", campaignIds).apply();
                }
            } catch (Throwable throwable) {
                CrashGuard.handleCrash(this, throwable);
            }
        }
    }

    /**
     * Returns an item to the type 16 deque after clearing both references, so the pool keeps no
     * payload reachable. The method is synchronized because ArrayDeque is not thread-safe.
     */
    public synchronized void release(PooledItem item) {
        item.first = null;
        item.second = null;
        ((ArrayDeque) this.value).offer(item);
    }

    /**
     * Builds media3 renderer capabilities for images. Support 4 means handled, 1 an unsupported
     * subtype and 0 an unsupported type. A null or non-image MIME type gets 0.
     */
    public int getFormatSupport(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            if (MimeTypes.isImage(mimeType)) {
                int supported = 4;
                switch (format.sampleMimeType) {
                    case "image/bmp":
                    case "image/jpeg":
                    case "image/png":
                    case "image/webp": {
                        return RendererCapabilities.create(supported, 0, 0, 0);
                    }
                    case "image/heic":
                    case "image/heif": {
                        // Example: image/heic on SDK 25 yields support 1, while on SDK 26 or later
                        // it yields 4. AVIF follows the same pattern with SDK 34.
                        return Util.SDK_INT >= 26 ? RendererCapabilities.create(supported, 0, 0, 0) : RendererCapabilities.create(1, 0, 0, 0);
                    }
                    case "image/avif": {
                        return Util.SDK_INT >= 34 ? RendererCapabilities.create(supported, 0, 0, 0) : RendererCapabilities.create(1, 0, 0, 0);
                    }
                    default: {
                        return RendererCapabilities.create(1, 0, 0, 0);
                    }
                }
            }

            return RendererCapabilities.create(0, 0, 0, 0);
        }

        return RendererCapabilities.create(0, 0, 0, 0);

    }

    /**
     * Writes a protobuf group: a start-group tag (wire type 3), the message body through writer,
     * then an end-group tag (wire type 4) with the same field number.
     */
    public void writeGroup(int fieldNumber, Object message, MessageWriter writer) throws IOException {
        CodedOutput output = (CodedOutput) this.value;
        androidx.datastore.preferences.protobuf.a typedMessage = (androidx.datastore.preferences.protobuf.a) message;
        output.writeTag(fieldNumber, 3);
        writer.writeTo(typedMessage, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
        // Skips the call when both are the same object. Otherwise suppressed is passed through the
        // Method held in value, and if that invocation fails, the exception is logged instead.
        if (thrown != suppressed) {
            try {
                ((Method) this.value).invoke(thrown, suppressed);
            } catch (Throwable ignored) {
                // Guava Closer's logging suppressor logs to Closer's logger.
                Logger.getLogger("com.google.common.io.Closer").log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Each view override here passes its arguments unchanged through callSuper. The accessor
        // name and the listed parameter types must match a declared static method, or callSuper
        // throws IllegalStateException.
        callSuper("access$201", new Class[] {});
    }

    @Override
    public void bringChildToFront(View child) {
        callSuper("access$501", new Class[] {View.class}, child);
    }

    @Override
    // Glide's Reader.EndOfFileException cannot be made outside Glide; EOFException, also an
    // IOException, stands for it.
    public int readUnsignedShort() throws EOFException {
        // Big-endian: the byte read first is the high one, and Java evaluates the left operand
        // first. Example: bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return (this.readUnsignedByte() << 8) | this.readUnsignedByte();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Each inset is copied only when its flag is set. Only a left or right change cancels the
        // running animator and reruns L and K. A bottom change alone does not.
        // Material's own listener in BottomAppBar: its inset fields and the two layout methods are
        // private there and are reached by name.
        BottomAppBar bar = (BottomAppBar) this.value;
        try {
            if ((boolean) TaskDispatcher2.field(bar, "paddingBottomSystemWindowInsets").get(bar)) {
                TaskDispatcher2.field(bar, "bottomInset").set(bar, insets.getSystemWindowInsetBottom());
            }

            boolean leftChanged = false;
            if ((boolean) TaskDispatcher2.field(bar, "paddingLeftSystemWindowInsets").get(bar)) {
                // The old inset is read before it is overwritten, so the change is measured
                // against the previous value. Example: an old left inset of 0 and a new one of 24
                // sets leftChanged.
                leftChanged = (int) TaskDispatcher2.field(bar, "leftInset").get(bar) != insets.getSystemWindowInsetLeft();
                TaskDispatcher2.field(bar, "leftInset").set(bar, insets.getSystemWindowInsetLeft());
            }

            boolean rightChanged = false;
            if ((boolean) TaskDispatcher2.field(bar, "paddingRightSystemWindowInsets").get(bar)) {
                rightChanged = (int) TaskDispatcher2.field(bar, "rightInset").get(bar) != insets.getSystemWindowInsetRight();
                TaskDispatcher2.field(bar, "rightInset").set(bar, insets.getSystemWindowInsetRight());
            }

            if (leftChanged || rightChanged) {
                Animator animator = (Animator) TaskDispatcher2.field(bar, "modeAnimator").get(bar);
                if (animator != null) {
                    animator.cancel();
                }

                // The cutout and FAB step runs before the action menu position step, and each
                // method is looked up on every call.
                for (String name : new String[] {"setCutoutStateAndTranslateFab", "setActionMenuViewPosition"}) {
                    Method method = BottomAppBar.class.getDeclaredMethod(name);
                    method.setAccessible(true);
                    method.invoke(bar);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }

        // Returns insets unchanged, so none are consumed here.
        return insets;
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The last path segment of the image URI is used as the image id in the selection.
        // ContentResolver.query can return a null cursor.
        String[] selectionArgs = { uri.getLastPathSegment() };
        return ((ContentResolver) this.value).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Type 10 yields an AssetUriLoader that uses this holder as its fetcher factory, which leads
     * to buildFetcher. Every other type casts value to IntBox, so it needs an IntBox value such as
     * type 27 builds.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.type) {
            default: {
                return new CachedLoader((IntBox) this.value, 1);
            }
            case 10: {
                return new AssetUriLoader((AssetManager) this.value, this);
            }
        }
    }

    @Override
    public int readFully(int byteCount, byte[] buffer) throws EOFException {
        try {
            int total = 0;
            int read = 0;
            while (total < byteCount) {
                read = ((InputStream) this.value).read(buffer, total, byteCount - total);
                if (read == -1) {
                    break;
                }

                total += read;
            }

            if (total == 0 && read == -1) {
                throw new EOFException();
            }

            return total;
        } catch (Throwable throwable) {
            // Rethrows anything, including IOException or the EOFException above, without wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        callSuper("access$301", new Class[] {});
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        callSuper("access$101", new Class[] {int.class, int.class}, widthMeasureSpec, heightMeasureSpec);
    }

    /** Glide's factories hold nothing to let go. */
    @Override
    public void teardown() {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        callSuper("access$701", new Class[] {View.class, int.class}, changedView, visibility);
    }

    @Override
    public void onVisibilityState(int state) {
    }

    @Override
    public void onProgressChanged(int position, float offset) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        callSuper("access$601", new Class[] {boolean.class}, hasWindowFocus);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // Material's collapsing-text font callback: a changed typeface triggers a relayout.
        CollapsingTextHelper target = (CollapsingTextHelper) this.value;
        target.setCollapsedTypeface(typeface);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager manager, String path) {
        // Called by the AssetUriLoader from build with an asset path. Each call makes a fresh
        // stream fetcher.
        return new StreamAssetPathFetcher(manager, path);
    }

    /**
     * Returns null instead of throwing, both for a holder already in crashedObjects and when the
     * lookup fails after the failure is reported.
     */
    public SharedPreferences getPreferences() {
        if (CrashGuard.crashedObjects.contains(this)) {
            return null;
        }

        try {
            // Needs the SizeValidator built by the default constructor branch. For any other role
            // the cast fails and is reported like any other failure.
            Object preferences = ((SizeValidator) this.value).getValue();
            return (SharedPreferences) preferences;
        } catch (Throwable throwable) {
            CrashGuard.handleCrash(this, throwable);
            return null;
        }
    }

    /**
     * Only an activity intent that carries a data URI reaches handleAppLinkData.
     */
    public void handleIntent(Activity activity) {
        boolean crashed = CrashGuard.crashedObjects.contains(this);
        try {
            if (crashed) {
                return;
            }

            Uri uri = activity.getIntent().getData();

            if (uri != null) {
                Intent intent = activity.getIntent();
                this.handleAppLinkData(uri, intent);
            }
        } catch (Throwable throwable) {
            CrashGuard.handleCrash(this, throwable);
        }
    }

    /**
     * The view is hidden only while it still has a parent, but the HideCallback in value is always
     * notified with 0, even for a detached view.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((HideCallback) this.value).onHidden(0);
    }

    @Override
    public void addView(View child) {
        callSuper("access$901", new Class[] {View.class}, child);
    }

    @Override
    public void addView(View child, int index) { callSuper("access$1001", new Class[] {View.class, int.class}, child, index); }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) { callSuper("access$801", new Class[] {View.class, int.class, ViewGroup.LayoutParams.class}, child, index, params); }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) { callSuper("access$401", new Class[] {int.class, int.class}, measuredWidth, measuredHeight); }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) { callSuper("access$001", new Class[] {ViewGroup.LayoutParams.class}, params); }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        callSuper("access$1101", new Class[] {View.class, ViewGroup.LayoutParams.class}, child, params);
    }

    @Override
    public short readUnsignedByte() throws EOFException {
        try {
            // Returns 0 to 255, and end of stream becomes EOFException rather than -1, so
            // readUnsignedShort never mixes -1 into its result.
            int read = ((InputStream) this.value).read();
            if (read == -1) {
                throw new EOFException();
            }

            return (short) read;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public long skip(long total) {
        try {
            InputStream stream = (InputStream) this.value;
            if (total < 0) {
                return 0;
            }

            long remaining = total;
            while (remaining > 0) {
                long skipped = stream.skip(remaining);
                if (skipped <= 0) {
                    if (stream.read() == -1) {
                        break;
                    }

                    skipped = 1;
                }

                remaining -= skipped;
            }

            return total - remaining;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        callSuper("access$1201", new Class[] {View.class, int.class, int.class}, child, width, height);
    }

    /**
     * Applies a merged write to the server cache one child at a time through updateNode. The
     * snapshot is returned unchanged when the server cache is empty and not fully initialized.
     */
    public ViewSnapshot resolveDiff(ViewSnapshot snapshot, NodePath path, MergedWrite write, ViewSnapshot writes, TreeNode serverCache, boolean filterServer, ChangeCollector collector) {
        CacheEntry serverEntry = (CacheEntry) snapshot.second;
        if (serverEntry.indexedNode.node.isEmpty() && !serverEntry.fullyInitialized) {
            return snapshot;
        }

        TreeNode rootWrite = (TreeNode) write.tree.value;
        MergedWrite actualMerge;
        if (path.isEmpty()) {
            actualMerge = write;
        } else {
            // Places the write under path on an empty merge, so the loops below see the first
            // segment of path as the child key.
            actualMerge = MergedWrite.empty.addWrites(path, write);
        }

        TreeNode serverNode = serverEntry.indexedNode.node;
        HashMap<ChildName, MergedWrite> childMerges = new HashMap<>();
        // Splits the merge into one merge per first-level child. The keys come from a map, so each
        // child is visited once per loop.
        for (Map.Entry entry : (Iterable<Map.Entry>) actualMerge.tree.children) {
            childMerges.put((ChildName) entry.getKey(), new MergedWrite((NestedTree) entry.getValue()));
        }

        ViewSnapshot current = snapshot;
        // Children already present on the server are updated first.
        for (Map.Entry<ChildName, MergedWrite> entry : childMerges.entrySet()) {
            ChildName key = entry.getKey();
            if (serverNode.hasChild(key)) {
                TreeNode child = serverNode.getChild(key);
                TreeNode merged = entry.getValue().apply(child);
                current = this.updateNode(current, new NodePath(key), merged, writes, serverCache, filterServer, collector);
            }
        }

        for (Map.Entry<ChildName, MergedWrite> entry : childMerges.entrySet()) {
            ChildName key = entry.getKey();
            MergedWrite childMerge = entry.getValue();
            // A child the cache is not complete for, whose merge has no value at its root, is
            // skipped. Otherwise a missing child is applied when the cache is complete for it or
            // the merge sets a root value.
            boolean unknownDeepMerge = !serverEntry.isCompleteForChild(key) && (TreeNode) childMerge.tree.value == null;
            if (!serverNode.hasChild(key) && !unknownDeepMerge) {
                TreeNode child = serverNode.getChild(key);
                TreeNode merged = entry.getValue().apply(child);
                current = this.updateNode(current, new NodePath(key), merged, writes, serverCache, filterServer, collector);
            }
        }

        return current;
    }

    /**
     * Writes node into the server cache at path, then rebuilds the event cache through
     * updateChildren. When filterServer is false, the server cache is updated through
     * filter.getIndexedFilter() rather than the filter itself.
     */
    public ViewSnapshot updateNode(ViewSnapshot snapshot, NodePath path, TreeNode node, ViewSnapshot writes, TreeNode serverCache, boolean filterServer, ChangeCollector collector) {
        CacheEntry oldServer = (CacheEntry) snapshot.second;
        IndexedTree oldServerNode = oldServer.indexedNode;
        ChildFilter filter = (ChildFilter) this.value;
        ChildFilter serverFilter = !filterServer ? filter.getIndexedFilter() : filter;

        IndexedTree newServer;
        if (path.isEmpty()) {
            NodeIndex index = serverFilter.getIndex();
            newServer = serverFilter.updateFullNode(oldServerNode, new IndexedTree(node, index), null);
        } else if (serverFilter.filtersNodes() && !oldServer.filtered) {
            ChildName childKey = path.front();
            NodePath rest = path.popFront();
            newServer = serverFilter.updateFullNode(oldServerNode, oldServerNode.updateChild(childKey, oldServerNode.node.getChild(childKey).updateChild(rest, node)), null);
        } else {
            ChildName childKey = path.front();
            // A deep path into an incomplete part of the cache is dropped and the snapshot is
            // returned as is. Example: a/b with a incomplete changes nothing, while a single-level
            // path a is still applied.
            if (!oldServer.isCompleteForPath(path) && path.size() > 1) {
                return snapshot;
            }

            NodePath rest = path.popFront();
            TreeNode newChild = oldServerNode.node.getChild(childKey).updateChild(rest, node);
            IndexedTree serverIndexed = oldServer.indexedNode;
            if (childKey.equals(ChildName.priorityKey)) {
                newServer = serverFilter.updatePriority(serverIndexed, newChild);
            } else {
                newServer = serverFilter.updateChild(serverIndexed, childKey, newChild, rest, DispatchHolder.emptyValue, null);
            }
        }

        // The server cache becomes fully initialized after a root write, and stays so if it
        // already was.
        boolean fullyInitialized = oldServer.fullyInitialized || path.isEmpty();
        boolean filtersNodes = serverFilter.filtersNodes();
        ViewSnapshot newSnapshot = new ViewSnapshot(22, (CacheEntry) snapshot.first, new CacheEntry(newServer, fullyInitialized, filtersNodes));
        // The event source reads from the new snapshot, so completing children in updateChildren
        // sees this server update.
        EventSink source = new EventSink(28, writes, newSnapshot, serverCache, false);
        return this.updateChildren(newSnapshot, path, writes, source, collector);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 24:
                return "ContentInfoCompat{" + (ContentInfo) this.value + "}";
        }
        return super.toString();
    }

    /**
     * Writes a local change directly into the event cache and leaves the server cache as it was. A
     * root path replaces the whole event cache and marks it fully initialized. The priority key
     * goes to updatePriority.
     */
    public ViewSnapshot updateNodeLazy(ViewSnapshot snapshot, NodePath path, TreeNode node, ViewSnapshot writes, TreeNode serverCache, ChangeCollector collector) {
        TreeNode newValue = node;
        ChildFilter filter = (ChildFilter) this.value;
        CacheEntry eventEntry = (CacheEntry) snapshot.first;
        boolean fullyInitialized = eventEntry.fullyInitialized;
        IndexedTree eventNode = eventEntry.indexedNode;
        EventSink source = new EventSink(28, writes, snapshot, serverCache, false);
        ViewSnapshot result = snapshot;
        if (path.isEmpty()) {
            NodeIndex index = filter.getIndex();
            return snapshot.withEventCache(filter.updateFullNode(eventNode, new IndexedTree(node, index), collector), true, filter.filtersNodes());
        }

        ChildName childKey = path.front();
        ChildName priorityKey = ChildName.priorityKey;
        IndexedTree eventIndexed = eventEntry.indexedNode;
        if (childKey.equals(priorityKey)) {
            return snapshot.withEventCache(filter.updatePriority(eventIndexed, node), fullyInitialized, eventEntry.filtered);
        }

        NodePath rest = path.popFront();
        TreeNode oldChild = eventIndexed.node.getChild(childKey);
        // For a deep path the base child comes from the event cache when it is complete for the
        // key. Otherwise it is completed from writes, using serverCache when given, or else the
        // snapshot's server entry.
        if (!rest.isEmpty()) {
            if (eventEntry.isCompleteForChild(childKey)) {
                newValue = eventNode.node.getChild(childKey);
            } else {
                newValue = writes.completeChild(childKey, serverCache != null ? new CacheEntry(new IndexedTree(serverCache, PriorityOrder.instance), true, false) : (CacheEntry) snapshot.second);
            }

            if (newValue != null) {
                // A priority write under an empty parent is not applied, so the child keeps its
                // value without that priority.
                if (!rest.back().equals(priorityKey) || !newValue.getChildAt(rest.parent()).isEmpty()) {
                    newValue = newValue.updateChild(rest, node);
                }
            } else {
                newValue = BlankNode.instance;
            }
        }

        // When the new value equals the old child, the snapshot is returned unchanged and nothing
        // reaches collector.
        if (!oldChild.equals(newValue)) {
            result = snapshot.withEventCache(filter.updateChild(eventEntry.indexedNode, childKey, newValue, rest, source, collector), fullyInitialized, filter.filtersNodes());
        }

        return result;
    }

    /**
     * Recomputes the event cache at path from the server cache and pending writes, and returns the
     * snapshot unchanged when writes holds a shadowing write for path. A root path rebuilds the
     * whole event cache.
     */
    public ViewSnapshot updateChildren(ViewSnapshot snapshot, NodePath path, ViewSnapshot writes, ChildSource source, ChangeCollector collector) {
        ChildFilter filter = (ChildFilter) this.value;
        CacheEntry eventEntry = (CacheEntry) snapshot.first;
        IndexedTree newEventCache = eventEntry.indexedNode;
        CacheEntry serverEntry = (CacheEntry) snapshot.second;
        IndexedTree serverNode = serverEntry.indexedNode;
        if (writes.findShadowingWrite(path) != null) {
            return snapshot;
        }

        if (path.isEmpty()) {
            TreeNode nodeWithLocalWrites;
            // A filtered server cache is completed child by child, while an unfiltered one goes
            // through computeCompleteCache with no excluded writes.
            if (serverEntry.filtered) {
                TreeNode server = snapshot.serverNode();
                // A non-branch server node is replaced by BlankNode.instance before completion.
                nodeWithLocalWrites = writes.completeChildren(!(server instanceof BranchNode) ? BlankNode.instance : server);
            } else {
                TreeNode server = snapshot.serverNode();
                List list = Collections.EMPTY_LIST;
                nodeWithLocalWrites = ((PendingWrites) writes.second).computeCompleteCache((NodePath) writes.first, server, list, false);
            }

            NodeIndex index = filter.getIndex();
            IndexedTree indexed = new IndexedTree(nodeWithLocalWrites, index);
            newEventCache = filter.updateFullNode(eventEntry.indexedNode, indexed, collector);
        } else {
            ChildName childKey = path.front();
            if (childKey.equals(ChildName.priorityKey)) {
                TreeNode updated = writes.eventCacheAfterWrite(path, newEventCache.node, serverNode.node);
                // The priority changes only when the writes yield a value for it.
                if (updated != null) {
                    newEventCache = filter.updatePriority(newEventCache, updated);
                }
            } else {
                NodePath rest = path.popFront();
                TreeNode newChild;
                // A complete child is taken from the event cache, with any write result applied
                // below it. An incomplete child is rebuilt from writes and the server entry.
                if (eventEntry.isCompleteForChild(childKey)) {
                    TreeNode serverTree = serverNode.node;
                    TreeNode eventUpdate = writes.eventCacheAfterWrite(path, newEventCache.node, serverTree);
                    TreeNode eventTree = newEventCache.node;
                    newChild = eventUpdate != null ? eventTree.getChild(childKey).updateChild(rest, eventUpdate) : eventTree.getChild(childKey);
                } else {
                    newChild = writes.completeChild(childKey, serverEntry);
                }

                // A child that cannot be completed leaves the event cache unchanged.
                if (newChild != null) {
                    newEventCache = filter.updateChild(eventEntry.indexedNode, childKey, newChild, rest, source, collector);
                }
            }
        }

        // The event cache counts as fully initialized after a root recompute, or if it already
        // was.
        return snapshot.withEventCache(newEventCache, eventEntry.fullyInitialized || path.isEmpty(), filter.filtersNodes());
    }

    /**
     * Facebook's AdComponentFrameLayout hands its FrameLayout super calls only to its own package
     * (the static access$N01 methods); they are reached by name.
     */
    private void callSuper(String accessor, Class[] types, Object... args) {
        // Prepends the AdComponentFrameLayout type and the held layout, because each accessor is
        // static and takes the target first. Example: onMeasure looks up
        // access$101(AdComponentFrameLayout, int, int) and invokes it with (value, width, height).
        Class[] allTypes = new Class[types.length + 1];
        allTypes[0] = AdComponentFrameLayout.class;
        System.arraycopy(types, 0, allTypes, 1, types.length);
        Object[] allArgs = new Object[args.length + 1];
        allArgs[0] = this.value;
        System.arraycopy(args, 0, allArgs, 1, args.length);
        try {
            Method method = AdComponentFrameLayout.class.getDeclaredMethod(accessor, allTypes);
            method.setAccessible(true);
            method.invoke(null, allArgs);
        } catch (ReflectiveOperationException e) {
            // Any lookup or invocation failure, including an exception thrown inside the accessor,
            // surfaces as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    // Rethrows checked stream exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable leaves unchanged. The
        // declared RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
