/*
 * Builds a fixed set of colors, paints, drawables and sizes for drawing a board, all inside the
 * constructor, from a ColorTheme.Builder. Color resource ids are resolved through the builder's
 * Resources. Stroke widths and the corner radius scale with the display density, and the builder's
 * fixed-size color arrays are copied. If the gradient list is empty, or the tint, start and end
 * color arrays do not hold exactly two, three and four entries, Preconditions2.fail is called and
 * construction stops with a throw. digitLabels is the only field not declared final.
 */
package unnamed;

import le.lenovo.sudoku.ColorThemePolicy;

import le.lenovo.sudoku.AreaColorPolicy;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import le.lenovo.sudoku.theme.ColorTheme;
import le.lenovo.sudoku.R;

public final class BoardStyle {
 public final float thickStrokeWidth;
 public final ColorThemePolicy owner;
 public final Drawable background;
 public final int fillColor;
 public final int accentColor;
 public final Paint gridLinePaint;
 public final Paint thickLinePaint;
 public final Paint cellFillPaint;
 /**
  * One fill paint per entry of builder.paletteColors, in the same order, so its length follows the
  * palette rather than a fixed count.
  */
 public final Paint[] numberPaints;
 public final Paint accentLinePaint;
 public final Paint accentThickPaint;
 public final Paint dimmedDigitPaint;
 public final Paint fixedDigitPaint;
 public final Paint digitPaint;
 public final Paint boldDigitPaint;
 /**
  * Six density-independent pixels in pixels, left unrounded; for example, density 2.0 gives 12.0.
  */
 public final float cornerRadius;
 /**
  * Exact copy of the builder's two tintColors entries.
  */
 public final int[] gradientColors;
 public final int padding;
 public final int noteColor;
 public final Drawable pencilIcon;
 public final Drawable eraseIcon;
 public final Paint selectionPaint;
 public final Paint highlightPaint;
 public final Paint conflictPaint;
 public final Paint cursorPaint;
 /**
  * Exact copy of the builder's four gradientEndColors entries.
  */
 public final int[] tierColors;
 public final int selectedCellColor;
 public final int relatedCellColor;
 public final int hintColor;
 public final AreaColorPolicy animationSettings;
 public final int gridColor;
 /**
  * Exact copy of the builder's three gradientStartColors entries.
  */
 public final int[] shadowColors;
 /**
  * Digit labels "1" through "9"; this field is not final, so callers can swap the array after
  * construction.
  */
 public String[] digitLabels;

 public BoardStyle(ColorTheme.Builder builder) {
  super();
  this.digitLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
  Resources resources = builder.resources;
  this.owner = builder.themeVariant;
  float density = resources.getDisplayMetrics().density;
  // Thin line width is the density rounded to whole pixels, never below 1; density 1.5 gives 2,
  // and density 0.4 rounds to 0 and is lifted to 1.
  float strokeWidth = (float) Math.max(1, Math.round(density));
  // Heavy line width is three times the density, rounded, never below 2; density 2.75 gives
  // round(8.25) = 8, and density 0.5 gives round(1.5) = 2.
  this.thickStrokeWidth = (float) Math.max(2, Math.round(density * 3.0F));
  int length = builder.gradientColors.length;
  // With no gradient colors there is nothing to paint the background with, so construction cannot
  // continue.
  if (length == 0) {
   Preconditions2.fail();
   throw null;
  } else {
   Drawable drawable;

    // Two or more colors become a top-to-bottom gradient, and exactly one becomes a flat
    // ColorDrawable.
    if (length != 1) {
      GradientDrawable.Orientation orientation =
            GradientDrawable.Orientation.TOP_BOTTOM;

     drawable =
            new GradientDrawable(orientation, builder.gradientColors);
   } else {
     drawable =
            new ColorDrawable(builder.gradientColors[0]);
   }

   this.background = drawable;
   this.accentColor = resources.getColor(builder.primaryColorRes);
   this.gridColor = resources.getColor(builder.accentColorRes);
   this.fillColor = resources.getColor(builder.backgroundColorRes);
   resources.getColor(builder.cellColorRes);
   resources.getColor(builder.cellHighlightRes);
   resources.getColor(builder.cellSelectedRes);
   resources.getColor(builder.cellFixedRes);
   this.noteColor = resources.getColor(builder.iconRes);
   Paint paint = new Paint();
   paint.setStrokeWidth(strokeWidth);
   paint.setAntiAlias(false);
   paint.setColor(resources.getColor(builder.textColorRes));
   paint.setStrokeCap(Paint.Cap.BUTT);
   this.gridLinePaint = paint;
   paint = new Paint();
   paint.setStrokeWidth(this.thickStrokeWidth);
   paint.setAntiAlias(false);
   paint.setColor(resources.getColor(builder.borderColorRes));
   paint.setStrokeCap(Paint.Cap.ROUND);
   this.thickLinePaint = paint;
   paint = new Paint();
   paint.setAntiAlias(false);
   paint.setColor(resources.getColor(builder.errorColorRes));
   this.cellFillPaint = paint;
   paint = new Paint();
   // Accent lines are three thin widths thick; a 2 px thin line gives 6 px.
   paint.setStrokeWidth(strokeWidth * 3.0F);
   paint.setAntiAlias(false);
   paint.setColor(this.accentColor);
   paint.setStrokeCap(Paint.Cap.ROUND);
   this.accentLinePaint = paint;
   paint = new Paint();
   // Heavy accent lines are 1.5 times the heavy width; 8 px gives 12 px.
   paint.setStrokeWidth(this.thickStrokeWidth * 1.5F);
   paint.setAntiAlias(false);
   paint.setColor(this.accentColor);
   paint.setStrokeCap(Paint.Cap.ROUND);
   this.accentThickPaint = paint;
   this.numberPaints = new Paint[builder.paletteColors.length];

   for (int i = 0; i < builder.paletteColors.length; ++i) {
    this.numberPaints[i] = new Paint();
    this.numberPaints[i].setAntiAlias(false);
    this.numberPaints[i].setColor(builder.paletteColors[i]);
   }

   Typeface sansSerif = Typeface.SANS_SERIF;
   paint = new Paint();
   paint.setAntiAlias(true);
   paint.setColor(resources.getColor(builder.keypadColorRes));
   paint.setTextAlign(Paint.Align.LEFT);
   paint.setTypeface(sansSerif);
   this.digitPaint = paint;
    // Bold sans-serif is shared by the bold digit paint and the fixed digit paint.
    Typeface boldTypeface = Typeface.create(sansSerif, Typeface.BOLD);
   paint = new Paint();
   paint.setAntiAlias(true);
   paint.setColor(resources.getColor(builder.keypadColorRes));
   paint.setTextAlign(Paint.Align.LEFT);
   paint.setTypeface(boldTypeface);

   this.boldDigitPaint = paint;
   paint = new Paint();
   paint.setAntiAlias(true);
   paint.setColor(resources.getColor(builder.dividerColorRes));
   paint.setTextAlign(Paint.Align.LEFT);
   // Fixed digits add synthetic emboldening on top of the bold typeface, so they look heavier than
   // boldDigitPaint.
   paint.setFakeBoldText(true);
   paint.setTypeface(boldTypeface);
   this.fixedDigitPaint = paint;
   // The copy carries every setting of the fixed-digit paint, and only the alpha then changes to
   // 128 of 255, about half opacity.
   this.dimmedDigitPaint = new Paint(this.fixedDigitPaint);
   this.dimmedDigitPaint.setAlpha(128);
   paint = new Paint();
   paint.setAntiAlias(true);
   paint.setColor(resources.getColor(builder.hintColorRes));
   // Selection is an anti-aliased outline, not a fill, drawn at the heavy stroke width.
   paint.setStrokeWidth(this.thickStrokeWidth);
   paint.setStyle(Paint.Style.STROKE);
   paint.setStrokeCap(Paint.Cap.BUTT);
   this.selectionPaint = paint;
   paint = new Paint();
   paint.setAntiAlias(false);
   paint.setColor(resources.getColor(builder.selectedTextColorRes));
   this.highlightPaint = paint;
   paint = new Paint();
   paint.setAntiAlias(false);
   paint.setColor(resources.getColor(builder.conflictColorRes));
   this.conflictPaint = paint;
   paint = new Paint();
   // thickStrokeWidth already holds a whole number, so the cursor outline matches the heavy width.
   paint.setStrokeWidth((float) Math.round(this.thickStrokeWidth));
   paint.setAntiAlias(true);
   paint.setColor(resources.getColor(builder.borderColorRes));
   paint.setStyle(Paint.Style.STROKE);
   this.cursorPaint = paint;
   this.cornerRadius = density * 6.0F;
   this.animationSettings = builder.shapeStyle;
   length = builder.tintColors.length;
   int[] copy;

   // These length checks are nested, so tint, start and end arrays are checked in that order and
   // the first mismatch stops construction.
   if (length == 2) {
     copy = new int[2];
     // Copying into a new array means later writes to the builder's array do not change this
     // style.
     System.arraycopy(builder.tintColors, 0, copy, 0, 2);
    this.gradientColors = copy;
    length = builder.gradientStartColors.length;
    if (length == 3) {
      copy = new int[3];
      System.arraycopy(builder.gradientStartColors, 0, copy, 0, 3);
     this.shadowColors = copy;
     length = builder.gradientEndColors.length;
     if (length == 4) {
       copy = new int[4];
       System.arraycopy(builder.gradientEndColors, 0, copy, 0, 4);
      this.tierColors = copy;
      this.padding = builder.lineWidthFactor;
      this.selectedCellColor = resources.getColor(builder.fontSizeRes);
      this.relatedCellColor = resources.getColor(builder.fontRes);
      this.hintColor = resources.getColor(builder.noteColorRes);
      this.eraseIcon = resources.getDrawable(R.drawable.board_erase);
      // Both tool icons get alpha 144 of 255, so they draw partly transparent.
      this.eraseIcon.setAlpha(144);
      this.pencilIcon = resources.getDrawable(R.drawable.board_pencil);
      this.pencilIcon.setAlpha(144);
      return;
     } else {
      Preconditions2.fail();
      throw null;
     }
    } else {
     Preconditions2.fail();
     throw null;
    }
   } else {
    Preconditions2.fail();
    throw null;
   }
  }
 }
}
