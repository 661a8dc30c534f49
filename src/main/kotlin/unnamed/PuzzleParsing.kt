/*
 * Turns a puzzle string into a SudokuGrid. parsePuzzle splits the text on '|' and takes the grid
 * size from the square root of the cell count. It then either picks one of the fixed region tables
 * below or reads a region layout character by character through charToValue. Finally it adds any
 * extra regions and writes the given digits. The two file annotations put these top-level
 * functions into the Java class MiscUtils, together with other files that carry the same name.
 */
@file:JvmMultifileClass
@file:JvmName("MiscUtils")

package unnamed

// Default region layouts for square grids of size 5 to 9.
val REGIONS_5X5 = arrayOf(
    intArrayOf(0, 0, 0, 1, 1),
    intArrayOf(0, 0, 4, 1, 1),
    intArrayOf(2, 4, 4, 4, 1),
    intArrayOf(2, 2, 4, 3, 3),
    intArrayOf(2, 2, 3, 3, 3)
)

/**
 * Each table lists region ids 0 to size-1 in row-major order, and each id covers exactly size
 * cells; here the boxes are two rows by three columns.
 */
val REGIONS_6X6 = arrayOf(
    intArrayOf(0, 0, 0, 1, 1, 1),
    intArrayOf(0, 0, 0, 1, 1, 1),
    intArrayOf(2, 2, 2, 3, 3, 3),
    intArrayOf(2, 2, 2, 3, 3, 3),
    intArrayOf(4, 4, 4, 5, 5, 5),
    intArrayOf(4, 4, 4, 5, 5, 5)
)

/**
 * Irregular regions of seven cells each: region 3, for example, is one cell in row 2, five in row
 * 3 and one in row 4.
 */
val REGIONS_7X7 = arrayOf(
    intArrayOf(0, 0, 0, 0, 1, 1, 1),
    intArrayOf(0, 0, 0, 1, 1, 1, 1),
    intArrayOf(2, 2, 2, 3, 4, 4, 4),
    intArrayOf(2, 3, 3, 3, 3, 3, 4),
    intArrayOf(2, 2, 2, 3, 4, 4, 4),
    intArrayOf(5, 5, 5, 5, 6, 6, 6),
    intArrayOf(5, 5, 5, 6, 6, 6, 6)
)

/**
 * Boxes of two rows by four columns.
 */
val REGIONS_8X8 = arrayOf(
    intArrayOf(0, 0, 0, 0, 1, 1, 1, 1),
    intArrayOf(0, 0, 0, 0, 1, 1, 1, 1),
    intArrayOf(2, 2, 2, 2, 3, 3, 3, 3),
    intArrayOf(2, 2, 2, 2, 3, 3, 3, 3),
    intArrayOf(4, 4, 4, 4, 5, 5, 5, 5),
    intArrayOf(4, 4, 4, 4, 5, 5, 5, 5),
    intArrayOf(6, 6, 6, 6, 7, 7, 7, 7),
    intArrayOf(6, 6, 6, 6, 7, 7, 7, 7)
)

/**
 * The standard nine boxes of three by three.
 */
val REGIONS_9X9 = arrayOf(
    intArrayOf(0, 0, 0, 1, 1, 1, 2, 2, 2),
    intArrayOf(0, 0, 0, 1, 1, 1, 2, 2, 2),
    intArrayOf(0, 0, 0, 1, 1, 1, 2, 2, 2),
    intArrayOf(3, 3, 3, 4, 4, 4, 5, 5, 5),
    intArrayOf(3, 3, 3, 4, 4, 4, 5, 5, 5),
    intArrayOf(3, 3, 3, 4, 4, 4, 5, 5, 5),
    intArrayOf(6, 6, 6, 7, 7, 7, 8, 8, 8),
    intArrayOf(6, 6, 6, 7, 7, 7, 8, 8, 8),
    intArrayOf(6, 6, 6, 7, 7, 7, 8, 8, 8)
)

// Maps '1'..'9' to 0..8, '0' to 9 and letters to 10 and up.
fun charToValue(c: Char): Int {
    if (c >= '1' && c <= '9') {
        // '1' has code 49, so '1'..'9' give 0..8; with '0' as 9, the ten digits cover 0..9.
        return c.code - 49
    }
    if (c == '0') {
        return 9
    }
    if (c >= 'A' && c <= 'Z') {
        // 'A' (65) gives 10 and 'Z' gives 35; lower case below maps to the same range, so case
        // does not matter.
        return c.code - 55
    }
    if (c >= 'a' && c <= 'z') {
        return c.code - 87
    }
    // Any other character throws, including the ' ' and '.' that mark empty cells; parsePuzzle
    // filters those out only for the cells part.
    throw IllegalArgumentException("Invalid digit: " + c)
}

/**
 * Parses a puzzle written as "cells|regions|extra", where the region layout and the
 * extra-region kind (X, H, P or C) are optional.
 */
fun parsePuzzle(text: String): SudokuGrid? {
    // Trailing empty parts are dropped, so "cells|" reads as having no layout. An empty text
    // leaves no parts at all and throws at the end.
    val parts = text.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
    if (parts.size != 0) {
        val cells = parts[0]
        var extra = ""
        val layout = if (parts.size > 1) parts[1] else ""
        if (parts.size > 2) {
            extra = parts[2]
        }
        // An 81-character cells part gives size 9. An 80-character one gives size 8, whose 64
        // cells do not match, so it throws.
        val size = Math.sqrt(cells.length.toDouble()).toInt()
        val cellCount = size * size
        if (cells.length == cellCount) {
            if (size >= 5 && size <= 9) {
                val regions: Array<IntArray>
                if (layout.length == 0) {
                    regions = when (size) {
                        5 -> REGIONS_5X5
                        6 -> REGIONS_6X6
                        7 -> REGIONS_7X7
                        8 -> REGIONS_8X8
                        9 -> REGIONS_9X9
                        else -> {
                            throw IllegalArgumentException("Invalid puzzle: " + text)
                        }
                    }
                } else {
                    // A custom layout needs one region character per cell, read in the same
                    // row-major order as the cells.
                    if (layout.length != cellCount) {
                        throw IllegalArgumentException("Invalid puzzle: " + text)
                    }
                    regions = Array(size) { IntArray(size) }
                    var position = 0
                    for (row in 0 until size) {
                        for (col in 0 until size) {
                            // Region ids must fall in 0 until size, so in a 9x9 layout '1'..'9'
                            // are valid and '0' (which maps to 9) throws.
                            val value = charToValue(layout[position])
                            position++
                            if (value < 0 || value >= size) {
                                throw IllegalArgumentException("Invalid puzzle: " + text)
                            }
                            regions[row][col] = value
                        }
                    }
                }
                val extraRegions: Array<Region>
                if (extra.length == 0) {
                    // The extra kind is matched ignoring case, so "x" works like "X"; an empty
                    // kind means no extra regions.
                    extraRegions = RegionFactory.NO_EXTRA_REGIONS
                } else if (extra.equals("X", ignoreCase = true)) {
                    // X adds the main diagonal, built here from (0,0) to (size-1,size-1), and also
                    // the anti-diagonal.
                    val diagonal = ArrayList<CellPosition>()
                    for (index in 0 until size) {
                        diagonal.add(CellPosition(index, index))
                    }
                    extraRegions = arrayOf(Region(diagonal), RegionFactory.antiDiagonal(size))
                } else if (extra.equals("H", ignoreCase = true)) {
                    // H, P and C accept only 9x9 grids.
                    if (size != 9) {
                        throw IllegalArgumentException("Hyper restricted to 9x9 for now..")
                    }
                    extraRegions = arrayOf(
                        RegionFactory.boxAt(1, 1),
                        RegionFactory.boxAt(5, 1),
                        RegionFactory.boxAt(1, 5),
                        RegionFactory.boxAt(5, 5)
                    )
                } else if (extra.equals("P", ignoreCase = true)) {
                    if (size != 9) {
                        throw IllegalArgumentException("Percent restricted to 9x9 for now..")
                    }
                    extraRegions = arrayOf(RegionFactory.boxAt(1, 1), RegionFactory.antiDiagonal(size), RegionFactory.boxAt(5, 5))
                } else {
                    // Any other kind throws, such as an unknown letter or a two-letter kind.
                    if (!extra.equals("C", ignoreCase = true)) {
                        throw IllegalArgumentException("Unsupported extra regions: " + extra)
                    }
                    if (size != 9) {
                        throw IllegalArgumentException("Color restricted to 9x9 for now..")
                    }
                    extraRegions = arrayOf(
                        RegionFactory.colorRegion(0), RegionFactory.colorRegion(1), RegionFactory.colorRegion(2),
                        RegionFactory.colorRegion(3), RegionFactory.colorRegion(4), RegionFactory.colorRegion(5),
                        RegionFactory.colorRegion(6), RegionFactory.colorRegion(7), RegionFactory.colorRegion(8)
                    )
                }
                val grid = SudokuGrid(regions, extraRegions, true)
                var position = 0
                // Cells are read in row-major order, so position 10 of a 9x9 is row 1, column 1. A
                // ' ' or '.' leaves the cell empty.
                for (row in 0 until size) {
                    for (col in 0 until size) {
                        val ch = cells[position]
                        position++
                        if (ch != ' ' && ch != '.') {
                            val value = charToValue(ch)
                            // Givens must be below size: in a 7x7, '9' maps to 8 and throws.
                            if (value < 0 || value >= size) {
                                throw IllegalArgumentException("Invalid puzzle: " + text)
                            }
                            grid.setCell(row, col, value)
                        }
                    }
                }
                // Every other path throws, so this function never returns null despite its
                // nullable type.
                return grid
            }
            // A square cell count outside 5..9 ends here, such as a 16-character part, which gives
            // a 4x4 grid.
            throw IllegalArgumentException("Invalid puzzle: " + text)
        }
        throw IllegalArgumentException("Invalid puzzle: " + text)
    }
    throw IllegalArgumentException("Invalid puzzle: " + text)
}

