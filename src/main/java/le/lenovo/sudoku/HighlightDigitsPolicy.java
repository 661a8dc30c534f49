/*
 * Lists the three settings for digit highlighting; the constants carry no behaviour.
 */
package le.lenovo.sudoku;

public enum HighlightDigitsPolicy
{
	NEVER,
	ONLY_SINGLE_VALUES,
	ALL_VALUES
}
