package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import le.lenovo.sudoku.model.PuzzleType;

/**
 * A puzzle being played: the grid of givens with its regions and the player's entries, one
 * CandidateBitSet per cell (a value, or pencil marks in noteMode). difficulty is the puzzle's level
 * (9 for a custom puzzle); solution is known once check() has found the one solution.
 */
public final class Board {
    public final String name;
    public final SudokuGrid grid;
    public final int size;
    public final int difficulty;
    public final PuzzleType type;
    public final CandidateBitSet[][] cells;
    /**
     * The extra region each cell lies in (its colour group in the colour variants), -1 for none.
     */
    public final int[][] values;
    /**
     * A colour index per area, so that areas sharing an edge differ; colorMode is how many
     * colours that takes.
     */
    public final int[] regionColors;
    public int colorMode;
    public HashSet<Edge> edges = new HashSet<>();
    public HashSet<CellPosition> crosses = new HashSet<>();
    public int filledCount;
    public boolean solved;
    public Solution solution;
    public HashSet<CellPosition> selectedCells = new HashSet<>();

    public Board(String name, SudokuGrid grid, int difficulty) {
        this.name = name;
        this.grid = grid;
        this.size = grid.size;
        this.difficulty = difficulty;
        boolean squiggly = false;
        cells = new CandidateBitSet[size][size];
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                cells[r][c] = new CandidateBitSet();
                if (grid.values[r][c] != -1) {
                    cells[r][c].add(grid.values[r][c]);
                }
                squiggly |= size == 9 && grid.layout[r][c] != r / 3 * 3 + c / 3;
            }
        }
        String[] extras = {"", "", "_X", "_PERCENT", "_HYPER", "", "", "", "", "_COLOR"};
        this.type = PuzzleType.valueOf((squiggly ? "SQUIGGLY" : "STANDARD") + extras[grid.extraRegions.length]);
        values = new int[size][size];
        for (int[] row : values) {
            Arrays.fill(row, -1);
        }
        for (int i = 0; i < grid.extraRegions.length; i++) {
            for (CellPosition cell : grid.extraRegions[i].cells) {
                values[cell.row][cell.col] = i;
            }
        }
        boolean[][] touching = new boolean[size][size];
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                int area = grid.layout[r][c];
                int below = r + 1 < size ? grid.layout[r + 1][c] : area;
                int right = c + 1 < size ? grid.layout[r][c + 1] : area;
                touching[area][below] = touching[below][area] = touching[area][right] = touching[right][area] = true;
            }
        }
        regionColors = new int[size];
        for (int area = 0; area < size; area++) {
            int used = 0;
            for (int other = 0; other < area; other++) {
                used |= touching[area][other] ? 1 << regionColors[other] : 0;
            }
            regionColors[area] = Integer.numberOfTrailingZeros(~used);
            colorMode = Math.max(colorMode, regionColors[area] + 1);
        }
        update();
    }

    public boolean isGiven(int row, int col) {
        return grid.values[row][col] != -1;
    }

    /**
     * A copy of the cell's entry.
     */
    public CandidateBitSet getCell(int row, int col) {
        return new CandidateBitSet(cells[row][col]);
    }

    public void setCell(int row, int col, CandidateBitSet value) {
        cells[row][col].bits = value.bits;
        cells[row][col].noteMode = value.noteMode;
        update();
    }

    public boolean hasProgress() {
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (!isGiven(r, c) && !cells[r][c].isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The pencil-mark cells that share a region with the cell and hold a digit of value: the cells
     * a value entered there takes marks from.
     */
    public ArrayList<CandidateBitSet> collectAffectedCells(CellPosition cell, CandidateBitSet value) {
        ArrayList<CandidateBitSet> affected = new ArrayList<>();
        for (Region region : grid.regionsAt(cell.row, cell.col)) {
            for (CellPosition peer : region.cells) {
                CandidateBitSet marks = cells[peer.row][peer.col];
                if (!peer.equals(cell) && marks.noteMode && (marks.bits & value.bits) != 0 && !affected.contains(marks)) {
                    affected.add(marks);
                }
            }
        }
        return affected;
    }

    public void removeCandidates(List<CandidateBitSet> affected, CandidateBitSet value) {
        for (CandidateBitSet marks : affected) {
            marks.removeAll(value);
        }
        update();
    }

    public void restoreCandidates(List<CandidateBitSet> affected, CandidateBitSet value) {
        for (CandidateBitSet marks : affected) {
            marks.bits |= value.bits;
        }
        update();
    }

    /**
     * Removes from every pencil-mark cell the digits its regions already hold as values; returns
     * how many marks went.
     */
    public int eliminateValues() {
        int removed = 0;
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (cells[r][c].noteMode) {
                    int before = cells[r][c].count();
                    cells[r][c].bits &= freeDigits(r, c);
                    removed += before - cells[r][c].count();
                }
            }
        }
        update();
        return removed;
    }

    /**
     * Fills each cell with pencil marks of the digits its regions do not hold yet.
     */
    public void setPencilMarks(CellPosition[] positions) {
        for (CellPosition cell : positions) {
            CandidateBitSet marks = cells[cell.row][cell.col];
            marks.bits = freeDigits(cell.row, cell.col);
            marks.noteMode = true;
        }
        update();
    }

    private int freeDigits(int row, int col) {
        int free = CandidateBitSet.allOf(size).bits;
        for (Region region : grid.regionsAt(row, col)) {
            for (CellPosition peer : region.cells) {
                if (cells[peer.row][peer.col].isMarked() && !(peer.row == row && peer.col == col)) {
                    free &= ~cells[peer.row][peer.col].bits;
                }
            }
        }
        return free;
    }

    /**
     * Finds the entered values that repeat a value of their regions; with select they become the
     * selected cells. True when there is any.
     */
    public boolean applyMoves(boolean select) {
        HashSet<CellPosition> wrong = new HashSet<>();
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (!isGiven(r, c) && cells[r][c].isMarked() && (freeDigits(r, c) & cells[r][c].bits) == 0) {
                    wrong.add(new CellPosition(r, c));
                }
            }
        }
        if (select) {
            selectedCells = wrong;
        }
        return !wrong.isEmpty();
    }

    /**
     * Solves the givens; keeps the solution when there is exactly one and tells whether there is.
     */
    public boolean check() {
        Outcome outcome = new Outcome(0, 0);
        new ExactCover(2).solve(grid, outcome);
        if (outcome.result == 1) {
            solution = new Solution(outcome.values);
        }
        return outcome.result == 1;
    }

    /**
     * Whether an entered value is wrong: against the solution when useSolution is set and the
     * solution is known, else when it repeats a value of one of its regions.
     */
    public boolean hasErrors(boolean useSolution) {
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (!isGiven(r, c) && cells[r][c].isMarked()) {
                    int digit = cells[r][c].nextSetBit(0);
                    if (useSolution && solution != null ? solution.values[r][c] != digit : (freeDigits(r, c) & cells[r][c].bits) == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void update() {
        filledCount = 0;
        for (CandidateBitSet[] row : cells) {
            for (CandidateBitSet cell : row) {
                filledCount += cell.isMarked() ? 1 : 0;
            }
        }
        solved = filledCount == size * size && !hasErrors(false);
    }

    /**
     * The entries as bytes: size, then bits and noteMode of each cell row by row.
     */
    public byte[] serialize() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(size);
            for (CandidateBitSet[] row : cells) {
                for (CandidateBitSet cell : row) {
                    out.writeInt(cell.bits);
                    out.writeBoolean(cell.noteMode);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Reads entries written by serialize; false, with the board unchanged, for bytes of another
     * size or cut short.
     */
    public boolean restore(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        CandidateBitSet[][] read = new CandidateBitSet[size][size];
        try {
            if (in.readInt() != size) {
                return false;
            }
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    read[r][c] = new CandidateBitSet(in.readInt());
                    read[r][c].noteMode = in.readBoolean();
                }
            }
        } catch (IOException e) {
            return false;
        }
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                cells[r][c].bits = read[r][c].bits;
                cells[r][c].noteMode = read[r][c].noteMode;
            }
        }
        update();
        return true;
    }
}
