package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * Called for each emoji found in a text, collecting the spans (emoji2's package-private
 * EmojiProcessCallback).
 */
public interface SpanCallback {
    boolean handleSpan(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer glyph);

    Object getResult();
}
