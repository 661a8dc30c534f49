/*
 * A keypad button that draws itself from a CellAppearance and tracks three flags: selected,
 * highlighted and small mode. applyCell sets the background and label, stores the text and shadow
 * colours, and then reapplies size, colour and shadow for the current flags. For text colour,
 * highlighted wins over selected, and selected wins over the base colour. applySelection and
 * applyHighlight reuse the colours stored by the last applyCell and refresh the drawable state, so
 * onCreateDrawableState can add the custom selected and highlighted states.
 */
package le.lenovo.sudoku.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import le.lenovo.sudoku.CellAppearance;
import le.lenovo.sudoku.R;

public class SudokuKeypadButton extends Button implements SelectableCell {

    private boolean selected;
    private boolean highlighted;
    private boolean smallMode = false;

    public SudokuKeypadButton(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public SudokuKeypadButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SudokuKeypadButton(Context context) {
        super(context);
    }

    private int baseTextColor;
    private int shadowColor;

    @Override
    public final void applyCell(CellAppearance cellAppearance) {
        // The view must have a tag, because calling toString on a null tag throws a
        // NullPointerException.
        String tagString = getTag().toString();
        if (tagString.equals("pencil")) {
            // Pencil, undo and redo all use the input-method background. They pick the night
            // variant whenever the appearance's key background is anything other than sudoku_key.
            if (cellAppearance.getKeyBackgroundResource() == R.drawable.sudoku_key) {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sudoku_key_input_method));
            } else {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sudoku_key_input_method_night));
            }
        } else if (tagString.equals("undo")) {
            if (cellAppearance.getKeyBackgroundResource() == R.drawable.sudoku_key) {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sudoku_key_input_method));
            } else {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sudoku_key_input_method_night));
            }
        } else if (tagString.equals("redo")) {
            if (cellAppearance.getKeyBackgroundResource() == R.drawable.sudoku_key) {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sudoku_key_input_method));
            } else {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sudoku_key_input_method_night));
            }
        } else {
            this.setBackgroundDrawable(this.getResources().getDrawable(cellAppearance.getKeyBackgroundResource()));
            // Any other tag is read as a 1-based digit, so tag "5" shows the label at index 4. A
            // tag that is not a number throws a NumberFormatException.
            this.setText(cellAppearance.getKeyLabel(Integer.parseInt(tagString) - 1));
        }

        baseTextColor = cellAppearance.getTextColor();
        shadowColor = cellAppearance.getShadowColor();

        // Size and shadow repeat the values from applySmall so that a fresh appearance keeps the
        // current small mode.
        this.setTextSize(smallMode ? 15 : 25);
        this.setTextColor(highlighted ? 0xFFE76924 : (selected ? 0xFF005296 : baseTextColor));
        this.setShadowLayer(smallMode ? 8 : 5, smallMode ? 4 : 1, smallMode ? 6 : 2, shadowColor);
        this.getPaint().setFakeBoldText(true);
    }

    @Override
    public final void applySelection(boolean selectionState) {
        // Unchanged input does nothing, which avoids a needless drawable-state refresh.
        if (selected != selectionState) {
            selected = selectionState;
            if (selected && !highlighted) {
                setTextColor(0xFF005296);
            } else if (highlighted) {
                setTextColor(0xFFE76924);
            } else {
                setTextColor(baseTextColor);
            }
            refreshDrawableState();
        }
    }

    @Override
    public final void applyHighlight(boolean highlightState) {
        // In small mode, highlight requests are ignored completely and the highlighted flag keeps
        // its old value.
        if (!smallMode && highlighted != highlightState) {
            highlighted = highlightState;
            if (highlighted) {
                setTextColor(0xFFE76924);
            } else {
                setTextColor(selected ? 0xFF005296 : baseTextColor);
            }
            refreshDrawableState();
        }
    }

    @Override
    public final void applyEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public final void applySmall(boolean isSmall) {
        if (smallMode != isSmall) {
            smallMode = isSmall;
            if (smallMode) {
                this.setTextSize(15);
                // The shadow reuses the colour stored by the last applyCell.
                this.setShadowLayer(8, 4, 6, shadowColor);
            } else {
                this.setTextSize(25);
                this.setShadowLayer(5, 1, 2, shadowColor);
            }
        }
    }

    private static final int[] highlightedState = {R.attr.state_highlighted};
    private static final int[] selectedState = {R.attr.state_selected};

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved so that both custom states can be merged into the array
        // below.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        if (highlighted) {
            mergeDrawableStates(drawableState, highlightedState);
        }

        if (selected) {
            mergeDrawableStates(drawableState, selectedState);
        }

        return drawableState;
    }

}
