package unnamed;

import android.content.Context;

/**
 * Picks the PuzzleSource for a source id: "asset:<name>" (assets/puzzles/<name>.adk),
 * "online:<key>" (onlinepuzzles), "puzzle_workshop:<title>" (workshoppuzzles, numbered by puzzle
 * id), "custompuzzles" (custompuzzles) and "daily:..." or no id (dailypuzzles, numbered by date
 * yyyyMMdd). "db:" folders have no source.
 */
public final class PuzzleSourceFactory {
    private PuzzleSourceFactory() {
    }

    public static PuzzleSource create(Context context, String sourceId) {
        if (sourceId == null || sourceId.startsWith("daily:")) {
            return new DailyPuzzleSource(PuzzleManager.getInstance(context), sourceId == null ? "daily:" : sourceId);
        }
        if (sourceId.startsWith("asset:")) {
            return new PuzzleManager(context.getAssets(), sourceId.substring("asset:".length()));
        }
        if (sourceId.startsWith("online:")) {
            CustomPuzzleSource source = new CustomPuzzleSource();
            source.puzzleName = sourceId;
            source.databaseHelper = PuzzleManager.getInstance(context);
            source.puzzleCount = source.databaseHelper.countOnlinePuzzles(sourceId.replace("_training", ""));
            return source;
        }
        if (sourceId.startsWith("puzzle_workshop:")) {
            return new WorkshopPuzzleSource(context, sourceId);
        }
        if (sourceId.startsWith("custom")) {
            return new CustomPuzzleSource(context, sourceId);
        }
        throw new IllegalArgumentException("No puzzle source for " + sourceId);
    }
}
