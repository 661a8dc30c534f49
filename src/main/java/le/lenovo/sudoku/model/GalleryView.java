/*
 * Gallery that tilts each child around its vertical axis and shifts it in depth according to how
 * far its center sits from the gallery's center, giving a cover-flow look. onSizeChanged records
 * the content center in centerX. The framework then asks getChildStaticTransformation for each
 * child, which turns the offset into an angle and hands it to transformItem to build the 3D matrix
 * with the shared Camera. Height is fixed at galleryHeight whatever the parent allows.
 */
package le.lenovo.sudoku.model;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryView extends Gallery {
    public final Camera camera = new Camera();
    public final int maxAngle = 45; // максимальное смещение
    public final int depth = -120;
    public final int galleryHeight = 700;
    public int centerX;
    public GalleryView(Context context) {
        super(context);



        this.setStaticTransformationsEnabled(true);
    }

    @Override
    public final boolean getChildStaticTransformation(View child, Transformation transformation) {
        int childCenter = child.getLeft() + child.getWidth() / 2;
        int childWidth = child.getWidth();
        int rotationAngle = 0;
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_BOTH);
        if (childCenter == this.centerX) {
            this.transformItem((ImageView)child, transformation, 0);
        } else {
            // The angle scales with the offset measured in child widths: centerX 540, childCenter
            // 340 and width 400 give 200/400*45 = 22.5, truncated to 22. A child two widths away
            // would get 90 and is clamped to 45 below.
            rotationAngle = (int)((float)(this.centerX - childCenter) / (float)childWidth * (float)this.maxAngle);
            if (Math.abs(rotationAngle) > this.maxAngle) {
                rotationAngle = rotationAngle < 0 ? -this.maxAngle : this.maxAngle;
            }

            this.transformItem((ImageView)child, transformation, rotationAngle);
        }

        return true;
    }

    public final void transformItem(ImageView view, Transformation transformation, int rotation) {
        Camera camera = this.camera;
        camera.save();
        Matrix imageMatrix = transformation.getMatrix();
        int imageHeight = view.getLayoutParams().height;
        int imageWidth = view.getLayoutParams().width;
        int rotationAngle = Math.abs(rotation);
        camera.translate(0.0F, 0.0F, -20.0F);
        if (rotationAngle < this.maxAngle) {
            // The depth shift shrinks as the tilt grows: angle 0 gives -120 and angle 22 gives
            // -98. A child at the 45 clamp skips this step and keeps only the -20 above.
            float zoomAmount = (float)((double)this.depth * 1.0D + (double)rotationAngle);
            camera.translate(0.0F, 0.0F, zoomAmount);
        }

        camera.rotateY(rotation);
        camera.getMatrix(imageMatrix);
        // Camera rotates about the matrix origin, so the pivot is moved to the item's center (from
        // its layout-param size) before the rotation and moved back after it.
        imageMatrix.preTranslate((float)(-(imageWidth / 2)), (float)(-(imageHeight / 2)));
        imageMatrix.postTranslate((float)(imageWidth / 2), (float)(imageHeight / 2));
        camera.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        String out = String.format("GalleryHeight:+%d",
                heightSize);

        setMeasuredDimension(widthSize, this.galleryHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.centerX = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2 + this.getPaddingLeft();
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
