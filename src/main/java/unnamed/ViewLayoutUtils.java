package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.content.res.AppCompatResources;

import le.lenovo.sudoku.buttons.SimpleBadgeDrawable;

public final class ViewLayoutUtils {
    /** A menu icon with a text badge over it (the gold an item costs), in the given text colour. */
    public static Drawable badgeDrawable(Context context, int iconId, String text, int textColor) {
        SimpleBadgeDrawable badge = new SimpleBadgeDrawable(context);
        badge.text = text;
        badge.textPaint.setColor(textColor);
        return new LayerDrawable(new Drawable[]{AppCompatResources.getDrawable(context, iconId), badge});
    }
}
