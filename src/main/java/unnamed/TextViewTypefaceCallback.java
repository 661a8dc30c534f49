/*
 * Receives an asynchronously loaded typeface and applies it to a weakly held TextView while the
 * shared text state still expects it. On API 28 and up, with a weight set, the typeface is first
 * rebuilt with that weight and an italic flag. The result is stored in the state, then either set
 * directly or posted to the view.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewTypefaceCallback extends TypefaceListener {
    public final TextHelper textState;
    public final int fontWeight;
    public final int fontStyle;
    public final WeakReference viewRef;

    public TextViewTypefaceCallback(TextHelper textState, int fontWeight, int fontStyle, WeakReference viewRef) {
        this.textState = textState;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.viewRef = viewRef;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // No-op for font fetching errors.
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        Typeface finalTypeface = typeface;
        // A weight of -1 means none is set. For example, weight 700 with style 3 has bit 2 set, so
        // a bold italic typeface is built.
        if (Build.VERSION.SDK_INT >= 28 && fontWeight != -1) {
            int spFontStyle = fontStyle;
            boolean isItalic = (spFontStyle & 2) != 0;
            finalTypeface = TypefaceApi28.create(typeface, fontWeight, isItalic);
        }

        // Once the state no longer marks the load as pending, nothing is stored or applied.
        if (textState.asyncFontPending) {
            textState.fontTypeface = finalTypeface;
            TextView textView = (TextView) viewRef.get();
            // A view already collected through the weak reference is skipped silently.
            if (textView != null) {
               if (textView.isAttachedToWindow()) {
                   // Apply on the view's thread once it is attached
                   Typeface finalTypeface1 = finalTypeface;
                   int style = textState.style;
                   textView.post(new SetTypefaceRunnable(textView, finalTypeface1, style, 0));
               } else {
                   // A detached view is updated at once on the calling thread.
                   textView.setTypeface(finalTypeface, textState.style);
               }
            }
        }
    }
}
