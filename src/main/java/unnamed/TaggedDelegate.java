/*
 * Routes many unrelated callback interfaces through one object whose int tag and untyped delegate
 * decide what each call means. Most interface methods cast the delegate to the type they expect
 * and read or change that object's fields. A call made on an instance whose delegate has another
 * type throws ClassCastException. The largest paths parse Matroska block and integer elements into
 * an MkvExtractor, stepping its block state across calls, and forward ad lifecycle events to a
 * mediation callback picked by tag. Other paths pad views from window insets, open a report dialog
 * from a menu click, complete a task, encode JSON and fill a key-to-list map.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.media3.common.C;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.extractor.ExtractorInput;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.drm.DrmSession;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.ads.mediation.pangle.PangleAdErrors;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.common.collect.ImmutableMap;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;

// Shared callback implementation; the tag tells which kind of delegate it wraps.
public final class TaggedDelegate implements CommandTarget, StatusCallback, ViewMetrics, OnApplyWindowInsetsListener, StateFactory, ShapeAppearanceModel.CornerSizeUnaryOperator, FrameListener, ViewUtils.OnApplyWindowInsetsListener, MenuCallback, PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, ValueSupplier, PlaybackListener {
    /**
     * Picks the behaviour where one method serves several delegate kinds. For example, the ad
     * callbacks treat 25 as an app-open holder and any other value as a rewarded holder.
     */
    public final int tag;
    /**
     * Never reassigned after construction. Each method casts it to one fixed type, so the pairing
     * of tag and delegate chosen at construction must match the methods that will be called.
     */
    public final Object delegate;

    /**
     * Builds its own delegate from the tag alone: tag 13 gets an empty insertion-ordered map, tag
     * 21 an IntervalTracker, and every other tag a 10-byte ParsableByteArray.
     */
    public TaggedDelegate(int tag) {
        this.tag = tag;
        switch (tag) {
            case 13:
                // Guava's ImmutableMultimap.Builder map of keys to value lists.
                this.delegate = new LinkedHashMap<>();
                break;
            case 21:
                // 500L is passed straight to IntervalTracker; its meaning lies in that class.
                this.delegate = new IntervalTracker(500L);
                break;
            default:
                this.delegate = new ParsableByteArray(10);
                break;
        }
    }

    /**
     * Takes the delegate as given, with no check that its type suits the methods the tag implies.
     */
    public TaggedDelegate(Object delegate, int tag) {
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
    public Object apply() {
        // Only the cast to ActionHolder runs here, so a delegate of another type fails at this
        // call rather than later at the caller.
        return (ActionHolder) this.delegate;
    }

    public TaggedDelegate(TextView textView) {
        // Tag 2 marks the emoji text-view wrapper, and tag 1 below marks the edit-text wrapper.
        this.tag = 2;
        this.delegate = new EmojiTextViewHelper(textView);
    }

    public TaggedDelegate(EditText editText) {
        this.tag = 1;
        // emoji2's EmojiEditTextHelper: it attaches its text watcher before it replaces the
        // editable factory with its shared one.
        this.delegate = new EmojiEditTextHelper(editText);
    }

    public TaggedDelegate(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.tag = 15;
        // InputContentInfoCompat picks the platform form from API 25 and a plain holder of the same
        // three values below it.
        this.delegate = new InputContentInfoCompat(uri, clipDescription, uri2);
    }

    public TaggedDelegate(ImmutableMap.Builder<?, ?> entryMapBuilder) {
        this.tag = 10;
        // Guava's ImmutableMap copies the builder's entries, so later changes to the builder do not
        // show in this map.
        this.delegate = entryMapBuilder.build();
    }

    @Override
    public boolean onMenuItemClicked(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The listener is read fresh on each click, so setting it to null on the holder turns off
        // handling without rebuilding this object.
        PuzzleMenuListener menuListener = ((PopupMenuHelper) this.delegate).menuListener;
        // Returning false when no listener is set leaves the click unhandled. Once a listener
        // exists, every item id reports the click as handled, including ids matched by neither
        // branch.
        if (menuListener != null) {
            PuzzleDetailActivity puzzleDetailActivity = menuListener.activity;
            int itemId = menuItem.getItemId();
            // The ids are Android resource constants. This branch builds a report dialog titled
            // with the localized label plus " - " and the puzzle's name.
            if (itemId == 2131362311) {
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(puzzleDetailActivity);
                String string = puzzleDetailActivity.getString(2131952735);
                materialAlertDialogBuilder.setTitle(string + " - " + puzzleDetailActivity.puzzleItem.puzzleName);
                materialAlertDialogBuilder.setMessage(2131952731);
                materialAlertDialogBuilder.setCancelable(true);
                View inflate = View.inflate(puzzleDetailActivity, 2131558653, null);
                materialAlertDialogBuilder.setView(inflate);
                materialAlertDialogBuilder.setPositiveButton(2131951734, new TaggedClickListener(8));
                materialAlertDialogBuilder.setNegativeButton(2131951736, null);
                AlertDialog dialog = materialAlertDialogBuilder.create();
                // The dialog is shown before its buttons and inflated fields are looked up. The
                // positive button returned by getButton exists only after the dialog has been
                // created.
                dialog.show();
                TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(2131363087);
                TextView textView = (TextView) inflate.findViewById(2131363089);
                ReportInputFilter reportInputFilter = new ReportInputFilter();
                // The extra filter goes onto a copy that is one slot longer. Filters the field
                // already had keep running in their order, and the report filter runs last.
                InputFilter[] filters = textView.getFilters();
                InputFilter[] inputFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, inputFilters, 0, filters.length);
                inputFilters[filters.length] = reportInputFilter;
                textView.setFilters(inputFilters);
                RadioGroup radioGroup = (RadioGroup) inflate.findViewById(2131362814);
                // -1 is AlertDialog.BUTTON_POSITIVE. Replacing its click listener after show()
                // stops the default dismiss on click, so closing is left to ReportClickListener,
                // which is handed the dialog.
                dialog.getButton(-1).setOnClickListener(new ReportClickListener(puzzleDetailActivity, textInputLayout, inflate, radioGroup, textView, dialog));
                return true;
            }
            else if (itemId == 2131362310) {
                // false is passed through to confirmDelete. Control then falls to the shared
                // return true.
                puzzleDetailActivity.confirmDelete(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder) {
    }

    public void onEvent(EventRecord eventRecord) {
    }

    public void onRelease(EventRecord eventRecord) {
    }

    // Material's NavigationRailView insets listener. The rail's per-side settings are private;
    // each side falls back to getFitsSystemWindows() as the rail does when a side is unset.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding paddingState) {
        // Top and bottom padding take only the first inset set. The start side below also weighs
        // the cutout set, because a cutout may intrude further than the bars.
        Insets systemInsets = windowInsets.getInsets(519);
        Insets cutoutInsets = windowInsets.getInsets(128);
        NavigationRailView navigationRailView = (NavigationRailView) this.delegate;
        Boolean bool = null;
        if ((bool != null ? bool.booleanValue() : navigationRailView.getFitsSystemWindows())) {
            paddingState.top += systemInsets.top;
        }
        Boolean bool2 = null;
        if ((bool2 != null ? bool2.booleanValue() : navigationRailView.getFitsSystemWindows())) {
            paddingState.bottom += systemInsets.bottom;
        }
        Boolean bool3 = null;
        if ((bool3 != null ? bool3.booleanValue() : navigationRailView.getFitsSystemWindows())) {
            // Start maps to the physical right edge in right-to-left layouts. For example, a left
            // system inset of 0 and a left cutout inset of 80 add 80 to start padding in a
            // left-to-right layout.
            boolean isRtl = ViewUtils.isLayoutRtl(view);
            if (isRtl) {
                paddingState.start += Math.max(systemInsets.right, cutoutInsets.right);
            }
            else  {
                paddingState.start += Math.max(systemInsets.left, cutoutInsets.left);
            }
        }
        // paddingState is increased in place, so the listener starts from the padding it is given
        // each time. The end padding is never changed here. The insets are returned unconsumed, so
        // child views still receive them.
        view.setPaddingRelative(paddingState.start, paddingState.top, paddingState.end, paddingState.bottom);
        return windowInsets;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) this.delegate;
        // When none of the four layout flags is set, insets pass through and the layout's stored
        // values stay as they were.
        if (!floatingToolbarLayout.b && !floatingToolbarLayout.d && !floatingToolbarLayout.c && !floatingToolbarLayout.e) {
            return windowInsets;
        }
        // All four edges are stored on the layout before a() is called, so that call sees the full
        // new set at once. The insets are still returned unconsumed.
        Insets insets = windowInsets.getInsets(655);
        floatingToolbarLayout.g = insets.bottom;
        floatingToolbarLayout.h = insets.top;
        floatingToolbarLayout.j = insets.right;
        floatingToolbarLayout.i = insets.left;
        floatingToolbarLayout.a();
        return windowInsets;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.delegate).getMeasuredHeight();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. A new object is
        // returned on each call.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getPaddingEnd() {
        // Material keeps the end padding it was given in a private field; the view's own padding
        // is its public form.
        return ((ExtendedFloatingActionButton) this.delegate).getPaddingEnd();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.delegate).getPaddingStart();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.delegate;
        // Current padding is replaced by the extended padding (its public form is the padding).
        // For example, measured width 200, padding 16 + 16 and extended 24 + 24 give 216.
        return (extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart()) - extendedFloatingActionButton.getPaddingEnd() + getPaddingStart() + getPaddingEnd();
    }

    @Override
    public Object createState() {
        // A new PairedState is built on each call from the factory's current source and sink, so a
        // change to either field shows in later states.
        return new PairedState((StateSource) ((DecodeJobFactory) this.delegate).source, (EventSink) ((DecodeJobFactory) this.delegate).sink);
    }

    @Override
    public GameTimer getTimer() {
        // This delegate kind never supplies a timer, so callers must handle null.
        return null;
    }

    @Override
    public void onPositionChanged(long position) {
    }

    @Override
    public void resetPlayback() {
        ((VideoRenderer) this.delegate).updateDroppedCounters(0, 1);
    }

    @Override
    public void notifyFirstFrame() {
        VideoRenderer videoRenderer = (VideoRenderer) this.delegate;
        // Fails early if no output surface is set, before anything is dispatched or the
        // first-frame flag is set.
        ActivityState.checkNotNull(videoRenderer.surface);
        RendererEventDispatcher rendererEventDispatcher = videoRenderer.eventDispatcher;
        Surface surface = videoRenderer.surface;
        Handler handler = rendererEventDispatcher.handler;
        if (handler != null) {
            // The time is taken on this thread, before the post, so listeners see when the frame
            // was rendered rather than when the handler ran. With no handler, no event is sent but
            // the flag below is still set.
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new DeferredEventTask(rendererEventDispatcher, surface, elapsedRealtime, 1));
        }
        // Set even when no event could be posted, so the renderer counts the first frame as
        // rendered either way.
        videoRenderer.renderedFirstFrame = true;
    }

    public DrmSession.DrmSessionException getSessionError() {
        return (DrmSession.DrmSessionException) this.delegate;
    }

    @Override
    public Board getBoard() {
        return (Board) ((ListenerAndBuilderHolder) this.delegate).firstValue;
    }

    public int getSchemeType() {
        return 1;
    }

    public UUID getDrmUuid() {
        return C.UUID_NIL;
    }

    public CryptoConfig getCryptoInfo() {
        return null;
    }

    /**
     * The delegate is a Play services TaskCompletionSource, so onError and onSuccess each complete
     * the task. A second completion through setResult or setException throws
     * IllegalStateException.
     */
    @Override
    public void onError(String message) {
        ((TaskCompletionSource) this.delegate).setException(new Exception(message));
    }

    @Override
    public void onSuccess(String result) {
        ((TaskCompletionSource) this.delegate).setResult(result);
    }

    /**
     * Handles binary EBML elements for the extractor. Block elements (161, 163) move blockState
     * from 0 (read the track number) to 1 (read the header and lacing) to 2 (write the samples).
     * The state lives on the extractor, so a read that ends partway can resume on a later call.
     * Any other id is matched to one track, seek or block-addition field, and an unknown id
     * throws.
     */
    public void parseBlock(int elementId, int contentSize, ExtractorInput input) throws ParserException, IOException {
        MkvExtractor extractor = (MkvExtractor) this.delegate;
        VarintParser varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        ParsableByteArray seekEntryIdBytes = extractor.seekEntryIdBytes;
        ParsableByteArray scratch = extractor.scratch;
        if (elementId == 161 || elementId == 163) {
            // State 0 means a new block. The track number is an unsigned varint of up to 8 bytes,
            // and its byte length is kept for later size arithmetic.
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                // -9223372036854775807L is media3's unset-time value, so a duration counts as
                // known only if a later element sets it.
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                // The scratch buffer restarts empty here. The header reads below then count from
                // the start of the block header.
                scratch.reset(0);
            }
            TrackInfo trackInfo = (TrackInfo) tracks.get(extractor.blockTrackNumber);
            // An unknown track's block is skipped whole, minus the track-number bytes already
            // read. The state returns to 0 so the next block starts clean.
            if (trackInfo == null) {
                input.skipFully(contentSize - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            trackInfo.output.getClass();
            // Header layout in scratch: bytes 0–1 hold the relative timecode, byte 2 holds the
            // flags, and for laced blocks byte 3 holds the sample count minus one.
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3);
                // Bits 1–2 of the flags byte give the lacing mode. For example, flags 0x06 give 3
                // (EBML), 0x02 give 1 (Xiph) and 0x04 give 2 (fixed size).
                int lacing = (scratch.getData()[2] & 6) >> 1;
                if (lacing == 0) {
                    // No lacing: the block holds a single sample.
                    extractor.blockSampleCount = 1;
                    // The size array is reused across blocks and only grows, to at least double
                    // its length, so entries past blockSampleCount may hold stale values.
                    int[] sampleSizes = extractor.blockSampleSizes;
                    if (sampleSizes == null) {
                        sampleSizes = new int[1];
                    } else if (sampleSizes.length < 1) {
                        sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
                    }
                    extractor.blockSampleSizes = sampleSizes;
                    sampleSizes[0] = contentSize - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The count byte is read unsigned plus one, so 0 means 1 sample and 255 means
                    // 256.
                    int sampleCount = (scratch.getData()[3] & 0xff) + 1;
                    extractor.blockSampleCount = sampleCount;
                    int[] sampleSizes = extractor.blockSampleSizes;
                    if (sampleSizes == null) {
                        sampleSizes = new int[sampleCount];
                    } else if (sampleSizes.length < sampleCount) {
                        sampleSizes = new int[Math.max(sampleSizes.length * 2, sampleCount)];
                    }
                    extractor.blockSampleSizes = sampleSizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255s ended by a smaller byte.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            // headerSize tracks how many scratch bytes are consumed. It starts at
                            // 4: two timecode bytes, the flags byte and the count byte.
                            int headerSize = 4;
                            int lastIndex;
                            int[] currentSizes;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                currentSizes = extractor.blockSampleSizes;
                                // Only the first count-1 sizes are coded. The last sample takes
                                // whatever bytes remain in the block.
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                currentSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    extractor.readScratch(input, nextHeaderSize);
                                    int laceByte = scratch.getData()[headerSize] & 0xff;
                                    // Each lace byte adds to the running size, and a byte of 255
                                    // means more bytes follow. For example, bytes 255 then 10 give
                                    // 265.
                                    int size = extractor.blockSampleSizes[sampleIndex] += laceByte;
                                    if (laceByte != 255) {
                                        totalSize += size;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // Example: contentSize 1000, a 1-byte track number, two samples, and
                            // lace bytes 255, 10 give headerSize 6 and a total of 265. The last
                            // sample is 1000 - 1 - 6 - 265 = 728.
                            currentSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                            }
                            // EBML lacing: the first size is a varint, later ones are signed differences.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] currentSizes;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                currentSizes = extractor.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                currentSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                extractor.readScratch(input, readPosition);
                                // A zero first byte has no length-marker bit, so the varint width
                                // cannot be known.
                                if (scratch.getData()[headerSize] == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                                }
                                // The position of the first set bit from the top gives how many
                                // extra bytes follow. A zero byte was rejected above, so some bit
                                // always matches within 8 tries.
                                int lengthIndex = 0;
                                int varintEnd;
                                long readValue;
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        readValue = 0L;
                                        varintEnd = readPosition;
                                        break;
                                    }
                                    int lengthMask = 1 << 7 - lengthIndex;
                                    if ((scratch.getData()[headerSize] & lengthMask) == 0) {
                                        lengthIndex++;
                                        continue;
                                    }
                                    varintEnd = readPosition + lengthIndex;
                                    extractor.readScratch(input, varintEnd);
                                    // The marker bit is cleared before the extra bytes are
                                    // appended big-endian. For example, 0x40 0x64 has lengthIndex
                                    // 1, and after masking gives 0x0064 = 100.
                                    readValue = ~lengthMask & (scratch.getData()[headerSize] & 0xff);
                                    for (; readPosition < varintEnd; readPosition++) {
                                        readValue = readValue << 8 | scratch.getData()[readPosition] & 0xff;
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias of 2^(7n+6)-1, where n is lengthIndex. For
                                        // example, the one-byte 0xBF gives 63 - 63 = 0, so that
                                        // sample repeats the previous size.
                                        readValue -= (1L << lengthIndex * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The decoded difference must fit in an int before it is added to
                                // the previous size.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                                }
                                int size = (int) readValue;
                                int[] blockSampleSizes = extractor.blockSampleSizes;
                                // The first size is absolute; each later one is the previous size
                                // plus the decoded difference.
                                if (sampleIndex != 0) {
                                    size += blockSampleSizes[sampleIndex - 1];
                                }
                                blockSampleSizes[sampleIndex] = size;
                                totalSize += size;
                                sampleIndex++;
                                headerSize = varintEnd;
                            }
                            // As with Xiph lacing, the last sample gets what is left after the
                            // header bytes and the coded sizes.
                            currentSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing: all samples share the same size.
                        int dataSize = contentSize - extractor.blockTrackNumberLength - 4;
                        // Integer division drops any remainder. For example, 995 data bytes over 5
                        // samples gives 199 each.
                        int count = extractor.blockSampleCount;
                        Arrays.fill(sampleSizes, 0, count, dataSize / count);
                    }
                }
                byte[] data = scratch.getData();
                // data[0] is a signed byte, so the 16-bit timecode keeps its sign. For example,
                // bytes 0xFF 0xF6 give -256 | 246 = -10 before scaling and adding the cluster
                // time.
                int timecodeHigh = data[0] << 8;
                int timecode = data[1] & 0xff | timecodeHigh;
                long clusterTimecodeUs = extractor.clusterTimecodeUs;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // The key-frame flag (1) is set for every sample of tracks whose type is 2. For
                // other tracks it is set only by element 163 with the top flags bit set. Element
                // 161 never sets it.
                extractor.blockFlags = trackInfo.type != 2 && (elementId != 163 || (scratch.getData()[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            // For element 163, each sample is written and committed in one pass, and the block
            // then resets to state 0.
            if (elementId == 163) {
                while (true) {
                    int sampleIndex = extractor.blockSampleIndex;
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break;
                    }
                    int sampleSize = extractor.writeSampleData(input, trackInfo, extractor.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = extractor.blockTimeUs;
                    // Each laced sample is offset from the block time by index times the track's
                    // default duration, converted from ns to µs. For example, index 2 and
                    // 20,000,000 ns place it 40,000 µs later.
                    extractor.commitSampleToOutput(trackInfo, extractor.blockSampleIndex * trackInfo.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, sampleSize, 0);
                    extractor.blockSampleIndex++;
                }
                extractor.blockState = 0;
                return;
            }
            // For element 161, samples are written but not committed. The returned sizes replace
            // the coded ones, and blockState stays 2 for the element-165 branch below.
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = extractor.blockSampleSizes;
                // writeSampleData's return value is stored back in place of the planned size.
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, trackInfo, sampleSizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
        }
        // The remaining ids each fill one field. Track-level fields first pass assertInTrackEntry,
        // so they require an open track entry.
        if (elementId != 165) {
            if (elementId != 16877) {
                if (elementId != 16981) {
                    if (elementId != 18402) {
                        if (elementId != 21419) {
                            if (elementId != 25506) {
                                if (elementId != 30322) {
                                    throw ParserException.createForMalformedContainer("Unexpected id: " + elementId, null);
                                }
                                extractor.assertInTrackEntry(elementId);
                                // A fresh array of exactly contentSize bytes is attached to the
                                // track before the read, so a failed read leaves a partly filled
                                // array on the track.
                                byte[] projectionData = new byte[contentSize];
                                extractor.currentTrack.projectionData = projectionData;
                                input.readFully(projectionData, 0, contentSize);
                                return;
                            }
                            extractor.assertInTrackEntry(elementId);
                            byte[] codecPrivate = new byte[contentSize];
                            extractor.currentTrack.codecPrivate = codecPrivate;
                            input.readFully(codecPrivate, 0, contentSize);
                            return;
                        }
                        // The ID is read into the low end of a zeroed 4-byte buffer, so shorter
                        // IDs come out right-aligned. For example, contentSize 2 with bytes 0x12
                        // 0x34 gives 0x00001234.
                        Arrays.fill(seekEntryIdBytes.getData(), (byte) 0);
                        input.readFully(seekEntryIdBytes.getData(), 4 - contentSize, contentSize);
                        seekEntryIdBytes.setPosition(0);
                        extractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                        return;
                    }
                    // Unlike the other track fields, the key bytes are read before the track-entry
                    // check. The crypto data is then built with fixed mode values around them.
                    byte[] keyId = new byte[contentSize];
                    input.readFully(keyId, 0, contentSize);
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.cryptoData = new TrackCryptoData(1, 0, 0, keyId);
                    return;
                }
                extractor.assertInTrackEntry(elementId);
                byte[] strippedBytes = new byte[contentSize];
                extractor.currentTrack.sampleStrippedBytes = strippedBytes;
                input.readFully(strippedBytes, 0, contentSize);
                return;
            }
            extractor.assertInTrackEntry(elementId);
            TrackInfo currentTrack = extractor.currentTrack;
            int blockAddIdType = currentTrack.blockAddIdType;
            // The config bytes are kept only when the track's block-addition type is one of these
            // two values. Any other type's payload is skipped unread.
            if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                input.skipFully(contentSize);
                return;
            }
            byte[] configBytes = new byte[contentSize];
            currentTrack.dolbyVisionConfigBytes = configBytes;
            input.readFully(configBytes, 0, contentSize);
            return;
        }
        // Block-addition payloads count only while a block is in state 2, which element 161 leaves
        // in place. Outside that state this branch reads and skips nothing.
        if (extractor.blockState == 2) {
            TrackInfo trackInfo = (TrackInfo) tracks.get(extractor.blockTrackNumber);
            ParsableByteArray blockAdditionalData = extractor.blockAdditionalData;
            // Only addition id 4 on a "V_VP9" track keeps its payload, in a buffer reset to the
            // exact size. Any other payload is skipped.
            if (extractor.blockAdditionalId == 4 && "V_VP9".equals(trackInfo.codecId)) {
                blockAdditionalData.reset(contentSize);
                input.readFully(blockAdditionalData.getData(), 0, contentSize);
                return;
            }
            input.skipFully(contentSize);
        }
    }

    /**
     * Stores one unsigned integer element into the extractor or the current track. The encoding,
     * compression and version elements are only checked: unsupported values throw, and accepted
     * values store nothing. Unknown ids are ignored.
     */
    public void parseIntegerElement(int elementId, long value) throws ParserException {
        MkvExtractor extractor = (MkvExtractor) this.delegate;
        // Only encoding order 0 and scope 1 are accepted. Any other value stops parsing with a
        // malformed-container error.
        if (elementId == 20529) {
            if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
            }
            return;
        }
        if (elementId == 20530) {
            if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
            }
            return;
        }
        switch (elementId) {
            case 131:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.type = (int) value;
                return;
            case 136:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.flagDefault = value == 1L;
                return;
            case 155:
                // Like the timecode at 600 and cue times at 589, the raw value goes through
                // scaleTimecodeToUs before it is stored.
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                return;
            case 159:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.channelCount = (int) value;
                return;
            case 176:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.width = (int) value;
                return;
            case 179:
                extractor.assertInCues(elementId);
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                return;
            case 186:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.height = (int) value;
                return;
            case 215:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.number = (int) value;
                return;
            case 231:
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                return;
            case 238:
                extractor.blockAdditionalId = (int) value;
                return;
            case 241:
                // Only the first cluster position inside each cue point is recorded. Later ones
                // are dropped until the flag is cleared elsewhere.
                if (!extractor.seenClusterPositionForCurrentCuePoint) {
                    extractor.assertInCues(elementId);
                    extractor.cueClusterPositions.add(value);
                    extractor.seenClusterPositionForCurrentCuePoint = true;
                }
                return;
            case 251:
                extractor.blockHasReferenceBlock = true;
                return;
            case 16871:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            case 16980:
                if (value == 3L) {
                    return;
                }
                throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
            case 17029:
                if (value >= 1L && value <= 2L) {
                    return;
                }
                throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
            case 17143:
                if (value == 1L) {
                    return;
                }
                throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
            case 18401:
                if (value == 5L) {
                    return;
                }
                throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
            case 18408:
                if (value == 1L) {
                    return;
                }
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
            case 21420:
                // The stored value is relative to the segment content, so the segment's start
                // position is added to make it absolute.
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            case 21432: {
                int stereoMode = (int) value;
                extractor.assertInTrackEntry(elementId);
                // File values 0, 1, 3 and 15 map to stereo modes 0, 2, 1 and 3. Any other value
                // leaves the track's earlier mode in place.
                if (stereoMode == 0) {
                    extractor.currentTrack.stereoMode = 0;
                } else if (stereoMode == 1) {
                    extractor.currentTrack.stereoMode = 2;
                } else if (stereoMode == 3) {
                    extractor.currentTrack.stereoMode = 1;
                } else if (stereoMode == 15) {
                    extractor.currentTrack.stereoMode = 3;
                }
                return;
            }
            case 21680:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.flagForced = value == 1L;
                return;
            case 21938: {
                extractor.assertInTrackEntry(elementId);
                TrackInfo trackInfo = extractor.currentTrack;
                // Both this bit-depth element and the primaries element at 743 mark the track as
                // carrying color info.
                trackInfo.hasColorInfo = true;
                trackInfo.bitsPerChannel = (int) value;
                return;
            }
            case 21998:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            case 30114:
                extractor.discardPaddingNs = value;
                return;
            case 30321: {
                extractor.assertInTrackEntry(elementId);
                int projectionType = (int) value;
                if (projectionType == 0) {
                    extractor.currentTrack.projectionType = 0;
                } else if (projectionType == 1) {
                    extractor.currentTrack.projectionType = 1;
                } else if (projectionType == 2) {
                    extractor.currentTrack.projectionType = 2;
                } else if (projectionType == 3) {
                    extractor.currentTrack.projectionType = 3;
                }
                return;
            }
            case 2352003:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            case 2807729:
                // Stored raw on the extractor, for use by its own code.
                extractor.timecodeScale = value;
                return;
            case 21945: {
                extractor.assertInTrackEntry(elementId);
                int colorRange = (int) value;
                // Range codes 1 and 2 are swapped into the stored value. Other codes leave the
                // field unchanged.
                if (colorRange == 1) {
                    extractor.currentTrack.colorRange = 2;
                } else if (colorRange == 2) {
                    extractor.currentTrack.colorRange = 1;
                }
                return;
            }
            case 21946: {
                extractor.assertInTrackEntry(elementId);
                int colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                // -1 from media3's converter means an unrecognised code, so the earlier value is
                // kept. The same holds for the color space at 746.
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer;
                }
                return;
            }
            case 21947: {
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.hasColorInfo = true;
                int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace;
                }
                return;
            }
            case 21948:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.maxContentLuminance = (int) value;
                return;
            case 21949:
                extractor.assertInTrackEntry(elementId);
                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                return;
            // Unknown integer ids are ignored rather than rejected, so newer elements do not stop
            // parsing.
            default:
                return;
        }
    }

    @Override
    public void onAdClicked() {
        // Tag 25 reads the app-open holder's callback; any other tag reads the rewarded holder's.
        // In both cases the event is dropped if no mediation callback has been set yet.
        switch (this.tag) {
            case 25:
                MediationAdCallback mediationAdCallback = ((AppOpenAdHolder) this.delegate).adCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdClicked();
                    break;
                }
                break;
            default:
                MediationAdCallback mediationAdCallback1 = ((RewardedAdHolder) this.delegate).adCallback;
                if (mediationAdCallback1 != null) {
                    mediationAdCallback1.reportAdClicked();
                    break;
                }
                break;
        }
    }

    @Override
    public void onAdDismissed() {
        switch (this.tag) {
            case 25:
                MediationAdCallback mediationAdCallback = ((AppOpenAdHolder) this.delegate).adCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdClosed();
                    break;
                }
                break;
            default:
                MediationAdCallback mediationAdCallback1 = ((RewardedAdHolder) this.delegate).adCallback;
                if (mediationAdCallback1 != null) {
                    mediationAdCallback1.onAdClosed();
                    break;
                }
                break;
        }
    }

    @Override
    public void onAdShowed() {
        // The ad is reported opened before its impression is recorded, and both happen only if a
        // callback is present.
        switch (this.tag) {
            case 25:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) this.delegate;
                MediationAdCallback mediationAdCallback = appOpenAdHolder.adCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdOpened();
                    appOpenAdHolder.adCallback.reportAdImpression();
                    break;
                }
                break;
            default:
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) this.delegate;
                MediationAdCallback mediationAdCallback1 = rewardedAdHolder.adCallback;
                if (mediationAdCallback1 != null) {
                    mediationAdCallback1.onAdOpened();
                    rewardedAdHolder.adCallback.reportAdImpression();
                    break;
                }
                break;
        }
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem item) {
        // Always casts to the rewarded holder, whatever the tag.
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedAdHolder) this.delegate).adCallback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward();
        }
    }

    @Override
    public void onUserEarnedRewardFail(int errorCode, String errorMessage) {
        PangleAdErrors.createPangleAdsError(errorCode, "Failed to reward user: " + errorMessage);
        String adapterTag = PangleMediationAdapter.TAG;
    }

    // MaterialShapeDrawable's stroke-inset corner operator: relative corner sizes pass through
    // unchanged, others are shifted in by the stroke inset, half the stroke width (a private
    // getter in Material).
    @Override
    public CornerSize apply(CornerSize value) {
        if (value instanceof RelativeCornerSize) {
            return value;
        }
        // Example: a stroke width of 4 yields a corner adjusted by -2, shrinking the corner to fit
        // inside the stroke.
        return new AdjustedCornerSize(-((MaterialShapeDrawable) this.delegate).getStrokeWidth() / 2f, value);
    }

    /**
     * Writes into an in-memory StringWriter. If encoding fails with IOException, whatever text was
     * written so far is returned instead of an error.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.delegate;
            // The encoder maps, fallback encoder and null-value setting all come from the
            // delegate, so each call uses the config as it is at that moment.
            JsonEncoderContext encoderContext = new JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.add(obj);
            // The encoder context is closed before the underlying JSON writer is flushed. The text
            // is read only after both, so buffered output reaches the StringWriter.
            encoderContext.close();
            encoderContext.jsonWriter.flush();
            return stringWriter.toString();
        }
        catch (IOException e)
        {
            return stringWriter.toString();
        }
    }

    // Guava's CollectPreconditions.checkEntryNotNull (package-private there).
    private static void checkEntryNotNull(Object key, Object value) {
        // Only the value is checked here. A null key is rejected earlier, with all its values
        // listed.
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    // Guava's ImmutableMultimap.Builder.putAll(key, values...).
    public void putAllForKey(Object[] values, Object key) {
        // The values array is viewed as a list, not copied, so changes to the array during the
        // loop would show.
        Iterable iterable = (List)Arrays.asList(values);
        Map multimap = (Map) this.delegate;
        // A null key throws NullPointerException, with the message listing every value passed.
        if (key != null) {
            Collection collection = (Collection) multimap.get(key);
            // For an existing key, values are appended one by one. If a null value throws, the
            // values before it stay added.
            if (collection != null) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    checkEntryNotNull(key, next);
                    collection.add(next);
                }
                return;
            }
            Iterator it2 = iterable.iterator();
            // A new key gets a list only if at least one value is given, so an empty call adds
            // nothing. The list is stored only after every value passes the null check, so a
            // failure leaves the map unchanged.
            if (it2.hasNext()) {
                ArrayList valueCollection = new ArrayList();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    checkEntryNotNull(key, next2);
                    valueCollection.add(next2);
                }
                multimap.put(key, valueCollection);
                return;
            }
            return;
        }
        // The message takes the form "null key in entry: null=[a, b]".
        StringBuilder sb = new StringBuilder("null key in entry: null=");
        Iterator it3 = iterable.iterator();
        boolean first = true;
        StringBuilder sb2 = new StringBuilder("[");
        while (it3.hasNext()) {
            if (!first) {
                sb2.append(", ");
            }
            sb2.append(it3.next());
            first = false;
        }
        sb2.append(']');
        sb.append(sb2.toString());
        throw new NullPointerException(sb.toString());
    }
}
