/*
 * Hosts a puzzle screen with a fixed sample board, a toolbar and a floating button, and turns
 * touches into cell selections. A full-size TouchOverlay sits over the content and receives
 * touches. onTouch converts overlay coordinates into puzzle-view coordinates, asks the view for
 * the cell under the finger, moves the overlay highlight to that cell's centre and forwards the
 * selection to the InputHandler. The handler is created from the "input_method" preference on
 * first use and rebuilt only when that preference maps to a different code. Every handler it
 * builds shares the same PuzzleInputListener.
 */
package le.lenovo.sudoku.activities;

import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.perf.metrics.AppStartTrace;

import unnamed.BoardStyle;
import unnamed.InputMethods;
import le.lenovo.sudoku.R;
import unnamed.TouchOverlay;
import unnamed.AppServices;
import le.lenovo.sudoku.SudokuPuzzleView;
import unnamed.InputHandler;
import unnamed.GridModel;
import le.lenovo.sudoku.helpers.MyPreferences;
import unnamed.SudokuGrid;
import unnamed.CellPosition;
import le.lenovo.sudoku.model.Difficulty;
import unnamed.Board;
import unnamed.MiscUtils;

public class MyActivity extends AppCompatActivity implements View.OnKeyListener, View.OnTouchListener {
    SudokuPuzzleView puzzleView;
    private Toolbar toolbar;
    private TouchOverlay selectionOverlay;
    private InputHandler inputController;
    /**
     * Starts at 0, so a handler is built only when the preference maps to a code other than the
     * current one.
     */
    private int inputMethod;
    /**
     * Both arrays are reused as output buffers for getLocationOnScreen on every touch.
     */
    private final int[] puzzleScreenLocation = new int[2];
    private final int[] overlayScreenLocation = new int[2];
    private final GridModel inputListener = new PuzzleInputListener(this);
    /**
     * Builds the handler on first use if it is still missing.
     */
    private InputHandler getInputController() {
        if (this.inputController == null) {
            updateInputMethod();
        }
        return this.inputController;
    }
    private void updateInputMethod() {
        // Falls back to NEW_CELL_THEN_VALUES when the preference is absent. InputMethods.fromName throws
        // IllegalArgumentException for a stored name it does not know.
        int newInputMethod = InputMethods.fromName(PreferenceManager.getDefaultSharedPreferences(this).getString("input_method", "NEW_CELL_THEN_VALUES"));
        // An unchanged method keeps the existing handler and its state; a newly created one is
        // reset before use.
        if (newInputMethod != this.inputMethod) {
            this.inputMethod = newInputMethod;
            this.inputController = InputMethods.create(newInputMethod, this.inputListener);
            this.inputController.reset();
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        AppStartTrace.setLauncherActivityOnCreateTime("le.lenovo.sudoku.activities.MyActivity");
        super.onCreate(bundle);
        setContentView(R.layout.sudoku_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        puzzleView = (SudokuPuzzleView) findViewById(R.id.sudoku_view);
        puzzleView.setOnKeyListener(this);
        BoardStyle cellAppearance = ((MyPreferences) AppServices.getInstance(this).preferences).getColorTheme();
        this.puzzleView.setStyle(cellAppearance);
        updateInputMethod();
        this.selectionOverlay = new TouchOverlay(this, cellAppearance);
        this.selectionOverlay.setOnTouchListener(this);
        // -1 is MATCH_PARENT for both sizes, so the overlay covers the whole content area on top
        // of the puzzle view and sees touches first.
        addContentView(this.selectionOverlay, new ViewGroup.LayoutParams(-1, -1));
        // A fixed sample board rather than a saved game.
        SudokuGrid board = MiscUtils.parsePuzzle("..............1..5...............................................................");
        // Passes the difficulty as a one-based number, CUSTOM's ordinal plus one.
        Board puzzleData = new Board(getText(R.string.unknown).toString(), board, Difficulty.CUSTOM.ordinal() + 1);
        puzzleView.setBoard(puzzleData);
        puzzleView.sizeFactor = 0.91f;
        ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new FabClickListener());
    }
    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("le.lenovo.sudoku.activities.MyActivity");
        super.onResume();
    }
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("le.lenovo.sudoku.activities.MyActivity");
        super.onStart();
    }
    /**
     * The empty body does not call super, so nothing is written into out.
     */
    @Override
    protected void onSaveInstanceState(Bundle out) {
    }
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean z = false;
        this.selectionOverlay.getLocationOnScreen(this.overlayScreenLocation);
        this.puzzleView.getLocationOnScreen(this.puzzleScreenLocation);
        // Event coordinates are relative to the overlay; adding its screen origin and subtracting
        // the puzzle's gives puzzle-view coordinates. Overlay at (0,0), puzzle at (20,150) and a
        // touch at (120,400) give (100,250).
        float x = (event.getX() + ((float) this.overlayScreenLocation[0])) - ((float) this.puzzleScreenLocation[0]);
        float y = (event.getY() + ((float) this.overlayScreenLocation[1])) - ((float) this.puzzleScreenLocation[1]);
        CellPosition cell = this.puzzleView.getCellAt(x, y);
        int action = event.getAction();
        // A press outside the grid is not claimed, so the gesture can reach views underneath, such
        // as the floating button.
        if (cell == null && action == 0) {
            return false;
        }
        switch (action) {
            // Action 0 is a press and 2 a move: the highlight follows the finger cell by cell and
            // disappears while it is off the grid.
            case 0:
            case 2:
                if (cell == null) {
                    this.selectionOverlay.setTouchPoint(null, false);
                } else {
                    PointF cellCenter = this.puzzleView.getCellCenter(cell);
                    // Converts the centre back to overlay coordinates; in the example, (100,250)
                    // in the view becomes (120,400) on the overlay.
                    cellCenter.x = cellCenter.x + ((float) (this.puzzleScreenLocation[0] - this.overlayScreenLocation[0]));
                    cellCenter.y += (float) (this.puzzleScreenLocation[1] - this.overlayScreenLocation[1]);
                    this.selectionOverlay.setTouchPoint(cellCenter, true);
                }
                getInputController().updateSelection();
                break;
            // Action 1 is a release: the highlight is cleared and the cell under the finger is
            // selected, which is null when released off the grid.
            case 1:
                this.selectionOverlay.setTouchPoint(null, false);
                getInputController().selectCell(cell, true);
                break;
            // Any other action, such as a cancel, clears the highlight and only refreshes the
            // selection.
            default:
                this.selectionOverlay.setTouchPoint(null, false);
                getInputController().updateSelection();
                break;
        }
        // Returning true claims the gesture so the overlay keeps receiving its later events.
        z = true;
        return z;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; any other item goes to the default
        // handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }
}
