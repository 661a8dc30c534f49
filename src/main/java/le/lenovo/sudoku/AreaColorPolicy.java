/*
 * Each policy holds a fixed set of puzzle types whose areas are coloured, and isColored is a plain
 * membership test on that set.
 */
package le.lenovo.sudoku;

import java.util.EnumSet;

import le.lenovo.sudoku.model.PuzzleType;

public enum AreaColorPolicy
{
	/**
	 * The set is empty, so isColored returns false for every puzzle type.
	 */
	NEVER(EnumSet.noneOf(PuzzleType.class)),
	STANDARD_SQUIGGLY(EnumSet.of(PuzzleType.STANDARD, PuzzleType.SQUIGGLY)),
	STANDARD_X_HYPER_SQUIGGLY(EnumSet.of(PuzzleType.STANDARD, PuzzleType.STANDARD_X, PuzzleType.STANDARD_HYPER, PuzzleType.STANDARD_PERCENT, PuzzleType.SQUIGGLY)),
	ALWAYS(EnumSet.of(PuzzleType.STANDARD, PuzzleType.STANDARD_X, PuzzleType.STANDARD_HYPER, PuzzleType.STANDARD_PERCENT, PuzzleType.SQUIGGLY, PuzzleType.SQUIGGLY_X, PuzzleType.SQUIGGLY_HYPER, PuzzleType.SQUIGGLY_PERCENT));
	
	private final EnumSet<PuzzleType> types;
	
	AreaColorPolicy(EnumSet<PuzzleType> types)
	{
		this.types = types;
	}
	
	public final boolean isColored(PuzzleType puzzleType)
	{
		return types.contains(puzzleType);
	}
}
