// Stands for media3's TtmlNode (androidx.media3.extractor.text.ttml), which the served media3 keeps
// package-private. Only the members StateHolder's TTML subtitle (kind 10) calls are declared; the
// app parses no TTML, so nothing builds a node.
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public abstract class CueNode {
    public String regionId;

    public abstract void collectEventTimes(TreeSet times, boolean includeChildren);

    public abstract void collectImageCues(long timeUs, String regionId, List imageCues);

    public abstract void collectTextCues(long timeUs, boolean descendsPNode, String regionId, Map builders);

    public abstract void applyStyles(long timeUs, Map styles, Map regions, String regionId, Map builders);
}
