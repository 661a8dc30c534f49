/*
 * Builds a sign-in button entirely in code: the one-argument constructor passes a null attribute
 * set to the two-argument one, which applies an icon, text, colour, size, typeface, padding and
 * background from app resources on top of the platform button style.
 */
package le.lenovo.sudoku.twitter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import le.lenovo.sudoku.R;

/**
 * A standard Android `Button` styled as the Twitter sign-in button,
 * with a leading icon, bold text, padding and its own background.
 */
public class TwitterLoginButton extends Button {

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        // Passing the platform buttonStyle attribute gives ordinary button defaults, which the
        // calls below then override.
        super(context, attrs, android.R.attr.buttonStyle);

        final Resources res = getResources();

        final Drawable buttonBg = res.getDrawable(R.drawable.icon_twitter_btn);
        super.setCompoundDrawablesWithIntrinsicBounds(buttonBg, null, null, null);

        super.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.twitter_button_drawable_padding));
        super.setText(R.string.login_with_twitter);
        super.setTextColor(res.getColor(R.color.twitter_button_text));
        // The dimension is already converted to pixels, so the unit is COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.twitter_button_text_size));
        super.setTypeface(Typeface.DEFAULT_BOLD);
        // Only horizontal padding is set, with zero at top and bottom.
        super.setPadding(res.getDimensionPixelSize(R.dimen.twitter_button_padding),
                0,
                res.getDimensionPixelSize(R.dimen.twitter_button_padding_right),
                0);
        super.setBackgroundResource(R.drawable.selectable_item_twitter);
        super.setAllCaps(false);
    }

}
