// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), which no registry here serves: a dark
// overlay over the activity with a hole around one view and a title. A touch closes it when
// closeOnTouch is set; with enableTouchOnFocus a touch in the hole also reaches the view below.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final View focusView;
    private final FocusShape shape;
    private final boolean closeOnTouch;
    private final boolean touchOnFocus;
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    Runnable onDismissed;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        shape = builder.shape;
        closeOnTouch = builder.closeOnTouch;
        touchOnFocus = builder.enableTouchOnFocus;
        overlayPaint.setColor(0xbb000000);
        setWillNotDraw(false);
        TextView title = new TextView(activity);
        title.setText(builder.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(builder.titleGravity);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds the overlay to the decor view at once, with no enter animation, and takes the hole from
     * where the focused view sits at this moment; the library fades a showcase in by default.
     */
    public void show() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (focusView != null) {
            int[] at = new int[2];
            focusView.getLocationInWindow(at);
            hole.set(at[0], at[1], at[0] + focusView.getWidth(), at[1] + focusView.getHeight());
        }
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay at once and then runs the dismiss hook, so a queue moves on straight
     * away; the library plays a fade-out by default before the showcase goes.
     */
    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (onDismissed != null) {
                onDismissed.run();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!hole.isEmpty()) {
            if (shape == FocusShape.CIRCLE) {
                float radius = Math.max(hole.width(), hole.height()) / 2;
                path.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
            } else {
                float corner = 8 * getResources().getDisplayMetrics().density;
                path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, overlayPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        boolean inHole = hole.contains(event.getX(), event.getY());
        if (closeOnTouch || (touchOnFocus && inHole)) {
            hide();
        }
        return !(touchOnFocus && inHole);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private View focusView;
        private int titleGravity = Gravity.CENTER;
        private FocusShape shape = FocusShape.ROUNDED_RECTANGLE;
        private boolean closeOnTouch = true;
        private boolean enableTouchOnFocus;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder titleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder closeOnTouch(boolean close) {
            closeOnTouch = close;
            return this;
        }

        public Builder enableTouchOnFocus(boolean enable) {
            enableTouchOnFocus = enable;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
