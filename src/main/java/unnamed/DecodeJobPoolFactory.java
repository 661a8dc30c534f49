package unnamed;

/**
 * Library remainder, kept out of the build (pom excludes): Glide's engine factory that pools 150
 * decode jobs, each made by TaggedDelegate kind 3 from this factory's disk cache provider. It
 * stood as ComplexColorHolder's kind 3; nothing in the app builds it.
 */
public final class DecodeJobPoolFactory {
    public final int kind;
    public Object data;
    public Object source;

    public DecodeJobPoolFactory(SourceProvider provider)
    {
        this.kind = 3;
        this.data = ObservableSource.wrap(150, new TaggedDelegate(this,3));
        this.source = provider;
    }
}
