/*
 * Four untyped fields are shared by several unrelated groups of methods, and each group casts them
 * to its own types, so one instance must serve one group only. One group builds a tree of RedNode
 * and BlackNode objects from a sorted list. Two builders assemble AES-EAX and HMAC parameters
 * after setters or direct writes fill the fields. The media callbacks remap each event's window,
 * period and times through a TimelineResolver before forwarding it, and the action-mode methods
 * wrap appcompat modes, menus and items for a framework callback. then() passes a finished task on
 * or fetches a token, and getInstance keeps a lazily created static instance holding four stores.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaen;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shared holder whose four untyped fields are used differently by each group of methods.
 */
public final class ListenerAndBuilderHolder implements MediaSourceEventListener,
                                                      DrmSessionEventListener,
                                                      Continuation {

    // Live fields: Different "users" of this class,
    // across unrelated functions, might use these fields:
    public Object firstValue;
    /**
     * Fields by use: tree building uses list, value map, head node and tail node; AES uses key
     * size, IV size, tag size and variant; HMAC uses key size, tag size, hash type and variant;
     * media events use the key object, source dispatcher, DRM dispatcher and resolver; action mode
     * uses callback, context, wrapper list and menu cache; then() uses action, FirebaseAuth,
     * string and continuation.
     */
    public Object secondValue;
    public Object thirdValue;
    public Object fourthValue;

    // Static instance
    public static ListenerAndBuilderHolder instance;

    /**
     * Sorts items in place, so the caller's list is reordered. It then walks exponents from
     * iterable.extra - 1 down to 0 and peels chunks of 2^exp items off the end of the list. Each
     * chunk's first item becomes a node whose right subtree holds the rest of the chunk, and the
     * nodes are chained through appendNode. Each node's value is whatever valueMap.get returns for
     * its item.
     */
    public static SortedTree buildBalancedTree(List items,
                                        Map valueMap,
                                        Comparator comparator) {
        ListenerAndBuilderHolder holder = new ListenerAndBuilderHolder();

        holder.firstValue = items;
        holder.secondValue = valueMap;
        Collections.sort(items, comparator);

        PowerOfTwoIterable iterable = new PowerOfTwoIterable(items.size());
        int exp2 = iterable.extra - 1;
        int size = items.size();

        while (exp2 >= 0) {
            // Tests bit exp2 of iterable.offset: a clear bit adds one chunk of this size, and a
            // set bit adds two.
            boolean bitClear = ((1 << exp2) & iterable.offset) == 0L;
            // Equals 1 << exp2; Math.pow returns a double, hence the cast.
            int count = (int) Math.pow(2, exp2);

            // Advance
            exp2--;
            // size is the start index of the next chunk: it starts at items.size() and drops by
            // count before each appendNode. Example: with 7 items, exp2 = 1 and bit 1 set, count
            // is 2. Size 5 gives a black node for item 5 with item 6 below it, then size 3 gives a
            // red node for item 3 with item 4 below it.
            size -= count;

            // Color 1 builds a red node, color 2 a black node
            if (bitClear) {
                holder.appendNode(2, count, size);
            } else {
                holder.appendNode(2, count, size);
                size -= count;
                holder.appendNode(1, count, size);
            }
        }
        // The cast binds before == null, so this checks the head node. When nothing was appended,
        // for example with an empty list, the root is the same empty sentinel that buildSubtree
        // returns for count 0.
        return new SortedTree((MutableTreeNode) holder.thirdValue == null ? AcknowledgeCallback.secondaryInstance : (MutableTreeNode) holder.thirdValue, comparator);
    }

    /**
     * Builds a subtree of BlackNode objects over count consecutive items from startIndex, rooted
     * at the middle item. The halves are even only when count is 2^m - 1, which holds for the size
     * - 1 that buildBalancedTree's appendNode calls pass. Example: count 7 gives root startIndex +
     * 3, left over startIndex to +2 and right over +4 to +6.
     */
    public TreeNode buildSubtree(int startIndex, int count) {
        Map valueMap = (Map) this.secondValue;
        List items = (List) firstValue;

        if (count == 0) {
            return AcknowledgeCallback.secondaryInstance;
        } else if (count == 1) {
            Object item = items.get(startIndex);
            return new BlackNode(item, valueMap.get(item), null, null);
        } else {
            // Construct the subtrees individually
            int halfCount = count / 2;
            int rootIndex = startIndex + halfCount;
            TreeNode leftChild = buildSubtree(startIndex, halfCount);
            // The right side also gets halfCount items; for count 2^m - 1 this is exactly the
            // count - 1 - halfCount items after the root.
            TreeNode rightChild = buildSubtree(rootIndex + 1, halfCount);
            Object item = items.get(rootIndex);
            return new BlackNode(item, valueMap.get(item), leftChild, rightChild);
        }
    }

    /**
     * Creates a node for the item at rightChildEndIndex with no left child and a right subtree of
     * the next size - 1 items, then links it after the current tail. Calls must run in the order
     * buildBalancedTree makes them, since each new node goes after the last one.
     */
    public void appendNode(int color, int size, int rightChildEndIndex) {
        TreeNode rightChild = buildSubtree(rightChildEndIndex + 1, size - 1);
        Object item = ((java.util.List) firstValue).get(rightChildEndIndex);
        Map valueMap = (Map) this.secondValue;
        MutableTreeNode treeNode;
        if (color == 1) {
            treeNode = new RedNode(item, valueMap.get(item), null, rightChild);
        } else {
            treeNode = new BlackNode(item, valueMap.get(item), null, rightChild);
        }

        MutableTreeNode destinationNode = (MutableTreeNode) this.thirdValue;
        // The first node becomes both head and tail; later nodes are passed to the tail's append
        // and then become the tail.
        if (destinationNode == null) {
            this.thirdValue = treeNode;
            this.fourthValue = treeNode;
        } else {
            ((MutableTreeNode) this.fourthValue).append(treeNode);
            this.fourthValue = treeNode;
        }
    }

   /**
    * Synchronized lazy singleton. Only the first call's context and configSource build the four
    * stores; later calls return the cached instance and ignore their arguments.
    */
   public static synchronized ListenerAndBuilderHolder getInstance(Context context, ConfigSource configSource) {
        if (instance == null) {
            ListenerAndBuilderHolder holder = new ListenerAndBuilderHolder();
            // The stores receive the application context, which lives as long as the process,
            // rather than the caller's context, such as an Activity.
            Context appCtx = context.getApplicationContext();
             holder.firstValue = new PrimaryStore(appCtx, configSource);
            holder.secondValue = new SecondaryStore(appCtx, configSource);
            holder.thirdValue = new TertiaryStore(appCtx, configSource);
            holder.fourthValue = new QuaternaryStore(appCtx, configSource);
            instance = holder;
        }
        return instance;
    }

    /**
     * The fields must be set first: firstValue takes the key size via setKeySize, secondValue the
     * IV size via setIvSize, thirdValue the tag size via setDefaultTagSize, and fourthValue the
     * variant, written directly. Missing values are reported one at a time, in the order key, IV,
     * variant, tag.
     */
    public AesEaxParameters buildAesParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.firstValue;
            if (keySize != null) {
                Integer ivSize = (Integer) this.secondValue;
            if (ivSize != null) {
                AesEaxParameters.Variant variant = (AesEaxParameters.Variant) this.fourthValue;
                if (variant != null) {
                    Integer tagSize = (Integer) this.thirdValue;
                    if (tagSize != null) {
                        return AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize)
                                .setTagSizeBytes(tagSize).setVariant(variant).build();
                    } else {
                        throw new GeneralSecurityException("Tag size is not set");
                    }
                } else {
                    throw new GeneralSecurityException("Variant is not set");
                }
            } else {
                throw new GeneralSecurityException("IV size is not set");
            }
        } else {
            throw new GeneralSecurityException("Key size is not set");
        }
    }

    /**
     * Reads key size, tag size, hash type and variant in that order and fails on the first null.
     * It then checks ranges: key at least 16 bytes, tag at least 10 bytes, and tag at most 20 for
     * SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. Example: SHA256 with
     * tag 32 passes, and tag 33 throws.
     */
    public HmacParameters buildHmacParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.firstValue;
            if (keySize != null) {
                Integer tagSize = (Integer) this.secondValue;
            if (tagSize != null) {
               HmacParameters.HashType hash = (HmacParameters.HashType) this.thirdValue;
                if (hash != null) {
                   HmacParameters.Variant variant = (HmacParameters.Variant) this.fourthValue;
                    if (variant != null) {
                       if (keySize < 16) {
                            // InvalidAlgorithmParameterException extends GeneralSecurityException,
                            // so callers that catch the latter also receive this one.
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", this.firstValue));
                        }

                       int tagSizeInt = tagSize;
                       if (tagSizeInt < 10) {
                            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
                        }

                        if (hash == HmacParameters.HashType.SHA1) {
                            if (tagSizeInt > 20) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA224) {
                            if (tagSizeInt > 28) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA256) {
                            if (tagSizeInt > 32) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA384) {
                            if (tagSizeInt > 48) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA512) {
                            if (tagSizeInt > 64) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
                            }
                        } else {
                            throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
                        }
                        return HmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(tagSize)
                                .setVariant(variant).setHashType(hash).build();
                    } else {
                        throw new GeneralSecurityException("variant is not set");
                    }
                } else {
                    throw new GeneralSecurityException("hash type is not set");
                }
            } else {
                throw new GeneralSecurityException("tag size is not set");
            }
        } else {
            throw new GeneralSecurityException("key size is not set");
        }
    }

    /**
     * Each media callback first remaps the window and period. When the period cannot be resolved
     * the event is dropped; otherwise it goes to the source dispatcher with times remapped by
     * adjustMediaTime.
     */
    @Override
    public void onLoadError(int i, MediaPeriodId cacheKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        // secondValue is read only after updateWindowAndPeriod, because that call may have
        // replaced the dispatcher.
        if (updateWindowAndPeriod(i, cacheKey)) {
            ((MediaSourceEventListener.EventDispatcher) secondValue).loadError(loadEventInfo, adjustMediaTime(mediaLoadData, cacheKey), iOException, z);
        }
    }

    /**
     * Scans the {mode, wrapper} list and returns the recorded wrapper, or else creates one with
     * the stored context and records it. Repeated calls for the same mode therefore give the
     * callback the same wrapper object. The lookup is linear in the list length.
     */
    public SupportActionModeWrapper getOrCreateWrapper(androidx.appcompat.view.ActionMode actionHandler) {
        // appcompat keeps a wrapper's mode in a package-private field, so each wrapper is listed
        // with its mode: {mode, wrapper}.
        ArrayList arrayList = (ArrayList) thirdValue;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object[] actionWrapper = (Object[]) arrayList.get(i);
            // Null entries are skipped, and == compares identity, not equals.
            if (actionWrapper != null && actionWrapper[0] == actionHandler) {
                return (SupportActionModeWrapper) actionWrapper[1];
            }
        }
        SupportActionModeWrapper actionWrapper2 = new SupportActionModeWrapper((Context) secondValue, actionHandler);
        arrayList.add(new Object[]{actionHandler, actionWrapper2});
        return actionWrapper2;
    }

    /**
     * Resolves the period id through fourthValue, using firstValue as the key object. A non-null
     * id that resolves to null returns false, so the caller drops the event, while a null id stays
     * null. Each dispatcher is rebuilt from its template only when its window index or period
     * differs, so unchanged events reuse the existing dispatchers.
     */
    public boolean updateWindowAndPeriod(int i, MediaPeriodId cacheKey) {
        MediaPeriodId cacheKey2;
        Object obj = firstValue;
        TimelineResolver timelineResolver = (TimelineResolver) fourthValue;
        if (cacheKey != null) {
            cacheKey2 = timelineResolver.resolvePeriod(obj, cacheKey);
            if (cacheKey2 == null) {
                return false;
            }
        } else {
            cacheKey2 = null;
        }
        int resolveWindowIndex = timelineResolver.resolveWindowIndex(i, obj);
        MediaSourceEventListener.EventDispatcher windowAndPeriod = (MediaSourceEventListener.EventDispatcher) secondValue;
        // Objects.equals handles a null period on either side.
        if (windowAndPeriod.windowIndex != resolveWindowIndex || !Objects.equals(windowAndPeriod.mediaPeriodId, cacheKey2)) {
            MediaSourceEventListener.EventDispatcher windowAndPeriod2 = timelineResolver.windowTemplate;
            secondValue = windowAndPeriod2.withParameters(resolveWindowIndex, cacheKey2);
        }
        DrmSessionEventListener.EventDispatcher windowAndPeriod3 = (DrmSessionEventListener.EventDispatcher) thirdValue;
        if (windowAndPeriod3.windowIndex != resolveWindowIndex || !Objects.equals(windowAndPeriod3.mediaPeriodId, cacheKey2)) {
            DrmSessionEventListener.EventDispatcher windowAndPeriod4 = timelineResolver.periodTemplate;
            thirdValue = windowAndPeriod4.withParameters(resolveWindowIndex, cacheKey2);
        }
        return true;
    }

    @Override
    public void onDownstreamFormatChanged(int i, MediaPeriodId cacheKey, MediaLoadData mediaLoadData) {
        if (updateWindowAndPeriod(i, cacheKey)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondValue).downstreamFormatChanged(adjustMediaTime(mediaLoadData, cacheKey));
        }
    }

    @Override
    public void onLoadStarted(int i, MediaPeriodId cacheKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateWindowAndPeriod(i, cacheKey)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondValue).loadStarted(loadEventInfo, adjustMediaTime(mediaLoadData, cacheKey));
        }
    }

    /**
     * Maps the start and end times through the resolver and returns the same object when both are
     * unchanged, avoiding a copy; otherwise it copies every other field into a new MediaLoadData.
     * Example: if 0 and 5000 both map to themselves, the input is returned, but if the end maps to
     * 4000, a copy with 0 and 4000 is made.
     */
    public MediaLoadData adjustMediaTime(MediaLoadData mediaLoadData, MediaPeriodId cacheKey) {
        TimelineResolver timelineResolver = (TimelineResolver) this.fourthValue;
        Object obj = this.firstValue;
        long j = mediaLoadData.mediaStartTimeMs;
        long resolveTime = timelineResolver.resolveTime(j, obj, cacheKey);
        long j2 = mediaLoadData.mediaEndTimeMs;
        long resolveTime2 = timelineResolver.resolveTime(j2, obj, cacheKey);
        return (resolveTime == j && resolveTime2 == j2) ? mediaLoadData : new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType,
                mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, resolveTime, resolveTime2);
    }

    @Override
    public void onLoadCanceled(int i, MediaPeriodId cacheKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateWindowAndPeriod(i, cacheKey)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondValue).loadCanceled(loadEventInfo, adjustMediaTime(mediaLoadData, cacheKey));
        }
    }

    @Override
    public void onLoadCompleted(int i, MediaPeriodId cacheKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateWindowAndPeriod(i, cacheKey)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondValue).loadCompleted(loadEventInfo, adjustMediaTime(mediaLoadData, cacheKey));
        }
    }

    /**
     * Gives the framework callback a wrapper for the mode and a fresh MenuItemWrapperICS for the
     * item. menuItem must implement SupportMenuItem or the cast throws.
     */
    public boolean onActionItemClicked2(androidx.appcompat.view.ActionMode actionHandler, MenuItem menuItem) {
        return ((ActionMode.Callback) this.firstValue).onActionItemClicked(getOrCreateWrapper(actionHandler), new MenuItemWrapperICS((Context) this.secondValue, (SupportMenuItem) menuItem));
    }

    /**
     * Wraps the mode and the menu before delegating. Menu wrappers are cached in fourthValue,
     * keyed by the appcompat menu, so a menu already seen reuses its wrapper. menu must be a
     * MenuBuilder.
     */
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode actionHandler, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.firstValue;
        SupportActionModeWrapper orCreateWrapper = getOrCreateWrapper(actionHandler);
        SimpleArrayMap menuCache = (SimpleArrayMap) this.fourthValue;
        Menu menu3 = (Menu) menuCache.get(menu);
        if (menu3 == null) {
            menu3 = new MenuWrapperICS((Context) this.secondValue, (MenuBuilder) menu);
            menuCache.put(menu, menu3);
        }
        return callback.onCreateActionMode(orCreateWrapper, menu3);
    }

    /**
     * Accepts only 12 or 16 and stores it in secondValue for buildAesParameters; for example, 8
     * throws.
     */
    public void setIvSize(int ivSize) throws GeneralSecurityException {
        if (ivSize != 12 && ivSize != 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
        }
        this.secondValue = ivSize;
    }

    /**
     * Accepts 16, 24 or 32 bytes into firstValue; for example, 20 throws.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 24 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
        }
        this.firstValue = keySize;
    }

    /**
     * Tag size 16 goes into thirdValue, where buildAesParameters reads it.
     */
    public void setDefaultTagSize() {
        this.thirdValue = 16;
    }

    /**
     * On success, returns a completed task with the same result. On failure, an exception for
     * which zzaen.zzd is false is returned as a failed task. Otherwise a client state stored on
     * the FirebaseAuth object is found or created, a token is fetched for the string and the
     * action, and the fetch is chained through the stored continuation and then a
     * RecaptchaTokenContinuation.
     */
    @Override
    public Object then(Task task) {
         RecaptchaAction recaptchaAction = (RecaptchaAction) this.firstValue;
         FirebaseAuth firebaseAuth = (FirebaseAuth) this.secondValue;
         String str = (String) this.thirdValue;
         TaskContinuation taskContinuation= (TaskContinuation) this.fourthValue;
        if (task.isSuccessful()) {
            return Tasks.forResult(task.getResult());
        }
        // checkNotNull throws if a failed task reports no exception.
        Exception checkNotNull = Preconditions.checkNotNull(task.getException());
        if (zzaen.zzd(checkNotNull)) {
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
               String.valueOf(recaptchaAction);
            }
        } else {
            String.valueOf(recaptchaAction);
            checkNotNull.getMessage();
            return Tasks.forException(checkNotNull);
        }
        ClientState clientState;
        // Every read and write of firebaseAuth.j here locks the FirebaseAuth object.
        synchronized (firebaseAuth) {
            clientState = firebaseAuth.j;
        }
        if (clientState == null) {
            com.google.firebase.a aVar = firebaseAuth.a_3;
            RetrySleeper retrySleeper = new RetrySleeper();
            ClientState clientState2 = new ClientState();
            clientState2.lock = new Object();
            clientState2.cache = new HashMap();
            clientState2.app = aVar;
            clientState2.auth = firebaseAuth;
            clientState2.sleeper = retrySleeper;
            synchronized (firebaseAuth) {
                firebaseAuth.j = clientState2;
            }
        }
        // The check and the store are separate locked blocks, so another thread may store a state
        // in between; re-reading under the lock uses whatever is stored at this point.
        synchronized (firebaseAuth) {
            clientState = firebaseAuth.j;
        }

        Task fetchToken = clientState.fetchToken(str, Boolean.FALSE, recaptchaAction);

       RecaptchaTokenContinuation recaptchaTokenContinuation =
                new RecaptchaTokenContinuation(str, clientState, recaptchaAction, taskContinuation);
        // The stored continuation runs first, and the token continuation runs on its result.
        Task continueWithTask = fetchToken.continueWithTask(taskContinuation);
        return continueWithTask.continueWithTask(recaptchaTokenContinuation);
    }
}
