// Stands for media3's DeleteTextSpan (androidx.media3.extractor.text.ttml), which the served media3
// keeps package-private: marks subtitle text that is cut out before display.
package unnamed;

public final class HiddenSpan {
}
