package unnamed;

/**
 * Glide's Engine.DecodeJobFactory (ComplexColorHolder's kind 3, moved here): data is the pool of
 * decode jobs that TaggedDelegate's kind 3 creates, and source the disk cache provider. Library
 * code that nothing in the app reaches; it stays in the pom excludes.
 */
public final class DecodeJobFactory {
    public final int kind;
    public Object data;
    public Object source;

    public DecodeJobFactory(SourceProvider provider)
    {
        this.kind = 3;
        this.data = ObservableSource.wrap(150, new TaggedDelegate(this,3));
        this.source = provider;
    }
}
