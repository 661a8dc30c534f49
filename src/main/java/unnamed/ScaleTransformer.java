package unnamed;

import android.view.View;

/** Shrinks a gallery item by up to scale as it moves one item width away from the centre. */
public class ScaleTransformer {
    public final float scale;

    public ScaleTransformer(float scale) {
        this.scale = scale;
    }

    public void transformItem(View item, float fraction) {
        float factor = 1f - scale * fraction;
        item.setScaleX(factor);
        item.setScaleY(factor);
    }
}
