package unnamed;

/**
 * Told which item a gallery settled on, to show the stats of what it names.
 */
public interface SelectionListener {
    void updateDifficultyStats(int position);
}
