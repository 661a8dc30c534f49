package unnamed;

/** A LiveData value that is handled once: the first observer to read it sets handled. */
public final class SingleEvent {
    public final Integer content;
    public boolean handled;

    public SingleEvent(Integer content) {
        this.content = content;
    }
}
