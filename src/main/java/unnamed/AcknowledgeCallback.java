/*
 * Holds one stateless object that answers many unrelated callback, strategy and factory
 * interfaces, most of them with fixed values or no-ops. The parts with real work are an ad-adapter
 * info map, a DataStore factory shortcut, an array slice copier, a single-step text-to-codeword
 * encoder, a fade computation, a GIF-to-file encoder and a KeyFactory lookup. For the tree-node
 * interface it acts as the empty tree: every child link, minimum and maximum points back to
 * itself, and insert builds a one-entry node whose two children are secondaryInstance. The two
 * static instances are separate objects, so identity checks can tell them apart.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.media3.extractor.text.SubtitleParser;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.gms.ads.MobileAds;
import com.google.crypto.tink.subtle.EngineWrapper;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.function.LongUnaryOperator;

public final class AcknowledgeCallback implements TreeNode, SegmentEncoder, FileCache, EngineWrapper, ArrayCopier, LongUnaryOperator, FadeEvaluator, ResourceEncoder, ErrorEventListener, ScrollFeedbackListener, SubtitleParser.Factory, StreamLoaderFactory {
    public static final AcknowledgeCallback instance;
    /**
     * Used by insert as both empty children of each new one-entry node, so leaves of a grown tree
     * point here rather than at instance.
     */
    public static final AcknowledgeCallback secondaryInstance;
    public static boolean initialized;

    static {
        AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback();
        instance = acknowledgeCallback;
        AcknowledgeCallback acknowledgeCallback2 = new AcknowledgeCallback();
        secondaryInstance = acknowledgeCallback2;
    }

    /**
     * Builds a fresh map with the adapter network name, the SDK version and a fixed adapter
     * version; if MobileAds.getVersion throws, the error is swallowed and only the version key is
     * left out.
     */
    public static HashMap adapterInfo() {
        HashMap hashMap = new HashMap();
        hashMap.put("adapter_network_name", "admob");
        String version;
        try {
            version = MobileAds.getVersion().toString();
        } catch (Throwable unused) {
            version = null;
        }
        if (version != null) hashMap.put("adapter_network_sdk_version", version);
        hashMap.put("adapter_version", "8.0.0.0");
        return hashMap;
    }

    // DataStoreFactory.create with the arguments whose bit is set in flags left at their defaults
    // (bit 2 the corruption handler, 4 the migrations, 8 the scope: IO with its own job).
    public static DataStore createChain(Serializer serializer, ReplaceFileCorruptionHandler corruptionHandler, List migrations, CoroutineScope scope, Function0 produceFile, int flags) {
        return DataStoreFactory.create$default(DataStoreFactory.INSTANCE, serializer, corruptionHandler, migrations, scope, produceFile, flags, null);
    }

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * For the empty tree, the children, minimum and maximum are this same node, so a walk down
     * either side stops here.
     */
    @Override
    public final TreeNode getLeft() {
        return this;
    }

    @Override
    public final TreeNode getRight() {
        return this;
    }

    @Override
    public final TreeNode getMin() {
        return this;
    }

    @Override
    public final TreeNode getMax() {
        return this;
    }

    /**
     * Identity mapping, for example 5 maps to 5.
     */
    @Override
    public final long applyAsLong(long j) {
        return j;
    }

    /**
     * Returns a new array of length bytes taken from bArr starting at index i; a negative length
     * throws NegativeArraySizeException, and a range past the end of bArr throws from
     * System.arraycopy.
     */
    @Override
    public final byte[] copyFrom(byte[] bArr, int i, int length) {
        byte[] bArr2 = new byte[length];
        System.arraycopy(bArr, i, bArr2, 0, length);
        return bArr2;
    }

    /**
     * Together with getCacheFile returning null, this cache stores nothing and every lookup
     * misses.
     */
    @Override
    public final void putCacheFile(CacheKey key, TransportEventBuilder writer) {
    }

    /**
     * Writes the codewords for the text at context.position and advances position by the
     * characters used: two for a digit pair, one otherwise, none when it only switches mode.
     */
    @Override
    public final void encodeSegment(EncodingState context) {
        int i;
        String str = context.message;
        int pos = context.position;
        int n = str.length();
        char c;
        if (pos < n) {
            c = str.charAt(pos);
            i = 0;
            // Counts how many digits run on from the current position; the count stops at the
            // first non-digit or at the end of the message.
            while (EncodingHelpers.isDigit(c) && pos < n) {
                i++;
                if (++pos < n) {
                    c = str.charAt(pos);
                }
            }
        } else {
            i = 0;
        }
        // two consecutive digits are packed into one codeword
        if (i >= 2) {
            int charAt = str.charAt(context.position);
            int charAt2 = str.charAt(context.position + 1);
            if (EncodingHelpers.isDigit((char) charAt) && EncodingHelpers.isDigit((char) charAt2)) {
                // Subtracting 48 turns each digit character into its value, for example "42" gives
                // 4*10+2 = 42, written as codeword 172.
                int n2 = ((charAt - 48) * 10) + (charAt2 - 48);
                context.writeCodeword((char) (n2 + 130));
                context.position += 2;
                return;
            }
            throw new IllegalArgumentException("not digits: " + ((char) charAt) + ((char) charAt2));
        } else {
            int current = context.currentChar();
            // Asks which mode the text ahead suits; 0 means staying in this mode and encoding one
            // character here.
            int mode = EncodingHelpers.lookAheadTest(str, context.position, 0);
            if (mode != 0) {
                if (mode == 1) {
                    // Each nonzero mode writes its own latch codeword and records newMode so the
                    // caller switches encoders without advancing position.
                    context.writeCodeword((char) 230);
                    context.newMode = 1;
                } else if (mode == 2) {
                    context.writeCodeword((char) 239);
                    context.newMode = 2;
                } else if (mode == 3) {
                    context.writeCodeword((char) 238);
                    context.newMode = 3;
                } else if (mode == 4) {
                    context.writeCodeword((char) 240);
                    context.newMode = 4;
                } else if (mode == 5) {
                    context.writeCodeword((char) 231);
                    context.newMode = 5;
                } else {
                    ExceptionThrower.throwIllegalArgument("Illegal mode: ".concat(String.valueOf(mode)));
                }
            } else if (EncodingHelpers.isExtendedAscii((char) current)) {
                // extended characters are written as a shift codeword followed by the reduced value
                context.writeCodeword((char) 235);
                // Worked example: a character of value 200 becomes codeword 235 followed by 73.
                context.writeCodeword((char) (current - 127));
                context.position++;
            } else {
                // A plain character is written as its value plus one, for example 'A' (65) becomes
                // 66.
                context.writeCodeword((char) (current + 1));
                context.position++;
            }
        }
    }

    @Override
    public final FadeValues computeColor(float f, float f2, float f3) {
        // The threshold comes from f2 and f3 with factor 0.35; the first alpha is computed over f2
        // to threshold with end values 255 and 0, the second over threshold to f3 with 0 and 255,
        // both at position f.
        float threshold = MathHelpers.interpolate(f3, f2, 0.35f, f2);
        return new FadeValues(FadeHelper.computeAlpha(f2, threshold, f, 255, 0), FadeHelper.computeAlpha(threshold, f3, f, 0, 255), false);
    }

    @Override
    public final void onCueUpdate(CueUpdate update) {
    }

    @Override
    public final void onErrorEvent(int i, Object obj) {
        if (i != 6 && i != 7 && i != 8) return;
        Throwable error = (Throwable) obj;
    }

    @Override
    public final void onScrollLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public final void onScrollProgress(int i, int i2, int i3, int i4) {
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final TreeNode insert(Object obj, Object obj2, Comparator comparator) {
        // The comparator is not needed because an empty tree has no keys to compare against.
        return new ValueTreeNode(obj, obj2, secondaryInstance, secondaryInstance);
    }

    @Override
    public final TreeNode remove(Object obj, Comparator comparator) {
        // Removing from an empty tree leaves it empty, so the same node comes back.
        return this;
    }

    @Override
    public final TreeNode copy(int i, NodeEntry left, NodeEntry right) {
        return this;
    }

    @Override
    public final StreamLoader buildLoader(LoaderRegistry registry) {
        // Builds the URL loader on top of whichever loader the registry holds for UrlModel to
        // InputStream.
        return new UrlStreamLoader(registry.lookup(UrlModel.class, InputStream.class));
    }

    @Override
    public final Object getInstance(String str, Provider provider) {
        try {
            Object instance;
            // A null provider falls back to the platform's provider lookup for the algorithm name.
            if (provider == null) {
                instance = KeyFactory.getInstance(str);
            } else {
                instance = KeyFactory.getInstance(str, provider);
            }
            return instance;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the outer throw only lets the method end without a return
            // value.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SubtitleParser create(androidx.media3.common.Format format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // obj must be a Resource that holds a GifDrawable.
        GifDrawable drawable = (GifDrawable) ((Resource) obj).get();
        try {
            // getBuffer is a read-only view of the decoder's data with its own position, so writing
            // the file leaves the decoder's buffer position unchanged.
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            return true;
        } catch (IOException e) {
            // A write failure is reported as false instead of propagating the IOException.
            return false;
        }
    }

    @Override
    public final File getCacheFile(CacheKey key) {
        return null;
    }

    @Override
    public final int getCueReplacementBehavior(androidx.media3.common.Format format) {
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean supportsFormat(androidx.media3.common.Format format) {
        return false;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the same exception object is thrown unchanged whatever its
        // checked type.
        throw (T) thrown;
    }
}
