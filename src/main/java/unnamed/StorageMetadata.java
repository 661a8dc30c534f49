/*
 * Adapts one object to many callbacks: Firebase Storage metadata parsed from JSON, RecyclerView
 * child and edge lookups, an app bar menu callback, swipe-dismiss and page-forward accessibility
 * actions, scrim insets, profile install results, sync tree visits, text splitting, file channels
 * and DataStore corruption handling. Constructors fix type and usually target, and callers must
 * then use only the methods matching that pairing. Only visit and perform branch on type. Every
 * other method casts target straight to the class it expects.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many callback interfaces. The type field picks which behaviour applies, and
 * target holds the object that behaviour casts to, so a method only works when target has the
 * class that method expects.
 */
// RecyclerView's bounds-check callback (package-private there) keeps its methods without the
// interface.
public final class StorageMetadata
        implements TreeVisitor, SplitStrategy, CorruptionHandler,
        OnApplyWindowInsetsListener, ProfileInstaller.DiagnosticsCallback,
        MenuBuilder.Callback, ChannelSource, AccessibilityViewCommand {

    /**
     * Set per constructor: 19 for JSON, 12 for a Field, 15 for a View, 8 for a Function1,
     * otherwise the caller's int.
     */
    public final int type;
    /**
     * Left null by the (int, boolean) constructor, so a method that casts it then throws
     * NullPointerException.
     */
    public Object target;

    /**
     * Builds metadata from JSON with type 19 and a fresh metadata builder (the Firebase Storage
     * stand-in's) as target. Only the custom "metadata" map and the five content fields below are
     * stored, and any JSONException from a read propagates.
     */
    public StorageMetadata(JSONObject json, StorageReference storageRef) throws JSONException {
        this.type = 19;
        this.target = new com.google.firebase.storage.StorageMetadata.Builder();

        json.optString("generation");
        json.optString("name");
        json.optString("bucket");
        json.optString("metageneration");
        json.optString("timeCreated");
        json.optString("updated");
        json.optLong("size");
        json.optString("md5Hash");

        // An absent or JSON-null "metadata" adds nothing. Present values are read with getString,
        // which turns numbers and booleans into text.
        if (json.has("metadata") && !json.isNull("metadata")) {
            JSONObject meta = json.getJSONObject("metadata");
            Iterator<String> keys = meta.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putMetadata(key, meta.getString(key));
            }
        }

        String val;
        // Each content field is set only when its key is present and not JSON null. Absent fields
        // keep whatever the builder started with.
        com.google.firebase.storage.StorageMetadata.Builder builder = (com.google.firebase.storage.StorageMetadata.Builder) this.target;
        if ((val = optStringOrNull("contentType", json)) != null) {
            builder.setContentType(val);
        }
        if ((val = optStringOrNull("cacheControl", json)) != null) {
            builder.setCacheControl(val);
        }
        if ((val = optStringOrNull("contentDisposition", json)) != null) {
            builder.setContentDisposition(val);
        }
        if ((val = optStringOrNull("contentEncoding", json)) != null) {
            builder.setContentEncoding(val);
        }
        if ((val = optStringOrNull("contentLanguage", json)) != null) {
            builder.setContentLanguage(val);
        }
    }

    /**
     * Gives null for a missing key or JSON null, so {"contentType": null} leaves contentType
     * unset. Any other value is returned as a string.
     */
    public static String optStringOrNull(String key, JSONObject json)
            throws JSONException {
        if (json.has(key) && !json.isNull(key)) {
            return json.getString(key);
        }
        return null;
    }

    /**
     * Firebase Storage's StorageMetadata.Builder.build: the metadata read so far. Fails if target
     * is null.
     */
    public com.google.firebase.storage.StorageMetadata buildCopy() {
        Preconditions.checkNotNull(target);
        return ((com.google.firebase.storage.StorageMetadata.Builder) target).build();
    }

    /**
     * Adds one custom metadata entry; a repeated key overwrites.
     */
    public void putMetadata(String key, String value) {
        ((com.google.firebase.storage.StorageMetadata.Builder) target).setCustomMetadata(key, value);
    }

    /**
     * A missing child skips the detach notice and animation clear, but removeViewAt still runs for
     * that index.
     */
    public void detachAndRemoveChild(int index) {
        RecyclerView recyclerView = (RecyclerView) target;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            // RecyclerView's dispatchChildDetached is package-private; this is its public hook.
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // With the overflow menu showing, the window callback hears that panel 108 closed.
        // Otherwise panel 0 is prepared, and 108 opens only if that preparation returns true.
        ToolbarMenuHost outer = (ToolbarMenuHost) target;
        if (outer.decor.toolbar.isOverflowMenuShowing()) {
            Window.Callback cb = outer.windowCallback;
            cb.onPanelClosed(108, menu);
        } else {
            Window.Callback cb = outer.windowCallback;
            if (cb.onPreparePanel(0, null, menu)) {
                cb.onMenuOpened(108, menu);
            }
        }
    }

    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        switch (type) {
            case 21:
                SwipeDismissBehavior<?> behavior = (SwipeDismissBehavior<?>) target;
                if (!behavior.canSwipeDismissView(child)) {
                    return false;
                }
                // direction is 1 for right-to-left. The view goes left for swipeDirection 0 in
                // right-to-left or 1 in left-to-right. For example, 0 in left-to-right moves it
                // right by its width. Any other swipeDirection also moves it right.
                int direction = (child.getLayoutDirection() == 1) ? 1 : 0;
                int dir = behavior.swipeDirection;
                boolean swipeLeft = (dir == 0 && direction != 0) ||
                        (dir == 1 && direction == 0);
                int width = swipeLeft ? -child.getWidth() : child.getWidth();
                ViewCompat.offsetLeftAndRight(child, width);
                // After moving a full width off, the view is made fully transparent before the
                // dismiss listener runs.
                child.setAlpha(0.0F);

                SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
                // The listener is optional; without one the view is still moved and hidden.
                if (listener != null) {
                    listener.onDismiss(child);
                }
                return true;
            default:
                // ViewPager2's page-forward accessibility action. The next index is read from child,
                // but the move is applied to the pager in target, and only when user input is
                // enabled there. True is returned either way.
                ViewPager2 vp2 = (ViewPager2) child;
                int prev = vp2.getCurrentItem();
                int newPage = prev + 1;
                ViewPager2 host = (ViewPager2) target;
                if (host.isUserInputEnabled()) {
                    host.setCurrentItem(newPage, true);
                }
                return true;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) target;
        // The Rect is created lazily on first insets and reused after that.
        if (layout.insets == null) {
            layout.insets = new Rect();
        }
        layout.insets.set(
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
        );
        layout.onInsetsChanged(insets);
        // Drawing stays off unless there are system window insets and a foreground to paint in
        // them.
        layout.setWillNotDraw(!insets.hasSystemWindowInsets() || layout.insetForeground == null);
        layout.postInvalidateOnAnimation();
        // Returns the insets with system window insets consumed.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    @Override
    public void onResultReceived(int resultCode, Object data) {
        // For codes 6, 7 and 8, data must be a Throwable or the cast throws. Every code then
        // reaches the receiver's setResultCode.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable t = (Throwable) data;
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    public void setVisibleOrClosed(int code, boolean show) {
        // Showing forwards code to setFlag. Hiding only throws NullPointerException if target is
        // null.
        BillingStartListener listener = (BillingStartListener) target;
        if (show) {
            listener.setFlag(code);
        } else {
            listener.getClass();
        }
    }

    @Override
    public Object visit(NodePath path, Object rank, Object newState) {
        switch (type) {
            case 3:
                // rank must be a non-null Boolean. True returns newState unchanged; false
                // delegates to the target visitor with a null rank.
                boolean isShadowed = (Boolean) rank;
                return isShadowed ? newState : ((TreeVisitor) target).visit(path, null, newState);
            case 22: {
                SyncPoint point = (SyncPoint) rank;
                SyncEngine engine = (SyncEngine) target;
                ListenSink sink = engine.listenSink;
                // A non-root point with a complete view stops listening on that view's query only.
                // Otherwise every view's query is stopped. Each query is mapped through
                // forListening first, and the result is always null.
                if (!path.isEmpty() && point.hasCompleteView()) {
                    QuerySpec query = point.completeView().query;
                    QuerySpec listened = SyncEngine.forListening(query);
                    engine.tagFor(query);
                    sink.stopListening(listened);
                } else {
                    ArrayList views = point.views();
                    for (Object view : views) {
                        QuerySpec query = ((QueryView) view).query;
                        QuerySpec listened = SyncEngine.forListening(query);
                        engine.tagFor(query);
                        sink.stopListening(listened);
                    }
                }
                return null;
            }
            default: {
                // rank maps keys to TrackedQuery. Each incomplete entry is saved again as
                // complete, keeping its id, spec, timestamp and active flag. Complete entries are
                // left alone.
                Map overlays = (Map) rank;
                for (Map.Entry entry : (Set<Map.Entry>) overlays.entrySet()) {
                    TrackedQuery tracked = (TrackedQuery) entry.getValue();
                    if (!tracked.complete) {
                        ((TrackedQueryStore) target).save(
                                new TrackedQuery(tracked.id, tracked.spec, tracked.timestamp, true, tracked.active));
                    }
                }
                return null;
            }
        }
    }

    @Override
    public Iterator iterator(TextSplitter splitter, CharSequence text) {
        // Passes itself with the splitter and text, so the iterator can call back into this
        // strategy.
        return new SplitIterator(this, splitter, text);
    }

    /**
     * The outer left edge includes the left margin, for example decorated left 40 with margin 8
     * gives 32.
     */
    public int getChildStart(View v) {
        int leftMargin = ((RecyclerView.LayoutParams) v.getLayoutParams()).leftMargin;
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(v) - leftMargin;
    }

    /**
     * The outer right edge includes the right margin, for example decorated right 200 with margin
     * 8 gives 208.
     */
    public int getChildEnd(View v) {
        int rightMargin = ((RecyclerView.LayoutParams) v.getLayoutParams()).rightMargin;
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(v) + rightMargin;
    }

    @Override
    public FileChannel openChannel() throws FileNotFoundException {
        // target must be a File; a missing or unreadable file throws FileNotFoundException, and
        // the caller owns closing the returned channel.
        return new FileInputStream((File) target).getChannel();
    }

    public int getParentStart() {
        return ((RecyclerView.LayoutManager) target).getPaddingLeft();
    }

    /**
     * The inner right edge, for example width 400 with right padding 16 gives 384.
     */
    public int getParentEnd() {
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) target;
        return manager.getWidth() - manager.getPaddingRight();
    }

    public View getChildAt(int idx) {
        return ((RecyclerView.LayoutManager) target).getChildAt(idx);
    }

    // DataStore's replace-file corruption handler: target produces the replacement data.
    @Override
    public Object handleCorruption(CorruptionException ex, Continuation continuation) {
        return ((Function1) target).invoke(ex);
    }

    public StorageMetadata(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Access checks are lifted once here, so later reads of the field need no further setup.
     */
    public StorageMetadata(Field field) {
        this.type = 12;
        this.target = field;
        field.setAccessible(true);
    }

    /**
     * Type 15. AndroidX's keyboard controller picks its API 30+ or older implementation itself.
     */
    public StorageMetadata(View view) {
        this.type = 15;
        this.target = new SoftwareKeyboardControllerCompat(view);
    }

    public StorageMetadata(Function1 func) {
        this.type = 8;
        // A null function throws NullPointerException before anything is stored.
        func.getClass();
        this.target = func;
    }

    /**
     * The flag is not used, and target stays null.
     */
    public StorageMetadata(int parameter, boolean flag) {
        super();
        this.type = parameter;
    }

    public StorageMetadata(int parameter) {
        super();
        this.type = parameter;
        // Type 20 gets a SlotTable(7); every other type gets a BillingStartListener(3).
        if (parameter == 20) {
            this.target = new SlotTable(7);
        } else {
            this.target = new BillingStartListener(3);
        }
    }
}
