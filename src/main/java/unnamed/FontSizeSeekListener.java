package unnamed;

import android.widget.SeekBar;

import java.util.List;

import le.lenovo.sudoku.buttons.FontSizeDialogFragment;
import le.lenovo.sudoku.buttons.KeypadCardViewButton;

/**
 * The font size bar of the keypad layout dialog: step p is size 16 + 2p sp, shown at once on the
 * dialog's digit keys and kept by the dialog until it is closed with OK.
 */
public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FontSizeDialogFragment dialog;
    public final List<KeypadCardViewButton> keys;

    public FontSizeSeekListener(FontSizeDialogFragment dialog, List<KeypadCardViewButton> keys) {
        this.dialog = dialog;
        this.keys = keys;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.fontSize = progress * 2 + 16;
        for (KeypadCardViewButton key : keys) {
            key.textSizeSp = dialog.fontSize;
            if (key.labelView != null) {
                key.labelView.setTextSize(dialog.fontSize);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
