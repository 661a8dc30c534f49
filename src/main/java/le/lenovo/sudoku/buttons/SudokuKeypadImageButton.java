/*
 * Implements a keypad image button for the non-digit actions. bindKeypadCell chooses the
 * background from the cell and the icon from the view's tag. Two custom drawable states,
 * highlighted and selected, are kept in fields and merged into the drawable state whenever Android
 * rebuilds it. Dimming has no effect on this button.
 */
package le.lenovo.sudoku.buttons;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.ImageView;

import le.lenovo.sudoku.KeypadCell;

public class SudokuKeypadImageButton extends AppCompatImageButton implements KeypadItem {
    /**
     * Each array holds one state attribute id in the shape mergeDrawableStates expects.
     */
    private static final int[] highlightedStateSet = {2130968949};
    private static final int[] selectedStateSet = {2130968944};
    private boolean highlighted;
    private boolean selected;

    @Override
    public final void
    bindKeypadCell(final KeypadCell cell, final int index) {
        // Only an exact match with this id gets this drawable; any other background value falls to
        // the alternative.
        if (cell.getButtonBackgroundResource() == 2131231015) {
            setBackgroundDrawable(getResources().getDrawable(2131231015));
        } else {
            setBackgroundDrawable(getResources().getDrawable(2131231016));
        }
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        setAdjustViewBounds(true);

        // The tag must be set, or toString throws. A tag other than the six listed leaves the
        // current image unchanged.
        final String tag = getTag().toString();
        if (tag.equals("pencil")) {

            setImageResource(2131230946);

        } else if (tag.equals("undo")) {

            setImageResource(2131230955);

        } else if (tag.equals("redo")) {

            setImageResource(2131230951);

        } else if (tag.equals("check")) {

            setImageResource(2131230919);

        } else if (tag.equals("clear")) {

            setImageResource(2131230920);

        } else if (tag.equals("reset")) {

            setImageResource(2131230952);

        }

    }

    @Override
    public final void setSelectedState(final boolean selected) {
        // Refreshing only on a real change avoids rebuilding the drawable state for repeated calls
        // with the same value.
        if (this.selected != selected) {
            this.selected = selected;
            this.refreshDrawableState();
        }
    }

    @Override
    public final void setHighlightedState(final boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            this.refreshDrawableState();
        }
    }

    /**
     * Intentionally empty, so image buttons never look dimmed.
     */
    @Override
    public final void setDimmed(final boolean dimmed) {
    }

    public SudokuKeypadImageButton(final Context context) {
        super(context);
    }

    public SudokuKeypadImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SudokuKeypadImageButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setKeypadEnabled(final boolean enabled) {
        // Keypad enabling maps straight onto the view's enabled state.
        this.setEnabled(enabled);
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Room for the two custom states merged below
        final int[] currentDrawableState = super.onCreateDrawableState(extraSpace + 2);
        // Highlighted and selected can both be merged at once, since two extra slots were reserved
        // above.
        if (this.highlighted) {
            mergeDrawableStates(currentDrawableState, highlightedStateSet);
        }

        if (this.selected) {
            mergeDrawableStates(currentDrawableState, selectedStateSet);
        }

        return currentDrawableState;

    }
}
