package unnamed;

/**
 * Told which item a gallery settled on.
 */
public interface SelectionListener {
    void onSelected(int position);
}
