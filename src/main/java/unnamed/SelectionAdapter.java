package unnamed;

/**
 * A gallery's adapter that marks the item the gallery settled on (the level cards of
 * CareerActivity, the variations of ChallengeActivity).
 */
public interface SelectionAdapter {
    void select(int position);
}
