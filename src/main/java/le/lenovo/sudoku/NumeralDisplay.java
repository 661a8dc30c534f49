/*
 * Lists the three numeral styles for showing digits; the constants carry no data.
 */
package le.lenovo.sudoku;

public enum NumeralDisplay
{
	ARIBIC_NUMERALS,
	CHINESE_NUMERALS,
	ROMAN_NUMERALS
}
