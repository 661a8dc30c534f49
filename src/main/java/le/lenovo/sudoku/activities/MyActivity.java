package le.lenovo.sudoku.activities;

import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.perf.metrics.AppStartTrace;

import le.lenovo.sudoku.CellAppearance;
import le.lenovo.sudoku.InputMethod;
import le.lenovo.sudoku.R;
import le.lenovo.sudoku.SelectionOverlay;
import le.lenovo.sudoku.SudokuApplication;
import le.lenovo.sudoku.SudokuPuzzleView;
import le.lenovo.sudoku.input.InputController;
import le.lenovo.sudoku.input.InputListener;
import unnamed.SudokuGrid;
import unnamed.CellPosition;
import le.lenovo.sudoku.model.Difficulty;
import unnamed.Board;
import unnamed.MiscUtils;

/**
 * Puzzle screen showing a fixed board. A full-screen selection overlay takes the touches and maps
 * them onto cells of the puzzle view.
 */
public class MyActivity extends AppCompatActivity implements View.OnKeyListener, View.OnTouchListener {
    SudokuPuzzleView puzzleView;
    private Toolbar toolbar;
    private SelectionOverlay selectionOverlay;
    private InputController inputController;
    private InputMethod inputMethod;
    private final int[] puzzleScreenLocation = new int[2];
    private final int[] overlayScreenLocation = new int[2];
    private final InputListener inputListener = new PuzzleInputListener(this);
    /**
     * The controller is created on first use if onCreate has not built it yet.
     */
    private InputController getInputController() {
        if (this.inputController == null) {
            updateInputMethod();
        }
        return this.inputController;
    }
    private void updateInputMethod() {
        // Falls back to NEW_CELL_THEN_VALUES when the preference is absent. Enum valueOf throws
        // IllegalArgumentException for a stored name it does not know.
        InputMethod newInputMethod = InputMethod.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("input_method", InputMethod.NEW_CELL_THEN_VALUES.name()));
        // The controller is only replaced and init'd when the method changes, so repeated calls
        // keep the current input state.
        if (newInputMethod != this.inputMethod) {
            this.inputMethod = newInputMethod;
            this.inputController = newInputMethod.createController(this.inputListener);
            this.inputController.init();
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
        CellAppearance cellAppearance = ((SudokuApplication) getApplication()).getCellAppearance();
        this.puzzleView.setCellAppearance(cellAppearance);
        updateInputMethod();
        this.selectionOverlay = new SelectionOverlay(this, cellAppearance);
        this.selectionOverlay.setOnTouchListener(this);
        // -1 is MATCH_PARENT for both sides, so the overlay covers the whole content area on top
        // of the puzzle view.
        addContentView(this.selectionOverlay, new ViewGroup.LayoutParams(-1, -1));
        SudokuGrid board = MiscUtils.parsePuzzle("..............1..5...............................................................");
        Board puzzleData = new Board(getText(R.string.unknown).toString(), board, Difficulty.CUSTOM.ordinal() + 1);
        puzzleView.setPuzzle(puzzleData);
        puzzleView.setSizeRatio(0.91f);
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
     * super is not called, so no view state is saved. onCreate rebuilds the fixed board on
     * recreation.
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
        // Converts overlay-local touch coordinates to puzzle-view coordinates through both screen
        // positions. A touch at x=50 in an overlay at screen x=0, over a puzzle at screen x=20,
        // gives x=30.
        float x = (event.getX() + ((float) this.overlayScreenLocation[0])) - ((float) this.puzzleScreenLocation[0]);
        float y = (event.getY() + ((float) this.overlayScreenLocation[1])) - ((float) this.puzzleScreenLocation[1]);
        CellPosition cell = this.puzzleView.getCellAt(x, y);
        int action = event.getAction();
        // Returning false on a down outside the grid leaves the gesture unclaimed, so its later
        // move and up events do not come here.
        if (cell == null && action == 0) {
            return false;
        }
        // MotionEvent codes: 0 is DOWN, 1 is UP, 2 is MOVE. Down and move highlight the cell under
        // the finger and cancel pending input. Up selects the cell, which can be null when lifted
        // off the grid. Anything else, such as CANCEL, clears the selection.
        switch (action) {
            case 0:
            case 2:
                if (cell == null) {
                    this.selectionOverlay.hideSelection();
                } else {
                    PointF cellCenter = this.puzzleView.getCellCenter(cell);
                    // Shifts the cell centre back from puzzle to overlay coordinates, the reverse
                    // of the conversion above.
                    cellCenter.x = cellCenter.x + ((float) (this.puzzleScreenLocation[0] - this.overlayScreenLocation[0]));
                    cellCenter.y += (float) (this.puzzleScreenLocation[1] - this.overlayScreenLocation[1]);
                    this.selectionOverlay.showSelection(cellCenter, true);
                }
                getInputController().cancel();
                break;
            case 1:
                this.selectionOverlay.hideSelection();
                getInputController().selectCell(cell, true);
                break;
            default:
                this.selectionOverlay.hideSelection();
                getInputController().cancel();
                break;
        }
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
        // The settings item is consumed without any action. Other items go to the default
        // handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }
}
