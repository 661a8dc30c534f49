// Stands for media3's TtmlRegion (androidx.media3.extractor.text.ttml), which the served media3
// keeps package-private: the layout values of one subtitle region.
package unnamed;

public final class CueRegion {
    public float position;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float width;
    public float height;
    public int textSizeType;
    public float textSize;
    public int verticalType;
}
