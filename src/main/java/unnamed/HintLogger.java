package unnamed;

import android.util.Log;

import le.lenovo.sudoku.hint.PuzzleHintAction;
import le.lenovo.sudoku.hint.PuzzleHintType;

/**
 * Names hint kinds and logs the steps of each hint found.
 */
public final class HintLogger {
    private HintLogger() {
    }

    /**
     * The PuzzleHintType name of a hint kind (its ordinal plus one).
     */
    public static String typeName(int kind) {
        return PuzzleHintType.values()[kind - 1].name();
    }

    public static void record(HintStep[] steps) {
        StringBuilder text = new StringBuilder();
        for (HintStep step : steps) {
            text.append('[');
            for (int action : step.target) {
                text.append(' ').append(PuzzleHintAction.values()[action - 1].name());
            }
            text.append(" ]");
        }
        Log.d("HintLogger", text.toString());
    }
}
