package unnamed;

/**
 * The game screen as its finish dialogs see it: a choice made in a dialog is handed back here
 * (1 and 2 close the game, 3 goes on to the next puzzle).
 */
public interface GameActivity {
    void onFinishDialogResult(int choice);
}
