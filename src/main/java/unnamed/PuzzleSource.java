package unnamed;

/**
 * A numbered list of puzzles named by a source id; PuzzleSourceFactory picks the implementation.
 */
public interface PuzzleSource {
    String getSourceId();

    int getCount();

    /**
     * Kind 6 holder: source is the name, data the SudokuGrid, index the difficulty code.
     */
    ComplexColorHolder loadPuzzle(long number);
}
