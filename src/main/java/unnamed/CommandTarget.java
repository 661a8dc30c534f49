package unnamed;

/**
 * What undoable commands act on: the board they change and the game timer.
 */
public interface CommandTarget {
    Board getBoard();

    GameTimer getTimer();
}
