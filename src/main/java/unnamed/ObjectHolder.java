/*
 * Keeps two untyped values, primary and secondary, in the fields inherited from ObjectPair, and
 * gives them a different meaning for each role: a constructor or factory fills the pair with the
 * objects one role needs, and that role's methods cast them back. A method therefore only works on
 * an instance built by its matching constructor; called on another, its casts fail. The roles are
 * two kotlinx.serialization caches, Glide's drawable encoder, disk-cache lock release and animated
 * decoding, size metrics for an extended floating action button, seek-bar drawable tiling,
 * appcompat action-mode callbacks, an atomic file write, token fetching, change-event dispatch, an
 * enum mapping, a WorkManager dependency query, tree-hash writing and Media3 extractor loading.
 * Most roles share no state beyond the pair. Only release and tintDrawable change the fields after
 * construction.
 */
package unnamed;

import android.animation.Animator;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsSeekBar;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.TintTypedArray;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.work.impl.WorkDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.media3.common.util.Log;
import androidx.media3.extractor.Extractor;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;
import com.google.android.gms.common.internal.Objects;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.util.SecretBigInteger;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;


import kotlin.ResultKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.SerializerCache;

// Library roles point at the libraries' public API: the class cache at kotlinx.serialization's
// SerializerCache, the encoder at Glide's ResourceEncoder. The app's roles stand in
// WorkshopPuzzleSource and PlaybackLoadListener.
public class ObjectHolder extends ObjectPair implements ResourceEncoder<BitmapDrawable>,
        SerializerCache, TokenProvider, TokenCallback, ParametrizedResolver, ViewMetrics {

    /**
     * initSeekBar reads index 0 as the indeterminate drawable and index 1 as the progress
     * drawable, so the order of this array decides which attribute each getDrawable call returns.
     */
    public static final int[] PROGRESS_ATTRS = new int[] {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    /**
     * initFields ignores the boolean, so this stores only the two values, in the order given.
     */
    public ObjectHolder(Object primaryIn, Object secondaryIn, boolean useless) {
        this.initFields(primaryIn, secondaryIn, useless);
    }

    public static final LeafNode EMPTY_LEAF = new LeafNode();

    /**
     * The default branch of the int constructor registers this one shared instance through
     * setNode, so every holder built that way starts with the same root in its LiveMap.
     */
    public static final RootNode EMPTY_NODE = new RootNode();

    /**
     * Exactly one post must separate each pair of neighbouring hashes: three hashes need two
     * posts, and three hashes with three posts are rejected. Both lists are stored by reference,
     * so later changes the caller makes to them show through here.
     */
    public ObjectHolder(List posts, List hashes) {
        if (posts.size() != hashes.size() - 1) {
            ExceptionThrower.throwIllegalState("Number of posts need to be n-1 for n hashes in CompoundHash");
            throw null;
        }

        this.primary = posts;
        this.secondary = hashes;
    }

    // Note the argument order: the first one becomes the secondary value.
    public ObjectHolder(Object secondaryIn, Object primaryIn) {
        this.secondary = secondaryIn;
        this.primary = primaryIn;
    }

    // kotlinx.serialization's class-keyed serializer cache: a soft reference per class.
    public ObjectHolder(Function1 factory) {
        // The factory builds a serializer from a class; get calls it only when the cached
        // reference is empty. The map starts empty and fills one class at a time.
        this.primary = factory;
        this.secondary = new ConcurrentHashMap<Class, SoftReference>();
    }

    public ObjectHolder(AbsSeekBar seekBar) {
        // secondary stays null here until tintDrawable records the first tile bitmap it meets.
        this.primary = seekBar;
    }

    // kotlinx.serialization's cache of serializers by class and type arguments.
    public ObjectHolder(Function2 factory) {
        // resolveParametrized hands the factory the class and its type-argument list and fills
        // this map as a two-level cache: class, then type-argument list, then boxed result.
        this.primary = factory;
        this.secondary = new ConcurrentHashMap<>();
    }

    public ObjectHolder(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    public ObjectHolder(Animator transformationMat) {
        // Unlike the Animation constructor, this one puts its argument in secondary and leaves
        // primary null.
        this.primary = null;
        this.secondary = transformationMat;
    }

    // Media3's extractor extension loader: the supplier looks the extension's constructor up.
    public ObjectHolder(Callable transformationProvider) {
        // The flag starts false, meaning no failed lookup yet. newExtractor sets it once the
        // extension class is missing, and it also serves as the lock for that lookup.
        this.primary = transformationProvider;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Both fields stay null, so any role method called on this instance fails at its cast or first
     * dereference until something assigns them.
     */
    public ObjectHolder() {}

    public static ObjectHolder createHolder() {
        // The first map goes from enum to wire name and the second from wire name to enum;
        // putMapping fills both and copy exposes both.
        ObjectHolder nodeHolder = new ObjectHolder();
        nodeHolder.primary = new HashMap();
        nodeHolder.secondary = new HashMap();
        return nodeHolder;
    }

    public static ObjectHolder of(ConfigSource source) {
        // The two-argument Object constructor swaps its arguments, so the source ends up in
        // secondary and its wrapped value in primary.
        return new ObjectHolder(source, Wrappers.wrap(source.getValue()));
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Glide writes the transformed resource to its disk cache, not the unmodified source data.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public Object resolveParametrized(KClass key, ArrayList constructorArgs) {
        // Looks up the inner map for the class, creating it on first use. putIfAbsent makes two
        // threads racing on a new class end up sharing one inner map.
        ConcurrentHashMap classCache = (ConcurrentHashMap) secondary;
        Class clazz = JvmClassMappingKt.getJavaClass(key);
        Object creationCache = classCache.get(clazz);
        if (creationCache == null) {
            creationCache = new ConcurrentHashMap<>();
            Object existing = classCache.putIfAbsent(clazz, creationCache);
            // Another thread inserted first; its map is used and the one built here is dropped.
            if (existing != null) {
                creationCache = existing;
            }
        }
        // The cache key is a copy of the type list. Lookups therefore depend on the equality of
        // the KTypes, not on the identity of the list passed in.
        ArrayList kotlinMapWrapper = new ArrayList<>(constructorArgs);

        ConcurrentHashMap instanceCache = (ConcurrentHashMap) creationCache;
        Object cachedResult = instanceCache.get(kotlinMapWrapper);
        if (cachedResult == null) {
            Object instance;
            try {
                Function2 reflectiveFetcher = (Function2) primary;
                // The factory receives the caller's own list, while the cache key is the copy made
                // above.
                instance = (KSerializer) reflectiveFetcher.invoke(key, constructorArgs);
            } catch (Throwable ex) {
                // A failure is cached as a failure result, so the same type arguments are not
                // retried on later calls.
                instance = ResultKt.createFailure(ex);
            }
            // The result is boxed, so a null serializer is cached too.
            Object[] niceResult = {instance};
            // Only the first stored box survives. A thread that lost the race gets the winner's
            // box, so every caller sees the same result even if the factory ran twice.
            cachedResult = instanceCache.putIfAbsent(kotlinMapWrapper, niceResult);
            if (cachedResult == null) {
                cachedResult = niceResult;
            }
        }
        // The element is the factory's serializer, which may be null, or the failure object made
        // from the caught throwable; the throwable is not rethrown here.
        return ((Object[]) cachedResult)[0];
    }

    @Override
    public KSerializer get(KClass di) {
        ConcurrentHashMap classCache = (ConcurrentHashMap) secondary;
        Class clazz = JvmClassMappingKt.getJavaClass(di);
        // Each new class gets a placeholder reference holding null. The get below is then never
        // null, and the first call for a class takes the build path because the placeholder yields
        // null.
        classCache.putIfAbsent(clazz, new SoftReference<>(null));
        SoftReference contextAdvice = (SoftReference) classCache.get(clazz);
        // The serializer sits behind a SoftReference and can be cleared under memory pressure. It
        // is then rebuilt under the map's lock, with the reference read again inside so only
        // one thread rebuilds it.
        Object result = contextAdvice.get();
        if (result == null) {
            synchronized (classCache) {
                // The reference is read again under the lock. A thread that waited while another
                // built the serializer finds it here and does not call the factory again.
                result = ((SoftReference) classCache.get(clazz)).get();

                if (result == null) {
                    Object rsbot = ((Function1) primary).invoke(di);
                    // Boxed, so a null serializer is cached too.
                    result = new Object[] {rsbot};
                    // Replaces the placeholder or cleared reference; a later clearing under memory
                    // pressure leads back into this block.
                    classCache.put(clazz, new SoftReference<>(result));
                }

            }
        }
        return (KSerializer) ((Object[]) result)[0];
    }

    @Override
    public int getPaddingStart() {
        ExtendedFloatingActionButton binding = (ExtendedFloatingActionButton) secondary;
        // Material keeps the start padding it was given in a private field; the view's own
        // padding is its public form.
        return binding.getPaddingStart();
    }

    @Override
    public int getPaddingEnd() {
        ExtendedFloatingActionButton binding = (ExtendedFloatingActionButton) secondary;
        return binding.getPaddingEnd();
    }

    @Override
    public int getWidth() {
        // primary is another ViewMetrics, used only when the parent gives no width to fill.
        ViewMetrics lp = (ViewMetrics) primary;
        ExtendedFloatingActionButton binding = (ExtendedFloatingActionButton) secondary;
        // When the parent is a View whose width is not WRAP_CONTENT (-2), the button takes the
        // parent's width less the parent's horizontal padding and the button's horizontal margins.
        // For example, a parent 400 wide with padding 16 and 16 and margins 8 and 8 gives 400 - 16
        // - 32 = 352.
        if (binding.getParent() instanceof View) {
            View parent = (View) binding.getParent();
            ViewGroup.LayoutParams actLayouts = parent.getLayoutParams();
            if (actLayouts == null || actLayouts.width != -2) {
                int padding = parent.getPaddingLeft() + parent.getPaddingRight();
                int margin = 0;
                if (binding.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) binding.getLayoutParams();
                    if (margins != null) {
                        margin = margins.leftMargin + margins.rightMargin;
                    }
                }
                return parent.getWidth() - margin - padding;
            }
        }
        // Reached when the parent is not a View or wraps its content.
        return lp.getWidth();
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton binding = (ExtendedFloatingActionButton) secondary;
        // The wrapped size measures the same button.
        View wrapped = binding;
        // Material keeps the height from the button's layout params in a private field.
        int vh = binding.getLayoutParams() == null ? 0 : binding.getLayoutParams().height;
        // A MATCH_PARENT height takes the parent's height less its vertical padding and the
        // button's vertical margins. For example, 200 with padding 10 and 10 and margins 5 and 5
        // gives 170.
        if (vh == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (binding.getParent() instanceof View) {
                View parent = (View) binding.getParent();
                ViewGroup.LayoutParams actLayouts = parent.getLayoutParams();
                if (actLayouts == null || actLayouts.height != -2) {
                    int padding = parent.getPaddingTop() + parent.getPaddingBottom();
                    int margin = 0;
                    if (binding.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) binding.getLayoutParams();
                        if (margins != null) {
                            margin = margins.topMargin + margins.bottomMargin;
                        }
                    }
                    return parent.getHeight() - margin - padding;
                }
            }
            // With no parent View, or a parent that wraps its content, there is nothing to fill,
            // so the measured height is used.
            return wrapped.getMeasuredHeight();
        } else if (vh == ViewGroup.LayoutParams.WRAP_CONTENT || vh == 0) {
            // vh is also 0 when the button has no layout params at all, so that case uses the
            // measured height too.
            return wrapped.getMeasuredHeight();
        }
        // An exact pixel height from the layout params is returned as it stands; for example, 56
        // gives 56.
        return vh;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton binding = (ExtendedFloatingActionButton) secondary;
        // Missing layout params and an explicit height of 0 both become WRAP_CONTENT. The width is
        // always MATCH_PARENT, and each call returns a new params object.
        int vh = binding.getLayoutParams() == null ? 0 : binding.getLayoutParams().height;
        if (vh == 0) vh = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vh);
    }

    public ObjectHolder(PuzzleManager other) {
        // this(22) must run first: it creates the builder and long array that mergeInto then
        // writes into.
        this(22);
        mergeInto(this, other);
    }

    public ObjectHolder(int kind) {
        // Any kind other than 5, 20 or 22, including 0, takes the default branch.
        switch (kind) {
            case 5:
                // Choreographer.getInstance needs a thread with a Looper, and Looper.myLooper then
                // records that same thread's looper.
                primary = Choreographer.getInstance();
                secondary = Looper.myLooper();
                break;
            case 20:
                // The map holds the lock entries that release looks up by key; the deque is the
                // pool that release refills.
                primary = new HashMap<>();
                // Glide's lock pool: a queue of reusable lock entries.
                secondary = new ArrayDeque<>();
                break;
            case 22:
                // initFields ignores the boolean; the builder and array wait for mergeInto to fill
                // them.
                initFields(new TransportEventBuilder(), new long[10], false);
                break;
            default:
                primary = new LiveMap();
                secondary = new NodeIndex();
                // The maps must be assigned before this call, because setNode casts both fields.
                setNode(EMPTY_NODE);
                break;
        }
    }

    // Tink's EcdsaPrivateKey.Builder.build: the public builder checks the range of the private
    // value, the curve (NIST P256, P384 or P521) and that the value times the generator is the
    // public point.
    public EcdsaPrivateKey build() throws GeneralSecurityException {
        // The public key is checked before the private value, so an instance missing both reports
        // the missing key.
        if (primary == null) {
            ExceptionThrower.throwSecurityMessage("Cannot build without a ecdsa public key");
            return null;
        }
        if (secondary == null) {
            ExceptionThrower.throwSecurityMessage("Cannot build without a private value");
            return null;
        }
        return EcdsaPrivateKey.builder().setPublicKey((EcdsaPublicKey) primary)
                .setPrivateValue((SecretBigInteger) secondary).build();
    }

    // Media3's AtomicFile.startWrite.
    public OutputStream openFile() throws IOException {
        // Before writing, the current file is kept as a backup. If a backup already exists it is
        // kept as the last good copy and the current file is deleted; otherwise the current file
        // is renamed to the backup name.
        File backup = (File) secondary;
        File original = (File) primary;
        if (original.exists()) {
            if (backup.exists()) {
                original.delete();
            } else {
                if (!original.renameTo(backup)) {
                    // A failed rename is only logged, and writing goes ahead on the original path.
                    Log.w("AtomicFile", "Couldn't rename file " + original + " to backup file " + backup);
                }
            }
        }

        try {
            // Opening truncates the original file, which is why it was moved aside first.
            return new FileOutputStream(original);
        } catch (FileNotFoundException e) {
            File parent = original.getParentFile();
            // mkdirs returns false when the directory already exists, so a failed open inside an
            // existing directory ends here with an IOException rather than a second attempt.
            if (parent == null || !parent.mkdirs()) {
                throw new IOException("Couldn't create " + original, e);
            } else {
                try {
                    // A single retry once the parent directories were created; a second failure is
                    // wrapped the same way.
                    return new FileOutputStream(original);
                } catch (FileNotFoundException fnf) {
                    throw new IOException("Couldn't create " + original, fnf);
                }
            }
        }
    }

    /**
     * Only queues the work on the executor and returns at once; the status callback runs later on
     * an executor thread.
     */
    public void execute(String str) {
        ((ScheduledExecutorService) primary).execute(new CallbackRunnable2((StatusCallback) secondary, str, 0));
    }

    @Override
    public void fetchToken(boolean forceRefresh, TokenCallback callback) {
        // The reference is read once per call, so a source set afterwards is used by the next
        // call. With no source, the callback gets null at once on the calling thread.
        TokenSource source = (TokenSource) ((AtomicReference) secondary).get();
        if (source != null) {
            ((TokenSourceImpl) source).getToken(forceRefresh)
                    .addOnSuccessListener(new TokenSuccessListener(callback, 0))
                    .addOnFailureListener(new TokenFailureListener(callback, 0));
            return;
        }
        callback.execute(null);
    }

    /**
     * Gathers the changes whose event type matches flags, sorts them, then pairs each change with
     * each registration. Events are produced only when flags is 5; for any other value the loops
     * run but add nothing to aList.
     */
    public void sortAndDispatch(
            ArrayList aList,
            int flags, ArrayList otherList, List otherList2, IndexedNode changeWrapperList) {
        ArrayList<Change> listenersToRemove = new ArrayList<>();
        Iterator changeIterator = otherList.iterator();

        while (changeIterator.hasNext()) {
            Change record = (Change) changeIterator.next();
            if (JsonUtils.sameType(record.eventType, flags)) {
                listenersToRemove.add(record);
            }
        }

        // Sorting before dispatch fixes the order in which events reach aList. Two matching
        // changes and three registrations give six events, grouped by change.
        Collections.sort(listenersToRemove, new ChangeComparator(this, 2));
        Iterator sortedIterator = listenersToRemove.iterator();

        while (sortedIterator.hasNext()) {
            Change recordx = (Change) sortedIterator.next();
            Iterator listener = otherList2.iterator();

            while (listener.hasNext()) {
                EventRegistration itv = (EventRegistration) listener.next();
                if (flags == 5) {
                    Change maybeUpdatedRecord;
                    // Changes of type 5 or 1 are used as they are; the others first have their
                    // index checked.
                    if (!JsonUtils.sameType(recordx.eventType, 5) && !JsonUtils.sameType(recordx.eventType, 1)) {
                        DataNode node = recordx.indexedNode.node;
                        Index ownIndex = (Index) secondary;
                        Index nodeIndex = changeWrapperList.index;
                        // The node's index must be the default or the holder's own index.
                        // Otherwise the call stops, but events already added to aList stay there.
                        if (!nodeIndex.equals(Indexes.DEFAULT) && !nodeIndex.equals(ownIndex)) {
                            ExceptionThrower.throwIllegalState("Index not available in IndexedNode!");
                            return;
                        }
                        // Builds the index before it is read on the next line.
                        changeWrapperList.ensureIndexed();
                        if (Objects.equal(changeWrapperList.indexed, IndexedNode.FALLBACK)) {
                            changeWrapperList.node.predecessorKey(recordx.childKey);
                        } else {
                            SortedNodeSet indexed = changeWrapperList.indexed;
                            NamedNode named = new NamedNode(recordx.childKey, node);
                            NamedNode predecessor = (NamedNode) indexed.map.predecessor(named);
                        }
                        maybeUpdatedRecord = new Change(recordx.eventType, recordx.indexedNode, recordx.childKey, recordx.previous);
                    } else {
                        maybeUpdatedRecord = recordx;
                    }

                    // primary supplies the repo; each event gets a new DatabaseRef for its
                    // registration's query spec.
                    QueryState state = (QueryState) primary;
                    QuerySpec spec = itv.spec;
                    Repo repo = state.repo;
                    DatabaseRef ref = new DatabaseRef(spec, repo);

                    IndexedNode updatedNode = maybeUpdatedRecord.indexedNode;
                    PuzzleManager eventSnapshot = new PuzzleManager(ref, updatedNode, false, 15);
                    aList.add(new DataEvent(itv, eventSnapshot));
                }
            }
        }

    }

    // appcompat's action-mode callback wrapper: primary is the public
    // SupportActionModeWrapper.CallbackWrapper, which wraps the mode and keeps one wrapper per
    // menu, so repeated prepare calls hand the callback the same wrapper object.
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Requests a fresh inset pass on the sub-decor before the wrapped callback prepares the
        // mode. The callback's answer is returned unchanged.
        ViewGroup subDecor = ((BackCallbackTarget) secondary).subDecor;
        ViewCompat.requestApplyInsets(subDecor);
        return ((ActionMode.Callback) primary).onPrepareActionMode(mode, menu);
    }

    /** Glide's disk-cache write lock entry (package-private in Glide): a lock and its holder count. */
    public static final class LockEntry {
        /**
         * LockEntry does not override equals, so release compares entries by identity.
         */
        public final Lock lock = new ReentrantLock();
        /**
         * Counts acquisitions not yet released; release lowers it and retires the entry at zero.
         */
        public int holders;
    }

    // Glide's DiskCacheWriteLocker.release.
    public void release(String key) {
        LockEntry WLDeque;
        // The map and counts change only under this holder's monitor, while the lock itself is
        // unlocked after leaving it.
        synchronized (this) {
            WLDeque = (LockEntry) ((HashMap) primary).get(key);
            // Releasing a key that has no entry fails here, before any count changes.
            Preconditions.checkNotNull(WLDeque, "Argument must not be null");

            int holders = WLDeque.holders;
            // A count below 1 means more releases than acquisitions for this key.
            if (holders < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held, safeKey: "
                                + key
                                + ", interestedThreads: "
                                + WLDeque.holders);
            }
            int remaining = holders - 1;
            WLDeque.holders = remaining;
            if (remaining == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.primary).remove(key);
                // The entry removed must be the same object found at the start of this call, or
                // the map changed unexpectedly.
                if (!removed.equals(WLDeque)) {
                    throw new IllegalStateException(
                            "Removed the wrong lock, expected to remove: "
                                    + WLDeque
                                    + ", but actually removed: "
                                    + removed
                                    + ", safeKey: "
                                    + key);
                }

                ArrayDeque pool = (ArrayDeque) secondary;
                synchronized (pool) {
                    // The pool keeps at most 10 entries. For example, with 10 already pooled, the
                    // entry removed here is dropped and left to the garbage collector.
                    if (pool.size() < 10) {
                        pool.offer(removed);
                    }
                }
            }
        }

        // ReentrantLock.unlock must run on the thread that locked it; on any other thread it
        // throws IllegalMonitorStateException.
        WLDeque.lock.unlock();
    }

    // Glide's animated image decoder.
    public static Resource<Drawable> decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        // The listener receives the requested width, height and options and applies them when the
        // image header has been decoded.
        Drawable drawable =
                ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // Only an AnimatedImageDrawable is accepted. Any other decoded type fails.
        if (drawable instanceof AnimatedImageDrawable) {
            return new SimpleResource<>(drawable);
        } else {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
    }

    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView view = (CardView) secondary;
        // CardView's delegate setShadowPadding: each padding side is the shadow bound plus the
        // content padding, for example left 4 with a content inset of 8 gives 12. Its fields are
        // package-private; the public setContentPadding sets the padding the same way from the
        // card's own shadow bounds.
        Rect mCardInset = new Rect(view.getContentPaddingLeft(), view.getContentPaddingTop(),
                view.getContentPaddingRight(), view.getContentPaddingBottom());
        view.setContentPadding(mCardInset.left, mCardInset.top, mCardInset.right, mCardInset.bottom);
    }

    /**
     * Reads both drawables from the given attributes and default style, rebuilds them with tiled
     * bitmaps, sets them on the seek bar, and recycles the array last.
     */
    public void initSeekBar(AttributeSet attrs, int defStyleAttr) {
        AbsSeekBar seekBar = (AbsSeekBar) primary;
        TintTypedArray attributes =
                TintTypedArray.obtainStyledAttributes(
                        seekBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);

        Drawable drawable = attributes.getDrawable(0);
        if (drawable != null) {
            // An animation is rebuilt frame by frame. Each frame is tiled as a clipped fill and
            // set to level 10000, the top of the drawable level range, so it shows in full. Frame
            // durations and the one-shot flag are copied, so three 100 ms frames give three 100 ms
            // frames.
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable background = (AnimationDrawable) drawable;
                int count = background.getNumberOfFrames();
                AnimationDrawable keyframe = new AnimationDrawable();
                keyframe.setOneShot(background.isOneShot());

                for (int i = 0; i < count; i++) {
                    Drawable frame = background.getFrame(i);
                    frame = tintDrawable(frame, true);
                    frame.setLevel(10000);
                    keyframe.addFrame(frame, background.getDuration(i));
                }
                keyframe.setLevel(10000);
                drawable = keyframe;
            }
            // A non-animation indeterminate drawable is set as it is, without tiling.
            seekBar.setIndeterminateDrawable(drawable);
        }

        drawable = attributes.getDrawable(1);
        if (drawable != null) {
            // The top-level progress drawable is tiled with clipping off. Inside a LayerDrawable,
            // only the progress and secondaryProgress layers get clipping.
            seekBar.setProgressDrawable(tintDrawable(drawable, false));
        }

        // The array must not be read after this; both drawables have already been taken.
        attributes.recycle();
    }

    public Drawable tintDrawable(Drawable drawable, boolean tileFill) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) drawable;
            int numberOfLayers = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[numberOfLayers];

            // Only the two progress layers become clip drawables, so a background layer stays
            // whole while the progress layers grow with the level.
            for (int i = 0; i < numberOfLayers; i++) {
                int id = background.getId(i);
                outDrawables[i] =
                        tintDrawable(
                                background.getDrawable(i),
                                (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }
            LayerDrawable newBg = new LayerDrawable(outDrawables);

            // new LayerDrawable starts every layer with default id, gravity, size and insets.
            // Copying them keeps the layout, and the ids let ProgressBar find its progress layers.
            for (int i = 0; i < numberOfLayers; i++) {
                newBg.setId(i, background.getId(i));
                newBg.setLayerGravity(i, background.getLayerGravity(i));
                newBg.setLayerWidth(i, background.getLayerWidth(i));
                newBg.setLayerHeight(i, background.getLayerHeight(i));
                newBg.setLayerInsetLeft(i, background.getLayerInsetLeft(i));
                newBg.setLayerInsetRight(i, background.getLayerInsetRight(i));
                newBg.setLayerInsetTop(i, background.getLayerInsetTop(i));
                newBg.setLayerInsetBottom(i, background.getLayerInsetBottom(i));
                newBg.setLayerInsetStart(i, background.getLayerInsetStart(i));
                newBg.setLayerInsetEnd(i, background.getLayerInsetEnd(i));
            }
            return newBg;

        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            // Remember the first tile bitmap seen.
            if (secondary == null) {
                secondary = tileBitmap;
            }
            // RoundRectShape takes an x and a y radius for each of the four corners, so eight 5s
            // round every corner by 5 pixels.
            final float arr[] = {5, 5, 5, 5, 5, 5, 5, 5};

            RoundRectShape rectShape = new RoundRectShape(arr, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
            // The bitmap repeats horizontally to fill any width, and its edge pixels stretch
            // vertically instead of repeating.
            BitmapShader bitmapShader = new BitmapShader(
                    tileBitmap,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);

            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries the source drawable's color filter over to the new paint.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A horizontal ClipDrawable anchored left shows a share of the width set by its level:
            // level 5000 shows the left half, and 10000 shows all of it.
            return (tileFill ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable);
        }
        // Any other drawable type is returned unchanged and is not copied.
        return drawable;
    }

    public void onDestroyActionMode2(ActionMode mode) {
        ((ActionMode.Callback) primary).onDestroyActionMode(mode);
        BackCallbackTarget mBackCB = (BackCallbackTarget) secondary;
        if (mBackCB.actionModePopup != null) {
            // Drops a popup show that is still pending so it cannot appear after the mode has
            // ended.
            mBackCB.window.getDecorView().removeCallbacks(mBackCB.showActionModePopup);
        }

        if (mBackCB.actionModeView != null) {
            ViewPropertyAnimatorCompat viewopt = mBackCB.fadeAnimation;
            if (viewopt != null) {
                // Cancels any earlier fade so two animations do not drive the same alpha.
                viewopt.cancel();
            }

            ViewPropertyAnimatorCompat target = ViewCompat.animate(mBackCB.actionModeView);
            target.alpha(0.0F);
            mBackCB.fadeAnimation = target;
            target.setListener(new FadeListener(this, 2));
        }

        // The mode is cleared before the inset request and updateBackCallback, which run last.
        mBackCB.actionMode = null;
        ViewGroup vg = mBackCB.subDecor;
        ViewCompat.requestApplyInsets(vg);
        mBackCB.updateBackCallback();
    }

    /**
     * Keeps both directions in step. If two enums share a wire name, the reverse map keeps only
     * the last enum, while the forward map keeps both.
     */
    public void putMapping(Enum outEnum, Object wireName) {
        ((HashMap) primary).put(outEnum, wireName);
        ((HashMap) secondary).put(wireName, outEnum);
    }

    public int getType() {
        return 1;
    }

    // Computes full coordinates from the partial point held by other.
    public static void mergeInto(ObjectHolder tList, PuzzleManager other) {
        // Fills the holder with four products: x from source x and other's array, y from source y
        // and z, z from source z and other's array, and secondary from source x and y.
        TransportEventBuilder target = (TransportEventBuilder) tList.primary;
        TransportEventBuilder source = (TransportEventBuilder) other.first;
        long[] otherT = (long[]) other.second;
        FieldMath.multiply((long[]) target.x, (long[]) source.x, otherT);
        FieldMath.multiply((long[]) target.y, (long[]) source.y, (long[]) source.z);
        FieldMath.multiply((long[]) target.z, (long[]) source.z, otherT);
        FieldMath.multiply((long[]) tList.secondary, (long[]) source.x, (long[]) source.y);
    }

    public PuzzleManager copy() {
        // The returned maps are read-only views, not copies, so later putMapping calls show
        // through them.
        return new PuzzleManager(22,
                Collections.unmodifiableMap((HashMap) this.primary), Collections.unmodifiableMap((HashMap) secondary));
    }

    public ArrayList getDependentIds(String prerequisiteId) {
        WorkDatabase database = (WorkDatabase) primary;
        // Room binds arguments from index 1. A null id binds SQL NULL, and prerequisite_id = NULL
        // matches no rows, so the result is then empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        ArrayList list;
        try {
            // The cursor's row count sizes the list, and each row adds its first column.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            // Closing the cursor and returning the query to Room's pool happen even if reading a
            // row throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    private void initFields(Object aReal, Object aImaginary, boolean b6c) {
        // b6c is never stored; only the two values are kept.
        this.primary = aReal;
        this.secondary = aImaginary;
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> resource, File file, Options options) {
        Resource<BitmapDrawable> holder = resource;
        // secondary is a bitmap encoder and primary the bitmap pool. The drawable's bitmap is
        // wrapped as a bitmap resource so that encoder can write it, and its result is returned.
        ResourceEncoder<Bitmap> encoder = (ResourceEncoder<Bitmap>) secondary;
        Bitmap bitmap = ((BitmapDrawable) holder.get()).getBitmap();
        BitmapPool cache = (BitmapPool) primary;
        return encoder.encode(new BitmapResource(bitmap, cache), file, options);
    }

    public void setNode(TreeNode node) {
        NodeIndex index = (NodeIndex) secondary;
        ((LiveMap) primary).add(node);
        if (node instanceof LeafNode) {
            index.addLeaf((LeafNode) node);
        } else if (node instanceof BranchNode) {
            index.addValue(((BranchNode) node).value);
        }
    }

    public static void appendNodeHash(DataNode node, HashBuilder writer) {
        // A leaf writes its hash text into the open range and marks that a comma is due. The range
        // ends once the buffer exceeds the split threshold, for example 120 characters against
        // 100, unless the current path ends in the marker key.
        if (node.isLeaf()) {
            LeafDataNode leaf = (LeafDataNode) node;
            writer.ensureRange();
            writer.lastPath = writer.currentPath;
            writer.buffer.append(leaf.hashString(2));
            writer.needsComma = true;
            SplitStrategy strategy = writer.splitStrategy;
            if (writer.buffer.length() > strategy.threshold && (
                    writer.pathOf(writer.currentPath).isEmpty() ||
                            !writer.pathOf(writer.currentPath).last().equals(ChildKey.MARKER_KEY)
            )) {
                writer.endRange();
            }
            return;
        }

        // A non-empty children node is walked child by child; another non-empty type is reported
        // and skipped. Only an empty non-leaf node reaches the illegal-state error.
        if (!node.isEmpty()) {
            if (node instanceof ChildrenNode) {
                ((ChildrenNode) node).forEachChild(new HashVisitor(writer), true);
                return;
            }
            Log2.reportUnexpected(node, "Expected children node, but got: ");
            return;
        }

        ExceptionThrower.throwIllegalState("Can't calculate hash on empty node!");
    }

    public Extractor newExtractor(Object... arguments) {
        AtomicBoolean extractorLoadAttempted = (AtomicBoolean) secondary;
        Constructor constructor = null;
        // Lookups are serialized on the flag. The supplier runs on each call until a missing class
        // sets the flag, after which every call skips it and returns null.
        synchronized (extractorLoadAttempted) {
            if (!((AtomicBoolean) secondary).get()) {
                try {
                    constructor = (Constructor) ((Callable) primary).call();
                } catch (ClassNotFoundException e) {
                    // Extension not found.
                    ((AtomicBoolean) secondary).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            // Null when the extension class is missing, the flag is already set, or the supplier
            // returned null.
            return null;
        }

        try {
            return (Extractor) constructor.newInstance(arguments);
        } catch (Exception e) {
            // A failed instantiation is logged and gives null but does not set the flag, so the
            // next call tries the lookup again.
            Log.e("DefaultExtractorsFactory", "Unexpected error creating extractor", e);
            return null;
        }
    }
}
