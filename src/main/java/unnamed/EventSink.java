/*
 * Builds a tooltip in steps: the setters store the text, its size and the anchor, build wraps them
 * in a padded TextView inside a PopupWindow sized to its content, and show drops that popup below
 * the anchor, so build must run before show.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tooltip: a text in a popup under its anchor view (the game timer's first hint prompt). */
public final class EventSink {
    public final Context context;
    /**
     * Declared as Object, but build casts it to TooltipOptions to read the cancelable and
     * dismiss-on-touch flags.
     */
    public final Object options = new TooltipOptions();
    public CharSequence text;
    public float textSize;
    public View anchor;
    public PopupWindow popup;

    public EventSink(Context context) {
        this.context = context;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public EventSink build() {
        TooltipOptions settings = (TooltipOptions) options;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(0xffffffff);
        view.setBackgroundColor(0xe0303030);
        // Padding of 8 dp in pixels, e.g. density 2.0 gives 16 px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // Both sizes are WRAP_CONTENT; the cancelable flag also decides whether the popup takes
        // focus.
        popup = new PopupWindow(view, -2, -2, settings.cancelable);
        popup.setOutsideTouchable(settings.cancelable);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // Without this flag, a tap on the text does not close the tooltip.
        if (settings.dismissOnTouch) {
            view.setOnClickListener(v -> popup.dismiss());
        }
        return this;
    }

    /**
     * Uses the popup and anchor as they stood when build ran.
     */
    public void show() {
        popup.showAsDropDown(anchor);
    }
}
