/*
 * Shows a step-by-step sudoku hint in a sliding panel. Each step's action codes pick an
 * HTML-formatted explanation for the text view and drive highlight, marking and value-setting
 * changes on the host activity's puzzle view. State lives in hintSequence, with its stepIndex, and
 * in currentHint, the step at that index. resetState starts at step 0 and nextHint advances; each
 * refreshes the button labels and then calls showCurrentHint. The format helpers turn cell counts,
 * candidate bit sets and regions into localized phrases, clearHighlights undoes the board effects
 * of currentHint's codes, and hide resets the view and slides the panel away.
 */
package le.lenovo.sudoku.hint;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.SudokuPuzzleView;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.commands.SetMultipleValuesCommand;
import le.lenovo.sudoku.commands.SetPencilMarkCommand;
import le.lenovo.sudoku.commands.SetValuesCommand;

import unnamed.StringUtils;
import unnamed.CandidateBitSet;
import unnamed.HostCallback;
import unnamed.Region;
import unnamed.HintStep;
import unnamed.CrossHint;
import unnamed.CellPosition;
import unnamed.Options;
import unnamed.HighlightManager;
import unnamed.Hint;
import unnamed.ChainHint;
import unnamed.CandidateHint;
import unnamed.HintSequence;

public class HintViewLayout extends ConstraintLayout {

	/**
	 * Horizontal distance, in pixels, that hide slides the panel left; at the default 0 the panel
	 * disappears without moving.
	 */
	public float slideDistance = 0f;
	/**
	 * Both constructors keep the context and take it as host only when it implements HostCallback;
	 * otherwise host stays null.
	 */
	public HintViewLayout(Context context) {
		super(context);
		this.context = context;
		if (context instanceof HostCallback) {
			host = (HostCallback) context;
		}
	}
	public HintViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (context instanceof HostCallback) {
			host = (HostCallback) context;
		}
	}
	public HostCallback host;
	public Button backButton, nextButton;
	public final Context context;
	public TextView hintText, headerText;
	/**
	 * The hint being shown: its kind and concrete class (Hint, ChainHint or CandidateHint) select
	 * both the text and the board actions, and its stepIndex tracks progress through steps.
	 */
	public HintSequence hintSequence;
	/**
	 * The step at hintSequence.stepIndex, or null once nextHint moves past the last step, in which
	 * case showCurrentHint and clearHighlights do nothing.
	 */
	public HintStep currentHint;

	/**
	 * Runs in two passes over the same step. First only actions[0] and the hint's kind choose the
	 * explanation string, so a step's later codes never change the text. Then every code in target
	 * is applied to the board in array order. A combination without a matching branch leaves the
	 * text empty.
	 */
	public final void showCurrentHint() {
		if (currentHint != null) {
			int[] actions = currentHint.target;
			String text = "";
			if (hintSequence instanceof Hint) {
				Hint hint = (Hint) hintSequence;
				// focusCells are the cells the Hint points at; cells is a separate array that some
				// kinds use instead.
				CellPosition[] choike = hint.focusCells;
				// No kind branch below tests code 3, so this region text is the one shown for it.
				if (actions[0] == 3) {
					text = String.format(context.getString(R.string.hint_highlight_body), formatRegions(true, hint.regions));
				}

				if (hintSequence.kind == 3) {
					// Candidate bits are zero-based, so the first set bit plus one is the digit
					// shown; bit 4 becomes 5.
					int candidate = hint.candidates.nextSetBit(0) + 1;
					if (actions[0] == 7) {
						text = String.format(context.getString(R.string.hint_candidate_choices_body), candidate);
					} else if (actions[0] == 2) {
						// formatCells reads only the array's length, so this empty two-slot array
						// just selects the plural word for cells.
						text = String.format(context.getString(R.string.hint_point_pairs_t_cross_body),
								hint.candidates.nextSetBit(0) + 1, formatRegions(false, hint.crossRegions),
								formatCells("#ff5151", false, new CellPosition[2]), hint.candidates.nextSetBit(0) + 1);
					} else if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_point_pairs_t_highlight_body),
								formatCells("#17DFDF", true, choike), formatRegions(true, hint.regions),
								candidate, candidate);
					}
				} else if (hintSequence.kind == 5) {
					if (actions[0] == 1) {
						int candidate = hint.candidates.nextSetBit(0) + 1;
						text = String.format(context.getString(R.string.hint_damp_pairs_highlight_body),
								formatCells("#17DFDF", true, choike), formatRegions(true, hint.regions),
								candidate, candidate);
					}
				} else if (hintSequence.kind == 6) {
					if (actions[0] == 1) {
						int candidate = hint.candidates.nextSetBit(0) + 1;
						text = String.format(context.getString(R.string.hint_pairs_t_body),
								candidate, formatCells("#17DFDF", false, choike), candidate);
					}
				} else if (hintSequence.kind == 4) {
					if (actions[0] == 1) {
						int candidate = hint.candidates.nextSetBit(0) + 1;
						text = String.format(context.getString(R.string.hint_num_in_regions_cross_body),
								candidate, formatRegions(true, hint.regions), formatCells("#17DFDF", false, choike), candidate);
					}
				} else if (hintSequence.kind == 13) {
					if (actions[0] == 1) {
						text = context.getString(R.string.hint_error_message);
					}
				} else if (hintSequence.kind == 7) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_naked_twins_body),
								formatRegions(true, hint.regions), formatCells("#17DFDF", false, hint.cells),
								formatNumbers(hint.candidates), formatNumbers(hint.candidates), formatRegions(true, hint.regions));
					}
				} else if (hintSequence.kind == 10) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_avoidable_body),
								formatRegions(true, hint.regions), formatCells("#17DFDF", false, hint.cells),
								formatNumbers(hint.candidates), formatCells("#17DFDF", false, choike));
					}
				} else if (hintSequence.kind == 9) {
					int candidate = hint.candidates.nextSetBit(0) + 1;
					if (actions[0] == 2) {
						text = String.format(context.getString(R.string.hint_fish_t_cross_body),
								hint.candidates.nextSetBit(0) + 1, formatRegions(false, hint.crossRegions),
								formatCells("#ff5151", false, new CellPosition[2]), hint.candidates.nextSetBit(0) + 1);
					} else if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_fish_t_highlight_body),
								formatCells("#17DFDF", true, choike), formatRegions(true, hint.regions),
								candidate, candidate);
					}
				} else if (hintSequence.kind == 11) {
					if (actions[0] == 1) {
						int candidate = hint.candidates.nextSetBit(0) + 1;
						text = String.format(context.getString(R.string.hint_fish_damp_pairs_highlight_body),
								formatCells("#17DFDF", true, hint.cells), formatRegions(true, hint.regions),
								candidate, candidate);
					}

				} else if (hintSequence.kind == 2) {
					// The hidden single text takes no arguments and appears only for code 8.
					if (actions[0] == 8) {
						text = context.getString(R.string.hint_hidden_single_body);
					}
				} else if (hintSequence.kind == 1) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_full_house_body),
								formatCells("#17DFDF", false, choike), formatNumbers(hint.candidates));
					}
				} else if (hintSequence.kind == 14) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_naked_single_body),
								formatCells("#17DFDF", true, hint.cells), formatNumbers(hint.candidates),
								formatRegions(true, hint.regions));
					}
				} else if (hintSequence.kind == 8) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_solo_hidden_template_body),
								formatRegions(true, hint.regions), formatCells("#17DFDF", false, hint.cells),
								formatNumbers(hint.candidates), formatRegions(true, hint.regions),
								formatNumbers(hint.candidates));
					}
				} else if (hintSequence.kind == 15) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_xtype_body),
								formatRegions(true, hint.regions), formatCells("#17DFDF", false, hint.cells),
								formatNumbers(hint.candidates), regionName(hint.crossRegions[0]));
					} else if (actions[0] == 4) {
						text = String.format(context.getString(R.string.hint_cross_highlight_body),
								regionName(hint.crossRegions[0]), formatNumbers(hint.candidates));
					}
				}

			} else if (hintSequence instanceof ChainHint) {
				ChainHint hint = (ChainHint) hintSequence;
				CellPosition[] choike = hint.cells;
				if (actions[0] == 1) {
					text = String.format(context.getString(R.string.hint_blossom_begin_body),
							context.getString(R.string.hint_triple_blossom_body));
				} else if (actions[0] == 4) {
					String cells = formatCells("#ff8000", false, choike);
					String candidates = "";
					if(hint.extra != null) {
						// Lists the extra candidates as one-based digits joined by the hint_or
						// string; bits 0 and 3 give 1, the or-text, then 4.
						for(int candidate = hint.extra.nextSetBit(0); candidate != -1; candidate = hint.extra.nextSetBit(candidate + 1)) {
							if(candidates.length() == 0) {
								candidates = StringUtils.of(candidates).append(candidate + 1).toString();
							}else {
								candidates = StringUtils.of(candidates).append(context.getString(R.string.hint_or)).append(candidate + 1).toString();

							}
						}
					}

					text = String.format(context.getString(R.string.hint_blossom_loop_body),
							cells, candidates, formatCells("#17DFDF", false, choike), formatNumbers(hint.candidates));
				}
			} else if (hintSequence instanceof CandidateHint) {
				CandidateHint hint = (CandidateHint) hintSequence;
				CellPosition[] choike = hint.cells;
				CandidateBitSet candidates = hint.candidates;
				if (hintSequence.kind == 21) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_almost_locked_set_highlight_body),
								formatCells("#17DFDF", false, hint.focusCells2), formatRegions(true, hint.regions),
								formatNumbers(candidates));
					} else if (actions[0] == 4) {
						// An empty color makes formatCells return the bare word, without font
						// markup.
						text = String.format(context.getString(R.string.hint_almost_locked_set_cross_body),
								formatCells("", false, choike), formatNumbers(candidates));
					}
				} else if (hintSequence.kind == 22) {
					int candidate = candidates.nextSetBit(0) + 1;
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_almost_naked_twins_body),
								formatCells("#FF8000", false, hint.focusCell), candidate,
								formatCells("#17DFDF", false, hint.focusCells2), candidate);
					} else if (actions[0] == 4) {
						text = String.format(context.getString(R.string.hint_almost_naked_twins_cross_body),
								formatCells("", false, choike), formatNumbers(candidates));
					}
				} else if (hintSequence.kind == 17) {
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_multi_damp_highlight_body),
								formatCells("#17DFDF", false, choike), formatNumbers(candidates));
					} else if (actions[0] == 4) {
						text = String.format(context.getString(R.string.hint_multi_damp_cross_body),
								formatCells("", false, choike), formatNumbers(candidates));
					}
				} else if (hintSequence.kind == 18) {
					int candidate = candidates.nextSetBit(0) + 1;
					if (actions[0] == 1) {
						text = String.format(context.getString(R.string.hint_hidden_twins_body),
								formatCells("#FF8000", false, hint.focusCell), candidate,
								formatCells("#17DFDF", false, hint.focusCells2), candidate);
					} else if (actions[0] == 4) {
						text = String.format(context.getString(R.string.hint_hidden_twins_cross_body),
								formatCells("", false, choike), formatNumbers(candidates));
					}
				}
			}

			// Parses the bold and font-color tags that the format helpers add into styled text for
			// the view.
			final Spanned hint = Html.fromHtml(text);
			hintText.setText(hint);
			// Same object as the field, bound locally; actions is re-read from the same step, so
			// both passes see identical input.
			HintSequence hintSequence = HintViewLayout.this.hintSequence;
			actions = currentHint.target;
			// The board steps need host to be a SudokuActivity: any other host makes this cast
			// throw, and a null host fails at the first puzzleView access.
			final SudokuActivity activity = (SudokuActivity) host;
			if (hintSequence instanceof Hint) {
				final Hint hint2 = (Hint) hintSequence;
				CellPosition[] choike = hint2.focusCells;
				// Each code is applied in order, so a step with codes 1 and 4 first highlights
				// cells and then marks candidates.
				for(int n:actions) {
					if (n == 1) {
						//highlight
						if(hint2.kind == 10) {
							activity.puzzleView.highlightManager.highlightCells(choike);
							activity.puzzleView.referenceCandidates = hint2.candidates;
							activity.puzzleView.markedCells = Arrays.asList(hint2.cells);
							activity.puzzleView.postInvalidateDelayed(20);
						}
						else if(hint2.kind == 8 || hint2.kind == 7) {
							activity.puzzleView.highlightManager.highlightCells(hint2.cells);
							// Locks every candidate except the hint's. For a hint on {3, 7}, all
							// other candidates become referenceCandidates.
							final CandidateBitSet all = CandidateBitSet.allOf(activity.puzzle.size);
							all.removeAll(hint2.candidates);
							activity.puzzleView.referenceCandidates = all;
							activity.puzzleView.markedCells = Arrays.asList(choike);
							activity.puzzleView.postInvalidateDelayed(20);
						}else {

							// Kind 15 highlights hint.cells; every other kind reaching here
							// highlights focusCells.
							if (hintSequence.kind == 15) {
								activity.puzzleView.highlightManager.highlightCells(hint2.cells);
								activity.puzzleView.postInvalidateDelayed(20);
							} else {
								activity.puzzleView.highlightManager.highlightCells(choike);
								activity.puzzleView.postInvalidateDelayed(20);
							}
						}
					} else if (n == 2) {
						//cross removal
						HighlightManager hm = activity.puzzleView.highlightManager;
						CellPosition[] cells = hint2.cells;
						// Reuses the cross layer registered under this key, which must already
						// exist and be a CrossHint. reset clears earlier contents before the new
						// regions and cells are set, and the animatedLayers entry added here is
						// what hide later clears.
						CrossHint crossRegions = (CrossHint) hm.layers.get("hint_crosshighlight");
						crossRegions.reset();
						crossRegions.regions = hint2.crossRegions;
						crossRegions.crossCells = Arrays.asList(cells);
						hm.animatedLayers.add(crossRegions);
						activity.puzzleView.postInvalidateDelayed(20);
					} else if (n == 3) {
						if (hintSequence.kind == 15) {
							// When getLayer returns null for the border layer, the hint's own
							// regions are outlined; otherwise the first cross region and the first
							// hint region are outlined together.
							Region[] reg = (activity.puzzleView.highlightManager.getLayer("hint_highlightborder") == null) ? hint2.regions :
								new Region[] {
										hint2.crossRegions[0], hint2.regions[0]
								};
							activity.puzzleView.highlightManager.highlightRegions(reg);
							activity.puzzleView.postInvalidateDelayed(20);
						} else {
							activity.puzzleView.highlightManager.highlightRegions(hint2.regions);
							activity.puzzleView.postInvalidateDelayed(20);
						}
					}else if (n == 6) {
						// this step changes nothing on the board
					}else if (n == 7) {
						// Passes the zero-based bit index itself, not the one-based digit shown in
						// the text.
						activity.puzzleView.setHighlightedNumber(hint2.candidates.nextSetBit(0));
						activity.puzzleView.postInvalidate();
					}else if (n == 4) {
						// Code 4 changes the board only for kind 15; kinds 8 and 7 set the same
						// marking under code 1.
						if (hintSequence.kind == 15) {
							final CandidateBitSet all = CandidateBitSet.allOf(activity.puzzle.size);
							all.removeAll(hint2.candidates);
							activity.puzzleView.referenceCandidates = all;
							activity.puzzleView.markedCells = Arrays.asList(choike);
							activity.puzzleView.postInvalidateDelayed(20);
						}
					}else if (n == 5) {
						//remove
						if (hintSequence.kind == 13) {
							// Kind 13 hands the focus cells to a pencil-mark command rather than
							// changing candidates here.
							activity.executeCommand(new SetPencilMarkCommand(choike));
						} else if (hintSequence.kind == 14) {
							// Kind 14 edits only the first focus cell, leaving its current
							// candidates minus the hint candidates; bits {1,4,7} minus {4} leave
							// {1,7}.
							CandidateBitSet cand = activity.puzzle.getCell(choike[0].row, choike[0].column);
							cand.removeAll(hint2.candidates);
							activity.executeCommand(new SetValuesCommand(choike[0], cand,
								Options.keepCandidates));
						} else if (hintSequence.kind == 8 || hintSequence.kind == 15 || hintSequence.kind == 7) {
							// One map entry per focus cell, holding that cell's candidates minus
							// the hint's, all sent as a single command.
							final HashMap<CellPosition, CandidateBitSet> stepDetails = new HashMap<>();
							for (CellPosition cell : choike) {
								CandidateBitSet usrCand = activity.puzzle.getCell(cell.row, cell.column);
								usrCand.removeAll(hint2.candidates);
								stepDetails.put(cell, usrCand);
							}
							activity.executeCommand(new SetMultipleValuesCommand(stepDetails, Options.keepCandidates));
						}
						else {
							// Other kinds write the hint candidates as the cells' values: one cell
							// goes through a single SetValuesCommand, several through setValuesAt.
							if (choike.length == 1) {
								activity.executeCommand(new SetValuesCommand(choike[0], hint2.candidates,
									Options.keepCandidates));
							} else {
								activity.setValuesAt(hint2.candidates,
									Options.keepCandidates, choike);
							}
						}
					}
					else if (n == 9) {
						// Code 9 applies the hint candidates to whatever cells the player has
						// selected, passing false where the other writes pass
						// Options.keepCandidates.
						HashSet<CellPosition> options = activity.puzzle.selectedCells;
						activity.setValuesAt(hint2.candidates,
								false, options.toArray(new CellPosition[0]));
					}
				}
			} else if (hintSequence instanceof ChainHint) {
				final ChainHint hint2 = (ChainHint) hintSequence;
				CandidateBitSet r = hint2.candidates;
				CellPosition[] choike = hint2.cells;
				for(int n:actions) {
					if (n == 1) {
						//highlight
						HashMap<CellPosition, Integer> hints = new HashMap<>();
						// The start cell is orange and chain cells green; because this is a map, a
						// chain cell equal to the start cell is put later and ends green.
						hints.put(hint2.startCell, 0xff8000);
						for (CellPosition cell : (hint2).chainCells) {
							hints.put(cell, 0x9aff02);
						}
						activity.puzzleView.highlightManager.colorCells(hints);
						activity.puzzleView.postInvalidateDelayed(20);
					} else if (n == 4) {
						HashMap<CellPosition, Integer> hints = new HashMap<>();
						hints.put(hint2.startCell, 0xff8000);
						for (CellPosition cell : (hint2).chainCells) {
							hints.put(cell, 0x9aff02);
						}
						// Target cells are put last, so cyan wins over orange or green for any
						// cell already in the map.
						for (CellPosition cell : choike) {
							hints.put(cell, 0x17dfdf);
						}
						activity.puzzleView.highlightManager.colorCells(hints);
						// Every candidate except the hint's becomes reference and the target cells
						// are marked, as in the Hint branches.
						CandidateBitSet all = CandidateBitSet.allOf(activity.puzzle.size);
						all.removeAll(r);
						activity.puzzleView.referenceCandidates = all;
						activity.puzzleView.markedCells = Arrays.asList(choike);
						activity.puzzleView.postInvalidateDelayed(20);
					} else if (n == 5) {
						//remove
						HashMap<CellPosition, CandidateBitSet> stepDetails = new HashMap<>();
						// Each target cell keeps its current candidates minus the hint candidates,
						// and all are sent in one SetMultipleValuesCommand.
						for (CellPosition cell : choike) {
							CandidateBitSet usrCand = activity.puzzle.getCell(cell.row, cell.column);
							usrCand.removeAll(r);
							stepDetails.put(cell, usrCand);
						}
						activity.executeCommand(new SetMultipleValuesCommand(stepDetails, Options.keepCandidates));
					}
				}
			}else if (hintSequence instanceof CandidateHint) {
				final CandidateHint hint2 = (CandidateHint) hintSequence;
				CellPosition[] choike = hint2.cells;
				CandidateBitSet r = hint2.candidates;
				for(int n:actions) {
					if (n == 1) {
						//highlight
						activity.puzzleView.highlightManager.highlightRegions(hint2.regions);
						// Kinds 18 and 22 set the single focus cell apart in orange from
						// focusCells2 in cyan; other kinds highlight focusCells2 uniformly.
						if(hint2.kind == 18 || hintSequence.kind == 22) {
							HashMap<CellPosition, Integer> hints = new HashMap<>();
							hints.put(hint2.focusCell, 0xff8000);
							for (CellPosition cell : hint2.focusCells2) {
								hints.put(cell, 0x17dfdf);
							}
							activity.puzzleView.highlightManager.colorCells(hints);
						}else {
							activity.puzzleView.highlightManager.highlightCells(hint2.focusCells2);
						}
						activity.puzzleView.postInvalidateDelayed(20);
					} else if (n == 4) {
						final CandidateBitSet all = CandidateBitSet.allOf(activity.puzzle.size);
						all.removeAll(r);
						activity.puzzleView.referenceCandidates = all;
						activity.puzzleView.markedCells = Arrays.asList(choike);
						activity.puzzleView.postInvalidateDelayed(20);
					} else if (n == 5) {
						//remove
						HashMap<CellPosition, CandidateBitSet> stepDetails = new HashMap<>();
						for (CellPosition cell : choike) {
							CandidateBitSet usrCand = activity.puzzle.getCell(cell.row, cell.column);
							usrCand.removeAll(r);
							stepDetails.put(cell, usrCand);
						}
						activity.executeCommand(new SetMultipleValuesCommand(stepDetails, Options.keepCandidates));
					}
				}
				}
		}
	}
	/**
	 * Returns only a localized word for one cell or several, chosen by cells.length; the positions
	 * themselves are never read. With firstloser, the first occurrence of the word's lowercased
	 * first letter is replaced by its uppercase, so cell becomes Cell. A non-empty color wraps the
	 * word in bold font markup for Html.fromHtml.
	 */
	public final String formatCells(String color, boolean firstloser, CellPosition... cells) {
		String text = (cells.length > 1) ? context.getString(R.string.cells)  :
			context.getString(R.string.Cell);
		if(firstloser) {
			text = text.replaceFirst(text.substring(0, 1).toLowerCase(),
				text.substring(0, 1).toUpperCase());
		}
		if(color.length() > 0) {
			text = StringUtils.concatFive("<b><font color='",
					color, "'>", text, "</font></b>");
		}
		return text;
	}

	public final String formatNumbers(CandidateBitSet cand) {

		String text = "";
		// A null set yields the empty string.
		if(cand == null) {
			return text;
		}
        ArrayList<Integer> nums = new ArrayList<>();
		{
			// Collects the set bits as one-based digits.
			for (int candidate = cand.nextSetBit(0); candidate != -1; candidate = cand.nextSetBit(candidate + 1)) {
				nums.add(candidate + 1);
			}
		}
        // Joins the digits: the first plain, middle ones after a comma, the last after the
        // localized or-text. Bits {2,6,8} give 3, then a comma and 7, then or-text and 9; a single
        // bit gives just its digit.
        for (int iterator = 0; iterator < nums.size(); iterator++) {
            if (iterator == 0) {
				text = StringUtils.of(text).append(nums.get(iterator)).toString();
            } else if (iterator == (nums.size() - 1)) {
				text = StringUtils.of(text).append(context.getString(R.string.or)).append(nums.get(iterator)).toString();

            } else {
				text = StringUtils.builder(text, ", ").append(nums.get(iterator)).toString();
            }
        }
		return text;
	}

	/**
	 * Builds a phrase naming the region types, each type once. Unknown types map to the empty
	 * string, and since every string contains the empty string, they are never appended. The
	 * separator follows the region's index, not its place among the names kept, so for row,
	 * column, row the last row is skipped and no or-text appears: the result is row, column.
	 */
	public final String formatRegions(boolean all, Region... regions) {
		String text = "";
		for (int i = 0; i < regions.length; i++) {
			String region;
			if (regions[i].type.equals("area")) {
				region = context.getString(R.string.square);
			} else if (regions[i].type.equals("row")) {
				region = context.getString(R.string.row);
			} else if (regions[i].type.equals("col")) {
				region = context.getString(R.string.column);
			} else if (regions[i].type.equals("extra")) {
				region = context.getString(R.string.extra);

			} else {
				region = "";
			}
			if (!text.contains(region)) {

				if (i == 0) {
					text = StringUtils.concatTwo(text, region);
				} else if (i == (regions.length - 1)) {
					text = StringUtils.of(text).append(context.getString(R.string.or)).append(region).toString();
				} else {
					text = StringUtils.concatThree(text, ", ", region);
				}
			}
		}

		// The plural or singular prefix is chosen from the number of regions passed, not the
		// number of distinct names; two rows give the plural prefix with one row name.
		if (regions.length > 1) {
			text = context.getString(R.string.regions) + text;
		} else {
			text = context.getString(R.string.region) + text;
		}

		// When all is true the phrase is wrapped in bold green markup.
		if (all) {
			text = StringUtils.wrap("<b><font color='#53E053'>",
					text, "</font></b>");
		}
		return text;
	}
	/**
	 * Any type other than area or row, including extra, is named as a column.
	 */
	public final String regionName(Region reg) {
		if (reg.type.equals("area")) {
			return context.getString(R.string.square);
		} else if (reg.type.equals("row")) {
			return context.getString(R.string.row);
		} else {
			return context.getString(R.string.column);
		}
	}
	/**
	 * Starts the sequence over at its first step.
	 */
	public final void resetState() {
		// Requires at least one step; button labels are set for index 0 before that step is drawn.
		hintSequence.stepIndex = 0;
		currentHint = hintSequence.steps[0];
		updateButtons();
		showCurrentHint();
	}

	/**
	 * At the second-to-last step the panel hides first, yet the index still advances and the last
	 * step is shown, so its board actions, such as a candidate removal under code 5, still run.
	 * From the last step, currentHint becomes null and nothing is drawn. With three steps, index 1
	 * hides and shows step 2, and a further call clears currentHint.
	 */
	public final void nextHint() {
		if (hintSequence.stepIndex == hintSequence.steps.length - 2) {
			hide();
		}
		if (hintSequence.stepIndex != hintSequence.steps.length - 1) {
			hintSequence.stepIndex++;
			currentHint = hintSequence.steps[hintSequence.stepIndex];
		} else {
			currentHint = null;
		}
		updateButtons();
		showCurrentHint();
	}

	/**
	 * Undoes what showCurrentHint did for currentHint's codes, so it must run before currentHint
	 * changes. Codes 1, 2 and 3 remove their named highlight layers, 7 clears the highlighted
	 * number, and 4 clears selection, marks and reference candidates. Codes 5 and 9 wrote values
	 * through commands and are not undone here.
	 */
	public final void clearHighlights() {
		if (currentHint != null) {
			int[] targets = currentHint.target;
			SudokuActivity activity = (SudokuActivity) host;
			for(int n:targets) {
				if (n == 1) {
					//highlight
					activity.puzzleView.highlightManager.removeHighlight("hint_highlightcell");
					activity.puzzleView.postInvalidate();
				} else if (n == 2) {
					//cross removal
					activity.puzzleView.highlightManager.removeHighlight("hint_crosshighlight");
					activity.puzzleView.postInvalidate();
				} else if (n == 3) {
					activity.puzzleView.highlightManager.removeHighlight("hint_highlightborder");
					activity.puzzleView.postInvalidate();
				} else if (n == 6) {
					// this step changes nothing on the board
				}else if (n == 7) {
					activity.puzzleView.setHighlightedNumber(null);
					activity.puzzleView.postInvalidate();
				}
				else if (n == 4) {
					activity.puzzleView.selectedCell = null;
					activity.puzzleView.highlightedNumber = null;
					activity.puzzleView.markedCells = null;
					activity.puzzleView.referenceCandidates = null;
					activity.puzzleView.postInvalidate();
				}
			}
		}
	}

	/**
	 * Labels depend only on stepIndex: at 0 the back button reads close, and at steps.length minus
	 * 2 the next button reads done, the index at which nextHint hides the panel. With two steps,
	 * index 0 shows both close and done.
	 */
	public final void updateButtons() {
		final Context context = this.context;
		String backString = context.getString(R.string.hint_back);
		String nextString = context.getString(R.string.hint_continue);
		if (hintSequence.stepIndex == 0) {
			backString = context.getString(R.string.hint_close);
		}
		if (hintSequence.stepIndex == (hintSequence.steps.length) - 2) {
			nextString = context.getString(R.string.done);
		}
		backButton.setText(backString);
		nextButton.setText(nextString);
	}

	public final void hide() {
		// Only a visible panel is reset and hidden, so repeated calls do nothing.
		if (this.getVisibility() == View.VISIBLE) {
			SudokuActivity activity = (SudokuActivity) host;
			activity.puzzleView.selectedCell = null;
			activity.puzzleView.highlightedNumber = null;
			activity.puzzleView.markedCells = null;
			activity.puzzleView.referenceCandidates = null;
			// Clearing animatedLayers drops the cross layer that code 2 added.
			activity.puzzleView.highlightManager.animatedLayers.clear();
			activity.puzzleView.postInvalidate();

		// Slides left by slideDistance over 200 ms; fillAfter keeps the end position once the
		// animation stops.
		Animation slideAnim = new TranslateAnimation(0, -slideDistance, 0, 0);
		slideAnim.setDuration(200);
		slideAnim.setFillAfter(true);
		this.startAnimation(slideAnim);

		// Disables both buttons and the panel so taps during and after the slide are ignored, then
		// removes the panel from layout with GONE.
		backButton.setEnabled(false);
		backButton.setClickable(false);
		nextButton.setEnabled(false);
		nextButton.setClickable(false);
		this.setEnabled(false);
		this.setClickable(false);
		this.setVisibility(View.GONE);
		}
	}


}
