// Stands for Material's TextAppearanceFontCallback, an abstract class in the served library that a
// merged class cannot extend: told when a requested font is ready.
package unnamed;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onFontRetrieved(Typeface typeface);
}
