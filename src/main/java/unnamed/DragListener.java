package unnamed;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A slot of the keypad layout dialog (FontSizeDialogFragment): a key dropped on it moves there; a
 * key already in the slot goes to the slot the dropped one came from.
 */
public final class DragListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View slot, DragEvent event) {
        if (event.getAction() != DragEvent.ACTION_DROP) {
            return true;
        }
        View key = (View) event.getLocalState();
        ViewGroup from = (ViewGroup) key.getParent();
        ViewGroup to = (ViewGroup) slot;
        if (from == to) {
            return true;
        }
        View other = to.getChildCount() > 0 ? to.getChildAt(0) : null;
        from.removeView(key);
        if (other != null) {
            to.removeView(other);
            from.addView(other);
        }
        to.addView(key);
        return true;
    }
}
