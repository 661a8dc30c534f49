package le.lenovo.sudoku.activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import le.lenovo.sudoku.R;

/**
 * MyActivity's floating button: the board there only takes cell taps, so the button tells how to
 * use it.
 */
final class FabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Snackbar.make(view, R.string.legacy_board_hint, Snackbar.LENGTH_LONG).show();
    }
}
