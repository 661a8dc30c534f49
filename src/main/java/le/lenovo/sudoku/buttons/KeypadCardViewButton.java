package le.lenovo.sudoku.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.BoardStyle;
import androidx.core.content.ContextCompat;

/**
 * A keypad key shown as a card. Digit keys keep only the text label and action keys keep only the
 * icon. The tag holds the key label, and both theming and the enabled state read it back from
 * there.
 */
public class KeypadCardViewButton extends CardView {

    public final float dimFactor = 0.6f;
    // The digit label is shown at dimFactor of its size (GridModel.setNumpadEnlarged).
    public boolean enlarged;
    public boolean highlighted;
    public boolean locked;
    public String keyLabel;
    /**
     * Zero means no count is drawn, and setBadgeNumber then shows the plain hint icon.
     */
    public int badgeValue = 0;

    public int tintColor;
    public int accentColor;

    // Text size in sp for digit keys
    public int textSizeSp = 26;

    // Views from the key layout: the digit label and the action icon
    public TextView labelView;
    public ImageView iconView;

    // Card background captured when the theme is applied
    public ColorStateList defaultTextColors;
    // Text colors of the digit label
    public ColorStateList textColors;

    public boolean ignoreTouch = false;

    // Inflates the key layout, tags the key with its label and shows either
    // the digit text or the icon that matches the action label.
    public KeypadCardViewButton(Context context, String keyLabel) {
        super(context);
        // Inflating into this card makes the label and the image views its children, so removeView
        // below can drop whichever one is unused.
        LayoutInflater.from(context).inflate(R.layout.board_key, this);

        // applyTheme and applyEnabledState read the label back from the tag, not from keyLabel.
        setTag(keyLabel);

        this.keyLabel = keyLabel;
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        labelView = findViewById(R.id.key_button_number);

        iconView = findViewById(R.id.key_button_image);
        // Any integer string counts as a digit key here. applyTheme later reads digitLabels[value
        // - 1], so digit labels must run from 1 to digitLabels.length.
        try {
            // Digit keys keep the label and drop the icon
            Integer.parseInt(keyLabel);

            labelView.setText(keyLabel);
            removeView(iconView);
            iconView = null;
        } catch(NumberFormatException nfe) {
            // Action keys drop the label and show an icon
            removeView(labelView);
            labelView = null;

            // Matching here ignores case, unlike the exact "hint" and "check" comparisons in
            // setBadgeNumber and applyTheme.
            if ( keyLabel.equalsIgnoreCase("pencil") ) {
                iconView.setImageResource(R.drawable.icon_pen_tap);
            }  else if ( keyLabel.equalsIgnoreCase("undo") ) {
                iconView.setImageResource(R.drawable.icon_undo);
            } else if ( keyLabel.equalsIgnoreCase("redo") ) {
                iconView.setImageResource(R.drawable.icon_redo);
            } else if ( keyLabel.equalsIgnoreCase("clear") ) {
                iconView.setImageResource(R.drawable.delete);
            } else if ( keyLabel.equalsIgnoreCase("check") ) {
                iconView.setImageResource(R.drawable.check);
            } else if ( keyLabel.equalsIgnoreCase("hint") ) {
                iconView.setImageResource(R.drawable.icon_zuotip);
            } else if ( keyLabel.equalsIgnoreCase("reset") ) {
                iconView.setImageResource(R.drawable.icon_rset);
            } else if ( keyLabel.equalsIgnoreCase("pause") ) {
                iconView.setImageResource(R.drawable.icon_zhanting);
            } else {
                // Unknown label: hide the key
                setVisibility(View.INVISIBLE);
            }
        }

        setLayoutParams(frameParams);
    }

    // Apply card elevation and icon tint based on the isEnabled flag given.
    public final void applyEnabledState(boolean isEnabled) {
        // One-character tags such as the digits 1 to 9 are left alone, so only keys with longer
        // labels change their enabled state.
        if ( !( getTag().toString().length() > 1 ) ) {
            return;
        }

        this.setEnabled(isEnabled);

        // Disabled: flatten the card and grey out the icon.
        // Enabled: restore the elevation, the tint color and the card background.
        if (iconView != null) {
            CardView cardViewButton = this;
            if ( !isEnabled ) {
                cardViewButton.setElevation(0f);
                iconView.setColorFilter(getResources().getColor(R.color.gray));
            } else {
                cardViewButton.setElevation(2f);
                iconView.setColorFilter(tintColor);
                // Restores the background captured by applyTheme, or by the attrs constructor.
                setCardBackgroundColor(defaultTextColors);
            }
        }
    }


    // Set the badge value to display and draw it onto a tinted copy of the key's icon
    public final void setBadgeNumber(int badgeNumberToDisplay) {
        badgeValue = badgeNumberToDisplay;

        if (badgeValue == 0) {
            iconView.setImageResource(R.drawable.icon_zuotip);
            iconView.setColorFilter(tintColor);
        } else {
            // Remove the icon view's color filter
            iconView.clearColorFilter();

            int iconResourceValue = 0;
            if ( keyLabel.equals("hint") ) {
                iconResourceValue = R.drawable.ai_hint;
            } else if ( keyLabel.equals("check") ) {
                iconResourceValue = R.drawable.check;
            }

            Drawable drawable = ContextCompat.getDrawable(getContext(), iconResourceValue);

            // With no drawable, the color filter stays cleared and the previous image stays in
            // place.
            if ( drawable == null ) return;

            // Mutate so the tint doesn't affect other users of this drawable
            drawable = drawable.mutate();
            drawable.setTint(tintColor);

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // Fall back to a fixed size when the drawable has no intrinsic size
            if (width <= 0 || height <= 0) {
                width = 100;
                height = 100;
            }

            // Create a bitmap with specified width, height, and config of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Canvas for bitmap, allows to paint things onto the canvas
            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, width, height);
            // Draw the drawable onto the canvas prepped with the dimensions
            drawable.draw(canvas);

            final float drawableWidth = width;
            float badgeSize;

            // Create a paint with specific configurations for text
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // smooth edges
            paint.setColor(tintColor); // Set text color to the tint color
            // For a 100 px icon this gives 27 px text and, below, an 8 px margin.
            paint.setTextSize(drawableWidth * 0.27f);  // text sized to % of drawable width
            paint.setTypeface(Typeface.DEFAULT_BOLD); // Set the typeface to default bold font
            paint.setTextAlign(Paint.Align.RIGHT); // Align right

            // Border margin
            float rightOffset = drawableWidth * 0.08f;

            final Paint.FontMetrics paddingY = paint.getFontMetrics();
            float textHeight = paddingY.descent - paddingY.ascent;
            // ascent is negative, so textHeight is the full line height and textOffset moves from
            // the line's vertical center down to its baseline.
            float textOffset = (textHeight / 2) - paddingY.descent;

            // Despite the name, this is a y coordinate: the vertical center of the number, half a
            // line plus the margin above the bottom edge. The number is right-aligned at width
            // minus the margin, for example x = 92 for a 100 px icon.
            badgeSize = bitmap.getHeight() - rightOffset - textHeight / 2.0f;
            canvas.drawText(String.valueOf(badgeValue), drawableWidth - rightOffset, badgeSize + textOffset, paint);

            // Get a drawable for the hint badge from the drawable resources from this particular context
            Drawable hintBadge = ContextCompat.getDrawable(getContext(), R.drawable.hint_badge);
            if (hintBadge != null) {
                hintBadge = hintBadge.mutate();

                // Remove any color filter from the badge
                hintBadge.clearColorFilter();

                // Calculate size based on scaling down the width
                int iconSize = (int) (drawableWidth * 0.29f);

                // The badge is a square centered on the same line as the number, at the left
                // margin. For a 100 px icon it is 29 px wide and runs from x = 8 to x = 37.
                int iconTop     = (int) (badgeSize - iconSize/2.0f);
                int iconBottom  = iconTop + iconSize;

                // Draw icon dependent on position left side
                int iconLeft    = (int) rightOffset;
                int iconRight   = iconLeft + iconSize;

                // Apply the new bounds
                hintBadge.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                // Clearing the tint keeps the badge in its own colors rather than the key tint.
                hintBadge.setTintList(null);
                // Draw mutated hintBadge drawable onto canvas that is from the bitmap
                hintBadge.draw(canvas);
            }

            // Now set the icon view's bitmap with our resulting canvas bitmap
            iconView.setImageBitmap(bitmap);
            // Request a redraw
            iconView.postInvalidate();
        }
    }

    /**
     * Sets the text size and colors from the style, picks a background and captures it, then
     * reapplies the enabled state. The capture has to come before applyEnabledState, because that
     * call restores the captured value.
     */
    public final void applyTheme(BoardStyle boardStyle, int defaultTextSize) {
        // apply defaults,
        textSizeSp = defaultTextSize;

        tintColor = boardStyle.gridColor;
        accentColor = boardStyle.noteColor;

        // apply theme
        String keyCode = getTag().toString();

        // After the constructor has removed one view, child 0 is whichever of the two views
        // remains.
        View view = getChildAt(0);
        if ( view instanceof TextView ) {
            this.labelView = (TextView) view;
        } else if ( view instanceof ImageView ) {
            this.iconView = (ImageView) view;
        }

        // Digit keys only. The tag must parse as an integer from 1 to digitLabels.length for the
        // lookup below.
        if (labelView != null) {
            // Apply for numbers
            labelView.setTextColor(boardStyle.gridColor);

            // store..
            textColors = labelView.getTextColors();

            // apply custom digits
            labelView.setText(boardStyle.digitLabels[Integer.parseInt(keyCode)-1]);


            // apply text size
            labelView.setTextSize(textSizeSp);

            Objects.toString(getTag());
            getChildCount();
        }

        /** APPLY IMAGE **/
        if (iconView != null && !keyCode.equals("hint") ) {
            // apply color
            iconView.setColorFilter(tintColor);

            Objects.toString(getTag());
            getChildCount();
        }

        if (boardStyle.owner == ColorThemePolicy.CLASSIC) {
            // Classic theme key background
            setCardBackgroundColor(getResources().getColor(R.color.classic_cell));
        } else {
            // Key background for the other themes
            setCardBackgroundColor(getResources().getColor(R.color.choice_normal_cell));
        }

        // Captured after the background is set, so applyEnabledState restores the themed color.
        defaultTextColors = getCardBackgroundColor();

        /** APPLY ACTIVE/DISABLED STATES TO STYLE **/
        applyEnabledState( isEnabled() );
    }

    /**
     * Inflates nothing, so labelView and iconView stay null until applyTheme finds a child view.
     */
    public KeypadCardViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextColors = getCardBackgroundColor();
    }

}
