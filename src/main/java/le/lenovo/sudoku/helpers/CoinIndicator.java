/*
 * Horizontal coin counter: a bold 22sp number beside a coin image, with setCoins updating the
 * number. The constructor first inflates the coin_indicator layout. If that layout lacks either
 * the number view or the icon view, it builds both views in code instead.
 */
package le.lenovo.sudoku.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import le.lenovo.sudoku.R;

/**
 * Compound view showing a coin icon next to the coin count.
 */
public class CoinIndicator extends LinearLayout {
    public int coins;
    public TextView coinCountText;
    public ImageView coinIcon;

    /**
     * Scales to 125% around the view's centre over 30 ms and, with a repeat count of -1, repeats
     * without end once started.
     */
    final public ScaleAnimation pulseAnimation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

    public CoinIndicator(Context context) {
        super(context);
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pulseAnimation.setDuration(30);
        pulseAnimation.setRepeatCount(-1);

        // Inflated without attaching, so it is added below with MATCH_PARENT params only when both
        // child views are found.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.coin_indicator, this, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coinCountText = (TextView) view.findViewById(R.id.coin_number);
        coinIcon = (ImageView) view.findViewById(R.id.coin_icon);
        if (coinCountText != null && coinIcon != null) {
            coinCountText.setTextSize(22);
            coinCountText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            coinCountText.setTextColor(getResources().getColor(R.color.translucent_key_done_foreground));
            addView(view, lp);
            return;
        }

        // Fallback path: the inflated view is dropped, and the number and the icon are added in
        // that order, so the number sits left of the icon in this horizontal LinearLayout.
        coinCountText = new TextView(context);
        coinCountText.setGravity(Gravity.RIGHT);
        coinCountText.setTextSize(22);
        coinCountText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        coinCountText.setPadding(15,0, 5,0);
        coinCountText.setTextColor(getResources().getColor(R.color.translucent_key_done_foreground));

        coinIcon = new ImageView(context);
        coinIcon.setImageResource(R.drawable.coins);
        coinIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Gives the code-built icon an id, which on the inflated path comes from the layout
        // instead.
        coinIcon.setId(8888);
        coinIcon.setPadding(5, 5, 5, 5);

        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(coinCountText, lp);
        addView(coinIcon, lp);
    }

    /**
     * Both constructor paths assign coinCountText, so this can be called right after construction;
     * for example, 150 becomes the text "150".
     */
    public void setCoins(int count) {
        coins = count;
        coinCountText.setText(coins+"");
    }
}
