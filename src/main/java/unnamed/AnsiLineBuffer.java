/*
 * Builds lines of styled text one character at a time as Android spannables. Italic, underline,
 * foreground and background runs are tracked as start offsets into currentLine, with -1 meaning no
 * run is open. setColors and setItalicUnderline close a run by fixing a span on currentLine, and
 * open one by recording the current length. On a newline, append freezes the line through
 * buildLine, which closes open runs at the line's end, keeps it in a bounded history and carries
 * open runs to offset 0 of the next line.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class AnsiLineBuffer {
    /**
     * argbColor turns each of its first three arguments into 255 when above 1 and 0 otherwise, so
     * (2, 2, 2, 0) gives opaque white, DEFAULT_BACKGROUND opaque black and TRANSPARENT alpha 0.
     */
    public static final int DEFAULT_FOREGROUND = argbColor(2, 2, 2, 0);
    public static final int DEFAULT_BACKGROUND = argbColor(0, 0, 0, 0);
    private static final int TRANSPARENT = argbColor(0, 0, 0, 3);
    public static final int[] COLOR_CODES = {3, 3, 3, 3, 3, 3, 1};
    public static final boolean[] FLASHING_FLAGS = {false, false, false, true, true, true, false};
    public static final int[] BACKGROUND_COLORS = {DEFAULT_BACKGROUND, TRANSPARENT, DEFAULT_BACKGROUND, DEFAULT_BACKGROUND, TRANSPARENT, DEFAULT_BACKGROUND, DEFAULT_BACKGROUND};
    public static final int[] FOREGROUND_INDEXES = {0, 1, 2, 3, 4, 3, 4};
    public static final int[] FONT_INDEXES = {0, 0, 0, 0, 0, 3, 3};
    public static final int[] STYLE_COLORS = {DEFAULT_BACKGROUND, DEFAULT_BACKGROUND, DEFAULT_BACKGROUND, DEFAULT_BACKGROUND, DEFAULT_BACKGROUND, TRANSPARENT, TRANSPARENT};
    public static final int[] ITALIC_CODES = {0, 0, 0, 0, 0, 2, 0};
    public static final int[] UNDERLINE_CODES = {0, 0, 0, 0, 0, 0, 2};
    public boolean flashing;
    public boolean hidden;
    public int lineCount;
    public final ArrayList<SpannableString> lines = new ArrayList<>();
    public final SpannableStringBuilder currentLine = new SpannableStringBuilder();
    /**
     * Offsets into currentLine where the open italic, underline, foreground and background runs
     * began; -1 means that run is closed.
     */
    public int italicStart;
    public int underlineStart;
    public int colorStart;
    public int backgroundStart;
    /**
     * Colours of the currently open foreground and background runs, applied by buildLine or when
     * setColors closes a run.
     */
    public int foregroundColor;
    public int backgroundColor;
    public boolean rollUp;
    public int mode;
    public int defaultBackground;
    public int indent;
    public int row;
    public int maxRows;
    public int scrollStart;
    public int scrollEnd;
    public int cursorRow;
    public int column;

    public AnsiLineBuffer() {
        reset();
    }

    /**
     * Each argument is passed to Options.checkIndex with bound 4, so values 0..3 are expected.
     * Red, green and blue are all-or-nothing, while the last argument picks alpha 255 for 0 or 1,
     * 127 for 2 and 0 for 3.
     */
    public static int argbColor(int i, int i2, int i3, int i4) {
        Options.checkIndex(i, 4);
        Options.checkIndex(i2, 4);
        Options.checkIndex(i3, 4);
        Options.checkIndex(i4, 4);
        int i5 = (i4 == 0 || i4 == 1) ? 255 : i4 == 2 ? 127 : i4 == 3 ? 0 : 255;
        return Color.argb(i5, i > 1 ? 255 : 0, i2 > 1 ? 255 : 0, i3 > 1 ? 255 : 0);
    }

    public final void append(char c) {
        if (c == '\n') {
            SpannableString buildLine = buildLine();
            ArrayList<SpannableString> arrayList = this.lines;
            arrayList.add(buildLine);
            this.currentLine.clear();
            // Open runs continue onto the next line, so each restarts at offset 0 of the now empty
            // builder.
            if (this.italicStart != -1) {
                this.italicStart = 0;
            }
            if (this.underlineStart != -1) {
                this.underlineStart = 0;
            }
            if (this.colorStart != -1) {
                this.colorStart = 0;
            }
            if (this.backgroundStart != -1) {
                this.backgroundStart = 0;
            }
            // Drops the oldest lines until fewer than both maxRows and 15 remain; with maxRows at
            // 15, adding a 15th line leaves 14.
            while (arrayList.size() >= this.maxRows || arrayList.size() >= 15) {
                arrayList.remove(0);
            }
            this.lineCount = arrayList.size();
            return;
        }
        this.currentLine.append(c);
    }

    public final SpannableString buildLine() {
        // Works on a copy so the runs stay open in currentLine; spans already closed there are
        // carried along by the copy.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.currentLine);
        int length = spannableStringBuilder.length();
        if (length > 0) {
            if (this.italicStart != -1) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either
                // edge is not covered; StyleSpan(2) is Typeface.ITALIC.
                spannableStringBuilder.setSpan(new StyleSpan(2), this.italicStart, length, 33);
            }
            if (this.underlineStart != -1) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), this.underlineStart, length, 33);
            }
            if (this.colorStart != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), this.colorStart, length, 33);
            }
            if (this.backgroundStart != -1) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, length, 33);
            }
        }
        return new SpannableString(spannableStringBuilder);
    }

    public final void reset() {
        this.lines.clear();
        this.currentLine.clear();
        this.italicStart = -1;
        this.underlineStart = -1;
        this.colorStart = -1;
        this.backgroundStart = -1;
        this.lineCount = 0;
        this.flashing = false;
        this.rollUp = false;
        this.mode = 4;
        this.hidden = false;
        this.indent = 0;
        this.column = 0;
        this.row = 0;
        this.maxRows = 15;
        this.scrollStart = 0;
        this.scrollEnd = 0;
        this.cursorRow = 0;
        int i = DEFAULT_BACKGROUND;
        this.defaultBackground = i;
        this.foregroundColor = DEFAULT_FOREGROUND;
        this.backgroundColor = i;
    }

    public final void setColors(int i, int i2) {
        // A run is closed only when the colour changes, and asking for the open colour again keeps
        // it. For example, red open at 3 with green requested at length 7 fixes red over 3..7 and
        // starts green at 7.
        if (this.colorStart != -1 && this.foregroundColor != i) {
            this.currentLine.setSpan(new ForegroundColorSpan(this.foregroundColor), this.colorStart, this.currentLine.length(), 33);
            this.colorStart = -1;
        }
        // A new run starts here only when the colour is not the default and no run is open.
        if (i != DEFAULT_FOREGROUND && this.colorStart == -1) {
            this.colorStart = this.currentLine.length();
            this.foregroundColor = i;
        }
        if (this.backgroundStart != -1 && this.backgroundColor != i2) {
            this.currentLine.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, this.currentLine.length(), 33);
            this.backgroundStart = -1;
        }
        if (i2 != DEFAULT_BACKGROUND && this.backgroundStart == -1) {
            this.backgroundStart = this.currentLine.length();
            this.backgroundColor = i2;
        }
    }

    public final void setItalicUnderline(boolean z, boolean z2) {
        // Each flag toggles its own run: true opens one at the current length if none is open,
        // false closes an open one; a flag matching the current state does nothing.
        if (this.italicStart != -1) {
            if (!z) {
                this.currentLine.setSpan(new StyleSpan(2), this.italicStart, this.currentLine.length(), 33);
                this.italicStart = -1;
            }
        } else if (z) {
            this.italicStart = this.currentLine.length();
        }
        if (this.underlineStart != -1) {
            if (!z2) {
                this.currentLine.setSpan(new UnderlineSpan(), this.underlineStart, this.currentLine.length(), 33);
                this.underlineStart = -1;
                return;
            }
            return;
        }
        if (z2) {
            this.underlineStart = this.currentLine.length();
        }
    }
}
