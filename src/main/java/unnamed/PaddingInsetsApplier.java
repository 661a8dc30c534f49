/*
 * Serves two roles over shared fields: it reads table entries from a ByteReader target, and it
 * pads a View target by the system bar insets. For reading, initialLeft picks 8-, 16- or 4-bit
 * entries, initialTop counts 4-bit reads and initialRight buffers the last byte. For insets, the
 * same fields hold starting padding and height.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsApplier implements NibbleSource, OnApplyWindowInsetsListener {
    public int initialHeight;
    public int initialLeft;
    public int initialRight;
    public int initialTop;
    public Object target;

    @Override
    public int nextNibble() {
        ByteReader target = (ByteReader) this.target;
        if (this.initialLeft == 8) {
            return target.readUnsignedByte();
        }
        if (this.initialLeft == 16) {
            int v = target.readUnsignedShort() ;
            return v;
        }

        // 4-bit entries: two per byte, high nibble first
        if (this.initialTop++ % 2 == 0) {
            int v = target.readUnsignedByte() ;

            // Keeps the byte so the next call returns its low nibble without reading; for byte 167
            // the two calls return 10, then 7.
            this.initialRight = v;
            v = v & 240;
            v = v >> 4 ;
            return v;
        }

        return this.initialRight & 15;
    }

    @Override
    public int getEmptyValue() {
        return -1;
    }

    @Override
    public int getInitialHeight() {
        return initialHeight;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        View target = (View) this.target;
        Insets values = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        // A negative initialHeight leaves the height alone; otherwise the height becomes
        // initialHeight plus the top inset.
        if (this.initialHeight >= 0) {
            target.getLayoutParams().height = this.initialHeight + values.top;
            target.setLayoutParams(target.getLayoutParams());
        }
        // Bottom padding stays as it is; each other side is its starting padding plus the matching
        // inset.
        target.setPadding(this.initialLeft + values.left, this.initialTop + values.top, this.initialRight + values.right, target.getPaddingBottom());
        return windowInsets;
    }
}
