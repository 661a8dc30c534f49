/*
 * Draws a square Sudoku board as an Android view and maps touch points back to cells. setBoard and
 * setStyle supply the board and the paints. refreshCells sorts board cells into given, entered and
 * candidate maps and collects number highlights, and buildBackgroundCells groups cell fills by
 * color. onMeasure feeds applySize, which derives cell size, text offsets and precomputed line
 * arrays, and onDraw paints fixed layers from these shared fields. onDraw also consults the
 * HighlightManager's named layers for hints and finish animations and reschedules itself while one
 * runs, so layout must have run before the first draw.
 */
package le.lenovo.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import unnamed.Board;
import unnamed.BoardStyle;
import unnamed.BorderHint;
import unnamed.CandidateBitSet;
import unnamed.CellHighlightHint;
import unnamed.CellPosition;
import le.lenovo.sudoku.model.PuzzleType;
import unnamed.CrossHint;
import unnamed.Edge;
import unnamed.FinishPuzzleHint;
import unnamed.FlickerEffect;
import unnamed.HighlightManager;
import unnamed.HighlightNumberHint;
import unnamed.MapLayer;
import unnamed.PointKey;
import unnamed.Region;
import unnamed.ZoomState;

/**
 * The view's state is kept in public fields filled by setBoard, setStyle, refreshCells and
 * applySize and read by onDraw, so what is drawn is only as fresh as the last of those calls.
 */
public class SudokuPuzzleView extends View {

    // Dots where two thin grid lines cross
    public float[] thinDots;
    // Dots where two box lines cross
    public float[] thickDots;
    /**
     * Maps a fill color, as an Integer key, to the list of cells painted in it, in board order;
     * null until buildBackgroundCells runs, which onDraw triggers lazily.
     */
    public LinkedHashMap backgroundCells;
    /**
     * Maps each given cell to its CandidateBitSet; replaced only when refreshCells is asked to
     * rebuild givens.
     */
    public LinkedHashMap givenCells;
    /**
     * Non-given cells whose CandidateBitSet reports isMarked, drawn as one large digit taken from
     * the lowest set bit.
     */
    public LinkedHashMap enteredCells;
    /**
     * The remaining non-empty, non-given cells, drawn as small candidate digits on a 3x3 grid
     * inside the cell.
     */
    public LinkedHashMap candidateCells;
    public Board board;
    /**
     * Cells per side; 0 while no board is set, and applySize raises 0 to 9 so the line arrays
     * still get built.
     */
    public int size;
    /**
     * When set and the board is unsolved, pencilIcon covers the grid in place of the highlight
     * fills and selection.
     */
    public boolean showPencilIcon;
    /**
     * When set, givens show the mask glyph and entered digits and candidates are skipped unless
     * the board is solved; links and crosses are hidden either way.
     */
    public boolean hideDigits;
    public BoardStyle style;
    /**
     * Distance from a cell's top to the digit baseline, set by applySize so the text is centred
     * vertically.
     */
    public float textBaseline;
    /**
     * Horizontal inset that centres a given digit, measured with boldDigitPaint; digitOffsetX and
     * maskOffsetX do the same for digitPaint and the mask glyph.
     */
    public float givenOffsetX;
    public float digitOffsetX;
    public float maskOffsetX;
    public float cellWidth;
    public float cellHeight;
    public float paddingLeftPx;
    public float paddingTopPx;
    /**
     * Number whose cells get highlight fills, or null for none; change it through
     * setHighlightedNumber so highlightCells is recomputed.
     */
    public Integer highlightedNumber;
    /**
     * Cell that onDraw fills with highlightPaint, or with conflictPaint when it is a given; null
     * means no selection.
     */
    public CellPosition selectedCell;
    /**
     * Candidates that marked cells are compared with; onDraw reads it whenever markedCells is
     * non-empty, so it must be set by then.
     */
    public CandidateBitSet referenceCandidates;
    /**
     * Cells whose candidates missing from referenceCandidates get a circle behind them.
     */
    public List markedCells;
    /**
     * Precomputed segments of four floats each, ready for Canvas.drawLines; regionLines holds the
     * thicker region borders.
     */
    public float[] gridLines;
    public float[] regionLines;
    /**
     * Holds the candidate text size in width, 0.3 of the cell height after layout; onDraw reads
     * its lineHeight and offsetY to place candidate rows.
     */
    public final ZoomState zoomState;
    /**
     * One-shot request: the next refreshCells that reaches the animation step starts the
     * number-highlight animation and clears this flag.
     */
    public boolean animateHighlight;
    /**
     * Digit text size, 0.8 of the smaller cell side once applySize has run.
     */
    public float textSize;
    public final float textScale;
    /**
     * Multiplies the offered spec sizes in onMeasure; at 1.0 the view takes the size it is
     * offered.
     */
    public float sizeFactor;
    /**
     * Non-empty cells collected while givens are rebuilt; setBoard clears it first so cells from
     * an earlier board do not remain.
     */
    public final ArrayList filledCells;
    public boolean showGuides;
    /**
     * Enables drawing thinDots and thickDots, except on squiggly puzzle types.
     */
    public boolean showDots;
    /**
     * Owns the named hint and animation layers; onDraw asks it which layers exist and draws the
     * matching effect.
     */
    public final HighlightManager highlightManager;
    /**
     * Highlight fills keyed by color, like backgroundCells; refreshCells replaces the selected and
     * related color entries, and setStyle moves lists when those colors change.
     */
    public final LinkedHashMap highlightCells;
    /** The highlight_cells setting: the selected cell's row, column and box are highlighted too. */
    public boolean highlightPeers;

    public SudokuPuzzleView(Context context, AttributeSet attr) {
        super(context, attr);
        // The zoom state starts with width 1 so candidate text has a nonzero size before the first
        // layout.
        ZoomState state = new ZoomState();
        state.width = 1.0F;
        zoomState = state;
        animateHighlight = false;
        textSize = 1.0F;
        this.textScale = 1.0F;
        sizeFactor = 1.0F;
        filledCells = new ArrayList<>();
        showGuides = false;
        showDots = false;
        setFocusable(true);

        // Each layer is registered here under the name that refreshCells and the getLayer calls in
        // onDraw look up, so a name changed here must also change at those lookups.
        HighlightManager manager = new HighlightManager();
        manager.enabled = true;
        HashMap layers = new HashMap<>();
        manager.layers = layers;
        manager.cellLayerIds = new HashMap<>();
        manager.animatedLayers = new HashSet<>();
        manager.highlightedCells = new ArrayList<>();
        layers.clear();
        // Number-highlight layer with its scale bounds and fade step; refreshCells makes it the
        // manager's active layer when a highlighted number first shows cells.
        HighlightNumberHint numberHint = new HighlightNumberHint(manager);
        numberHint.maxScale = 1.4F;
        numberHint.minScale = 0.9F;
        numberHint.fadeStep = 0.175F;
        numberHint.growScale = 1.4F;
        numberHint.name = "highlightnumber";
        layers.put("highlightnumber", numberHint);
        CrossHint crossHint = new CrossHint(null);
        crossHint.reset();
        layers.put("hint_crosshighlight", crossHint);
        CellHighlightHint cellHint = new CellHighlightHint(null);
        cellHint.defaultColor = 1564639;
        cellHint.reset();
        layers.put("hint_highlightcell", cellHint);
        layers.put("hint_highlightborder", new BorderHint(null));
        FinishPuzzleHint finishHint = new FinishPuzzleHint(null);
        // Rings of a 9x9 grid from the centre cell 44 outward, each a comma-separated list of
        // two-digit row-column keys; onDraw finds a cell's ring by substring match.
        finishHint.regionCells = new String[] { "44", "33,34,35,43,45,53,54,55", "22,23,24,25,26,32,36,42,46,52,56,62,63,64,65,66,",
                "11,12,13,14,15,16,17,21,27,31,37,41,47,51,57,61,67,71,72,73,74,75,76,77",
                "00,01,02,03,04,05,06,07,08,10,18,20,28,30,38,40,48,50,58,60,68,70,78,80,81,82,83,84,85,86,87,88" };
        // Current alpha per ring, followed by start and end values for each ring; only ring 0
        // starts nonzero, and onDraw fills only rings whose current alpha is at least 1.
        finishHint.alphas = new int[] { 51, 0, 0, 0, 0 };
        finishHint.startAlphas = new int[] { 51, 51, 51, 51, 51 };
        finishHint.endAlphas = new int[] { 0, 0, 0, 0, 0 };
        layers.put("finishpuzzle", finishHint);
        // finishregion and entergame are both FlickerEffects with different limits and counts;
        // onDraw reads finishregion's positions as growth stages and treats stage 9 as full size.
        FlickerEffect flickerEffect = new FlickerEffect(null);
        flickerEffect.entries = new HashMap<>();
        flickerEffect.positions = new int[0];
        flickerEffect.velocities = new int[0];
        flickerEffect.ages = new int[0];
        flickerEffect.limit = 9;
        flickerEffect.startPosition = 2;
        flickerEffect.particleCount = 0;
        layers.put("finishregion", flickerEffect);
        FlickerEffect enterHint = new FlickerEffect(manager);
        enterHint.entries = new HashMap<>();
        enterHint.positions = new int[0];
        enterHint.velocities = new int[0];
        enterHint.ages = new int[0];
        enterHint.limit = 120;
        enterHint.startPosition = 10;
        enterHint.particleCount = 70;
        enterHint.name = "entergame";
        layers.put("entergame", enterHint);
        highlightManager = manager;
        new ArrayList<>();
        highlightCells = new LinkedHashMap<>();
    }

    // Adds a cell to the list stored under the given color
    public static void addCell(LinkedHashMap map, int color, CellPosition cell) {
        if (map.containsKey(color)) {
            List list = (List) map.get(color);
            list.add(cell);
            map.put(color, list);
            return;
        }
        ArrayList list = new ArrayList<>();
        list.add(cell);
        map.put(color, list);
    }

    // Fills every cell stored under the color by drawing one wide point per cell
    public final void drawCellBackgrounds(LinkedHashMap map, Canvas canvas, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(this.cellWidth);
        List list = (List) map.get(color);
        if (list.size() > 0) {
            float[] points = new float[list.size() * 2];
            int index = 0;
            for (CellPosition cell : (List<CellPosition>) map.get(color)) {
                float x = cell.column + 0.5F;
                float width = this.cellWidth;
                points[index] = x * width;
                points[index + 1] = (cell.row + 0.5F) * width;
                index += 2;
            }
            canvas.drawPoints(points, paint);
        }
    }

    /**
     * Translating and then clipping to one cell lets drawPaint fill exactly that cell; save and
     * restore undo both so later drawing sees the earlier transform and clip.
     */
    public final void fillCell(Canvas canvas, float x, float y, Paint paint) {
        canvas.save();
        canvas.translate(x, y);
        canvas.clipRect(0.0F, 0.0F, cellWidth, cellHeight);
        canvas.drawPaint(paint);
        canvas.restore();
    }

    // Returns the board row by row, empty cells as "."
    public final String toPuzzleString() {
        StringBuilder builder = new StringBuilder();
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                CandidateBitSet cell = board.getCell(row, column);
                if (cell.isEmpty()) {
                    builder.append(".");
                } else {
                    int digit = cell.nextSetBit(0);
                    builder.append("123456789".charAt(digit));
                }
            }
        }
        return builder.toString();
    }

    public final void setHighlightedNumber(Integer number) {
        // Equal values, two nulls included, return early; a change only recomputes highlight
        // fills, while the cell maps are kept.
        if (Objects.equals(this.highlightedNumber, number)) {
            return;
        }
        this.highlightedNumber = number;
        refreshCells(false, false);
    }

    /**
     * Rebuilds every fill: cells with a board value get a per-number or plain fill, others a
     * region color when the style treats this puzzle type as colored, else the accent color.
     */
    public final void buildBackgroundCells() {
        backgroundCells = new LinkedHashMap<>();
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                CellPosition cell = new CellPosition(row, column);
                Board currentBoard = this.board;
                int value = currentBoard.values[row][column];
                BoardStyle currentStyle = this.style;
                PuzzleType colorStyle = currentBoard.type;
                // A value of -1 means the cell has no number of its own to color by; any other
                // value picks a fill.
                if (value != -1) {
                    Paint paint;
                    if (colorStyle != PuzzleType.STANDARD_COLOR && colorStyle != PuzzleType.SQUIGGLY_COLOR) {
                        paint = currentStyle.cellFillPaint;
                    } else {
                        Paint[] paints = currentStyle.numberPaints;
                        // The modulo wraps values past the paint count: with 9 paints, value 10
                        // uses paint 1.
                        paint = paints[value % paints.length];
                    }
                    addCell(backgroundCells, paint.getColor(), cell);
                } else if (currentStyle.animationSettings.isColored(colorStyle)) {
                    Board regionBoard = this.board;
                    // The cell's region id from the layout indexes regionColors, which yields the
                    // color slot used below.
                    int colorIndex = regionBoard.regionColors[regionBoard.grid.layout[row][column]];
                    BoardStyle colorSource = this.style;
                    int colorMode = this.board.colorMode;
                    int color;
                    // Mode 2 uses gradientColors, mode 3 shadowColors, mode 4 tierColors directly,
                    // and any other mode folds the slot into tierColors with modulo 4, so slot 6
                    // uses tierColors[2].
                    if (colorMode != 2) {
                        if (colorMode != 3) {
                            int[] tierColors = colorSource.tierColors;
                            color = colorMode != 4 ? tierColors[colorIndex % 4] : tierColors[colorIndex];
                        } else {
                            color = colorSource.shadowColors[colorIndex];
                        }
                    } else {
                        color = colorSource.gradientColors[colorIndex];
                    }
                    addCell(backgroundCells, color, cell);
                } else {
                    addCell(backgroundCells, this.style.accentColor, cell);
                }
            }
        }
    }

    /**
     * Recomputes number highlights on every call and optionally rebuilds the cell maps. Rebuilding
     * givens forces rebuilding entries, so new givens always come with new entered and candidate
     * maps; when only entries are rebuilt, givenCells keeps its old contents.
     */
    public final void refreshCells(boolean rebuildGivens, boolean rebuildEntries) {
        BoardStyle currentStyle = this.style;
        // A style padding of 1 turns number highlighting off; cells are still sorted, but none get
        // fills or join the animation.
        boolean highlightEnabled = currentStyle.padding != 1;
        Integer selectedColor = currentStyle.selectedCellColor;
        LinkedHashMap map = highlightCells;
        // Old selected and related fills are dropped first so cells that no longer hold the number
        // lose their fill; other color keys, such as hint fills, stay.
        map.remove(selectedColor);
        map.remove(Integer.valueOf(this.style.relatedCellColor));
        ArrayList list = new ArrayList<>();
        if (rebuildGivens) {
            givenCells = new LinkedHashMap<>();
            rebuildEntries = true;
        }
        if (rebuildEntries) {
            enteredCells = new LinkedHashMap<>();
            candidateCells = new LinkedHashMap<>();
        }
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                CandidateBitSet candidates = board.getCell(row, column);
                if (!candidates.isEmpty()) {
                    CellPosition cell = new CellPosition(row, column);
                    if (rebuildGivens) {
                        // filledCells only grows here; setBoard clears it before asking for a
                        // rebuild.
                        filledCells.add(cell);
                    }
                    if (rebuildEntries) {
                        // A given cell is never placed in the entered or candidate maps, even when
                        // givens are not rebuilt.
                        if (board.isGiven(row, column)) {
                            if (rebuildGivens) {
                                givenCells.put(cell, candidates);
                            }
                        } else if (candidates.isMarked()) {
                            enteredCells.put(cell, candidates);
                        } else {
                            candidateCells.put(cell, candidates);
                        }
                    }
                    if (highlightEnabled) {
                        Integer number = this.highlightedNumber;
                        if (number != null && candidates.contains(number)) {
                            int count = candidates.count();
                            BoardStyle colors = this.style;
                            // A cell whose only candidate is the number gets the selected color,
                            // and one holding it among others gets the related color only when
                            // style padding is 3; either way it joins the animation list.
                            if (count == 1) {
                                addCell(map, colors.selectedCellColor, cell);
                            } else if (colors.padding == 3) {
                                addCell(map, colors.relatedCellColor, cell);
                            }
                            list.add(cell);
                        }
                    }
                }
            }
        }
        HighlightManager manager = this.highlightManager;
        // The animation starts only when nothing is running and animateHighlight is set; once this
        // branch runs the flag is cleared, even if the manager is disabled.
        if (!manager.active && animateHighlight) {
            HashMap cellLayerIds = manager.cellLayerIds;
            if (manager.enabled) {
                // highlightedCells is replaced even when layer ids are already mapped, so onDraw
                // diverts text for the newest list.
                manager.highlightedCells = list;
                // Layer ids are assigned only when no cell has one yet, so a running mapping is
                // not overwritten; every highlighted cell maps to the highlightnumber layer.
                if (list.size() >= 1 && cellLayerIds.size() <= 0) {
                    for (Object item : list) {
                        cellLayerIds.put((CellPosition) item, "highlightnumber");
                    }
                    if (cellLayerIds.size() > 0) {
                        MapLayer layer = (MapLayer) manager.layers.get("highlightnumber");
                        manager.activeLayer = layer;
                        // Without that layer the mapping is undone and the manager is not left
                        // active; otherwise the layer starts hidden and the active flag makes
                        // onDraw keep redrawing.
                        if (layer == null) {
                            manager.active = false;
                            cellLayerIds.clear();
                        } else {
                            layer.visible = false;
                            manager.active = true;
                        }
                    } else {
                        manager.active = false;
                    }
                }
            }
            animateHighlight = false;
        }
    }

    /**
     * The three digit paints share one text size; skipped while no style is set, since applySize
     * can run before setStyle.
     */
    public final void updateTextSizes() {
        BoardStyle currentStyle = this.style;
        if (currentStyle != null) {
            currentStyle.digitPaint.setTextSize(textSize);
            this.style.boldDigitPaint.setTextSize(textSize);
            this.style.fixedDigitPaint.setTextSize(textSize);
        }
    }

    /**
     * A null board gives size 0. backgroundCells is cleared so onDraw rebuilds fills for this
     * board, and requestLayout leads back through onMeasure to applySize, which recomputes cell
     * sizes and line arrays.
     */
    public final void setBoard(Board board) {
        this.board = board;
        size = board == null ? 0 : board.size;
        backgroundCells = null;
        filledCells.clear();
        refreshCells(true, true);
        requestLayout();
        invalidate();
    }

    /**
     * Example: 900 by 900 with no padding and size 9 gives 100-pixel cells and a text size of 80.
     */
    public final void applySize(int width, int height) {
        setMeasuredDimension(width, height);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        float cellCount = this.size;
        this.cellWidth = contentWidth / cellCount;
        this.cellHeight = contentHeight / cellCount;
        paddingLeftPx = getPaddingLeft();
        paddingTopPx = getPaddingTop();
        // Using the smaller side keeps digits inside cells that are not square.
        textSize = Math.min(this.cellWidth, this.cellHeight) * 0.8F;
        updateTextSizes();
        BoardStyle currentStyle = this.style;
        if (currentStyle != null) {
            Paint.FontMetrics fontMetrics = currentStyle.digitPaint.getFontMetrics();
            // Android font ascent is negative, so this is the ascent's height less the descent,
            // the band centred below.
            float textHeight = -fontMetrics.ascent - fontMetrics.descent;
            BoardStyle labels = this.style;
            // The fifth label's width is used to centre every digit.
            String sample = labels.digitLabels[4];
            float digitWidth = labels.digitPaint.measureText(sample);
            float boldWidth = this.style.boldDigitPaint.measureText(sample);
            float maskWidth = this.style.digitPaint.measureText("\u25a3");
            float currentWidth = this.cellWidth;
            givenOffsetX = (currentWidth - boldWidth) / 2.0F;
            digitOffsetX = (currentWidth - digitWidth) / 2.0F;
            maskOffsetX = (currentWidth - maskWidth) / 2.0F;
            float currentHeight = this.cellHeight;
            // Centres that band in the cell: with cellHeight 100 and textHeight 60 the baseline
            // lands at 100 - 20 + 0.5 = 80.5.
            textBaseline = currentHeight - (currentHeight - textHeight) / 2.0F + 0.5F;
        }
        float candidateCellHeight = this.cellHeight;
        ZoomState state = this.zoomState;
        state.cellHeight = candidateCellHeight;
        // Candidate text is 0.3 of the cell height; the value is kept in width so setStyle can
        // re-apply it to a new style.
        state.applyTextSize(state.width = candidateCellHeight * 0.3F);
        // With no board the arrays are still built for a 9x9 grid.
        if (this.size == 0) {
            this.size = 9;
        }
        int lineCount = this.size;
        // Each inner line stores a full-width horizontal and a full-height vertical segment, eight
        // floats; a 9x9 grid has 8 inner lines, 64 floats.
        this.gridLines = new float[(lineCount - 1) * 8];
        // For 9x9 these fill exactly: 6 thin rows times 6 thin columns give 36 dots, 72 floats,
        // and rows 3 and 6 crossed with columns 3 and 6 give 4 thick dots, 8 floats.
        thinDots = new float[lineCount * 8];
        thickDots = new float[8];
        float lineCountF = lineCount;
        float gridWidth = this.cellWidth * lineCountF;
        float gridHeight = lineCountF * this.cellHeight;
        int regionIndex = 0;
        int lineIndex = 0;
        int thickIndex = 0;
        int thinIndex = 0;
        for (int line = 1; line < this.size; line++) {
            float position = line;
            float x = this.cellWidth * position;
            float y = position * this.cellHeight;
            float[] lines = this.gridLines;
            lines[lineIndex] = 0.0F;
            lines[lineIndex + 1] = y;
            lines[lineIndex + 2] = gridWidth;
            lines[lineIndex + 3] = y;
            lines[lineIndex + 4] = x;
            lines[lineIndex + 5] = 0.0F;
            lines[lineIndex + 6] = x;
            lines[lineIndex + 7] = gridHeight;
            lineIndex += 8;
            // Every third line is a box line, so thin dots sit only where neither crossing line is
            // a box line and thick dots only where both are.
            if (line % 3 != 0) {
                for (int column = 1; column < this.size; column++) {
                    if (column % 3 != 0) {
                        float[] dots = thinDots;
                        dots[thinIndex] = column * this.cellWidth;
                        dots[thinIndex + 1] = y;
                        thinIndex += 2;
                    }
                }
            } else {
                for (int column = 1; column < this.size; column++) {
                    if (column % 3 == 0) {
                        float[] dots = thickDots;
                        dots[thickIndex] = column * this.cellWidth;
                        dots[thickIndex + 1] = y;
                        thickIndex += 2;
                    }
                }
            }
        }
        // Borders between cells of different regions
        ArrayList list = new ArrayList<>();
        // A top border is added when the region above differs and a left border when the region to
        // the left differs; checking only up and left records each shared edge once. With no board
        // regionLines ends up empty.
        for (int row = 0; row < this.size; row++) {
            float y = row * this.cellHeight;
            for (int column = 0; column < this.size; column++) {
                float x = column * this.cellWidth;
                Board currentBoard = this.board;
                if (currentBoard != null) {
                    if (row > 0 && currentBoard.grid.layout[row][column] != this.board.grid.layout[row - 1][column]) {
                        list.add(Float.valueOf(x));
                        list.add(Float.valueOf(y));
                        list.add(Float.valueOf(this.cellWidth + x));
                        list.add(Float.valueOf(y));
                    }
                    if (column > 0 && this.board.grid.layout[row][column] != this.board.grid.layout[row][column - 1]) {
                        list.add(Float.valueOf(x));
                        list.add(Float.valueOf(y));
                        list.add(Float.valueOf(x));
                        list.add(Float.valueOf(this.cellWidth + y));
                    }
                }
            }
        }
        // drawLines takes a primitive float array, so the boxed list is copied, and a null entry
        // would become NaN.
        this.regionLines = new float[list.size()];
        for (Object item : list) {
            Float value = (Float) item;
            this.regionLines[regionIndex] = value != null ? value : Float.NaN;
            regionIndex++;
        }
    }

    /**
     * Passing the current style does nothing. Replacing an existing style reads board.type, so a
     * board must be set by then.
     */
    public final void setStyle(BoardStyle style) {
        BoardStyle current = this.style;
        if (current == style) {
            return;
        }
        if (current != null) {
            int oldHintColor = current.hintColor;
            int newHintColor = style.hintColor;
            int newRelatedColor = style.relatedCellColor;
            int newSelectedColor = style.selectedCellColor;
            LinkedHashMap map = highlightCells;
            // Highlight lists move from old color keys to new ones so hint, selection and related
            // fills keep showing; this.style is still the old style here, so put adds the new key
            // and remove drops the old one.
            if (oldHintColor != newHintColor) {
                List list = (List) map.get(oldHintColor);
                if (list != null) {
                    map.put(style.hintColor, list);
                    map.remove(Integer.valueOf(this.style.hintColor));
                }
            }
            int oldSelectedColor = this.style.selectedCellColor;
            if (oldSelectedColor != newSelectedColor) {
                List list = (List) map.get(oldSelectedColor);
                if (list != null) {
                    map.put(newSelectedColor, list);
                    map.remove(Integer.valueOf(this.style.selectedCellColor));
                }
            }
            int oldRelatedColor = this.style.relatedCellColor;
            if (oldRelatedColor != newRelatedColor) {
                List list = (List) map.get(oldRelatedColor);
                if (list != null) {
                    map.put(newRelatedColor, list);
                    map.remove(Integer.valueOf(this.style.relatedCellColor));
                }
            }
            BoardStyle previous = this.style;
            PuzzleType colorStyle = board.type;
            boolean colored = previous.animationSettings.isColored(colorStyle);
            PuzzleType newColorStyle = board.type;
            // Background fills are rebuilt only when the colored decision for this puzzle type or
            // the style owner changes; otherwise the cached fills are kept.
            if (colored == style.animationSettings.isColored(newColorStyle) && this.style.owner == style.owner) {
                this.style = style;
            } else {
                this.style = style;
                buildBackgroundCells();
            }
        } else {
            this.style = style;
        }
        updateTextSizes();
        ZoomState state = this.zoomState;
        // The zoom state takes the new style and re-applies the current candidate size to it.
        state.style = style;
        state.applyTextSize(state.width);
        int[] padding = new int[4];
        // Equal padding of the thick stroke width on every side keeps the outer border clear of
        // the grid; applySize subtracts it from the content size on the next layout and onDraw
        // translates by it.
        int round = Math.round(style.thickStrokeWidth);
        padding[0] = round;
        padding[1] = round;
        padding[2] = round;
        padding[3] = round;
        setPadding(padding[0], padding[1], padding[2], padding[3]);
        invalidate();
    }

    /**
     * Paints back to front so later layers cover earlier ones: cell fills, the solved, pencil,
     * highlight or hint overlay, finish animations, links and crosses, digits, grid and region
     * lines, then outside the clip the outer border and hint border; nothing is drawn without a
     * board.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (this.board != null) {
            System.currentTimeMillis();
            Objects.toString(canvas.getClipBounds());
            canvas.save();
            // Grid coordinates start at the padded corner, and the clip keeps fills and digits
            // inside the grid.
            canvas.translate(this.paddingLeftPx, paddingTopPx);
            float count = this.size;
            canvas.clipRect(0.0F, 0.0F, this.cellWidth * count, count * this.cellHeight);
            // Read after clipping, so link and cross culling below uses grid-space bounds.
            Rect clipBounds = canvas.getClipBounds();
            // Rebuilt here after setBoard cleared it.
            if (backgroundCells == null) {
                buildBackgroundCells();
            }
            for (Integer color : (Set<Integer>) backgroundCells.keySet()) {
                drawCellBackgrounds(backgroundCells, canvas, color);
            }
            boolean solved = this.board.solved;
            HighlightManager manager = this.highlightManager;
            // A solved board shows eraseIcon over the whole grid instead of highlights. The cross
            // and cell hint layers replace the normal highlight and selection fill.
            if (solved) {
                Drawable drawable = this.style.eraseIcon;
                drawable.setBounds(0, 0, Math.round(this.size * this.cellWidth), Math.round(this.size * this.cellHeight));
                drawable.draw(canvas);
            } else if (showPencilIcon) {
                Drawable drawable = this.style.pencilIcon;
                drawable.setBounds(0, 0, Math.round(this.size * this.cellWidth), Math.round(this.size * this.cellHeight));
                drawable.draw(canvas);
            } else if (manager.getLayer("hint_crosshighlight") == null && manager.getLayer("hint_highlightcell") == null) {
                LinkedHashMap map = highlightCells;
                if (map != null) {
                    for (Integer color : (Set<Integer>) map.keySet()) {
                        drawCellBackgrounds(map, canvas, color);
                    }
                }
                if (this.selectedCell != null) {
                    canvas.save();
                    CellPosition selected = this.selectedCell;
                    canvas.translate(selected.column * this.cellWidth, selected.row * this.cellHeight);
                    boolean given = this.board.isGiven(this.selectedCell.row, this.selectedCell.column);
                    BoardStyle paints = this.style;
                    // A given selected cell is filled with conflictPaint and any other with
                    // highlightPaint.
                    Paint paint = given ? paints.conflictPaint : paints.highlightPaint;
                    canvas.clipRect(0.0F, 0.0F, this.cellWidth, this.cellHeight);
                    canvas.drawPaint(paint);
                    canvas.restore();
                }
            } else {
                MapLayer crossLayer = manager.getLayer("hint_crosshighlight");
                if (crossLayer != null) {
                    CrossHint crossHint = (CrossHint) crossLayer;
                    Paint paint = new Paint(this.style.conflictPaint);
                    paint.setColor(-419475119);
                    // setColor also sets alpha, so the hint alpha must be applied after it.
                    paint.setAlpha(crossHint.alpha);
                    Paint crossPaint = new Paint();
                    crossPaint.setColor(2659583);
                    crossPaint.setAlpha(crossHint.alpha);
                    for (Region region : crossHint.regions) {
                        for (CellPosition cell : region.cells) {
                            float x = cell.column * this.cellWidth;
                            float y = this.cellHeight * cell.row;
                            // Cells in crossCells get their own color so they stand out from the
                            // rest of the hinted regions.
                            if (crossHint.crossCells.contains(cell)) {
                                fillCell(canvas, x, y, crossPaint);
                            } else {
                                fillCell(canvas, x, y, paint);
                            }
                        }
                    }
                }
                MapLayer cellLayer = manager.getLayer("hint_highlightcell");
                if (cellLayer != null) {
                    CellHighlightHint cellHint = (CellHighlightHint) cellLayer;
                    for (CellPosition cell : (Set<CellPosition>) cellHint.cellColors.keySet()) {
                        Paint paint = new Paint();
                        // Each cell takes its own color from cellColors, with the layer's shared
                        // alpha applied afterwards.
                        paint.setColor(cellHint.cellColors.containsKey(cell) ? ((Integer) cellHint.cellColors.get(cell)).intValue() : -16711936);
                        paint.setAlpha(cellHint.alpha);
                        fillCell(canvas, cell.column * this.cellWidth, cell.row * this.cellHeight, paint);
                    }
                }
            }
            // finishregion takes precedence; the finishpuzzle rings draw only when it is absent.
            MapLayer regionLayer = manager.getLayer("finishregion");
            HashSet animatedLayers = manager.animatedLayers;
            ColorThemePolicy classic = ColorThemePolicy.CLASSIC;
            if (regionLayer != null) {
                // The style owner picks between two resource colors, one for the classic theme.
                int color = getResources().getColor(this.style.owner == classic ? R.color.finish_region_classic : R.color.finish_region_dark);
                MapLayer layer = manager.getLayer("finishregion");
                if (layer != null) {
                    FlickerEffect effect = (FlickerEffect) layer;
                    canvas.save();
                    Paint paint = new Paint();
                    paint.setColor(color);
                    paint.setAntiAlias(true);
                    // entries maps a step index to the row-column keys of its cells, and
                    // positions[step] gives that step's growth stage; cells whose stage is below 1
                    // are skipped.
                    for (int step = 0; step < effect.particleCount; step++) {
                        List list = (List) effect.entries.get(step);
                        if (list != null) {
                            for (String cellKey : (List<String>) list) {
                                int[] positions = effect.positions;
                                if (step <= positions.length && positions[step] >= 1) {
                                    // Keys are parsed one character each, row first, so they
                                    // address rows and columns 0 to 9 only.
                                    int row = Character.getNumericValue(cellKey.charAt(0));
                                    float x = Character.getNumericValue(cellKey.charAt(1)) * this.cellWidth;
                                    float y = row * this.cellHeight;
                                    int[] steps = effect.positions;
                                    int stage;
                                    if (step > steps.length) {
                                        stage = 0;
                                    } else {
                                        stage = steps[step];
                                    }
                                    canvas.save();
                                    canvas.translate(x, y);
                                    // The one-pixel inset in the clip keeps the shape off the grid
                                    // lines.
                                    canvas.clipRect(1.0F, 1.0F, this.cellWidth - 1.0F, this.cellHeight - 1.0F);
                                    // Worked: stage 1 gives scale 0.5 and an inset of a quarter
                                    // cell, stage 4 gives 0.75 and an eighth, and stage 9 gives
                                    // 1.0 with inset 0; the corner radius is three times the
                                    // inset, so it also reaches 0 at full size.
                                    float cellScale = (float) (Math.sqrt(stage) * 0.25 + 0.25);
                                    float width = this.cellWidth;
                                    float inset = (width - cellScale * width) / 2.0F;
                                    float radius = inset * 3.0F;
                                    int baseColor = paint.getColor();
                                    // At stage 9 a copy shifted 3 pixels down is drawn first in a
                                    // fixed color, and an outline follows the fill.
                                    if (stage == 9) {
                                        paint.setColor(-16777216);
                                        float shadowEnd = this.cellWidth - inset + 3.0F;
                                        canvas.drawRoundRect(inset, inset + 3.0F, shadowEnd, shadowEnd, radius, radius, paint);
                                    }
                                    // Restores the fill color and full opacity, since the stage-9
                                    // step above changes the paint.
                                    paint.setColor(baseColor);
                                    paint.setAlpha(255);
                                    float end = this.cellWidth - inset;
                                    canvas.drawRoundRect(inset, inset, end, end, radius, radius, paint);
                                    if (stage == 9) {
                                        paint.setStyle(Paint.Style.STROKE);
                                        paint.setStrokeWidth(6.0F);
                                        paint.setColor(Color.parseColor("#232323"));
                                        paint.setAlpha(100);
                                        float outlineEnd = this.cellWidth - inset;
                                        canvas.drawRoundRect(inset, inset, outlineEnd, outlineEnd, radius, radius, paint);
                                    }
                                    // Resets style and color so the next cell starts from the same
                                    // paint.
                                    paint.setStyle(Paint.Style.FILL);
                                    paint.setColor(baseColor);
                                    canvas.restore();
                                }
                            }
                        }
                    }
                    canvas.restore();
                }
            } else if (manager.getLayer("finishpuzzle") != null) {
                // A cell's ring is the first string containing its key; since every token is two
                // digits between commas, a two-character key can only match a whole token.
                // Example: row 3, column 4 has key "34" and falls in ring 1, while cells in no
                // string keep ring 10 and are skipped below.
                int color = getResources().getColor(this.style.owner == classic ? R.color.finish_puzzle_classic : R.color.finish_puzzle_dark);
                MapLayer layer = manager.getLayer("finishpuzzle");
                if (layer != null) {
                    FinishPuzzleHint finishHint = (FinishPuzzleHint) layer;
                    String[] regionCells = finishHint.regionCells;
                    canvas.save();
                    for (int row = 0; row < this.size; row++) {
                        for (int column = 0; column < this.size; column++) {
                            String cellKey = "" + row + column;
                            int ring = 10;
                            for (int index = 0; index < regionCells.length; index++) {
                                if (regionCells[index].contains(cellKey)) {
                                    ring = index;
                                    break;
                                }
                            }
                            // Only rings with a current alpha of at least 1 are filled, and the
                            // same ring index sets the paint alpha.
                            if (ring <= 5 && finishHint.alphas[ring] >= 1) {
                                Paint paint = new Paint();
                                paint.setColor(color);
                                int alphaIndex = 10;
                                for (int index = 0; index < regionCells.length; index++) {
                                    if (regionCells[index].contains(cellKey)) {
                                        alphaIndex = index;
                                        break;
                                    }
                                }
                                paint.setAlpha(alphaIndex > 5 ? 0 : finishHint.alphas[alphaIndex]);
                                fillCell(canvas, column * this.cellWidth, row * this.cellHeight, paint);
                            }
                        }
                    }
                    canvas.restore();
                }
            }
            // Links and crosses are hidden together with the digits.
            if (!this.hideDigits) {
                Board currentBoard = this.board;
                if (!currentBoard.edges.isEmpty() || !currentBoard.crosses.isEmpty()) {
                    Paint linkPaint = this.style.selectionPaint;
                    // Circles get a radius of 0.4 of the smaller cell side, and cross arms are
                    // sized from the same radius.
                    float radius = Math.min(this.cellWidth, this.cellHeight) * 0.4F;
                    HashSet edges = this.board.edges;
                    // Collecting endpoints in a set draws one circle per cell even when several
                    // edges share it.
                    HashSet set = new HashSet<>();
                    for (Edge edge : (HashSet<Edge>) edges) {
                        set.add(edge.start);
                        set.add(edge.end);
                    }
                    for (CellPosition cell : (HashSet<CellPosition>) set) {
                        float width = this.cellWidth;
                        float x = cell.column * width;
                        // Cells lying wholly outside the clip bounds are not drawn.
                        if (!(x > clipBounds.right) && !(x + width < clipBounds.left)) {
                            float height = this.cellHeight;
                            float y = cell.row * height;
                            if (!(y > clipBounds.bottom) && !(y + height < clipBounds.top)) {
                                canvas.drawCircle(width / 2.0F + x, height / 2.0F + y, radius, linkPaint);
                            }
                        }
                    }
                    for (Edge edge : (HashSet<Edge>) edges) {
                        CellPosition start = edge.start;
                        float width = this.cellWidth;
                        float halfWidth = width / 2.0F;
                        float startX = start.column * width + halfWidth;
                        float height = this.cellHeight;
                        float halfHeight = height / 2.0F;
                        float startY = start.row * height + halfHeight;
                        CellPosition end = edge.end;
                        float endX = end.column * width + halfWidth;
                        float endY = end.row * height + halfHeight;
                        // Link lines run between circle edges rather than centres: a horizontal
                        // link between centres 100 pixels apart with radius 40 runs from startX+40
                        // to endX-40, and the sign of the difference points each offset toward the
                        // other cell.
                        if (startX == endX) {
                            float dy = endY - startY;
                            float offset = radius / Math.abs(dy) * dy;
                            canvas.drawLine(startX, startY + offset, endX, endY - offset, linkPaint);
                            continue;
                        }
                        if (startY == endY) {
                            float dx = endX - startX;
                            float offset = radius / Math.abs(dx) * dx;
                            canvas.drawLine(startX + offset, startY, endX - offset, endY, linkPaint);
                            continue;
                        }
                        // For diagonal links the offset is the radius along the unit direction:
                        // with dx and dy of 100 and radius 40, factor is about 0.283 and each end
                        // moves about 28.3 pixels on both axes.
                        float dx = endX - startX;
                        float dy = endY - startY;
                        float factor = (float) (radius / Math.sqrt(dy * dy + dx * dx));
                        float offsetX = dx * factor;
                        float offsetY = factor * dy;
                        canvas.drawLine(startX + offsetX, startY + offsetY, endX - offsetX, endY - offsetY, linkPaint);
                    }
                    for (CellPosition cell : this.board.crosses) {
                        float width = this.cellWidth;
                        float x = cell.column * width;
                        if (!(x > clipBounds.right) && !(x + width < clipBounds.left)) {
                            float height = this.cellHeight;
                            float y = cell.row * height;
                            if (!(y > clipBounds.bottom) && !(y + height < clipBounds.top)) {
                                float centerX = width / 2.0F + x;
                                float centerY = height / 2.0F + y;
                                // Dividing by the square root of 2 puts the ends of both diagonals
                                // on the circle of the given radius.
                                float arm = radius / 1.4142135F;
                                float left = centerX - arm;
                                float top = centerY - arm;
                                float bottom = centerY + arm;
                                float right = centerX + arm;
                                canvas.drawLine(left, top, right, bottom, linkPaint);
                                canvas.drawLine(right, top, left, bottom, linkPaint);
                            }
                        }
                    }
                }
            }
            // Cells in the animation list are left out of the batched text and handed to the
            // animated layer instead, keyed by their text position.
            ArrayList highlightedCells = manager.highlightedCells;
            HashMap enteredTexts = new HashMap<>();
            HashMap givenTexts = new HashMap<>();
            BoardStyle currentStyle = this.style;
            boolean hidden = this.hideDigits;
            Paint givenPaint;
            // With digits hidden the bold paint is used and its size left unchanged; otherwise
            // fixedDigitPaint is sized to the current text size.
            if (hidden) {
                givenPaint = currentStyle.boldDigitPaint;
            } else {
                givenPaint = currentStyle.fixedDigitPaint;
            }
            Paint digitPaint = currentStyle.digitPaint;
            float scale = this.textScale;
            if (!hidden) {
                givenPaint.setTextSize(this.textSize * scale);
            }
            // textScale is final at 1.0, so these sizes equal textSize.
            digitPaint.setTextSize(this.textSize * scale);
            enteredCells.size();
            givenCells.size();
            // Givens go out in one drawPosText call: labels are appended into one string and each
            // character gets an x,y pair, so every label must be a single character for text and
            // positions to line up.
            if (!givenCells.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                ArrayList list = new ArrayList<>();
                for (CellPosition cell : (Set<CellPosition>) givenCells.keySet()) {
                    float width = this.cellWidth;
                    float x = cell.column * width;
                    float y = cell.row * width + textBaseline;
                    float textX;
                    String text;
                    // Givens show the mask glyph when digits are hidden, except on a solved board.
                    // Entered digits and candidates are skipped unless the board is solved.
                    if (this.hideDigits && !this.board.solved) {
                        textX = x + this.maskOffsetX;
                        text = "\u25a3";
                    } else {
                        int digit = ((CandidateBitSet) givenCells.get(cell)).nextSetBit(0);
                        text = this.style.digitLabels[digit];
                        textX = x + this.givenOffsetX * scale;
                    }
                    if (highlightedCells.contains(cell)) {
                        givenTexts.put(new PointKey(textX, y), text);
                    } else {
                        builder.append(text);
                        list.add(Float.valueOf(textX));
                        list.add(Float.valueOf(y));
                    }
                }
                float[] positions = new float[list.size()];
                int index = 0;
                for (Object item : list) {
                    Float value = (Float) item;
                    positions[index] = value != null ? value : Float.NaN;
                    index++;
                }
                canvas.drawPosText(builder.toString(), positions, givenPaint);
            }
            // Entered digits, the animated layer and candidates are drawn only while digits are
            // shown or the board is solved.
            if (!this.hideDigits || this.board.solved) {
                if (enteredCells.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    ArrayList list = new ArrayList<>();
                    for (CellPosition cell : (Set<CellPosition>) enteredCells.keySet()) {
                        int digit = ((CandidateBitSet) enteredCells.get(cell)).nextSetBit(0);
                        String text = this.style.digitLabels[digit];
                        float width = this.cellWidth;
                        float x = this.digitOffsetX * scale + cell.column * width;
                        float y = cell.row * width + textBaseline;
                        if (highlightedCells.contains(cell)) {
                            enteredTexts.put(new PointKey(x, y), text);
                            continue;
                        }
                        builder.append(text);
                        list.add(Float.valueOf(x));
                        list.add(Float.valueOf(y));
                    }
                    float[] positions = new float[list.size()];
                    int index = 0;
                    for (Object item : list) {
                        Float value = (Float) item;
                        positions[index] = value != null ? value : Float.NaN;
                        index++;
                    }
                    canvas.drawPosText(builder.toString(), positions, digitPaint);
                }
                // The layer is looked up through the first highlighted cell's layer id, since
                // refreshCells maps every highlighted cell to the same layer; without a mapping no
                // layer is found and nothing is drawn.
                if (highlightedCells.size() > 0) {
                    CellPosition first = (CellPosition) highlightedCells.get(0);
                    MapLayer layer = (MapLayer) manager.layers.get(manager.cellLayerIds.get(first));
                    if (layer != null) {
                        // The layer receives the diverted entered and given texts with both paints
                        // and draws those digits itself.
                        layer.draw(canvas, enteredTexts, givenTexts, digitPaint, givenPaint);
                    }
                }
                if (candidateCells.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    Paint candidatePaint = this.style.dimmedDigitPaint;
                    ZoomState state = this.zoomState;
                    // Candidate text uses the zoom state's size, 0.3 of the cell height after
                    // layout.
                    candidatePaint.setTextSize(state.width * scale);
                    candidatePaint.getTextSize();
                    ArrayList list = new ArrayList<>();
                    float lineHeight = state.lineHeight;
                    float offsetY = state.offsetY;
                    List marked = this.markedCells;
                    boolean hasMarked;
                    // markedCells is consulted only when it is non-empty.
                    if (marked != null && !marked.isEmpty()) {
                        hasMarked = true;
                    } else {
                        hasMarked = false;
                    }
                    if (hasMarked) {
                        new ArrayList<>();
                    }
                    for (CellPosition cell : (Set<CellPosition>) candidateCells.keySet()) {
                        CandidateBitSet candidates = (CandidateBitSet) candidateCells.get(cell);
                        // Each set bit becomes one character; bit index d sits in row d/3 and
                        // column d%3 of the cell's 3x3 grid, so index 5 goes to row 1, column 2,
                        // with columns a third of a cell width apart and rows lineHeight apart.
                        for (int digit = candidates.nextSetBit(0); digit != -1; digit = candidates.nextSetBit(digit + 1)) {
                            // Candidates sit on a 3x3 grid inside the cell
                            int rowInCell = digit / 3;
                            int columnInCell = digit % 3;
                            String text = this.style.digitLabels[digit];
                            float width = this.cellWidth;
                            float y = rowInCell * lineHeight + (cell.row * width + offsetY);
                            float columnOffset = columnInCell * width / 3.0F + this.paddingLeftPx;
                            float x = cell.column * width + columnOffset;
                            builder.append(text);
                            list.add(Float.valueOf(x));
                            list.add(Float.valueOf(y));
                            // A circle in the conflict color at alpha 155 marks each candidate of
                            // a marked cell that referenceCandidates lacks.
                            if (hasMarked && this.markedCells.contains(cell) && !this.referenceCandidates.contains(digit)) {
                                float radius = this.cellWidth / 7.0F;
                                Paint paint = new Paint(this.style.conflictPaint);
                                paint.setAlpha(155);
                                canvas.drawCircle(x + this.paddingLeftPx, y - 0.85F * radius, radius, paint);
                            }
                        }
                    }
                    float[] positions = new float[list.size()];
                    int index = 0;
                    for (Object item : list) {
                        Float value = (Float) item;
                        positions[index] = value != null ? value : Float.NaN;
                        index++;
                    }
                    canvas.drawPosText(builder.toString(), positions, candidatePaint);
                }
            }
            // Lines are drawn after the digits, so they sit on top of the fills and text.
            canvas.drawLines(gridLines, this.style.gridLinePaint);
            canvas.drawLines(regionLines, this.style.thickLinePaint);
            // Dots are skipped for any puzzle type whose name starts with SQUIGGLY.
            if (showDots && !this.board.type.toString().startsWith("SQUIGGLY")) {
                canvas.drawPoints(thinDots, this.style.accentLinePaint);
                canvas.drawPoints(thickDots, this.style.accentThickPaint);
            }
            // Restoring drops the padding translate and the grid clip, so the border below can use
            // the whole view.
            canvas.restore();
            BoardStyle borderStyle = this.style;
            Paint borderPaint = borderStyle.cursorPaint;
            float cornerRadius = borderStyle.cornerRadius;
            float halfStroke = borderPaint.getStrokeWidth() / 2.0F;
            // Insetting by half the stroke keeps the whole stroke inside the view: an 8-pixel
            // stroke is inset 4 pixels.
            canvas.drawRoundRect(new RectF(halfStroke, halfStroke, getMeasuredWidth() - halfStroke, getMeasuredHeight() - halfStroke), cornerRadius, cornerRadius, borderPaint);
            MapLayer borderLayer = manager.getLayer("hint_highlightborder");
            if (borderLayer != null) {
                BorderHint borderHint = (BorderHint) borderLayer;
                Paint paint = new Paint(this.style.cursorPaint);
                paint.setColor(5496915);
                paint.setAlpha(borderHint.alpha);
                canvas.save();
                canvas.translate(this.paddingLeftPx, paddingTopPx);
                ArrayList list = new ArrayList<>();
                // Cells from every hinted region go into one list, so a side shared with a cell of
                // another hinted region is not outlined either.
                for (Region region : borderHint.regions) {
                    list.addAll(Arrays.asList(region.cells));
                }
                // Outline only the sides that do not touch another hinted cell
                for (Region region : borderHint.regions) {
                    for (CellPosition cell : region.cells) {
                        int row = cell.row;
                        int column = cell.column;
                        float y = row * this.cellHeight;
                        float x = column * this.cellWidth;
                        if (!list.contains(new CellPosition(row + 1, column))) {
                            float bottom = y + this.cellHeight;
                            // Horizontal sides extend 5 pixels past each end so they close the
                            // corners with the vertical sides.
                            canvas.drawLine(x - 5.0F, bottom, x + this.cellWidth + 5.0F, bottom, paint);
                        }
                        if (!list.contains(new CellPosition(row - 1, column))) {
                            canvas.drawLine(x - 5.0F, y, x + this.cellWidth + 5.0F, y, paint);
                        }
                        if (!list.contains(new CellPosition(row, column + 1))) {
                            float right = x + this.cellWidth;
                            canvas.drawLine(right, y, right, y + this.cellHeight, paint);
                        }
                        if (!list.contains(new CellPosition(row, column - 1))) {
                            canvas.drawLine(x, y, x, y + this.cellHeight, paint);
                        }
                    }
                }
                canvas.restore();
            }
            System.currentTimeMillis();
            // While the manager has an active layer, it advances once per frame and the view
            // redraws after 20 ms.
            if (manager.enabled && manager.active) {
                MapLayer activeLayer = manager.activeLayer;
                if (activeLayer != null) {
                    activeLayer.update();
                }
                postInvalidateDelayed(20L);
            }
            // Keep animating while any layer is not yet visible
            Iterator iterator = animatedLayers.iterator();
            // Returns when every layer in animatedLayers is visible or the set is empty; otherwise
            // all of them advance once.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
            } while (((MapLayer) iterator.next()).visible);
            for (MapLayer layer : (HashSet<MapLayer>) animatedLayers) {
                layer.update();
            }
            Iterator durations = animatedLayers.iterator();
            // The next redraw waits for the duration of whichever layer the set's iterator yields
            // first, with 10 ms as the fallback.
            postInvalidateDelayed(durations.hasNext() ? ((MapLayer) durations.next()).getDuration() : 10L);
        }
    }

    /**
     * The mode values are MeasureSpec constants: 1073741824 is EXACTLY and Integer.MIN_VALUE is
     * AT_MOST, so any other mode is UNSPECIFIED. The result is square except when width is exact
     * and height is exact or at most; exact width 1000 with at-most height 800 gives 1000 by 800.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.toString(widthMeasureSpec);
        View.MeasureSpec.toString(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // sizeFactor scales the offered sizes before any mode logic runs.
        int width = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * sizeFactor);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = (int) (View.MeasureSpec.getSize(heightMeasureSpec) * sizeFactor);
        if (widthMode == 1073741824) {
            if (heightMode == 1073741824) {
                applySize(width, height);
                return;
            }
            if (heightMode == Integer.MIN_VALUE) {
                applySize(width, Math.min(width, height));
                return;
            }
            applySize(width, width);
            return;
        }
        if (widthMode == Integer.MIN_VALUE) {
            if (heightMode == 1073741824) {
                applySize(Math.min(width, height), Math.min(width, height));
                return;
            }
            if (heightMode == Integer.MIN_VALUE) {
                applySize(Math.min(width, height), Math.min(width, height));
                return;
            }
            applySize(width, width);
            return;
        }
        if (heightMode == 1073741824) {
            applySize(height, height);
            return;
        }
        if (heightMode == Integer.MIN_VALUE) {
            applySize(height, height);
            return;
        }
        // With neither dimension bounded, the view falls back to 300 by 300 pixels.
        applySize(300, 300);
    }

    /**
     * The cell under a point in view coordinates, or null off the board. Points up to a tenth of a
     * cell outside the grid still count and are clamped onto the edge cell.
     */
    public final CellPosition getCellAt(float x, float y) {
        if (this.board == null) {
            return null;
        }
        float offsetX = x - paddingLeftPx;
        float offsetY = y - paddingTopPx;
        // Example with size 9 and 100-pixel cells: offsets from -10 up to just under 910 pass; -10
        // clamps to column 0, and 905 floors to 9 and clamps to 8.
        float limit = size + 0.1F;
        if (offsetX < -cellWidth * 0.1F || offsetX >= limit * cellWidth || offsetY < -cellHeight * 0.1F || offsetY >= limit * cellHeight) {
            return null;
        }
        // The clamp moves the margin beyond the grid onto the first or last cell.
        int col = Math.max(0, Math.min(size - 1, (int) Math.floor(offsetX / cellWidth)));
        int row = Math.max(0, Math.min(size - 1, (int) Math.floor(offsetY / cellHeight)));
        return new CellPosition(row, col);
    }

    /** The centre of a cell in view coordinates. */
    public final PointF getCellCenter(CellPosition cell) {
        // Adds the padding back so the point is in view coordinates, matching getCellAt's input:
        // column 2 with 100-pixel cells and 4 pixels of left padding gives x = 50 + 200 + 4 = 254.
        return new PointF(cellWidth / 2.0F + cell.col * cellWidth + paddingLeftPx, cellHeight / 2.0F + cell.row * cellHeight + paddingTopPx);
    }
}
