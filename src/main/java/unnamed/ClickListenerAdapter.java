package unnamed;

import android.view.View;

/** Kind 2: the hint panel takes the taps on it, so that they do not reach the board beneath. */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;

    public ClickListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
