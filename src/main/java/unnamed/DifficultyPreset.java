package unnamed;

/**
 * One puzzle mode of the new-game sheet, named by its title.
 */
public final class DifficultyPreset {
    public final String title;

    public DifficultyPreset(String title) {
        this.title = title;
    }
}
