/*
 * Container of type "group" that keeps the last Matrix passed to setTransform.
 */
package unnamed;

import android.graphics.Matrix;

public class GroupShape extends ConditionalContainer implements Transformable {
    public Matrix matrix;
    @Override
    public final void setTransform(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public String getTypeName() {
        return "group";
    }
}
