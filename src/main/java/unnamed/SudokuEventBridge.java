/*
 * Connects the grid, keypad, gold and rewarded-ad callbacks to one SudokuActivity, reading and
 * changing its puzzle, puzzle view, keypad buttons and game record directly. Some view methods
 * create the puzzle view on first use before touching it. Cell edits go through the activity's
 * executeCommand as SetValuesCommand objects, and outside Playback mode applyValues and
 * pushHistory also append to the game record. Most getters fall back to a default value when no
 * puzzle or keypad is loaded.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import events.GoldChange;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.SudokuPuzzleView;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.buttons.KeypadCardViewButton;
import le.lenovo.sudoku.commands.SetValuesCommand;

/**
 * Forwards grid, keypad and rewarded-ad callbacks to the owning activity.
 */
public final class SudokuEventBridge implements OnUserEarnedRewardListener, GridModel, StateObserver {
    /**
     * Every method reads or writes this owner's fields; the bridge keeps no state of its own.
     */
    public final SudokuActivity activity;

    public SudokuEventBridge(SudokuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectCell(CellPosition cell) {
        // The view is built lazily here, so a cell can be selected before the view exists.
        if (this.activity.puzzleView == null) {
            this.activity.initPuzzleView();
        }
        SudokuPuzzleView view = this.activity.puzzleView;
        CellPosition previous = view.selectedCell;
        // Null-safe equality: selecting the same cell again, or null while nothing is selected,
        // returns without any redraw.
        if (cell == null ? previous == null : cell.equals(previous)) {
            return;
        }
        view.selectedCell = cell;
        HashMap highlights = view.highlightCells;
        // Runs only when the view has peer highlighting on; the cell list is stored under the hint
        // colour key and replaces the previous selection's list.
        if (view.highlightPeers) {
            try {
                Board model = view.board;
                if (cell != null && model != null) {
                    // Collect every cell sharing a group with the selected one
                    Region[] groups = model.grid.regionsAt(cell.row, cell.column);
                    // Insertion-ordered set, so a cell that lies in two of the regions is listed
                    // once.
                    Set peers = new LinkedHashSet<>();
                    for (Region group : groups) {
                        peers.addAll(Arrays.asList(group.cells));
                    }
                    highlights.put(view.style.hintColor, new ArrayList<>(peers));
                } else {
                    // Clearing the selection, or having no board, drops the hint-colour entry.
                    highlights.remove(Integer.valueOf(view.style.hintColor));
                }
            } catch (Exception e) {
                // On any failure the entry is removed as well, so no stale highlight remains, and
                // the error is logged.
                highlights.remove(Integer.valueOf(view.style.hintColor));
                AppServices.logException(e);
            }
        }
        if (cell != null) {
            int column = cell.column;
            int row = cell.row;
            Board puzzle = this.activity.puzzle;
            if (puzzle != null) {
                // A cell holding exactly one value turns on highlight animation and passes that
                // value to setSelectedValue.
                if (puzzle.getCell(row, column).count() == 1) {
                    this.activity.puzzleView.animateHighlight = true;
                }
                CandidateBitSet values = this.activity.puzzle.getCell(row, column);
                if (values.count() == 1) {
                    setSelectedValue(values.get(0));
                }
            }
        }
        // Posted with a 16 ms delay instead of redrawing at once; posting also works from threads
        // other than the view's.
        this.activity.puzzleView.postInvalidateDelayed(16L);
    }

    @Override
    public void setNumpadHighlight(int index, boolean active) {
        if (this.activity.keypadButtons == null) return;
        // Button keys by index: 0 to 8 give "1" to "9", 9 gives "pencil", 10 gives "clear"; e.g.
        // index 4 gives "5".
        String key = String.valueOf(index + 1);
        if (index == 9) {
            key = "pencil";
        } else if (index == 10) {
            key = "clear";
        }
        // Unknown keys are ignored, and an unchanged state returns early so the styling is not
        // applied again.
        if (!this.activity.keypadButtons.containsKey(key)) return;
        KeypadCardViewButton button = this.activity.keypadButtons.get(key);
        if (button.highlighted == active) return;
        button.highlighted = active;
        TextView label = button.labelView;
        if (label != null) {
            // Label buttons: highlight colour and bold when active and unlocked, a fixed colour
            // and bold when locked, otherwise the button's own colours at normal weight.
            if (active && !button.locked) {
                label.setTextColor(button.getResources().getColor(R.color.keypad_highlight));
                button.labelView.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (button.locked) {
                label.setTextColor(-1611484);
                button.labelView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                label.setTextColor(button.textColors);
                button.labelView.setTypeface(Typeface.DEFAULT);
            }
        } else {
            // Buttons without a label tint their icon instead, and for icons the locked flag plays
            // no part.
            ImageView icon = button.iconView;
            if (icon != null) {
                if (active) {
                    icon.setColorFilter(button.getResources().getColor(R.color.keypad_highlight));
                } else {
                    icon.setColorFilter(button.tintColor);
                }
            }
        }
        Objects.toString(button.getTag());
    }

    @Override
    public void setSelectedValue(Integer value) {
        if (this.activity.puzzleView == null) {
            this.activity.initPuzzleView();
        }
        this.activity.puzzleView.setHighlightedNumber(value);
    }

    @Override
    public void applyValues(CellPosition cell, CandidateBitSet values, boolean isGiven) {
        if (this.activity.puzzleView == null) {
            this.activity.initPuzzleView();
        }
        // Reset before the change; selectCell sets it again only for a single-value cell.
        this.activity.puzzleView.animateHighlight = false;
        // In Playback mode nothing is appended; otherwise the cell and its values are recorded
        // before the command runs.
        if (!this.activity.gameMode.equals("Playback")) {
            this.activity.gameRecord.append(new JsonMessage(cell, values));
        }
        this.activity.executeCommand(new SetValuesCommand(cell, values, isGiven));
    }

    @Override
    public void onStateChanged(Object cmd) {
        Integer deltaArg;
        GoldChange wrapper = (GoldChange) cmd;
        // Each GoldChange is applied at most once: the first call marks it consumed and takes its
        // amount, and later calls get null and return.
        if (wrapper.consumed) {
            deltaArg = null;
        } else {
            wrapper.consumed = true;
            deltaArg = wrapper.amount;
        }
        if (deltaArg == null) return;
        int delta = deltaArg;
        // Positive amounts go to increase and negative ones to decrease with the sign kept, e.g.
        // -5 calls decrease(-5); zero does nothing.
        if (delta > 0) {
            this.activity.goldIndicator.increase(deltaArg);
        } else if (delta < 0) {
            this.activity.goldIndicator.decrease(deltaArg);
        }
    }

    public void pushHistory(Integer entry) {
        if (this.activity.gameMode.equals("Playback")) return;
        GameRecord record = this.activity.gameRecord;
        // Unboxing throws NullPointerException when entry is null.
        int value = entry;
        ValueMessage message = new ValueMessage();
        message.value = value;
        record.append(message);
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Created on the first reward and kept on the activity for later ones.
        if (this.activity.workshopHelper == null) {
            this.activity.workshopHelper = new RewardHandler(this.activity);
        }
        RewardHandler handler = this.activity.workshopHelper;
        reward.getType();
        reward.getAmount();
        SudokuActivity owner = handler.activity;
        // Copies the pending reward value into the current one, then posts the follow-up runnable
        // to the main handler so the rest runs there.
        owner.rewardValue = owner.pendingRewardValue;
        owner.mainHandler.post(new IndexedRunnable(handler, 13));
    }

    @Override
    public void invalidateCell(CellPosition cell, CandidateBitSet state) {
        // Applies the state as a non-given command, then sets the pencil key (index 9) to match
        // the cell's note mode.
        this.activity.executeCommand(new SetValuesCommand(cell, state, false));
        int column = cell.column;
        int row = cell.row;
        this.activity.cellInput.setNumpadHighlight(9, this.activity.puzzle.getCell(row, column).noteMode);
        SudokuPuzzleView view = this.activity.puzzleView;
        // No region is invalidated while the view has no board.
        if (view.board == null) return;
        // Cell rectangle in pixels, e.g. column 2, row 1 with 40-pixel cells and 8-pixel padding
        // gives left 88, top 48 and a rect from (88,48) to (128,88); floor and ceil make
        // fractional sizes cover the whole cell.
        float left = column * view.cellWidth + view.paddingLeftPx;
        float top = row * view.cellHeight + view.paddingTopPx;
        view.invalidate(new Rect(
                (int) Math.floor(left),
                (int) Math.floor(top),
                (int) Math.ceil(view.cellWidth + left),
                (int) Math.ceil(view.cellHeight + top)));
    }

    public void invalidateBoard() {
        this.activity.puzzleView.postInvalidateDelayed(16L);
    }

    @Override
    public void setCellText(CellPosition cell, String text) {
        try {
            // Failures from the activity's action are logged, not thrown back to the caller.
            this.activity.performAction(cell, text);
        } catch (Exception e) {
            AppServices.logException(e);
        }
    }

    @Override
    public void showMessage(String text) {
        if (text.isEmpty()) return;
        this.activity.showToast(R.string.assist_error_no_solve_text);
    }

    @Override
    public void setNumpadEnlarged(boolean state) {
        HashMap buttons = this.activity.keypadButtons;
        if (buttons != null) {
            for (KeypadCardViewButton button : (Collection<KeypadCardViewButton>) buttons.values()) {
                TextView label = button.labelView;
                // Only labelled buttons whose state differs are changed, so repeated calls do not
                // scale the text again.
                if (label != null && button.enlarged != state) {
                    button.enlarged = state;
                    int size = button.textSizeSp;
                    if (state) {
                        // Enlarged size is the base size times the button's factor, e.g. 20 times
                        // 1.5 gives 30; turning it off restores the base size.
                        label.setTextSize(size * button.dimFactor);
                    } else {
                        label.setTextSize(size);
                    }
                }
            }
        }
    }

    @Override
    public CandidateBitSet getCellState(CellPosition cell) {
        // With no puzzle loaded this returns a new CandidateBitSet(0) instead of null.
        return this.activity.puzzle == null ? new CandidateBitSet(0) : this.activity.puzzle.getCell(cell.row, cell.column);
    }

    @Override
    public CellPosition getSelectedCell() {
        // Unlike selectCell, this does not create the view first, so the view must already exist.
        return this.activity.puzzleView.selectedCell;
    }

    @Override
    public CandidateBitSet getCellValues(CellPosition cell) {
        return this.activity.puzzle == null ? new CandidateBitSet(0) : this.activity.puzzle.getCell(cell.row, cell.column);
    }

    @Override
    public int getBoardSize() {
        // Zero when no puzzle is loaded.
        return this.activity.puzzle == null ? 0 : this.activity.puzzle.size;
    }

    @Override
    public boolean isFixedCell(CellPosition cell) {
        return this.activity.puzzle == null ? false : this.activity.puzzle.isGiven(cell.row, cell.column);
    }

    @Override
    public int getButtonCount() {
        // Number of distinct button keys, or zero before the keypad map exists.
        return this.activity.keypadButtons == null ? 0 : this.activity.keypadButtons.keySet().size();
    }
}
