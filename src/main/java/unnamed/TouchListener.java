package unnamed;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 2: a key of the keypad layout dialog (FontSizeDialogFragment) is picked up by touch and
 * dragged; the slot it is dropped on takes it (DragListener).
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        view.startDragAndDrop(ClipData.newPlainText("key", String.valueOf(view.getTag())),
                new View.DragShadowBuilder(view), view, 0);
        return true;
    }
}
