/*
 * Draws a square miniature of a sudoku puzzle from its text form. setPuzzle stores the puzzle
 * string and parses it into a board, then asks for a layout pass and a redraw. onMeasure derives
 * every size and offset from the view's side, and builds the grid and region-border line arrays.
 * onDraw only reads those cached values to paint the digits, the lines and a rounded outline, so a
 * board must be measured before it draws correctly. Paint colours come from the colour theme held
 * in app preferences.
 */
package le.lenovo.sudoku.workshop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import le.lenovo.sudoku.helpers.MyPreferences;

import unnamed.AppServices;
import unnamed.BoardStyle;
import unnamed.MiscUtils;
import unnamed.SudokuGrid;

/**
 * Small [View] that draws a miniature sudoku board of a workshop puzzle,
 * with its digits, cell grid and region borders.
 */
public class PuzzleThumbnailView extends View {

    public Paint fillPaint;
    public Paint digitPaint;
    public Paint gridPaint;

    /**
     * Number of given digits between dots in preview mode; the first dot comes after half of it.
     */
    public final int dotInterval;

    public float margin;
    public float baselineOffset;
    public float digitXOffset;
    public float dotXOffset;
    public float cellWidth;
    public float cellHeight;
    public float lineWidth;

    public String puzzleStr;

    public int viewWidth;
    public int viewHeight;

    /**
     * Endpoint quadruples (x0, y0, x1, y1) for the eight inner horizontal and eight inner vertical
     * cell lines, 64 floats in all.
     */
    public float[] thickLines;
    /**
     * Endpoint quadruples for segments between neighbouring cells whose layout values differ; its
     * length depends on the board.
     */
    public float[] thinLines;

    public SudokuGrid puzzleBoard;
    public boolean previewMode;

    public PuzzleThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        dotInterval = 10;
        previewMode = true;
        initPaints(context);
        initPaints(context);
    }

    public PuzzleThumbnailView(Context context) {
        super(context);
        dotInterval = 10;
        previewMode = true;
        initPaints(context);
    }

    public final void initPaints(Context context) {
        puzzleStr = "";

        final BoardStyle cached = ((MyPreferences) AppServices.getInstance(context).preferences).getColorTheme();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(cached.accentColor);

        digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitPaint.setStyle(Paint.Style.FILL);
        digitPaint.setColor(cached.digitPaint.getColor());

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(cached.cursorPaint.getColor());
        // lineWidth is still zero when this first runs; onDraw sets the stroke width again from
        // the measured value before each use.
        gridPaint.setStrokeWidth(lineWidth);
    }

    public final void setPuzzle(WorkshopPuzzleItem puzzle) {
        if (puzzle != null) {
            previewMode = puzzle.isPreview;
            puzzleStr = puzzle.puzzleStr;
            // Region borders are built in onMeasure from puzzleBoard, so the view is measured
            // again for the new board.
            puzzleBoard = MiscUtils.parsePuzzle(puzzleStr);
            requestLayout();
            postInvalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting at -1 lets the increment at the top of the loop put the first character in
        // column 0; each ninth character after that wraps to the next row.
        int col = -1;
        int row = 0;
        canvas.save();
        canvas.clipRect(0, 0, cellWidth * 9,
                cellHeight * 9);

        // In preview mode some digits are shown as dots
        int dotCount = 0;
        int dotIntervalFinal = dotInterval;
        int dotIntervalFinal2 = dotIntervalFinal / 2;
        for (char value : puzzleStr.toCharArray()) {
            col++;
            if (col == 9) {
                col = 0;
                row++;
            }

            // A '.' is an empty cell: nothing is drawn, but its column has already been counted.
            if (value == '.') {
                continue;
            }
            final float x = col * cellWidth + margin;
            final float y = baselineOffset + row * cellWidth + margin;
            float xOffset = x + digitXOffset;
            dotCount++;
            // With the default interval of 10, the 5th given digit becomes a dot, the count
            // restarts and the interval becomes the full 10, so the 15th, 25th and so on are dots
            // too.
            if (previewMode && dotCount >= dotIntervalFinal2) {
                dotCount = 0;
                xOffset = x + dotXOffset;
                value = '•';
                dotIntervalFinal2 = dotIntervalFinal;
            }
            canvas.drawText(String.valueOf(value), xOffset, y, digitPaint);
        }

        canvas.restore();
        // Draw the cell grid lines
        gridPaint.setStrokeWidth(lineWidth / 2);
        canvas.drawLines(thickLines, gridPaint);

        // Draw the region borders
        gridPaint.setStrokeWidth(lineWidth);
        // Region borders are drawn at the full line width and without anti-aliasing, unlike the
        // half-width grid lines.
        gridPaint.setAntiAlias(false);
        canvas.drawLines(thinLines, gridPaint);

        final float topLeft = lineWidth / 2 + margin;
        final float bottomRight = getMeasuredWidth() - margin - lineWidth / 2;
        final float bottomRightLeft = getMeasuredHeight() - margin - lineWidth / 2;
        final float cornerRadius = lineWidth * 2;

        gridPaint.setStrokeWidth(lineWidth);
        gridPaint.setAntiAlias(true);
        // STROKE makes drawRoundRect outline the board instead of filling it; the style stays set
        // afterwards, which does not change drawLines.
        gridPaint.setStyle(Paint.Style.STROKE);

        final RectF rect = new RectF(topLeft, topLeft, bottomRight, bottomRightLeft);
        // At a 200 px side the outline runs from 5 to 195 on both axes, with a corner radius of 4.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, gridPaint);

        // Redraw the cell grid lines over the border
        gridPaint.setStrokeWidth(lineWidth / 2);
        canvas.drawLines(thickLines, gridPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Use the smaller of the two
        int size = Math.min(viewWidth, viewHeight);
        // The view is always square, at the smaller of the two offered sizes, whatever the measure
        // modes are.
        setMeasuredDimension(size, size);
        viewWidth = viewHeight = size;

        // Example at a 200 px side: margin 4, lineWidth 2, cells (200 - 8) / 9 ≈ 21.33 px, and
        // digits at round(17.07) = 17 px.
        margin = viewWidth * 0.02f;
        lineWidth = viewWidth * 0.01f;

        final float cellAreaWidth = viewWidth - 2 * margin;
        cellWidth = cellAreaWidth / 9;
        cellHeight = (viewHeight - 2 * margin) / 9;

        float digitSize = cellWidth * 0.8f;
        final int textSize = Math.round(digitSize);
        digitPaint.setTextSize(textSize);

        final Paint.FontMetrics fm = digitPaint.getFontMetrics();
        final float textHeight = -fm.ascent - fm.descent;

        // Centres the text height, ascent minus descent, vertically in a cell and moves the
        // baseline half a pixel down.
        baselineOffset = cellHeight - (cellHeight - textHeight) / 2 + 0.5f;
        final float digitWidth = digitPaint.measureText("5");
        // Both offsets centre a fixed width in the cell: the width of a '5' for all digits and the
        // width of the dot for dots.
        digitXOffset = (cellHeight - digitWidth) / 2.0f;
        final float dotWidth = digitPaint.measureText("•");
        dotXOffset = (cellHeight - dotWidth) / 2.0f;

        // Text metrics above are still computed at zero size; with no area both line arrays are
        // left empty, so onDraw draws no lines.
        if (viewWidth <= 0 || viewHeight <= 0) {
            thickLines = new float[0];
            thinLines = new float[0];
            return;
        }

        // Eight horizontal and eight vertical cell grid lines
        thickLines = new float[32 + 32];

        final float gridSize = 9 * cellWidth;
        final float cellWidthVal = 9 * cellHeight;

        int index = 0;
        for (int i = 1; i < 9; i++) {
            final float x = margin + i * cellWidth;
            final float yValue = margin + i * cellHeight;

            thickLines[index++] = margin;
            thickLines[index++] = yValue;
            // Horizontal lines run from the margin to nine cells plus one lineWidth; the vertical
            // lines below mirror this.
            thickLines[index++] = gridSize + lineWidth;
            thickLines[index++] = yValue;

            thickLines[index++] = x;
            thickLines[index++] = margin;
            thickLines[index++] = x;
            thickLines[index++] = cellWidthVal + lineWidth;
        }

        // Collect the region borders in a temporary array, then copy the used part
        // Each cell but those of the first row and column can have a border above and to its left
        final float[] thinLinesTemp = new float[8 * 9 * 2 * 4];
        index = 0;
        for (int i = 0; i < 9; i++) {
            final float y = margin + i * cellHeight;
            for (int j = 0; j < 9; j++) {
                final float x = margin + j * cellWidth;
                // Without a parsed board no borders are collected, and thinLines ends up empty.
                if (puzzleBoard == null) {
                    continue;
                }
                if (i > 0) {
                    // A neighbour above with a different layout value lies across a region border,
                    // so the cell gets a horizontal segment along its top edge.
                    final int currentNumber = puzzleBoard.layout[i][j];
                    final int previousNumber = puzzleBoard.layout[i - 1][j];
                    if (currentNumber != previousNumber
                            && index + 4 <= thinLinesTemp.length) {
                        // There is a boundary between the upper and current cell
                        thinLinesTemp[index++] = x;
                        thinLinesTemp[index++] = y;
                        thinLinesTemp[index++] = x + cellWidth;
                        thinLinesTemp[index++] = y;
                    }
                }
                if (j > 0) {
                    final int currentNumber = puzzleBoard.layout[i][j];
                    final int previousNumber = puzzleBoard.layout[i][j - 1];
                    if (currentNumber != previousNumber
                            && index + 4 <= thinLinesTemp.length) {
                        thinLinesTemp[index++] = x;
                        thinLinesTemp[index++] = y;
                        thinLinesTemp[index++] = x;
                        thinLinesTemp[index++] = y + cellHeight;
                    }
                }
            }
        }

        // thinLines holds exactly the collected segments, so drawLines gets no unused zero
        // entries.
        thinLines = new float[index];
        System.arraycopy(thinLinesTemp, 0, thinLines, 0, index);
    }
}
