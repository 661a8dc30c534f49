// Stand-in for an SDK internal that TaskDispatcher2 reaches; no registry here serves the SDK that holds it: the view tag keys it stamps with a time and clears (-1 turns a step off).
package unnamed;

public final class ViewTagger {
    public final int timestampTagKey;
    public final int clearedTagKey;

    public ViewTagger(int timestampTagKey, int clearedTagKey) {
        this.timestampTagKey = timestampTagKey;
        this.clearedTagKey = clearedTagKey;
    }
}
