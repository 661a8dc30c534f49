/*
 * Packs several unrelated roles into one object: the constructor fixes kind, and kind decides how
 * the untyped index, data and source fields are read. fromXml builds kind 1 from a selector or
 * gradient color resource, which isStateful inspects; kind 8 peeks transport-stream packets in
 * searchForTimestamp and drops them in onSeekFinished; kind 0 receives app-open ad load results
 * and retries; kind 7 moves a cursor through a SparseArray in floorValue; kind 4 prints a
 * JSON-style path from toString. Methods cast the fields without checking kind, so each must be
 * called only on a holder of the kind it expects.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ts.TsUtil;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

import le.lenovo.sudoku.SudokuApplication;
import le.lenovo.sudoku.activities.SplashScreenActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose holder; the meaning of its fields depends on {@link #kind}.
 * Kind 1 holds a complex color resource - either a Shader or ColorStateList.
 */
public final class ComplexColorHolder implements AdLoadCallback {
    /**
     * Set once per constructor and picks which methods apply: 1 complex color, 8 packet seeking, 0
     * ad load callback, 6 solver input, 7 floor lookup, 9 item list, 4 path builder
     * used by toString (the exact-cover matrix and solver are ExactCover).
     */
    public final int kind;
    /**
     * Meaning depends on kind: color density or default color, seeking argument, retry attempt,
     * floor cursor (-1 means not yet positioned), grid size, or deepest path
     * level.
     */
    public int index;
    /**
     * Kind-dependent payload: the ColorStateList for 1, the reused ParsableByteArray for 8, the
     * AppOpenAdManager for 0, the SudokuGrid for 6, the Consumer for 7, the byte payload for 9,
     * and the int[] of per-level element indices for 4.
     */
    public Object data;
    /**
     * Kind-dependent companion: the Shader for 1, the TimestampAdjuster for 8, the
     * ScreenAdCallback for 0, the name for 6, the SparseArray for 7, the read-only item list for
     * 9, and the Object[] of per-level descriptors or keys for 4.
     */
    public Object source;
    /**
     * Marks a path level that is no element, as the root (kotlinx-serialization-json's internal
     * JsonPath.Tombstone).
     */
    public static final Object ROOT = new Object();

    /**
     * Searches the transport stream packets read from the current input
     * position for the given time.
     *
     * @param input      Source
     * @param seekTimeUs The time we're seeking to.
     * @return The search result for the scanned packets, or
     *         {@link TimestampSearchResult#NO_TIMESTAMP_IN_RANGE_RESULT} if no timestamp was found.
     *         This and onSeekFinished are media3's BinarySearchSeeker.TimestampSeeker, an
     *         interface only its subclasses may name.
     */
    public TimestampSearchResult searchForTimestamp(ExtractorInput input, long seekTimeUs) throws IOException {
        long initialPosition = input.getPosition(); // Current position is
        // needed to correctly
        // set start and end
        // positions
        // At most 600 packets of 188 bytes are searched.
        int bytesToSearch = (int) Math.min(112800L, input.getLength() - initialPosition);
        // The same buffer serves every call; reset sizes it to bytesToSearch and peekFully fills
        // it without advancing the input, so every offset below is relative to initialPosition.
        ParsableByteArray tsPacketBuffer = (ParsableByteArray) this.data;
        tsPacketBuffer.reset(bytesToSearch);
        input.peekFully(tsPacketBuffer.getData(), 0, bytesToSearch);

        int limit = tsPacketBuffer.limit();

        // lastPacketEnd tracks the end of the last complete packet scanned, and
        // lastNonNegativeResultPosition the buffer offset of the latest packet whose time was
        // still not past the target.
        long lastPacketEnd = -1L;
        long lastNonNegativeResultPosition = -1L;
        // This value is the no-timestamp sentinel, the same one compared against each packet's
        // clock reference below.
        long lastNonNegativeResultTimestamp = -9223372036854775807L;

        // Search through all remaining and complete TS packets in the
        // ByteReader
        while (tsPacketBuffer.bytesLeft() >= 188) {
            byte[] tsPacketBytes = tsPacketBuffer.getData();
            int startOfPacket = tsPacketBuffer.getPosition();
            // 71 (0x47) is the packet sync byte.
            while (startOfPacket < limit && tsPacketBytes[startOfPacket] != 71) {
                startOfPacket++;
            }
            int endOfPacket = startOfPacket + 188;
            // A packet cut off by the end of the peeked bytes is never read.
            if (endOfPacket > limit) {
                break;
            }
            // index is passed as the packet id whose clock reference is read; packets that carry
            // none return the sentinel and are only stepped over.
            long sampleTimestamp = TsUtil.readPcrFromPacket(tsPacketBuffer, startOfPacket, index);
            if (sampleTimestamp != -9223372036854775807L) {
                long timeUs = ((TimestampAdjuster) this.source).adjustTsTimestamp(sampleTimestamp);
                // The first time past the target ends the search: with no earlier timestamp the
                // whole range lies after the target (overestimated), otherwise the previous
                // timestamped packet is where the target sits.
                if (timeUs > seekTimeUs) {
                    if (lastNonNegativeResultTimestamp == -9223372036854775807L) {
                        return TimestampSearchResult.overestimatedResult(timeUs, initialPosition);
                    }
                    return TimestampSearchResult.targetFoundResult(initialPosition + lastNonNegativeResultPosition);
                }
                lastNonNegativeResultTimestamp = timeUs;
                // A time within 100000 us (0.1 s) below the target is close enough. Example:
                // seeking 5,000,000 us with packets at offset 0 holding 4,800,000 and offset 188
                // holding 4,950,000: the first is recorded, the second gives 5,050,000 > 5,000,000
                // and returns initialPosition + 188.
                if (timeUs + 100000L > seekTimeUs) {
                    return TimestampSearchResult.targetFoundResult(initialPosition + startOfPacket);
                }
                lastNonNegativeResultPosition = startOfPacket;
            }
            tsPacketBuffer.setPosition(endOfPacket);
            lastPacketEnd = endOfPacket;
        }
        // Every time found was below the target, so the search continues after the last complete
        // packet, reporting the last time seen.
        if (lastNonNegativeResultTimestamp != -9223372036854775807L) {
            return TimestampSearchResult.underestimatedResult(lastNonNegativeResultTimestamp, initialPosition + lastPacketEnd);
        } else {
            return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }
    }

    /**
     * The floor value for an index, given which this map returns the
     * corresponding value in its range.
     * <p>
     * This method modifies the state of the iterator.
     *
     * @param index The index for which to retrieve the floor value.
     */
    public Object floorValue(int index) {
        SparseArray sa = (SparseArray) this.source;
        // The kind 7 constructor leaves the cursor at -1, so the first lookup starts from entry 0.
        if (this.index == -1) {
            this.index = 0;
        }

        // Take steps backwards whilst the key is smaller.
        while (this.index > 0 && index < sa.keyAt(this.index)) {
            this.index--;
        }

        // Then take as many steps forwards as possible.
        while (this.index < sa.size() - 1 && index >= sa.keyAt(this.index + 1)) {
            this.index++;
        }

        // The SparseArray must hold at least one entry, since a value at the cursor is read even
        // when it is empty.
        return sa.valueAt(this.index);
    }

    /**
     * Build a representation of the current location.
     */
    public String buildPath() {
        StringBuilder sb = new StringBuilder("$");

        // Levels 0 through index are visited, so an index of -1 yields just "$".
        for (int i = 0, l = this.index + 1; i < l; i++) {
            Object current = ((Object[]) this.source)[i];
            if (current instanceof SerialDescriptor) {
                SerialDescriptor parent = (SerialDescriptor) current;
                // For element index 2 the list branch appends [2]; for an object descriptor whose
                // element 0 is named a, the else branch appends .a, giving paths such as "$.a[2]".
                if (Objects.equals(parent.getKind(), StructureKind.LIST.INSTANCE)) {
                    // Inside a list, so use array syntax unless there is no
                    // current location.
                    if (((int[]) this.data)[i] != -1) {
                        sb.append("[");
                        sb.append(((int[]) this.data)[i]);
                        sb.append("]");
                    }
                } else {
                    // Inside an object, so use property syntax unless there
                    // is no current location.
                    int index = ((int[]) this.data)[i];
                    if (index >= 0) {
                        sb.append(".");
                        sb.append(parent.getElementName(index));
                    }
                }
            } else if (current != ROOT) {
                sb.append("['");
                sb.append(current);
                sb.append("']");
            }
        }

        return sb.toString();
    }

    /**
     * Returns the flag value that belongs to the stored index.
     */
    public int getFlags() {
        // Index 2 yields 2048, index 3 yields 512, and every other index 0.
        switch (this.index) {
            case 2:
                return 2048;
            case 3:
                return 512;
        }
        return 0;
    }

    /**
     * @return {@code true} if this complex color represents a stateful
     *         {@link ColorStateList}
     */
    public boolean isStateful() {
        // True only when there is no Shader and the ColorStateList is present and stateful, so a
        // gradient holder is never stateful.
        return ((Shader) this.source) == null && (ColorStateList) this.data != null
                && ((ColorStateList) this.data).isStateful();
    }

    /**
     * Called when a load request has successfully loaded an ad.
     *
     * @param ad The ad that has been loaded.
     */
    @Override
    public void onAdLoaded(Object ad) {
        // The loaded ad replaces any earlier one, the loading flag clears, and loadTimeMillis
        // records the epoch milliseconds at load.
        AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.data;
        appOpenAdManager.appOpenAd = (AppOpenAd) ad;
        appOpenAdManager.isLoading = false;
        appOpenAdManager.loadTimeMillis = (new Date()).getTime();

        ScreenAdCallback callback = (ScreenAdCallback) this.source;
        // With no callback the ad is only stored; otherwise it is shown at once on the callback's
        // splash activity.
        if (callback != null) {
            Activity activity = ((SplashScreenActivity)callback.target);
            // A finishing or destroyed activity skips the show.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Application application = activity.getApplication();
                if (application instanceof SudokuApplication) {
                    AppOpenAdManager.getInstance((SudokuApplication) application)
                            .showAdIfAvailable(activity, new OnShowAdCompleteListener((SplashScreenActivity) activity));
                }
            }
        }
    }

    /**
     * Called when a load request has failed to load an ad; retries up to
     * three times before continuing.
     *
     * @param adError Object with additional error information.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Objects.toString(adError);
        // Attempts 0, 1 and 2 each load again with the count plus one, so a chain started at 0
        // stops after four failed loads.
        int retryAttempt = this.index;
        AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.data;
        // The loading flag is cleared before loadAd is called again.
        appOpenAdManager.isLoading = false;
        ScreenAdCallback callback = (ScreenAdCallback) this.source;
        if (retryAttempt < 3) {
            appOpenAdManager.loadAd(retryAttempt + 1, callback);
        } else {
            // Once retries are used up, a LaunchRunnable with argument 1 is posted to the splash
            // activity's handler after 1500 ms; with no callback nothing more happens.
            if (callback != null) {
                ((SplashScreenActivity)callback.target)
                        .handler.postDelayed(
                        new LaunchRunnable((SplashScreenActivity) callback.target, 1), 1500L);
            }
        }
    }

    public void onSeekFinished(){
        // Drops the peeked bytes by pointing the shared buffer at an empty array; the next search
        // resizes it again with reset.
        ParsableByteArray buffer = (ParsableByteArray) this.data;
        buffer.reset(Util.EMPTY_BYTE_ARRAY);
    }

    /**
     * Kind 1: fromXml passes the list's default color as index for a selector and 0 for a
     * gradient.
     */
    public ComplexColorHolder(Shader shader, ColorStateList colorStateList, int density)
    {
        this.kind = 1;
        this.source = shader;
        this.data = colorStateList;
        this.index = density;
    }

    /**
     * Kind 8: index is the id handed to readPcrFromPacket, and data starts as an empty buffer that
     * searchForTimestamp resizes.
     */
    public ComplexColorHolder(int density, TimestampAdjuster timestampAdjuster)
    {
        this.kind = 8;
        this.index = density;
        this.source = timestampAdjuster;
        this.data = new ParsableByteArray();
    }

    /**
     * Kind 9: a null item list becomes an empty list, and any other is wrapped read-only.
     */
    public ComplexColorHolder(int type, String name, int index, ArrayList items, byte[] payload)
    {
        this.kind = 9;
        this.index = index;
        this.source = (items == null) ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
        this.data = payload;
    }

    /**
     * Kind 0: index holds the attempt number that onAdFailedToLoad compares against 3.
     */
    public ComplexColorHolder(AppOpenAdManager adManager, ScreenAdCallback callback, int retryAttempt)
    {
        this.kind = 0;
        this.data = adManager;
        this.source = callback;
        this.index = retryAttempt;
    }

    /**
     * Takes kind from the caller, unlike the fixed-kind constructors.
     */
    public ComplexColorHolder(int index, int kind, String data, ArrayList source)
    {
        this.kind = kind;
        this.index = index;
        this.data = data;
        this.source = source;
    }

    /**
     * Only kind is set; index stays 0 and data and source stay null.
     */
    public ComplexColorHolder(int kind)
    {
        this.kind = kind;
    }

    /**
     * Kind 7: an empty SparseArray, with the cursor at -1 meaning not yet positioned.
     */
    public ComplexColorHolder(Consumer segmentSource)
    {
        this.kind = 7;
        this.source = new SparseArray<>();
        this.data = segmentSource;
        index = -1;
    }

    /**
     * Kind 6 keeps name in source, the grid in data and the size in index.
     */
    public ComplexColorHolder(PuzzleSource ss, String name, SudokuGrid grid, int gridSize)
    {

        this.kind = 6;

        // A zero grid size is rejected.
        if (gridSize == 0)
        {
            throw new IllegalArgumentException("gridSize is 0");
        }

        this.source = name;
        this.data = grid;
        this.index = gridSize;
    }

    /**
     * Inflates a complex color from the XML resource resId: a selector root yields a kind 1 holder
     * with a ColorStateList, a gradient root yields one with a Shader, and any other root tag
     * throws.
     */
    public static ComplexColorHolder fromXml(int resId, Resources.Theme theme, Resources res)
            throws IOException, XmlPullParserException
    {
        final XmlPullParser parser = res.getXml(resId);
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips leading events such as the document start up to the first start tag; a document
        // with none throws.
        while ((type=parser.next()) != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String tagName = parser.getName();

        switch (tagName) {
            case "selector":
                final ColorStateList colorStateList = ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme);
                return new ComplexColorHolder(
                        null, colorStateList, colorStateList.getDefaultColor());
            case "gradient":
                Shader shader;

                final String name = parser.getName();
                if (!name.equals("gradient")) {
                    throw new XmlPullParserException(
                            parser.getPositionDescription() +
                                    ": invalid gradient color tag " + name);
                }

                // Each index below selects an attribute from androidx.core's R.styleable.GradientColor.
                final TypedArray attributes = TypedArrayUtils.obtainAttributes(res, theme, attrs, androidx.core.R.styleable.GradientColor);

                // Each attribute is read from the typed array only when present in the android
                // namespace, so missing ones stay 0 or at the default noted beside them.
                float startX = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null)
                    startX = attributes.getFloat(8, 0);

                float startY = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null)
                    startY = attributes.getFloat(9, 0);

                float endX = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null)
                    endX = attributes.getFloat(10, 0);

                float endY = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null)
                    endY = attributes.getFloat(11, 0);

                float centerX = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null)
                    centerX = attributes.getFloat(3, 0);

                float centerY = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null)
                    centerY = attributes.getFloat(4, 0);

                int typeId = 0; // linear gradient
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null)
                    typeId = attributes.getInt(2, 0);

                int startColor = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null)
                    startColor = attributes.getColor(0, 0);

                // Only the presence of centerColor, not its value, decides between a three-color
                // and a two-color gradient below.
                boolean hasCenterColor = false;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null)
                    hasCenterColor = true;

                int centerColor = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null)
                    centerColor = attributes.getColor(7, 0);

                int endColor = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null)
                    endColor = attributes.getColor(1, 0);

                int tintMode = 0; // Shader.TileMode.CLAMP;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null)
                    tintMode = attributes.getInt(6, 0);

                float gradientRadius = 0;
                if(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null)
                    gradientRadius = attributes.getFloat(5, 0);

                attributes.recycle();

                // Items sit one level below the gradient tag; an end tag shallower than that depth
                // is the gradient's own closing tag and ends the loop.
                final int innerDepth = parser.getDepth() + 1;
                int depth;
                final ArrayList<Float> tempPositions = new ArrayList<>(20);
                final ArrayList<Integer> tempColors = new ArrayList<>(20);
                PuzzleManager gradientColors = null;
                while ((type=parser.next()) != XmlPullParser.END_DOCUMENT) {
                    depth = parser.getDepth();
                    if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                        break;
                    }
                    // Only start tags named item at the child depth or above are read; deeper
                    // nested tags are ignored.
                    if (type == XmlPullParser.START_TAG && depth <= innerDepth
                            && parser.getName().equals("item")) {
                        final TypedArray itemAttributes = TypedArrayUtils.obtainAttributes(res, theme, attrs, androidx.core.R.styleable.GradientColorItem);

                        boolean hasColor = itemAttributes.hasValue(0);
                        boolean hasOffset = itemAttributes.hasValue(1);

                        // An item missing either color or offset aborts the whole inflation.
                        if (hasColor && hasOffset) {
                            int itemColor = itemAttributes.getColor(0, 0);
                            float offset = itemAttributes.getFloat(1, 0);

                            itemAttributes.recycle();

                            tempColors.add(itemColor);
                            tempPositions.add(offset);
                        } else {
                            throw new XmlPullParserException(parser.getPositionDescription() +
                                    ": <item> tag requires a 'color' attribute and a 'offset' " +
                                    "attribute!");
                        }
                    }
                }

                // Any item list replaces the start, center and end colors entirely; the casts
                // below read first as the int[] colors and second as the float[] positions.
                if (tempColors.size() > 0) {
                    gradientColors = new PuzzleManager(tempColors, tempPositions);
                }

                if (gradientColors == null) {
                    if (hasCenterColor) {
                        gradientColors = new PuzzleManager(startColor, centerColor, endColor);
                    } else {
                        gradientColors = new PuzzleManager(startColor, endColor);
                    }
                }

                switch (typeId) {
                    case 1: /* radial gradient */
                        // A radial gradient needs a positive radius; an absent gradientRadius
                        // stays 0 and is rejected.
                        if (gradientRadius <= 0) {
                            throw new XmlPullParserException(
                                    "<gradient> tag requires 'gradientRadius' "
                                            + "attribute with radial type");
                        }

                        final Shader.TileMode tileMode2;
                        switch (tintMode) {
                            case 1: /* repeat */
                                tileMode2 = Shader.TileMode.REPEAT;
                                break;
                            case 2: /* mirror */
                                tileMode2 = Shader.TileMode.MIRROR;
                                break;
                            default:
                                tileMode2 = Shader.TileMode.CLAMP;
                        }

                        shader = new RadialGradient(centerX, centerY, gradientRadius,
                                (int[]) gradientColors.first, (float[]) gradientColors.second,
                                tileMode2);
                        break;
                    case 2: /* sweep gradient */
                        // Sweep gradients take no tile mode, so tileMode is ignored for type 2.
                        shader = new SweepGradient(centerX, centerY, (int[]) gradientColors.first,
                                (float[]) gradientColors.second);
                        break;
                    default: /* linear gradient */
                        final Shader.TileMode tileMode;
                        switch (tintMode) {
                            case 1: /* repeat */
                                tileMode = Shader.TileMode.REPEAT;
                                break;
                            case 2: /* mirror */
                                tileMode = Shader.TileMode.MIRROR;
                                break;
                            default:
                                tileMode = Shader.TileMode.CLAMP;
                        }
                        shader = new LinearGradient(startX, startY, endX, endY,
                                (int[]) gradientColors.first, (float[]) gradientColors.second,
                                tileMode);
                        break;
                }

                // Gradient holders get index 0 and no ColorStateList.
                return new ComplexColorHolder(shader, null, 0);
            default:
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": unsupported complex color tag " + tagName);
        }
    }

    @Override
    public String toString() {
        // Only kind 4 overrides the default Object string, printing the path from buildPath.
        switch(this.kind){
            case 4:
                return this.buildPath();

            default:
                return super.toString();
        }
    }
}
