/*
 * Shows a non-cancelable end-of-challenge card with a greyed-out trophy, a "x0" reward and an OK
 * button handled by FinishClickListener with code 0. The trophy and shine container are stored in
 * public fields so onResume can add the shine effect later. When the container is still empty,
 * onResume builds a CustomShineView and leaves its placement to a ShineLayoutListener that runs
 * after the trophy's layout pass.
 */
package le.lenovo.sudoku.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.visual.CustomShineView;

import unnamed.FinishClickListener;
import unnamed.GameActivity;
import unnamed.ShineLayoutListener;

public class ChallengeFinishDialog extends DialogFragment {

    /**
     * Public so the shine listener can reach them; onResume does nothing until onCreateView has
     * set both.
     */
    public ImageView trophyImage;
    public ConstraintLayout container;

    public ChallengeFinishDialog() {
        setRetainInstance(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog object is built; STYLE_NO_TITLE
        // removes the title bar.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.challenge_finish_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.FadeOutIn);
        // Outside touches and the back key are both blocked, so the OK button is the only way to
        // close the card.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        GameActivity gameActivity = ((GameActivity) getActivity());

        TextView titleText = (TextView) view.findViewById(R.id.challenge_finish_title);
        TextView offerText = (TextView) view.findViewById(R.id.challenge_finish_offer);
        TextView rewardText = (TextView) view.findViewById(R.id.challenge_finish_reward);
        trophyImage = (ImageView) view.findViewById(R.id.challenge_trophy);
        this.container = (ConstraintLayout) view.findViewById(R.id.container_shine);
        rewardText.setText("x0");
        TextView noAttemptText = (TextView) view.findViewById(R.id.challenge_finish_text);
        noAttemptText.setText("");

        // Saturation 0 renders the trophy in grayscale, so it looks unearned.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        trophyImage.setColorFilter(filter);

        // fromHtml lets the title string resource carry markup such as bold text.
        titleText.setText(Html
                .fromHtml(getString(R.string.challenge_finish_title)));
        offerText.setVisibility(View.GONE);

        Button mine = view.findViewById(R.id.challenge_finish_ok);
        // Code 0 tells the shared FinishClickListener this is the challenge card; the daily finish
        // card passes 1.
        mine.setOnClickListener(new FinishClickListener(this, gameActivity,0));

        return view;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (trophyImage == null || container == null) return;
        int count = container.getChildCount();
        // A non-empty container means a shine view was already added, so resuming again does not
        // stack a second one.
        if (count == 0) {
            CustomShineView mShineView = new CustomShineView(getActivity());
            mShineView.configureSpokes();
            mShineView.shineColor = getResources().getColor(R.color.shine_background);
            // The shine view is not attached here; the listener gets it with code 0 and acts after
            // the trophy's next layout pass, when its size and position are known.
            trophyImage.getViewTreeObserver().addOnGlobalLayoutListener(new ShineLayoutListener(this, mShineView, 0));
        }
    }
}
