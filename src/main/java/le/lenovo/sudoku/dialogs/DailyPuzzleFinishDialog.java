/*
 * Shows a non-cancelable daily-puzzle reward card. The reward label shows the constant count of 2,
 * the hint label shows 0, and OK goes to FinishClickListener with code 1. Like the challenge card,
 * it stores the prize icon and shine container in public fields. onResume uses them to attach a
 * CustomShineView through a ShineLayoutListener with code 1, but only while the container has no
 * children.
 */
package le.lenovo.sudoku.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class DailyPuzzleFinishDialog extends DialogFragment {

    public ImageView iconImage;
    public ConstraintLayout container;
    /**
     * The reward shown on the card; onResume declares a local count that hides this field inside
     * that method.
     */
    public final int count = 2;

    public DailyPuzzleFinishDialog() {
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.daily_finish_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.FadeOutIn);
        getDialog().setCanceledOnTouchOutside(false);
        // The card can only be closed through its OK button.
        setCancelable(false);


        iconImage = (ImageView) view.findViewById(R.id.daily_prize_icon);
        this.container = (ConstraintLayout) view.findViewById(R.id.container_shine);
        GameActivity gameActivity = ((GameActivity) getActivity());

        ViewGroup layout = ((ViewGroup) view.findViewById(R.id.daily_finish_container));
        layout.setBackgroundColor(getResources().getColor(R.color.info_background));
        TextView text = view.findViewById(R.id.daily_reward_reward);
        // The concatenation produces " 2"; the hint line below shows " 0" the same way.
        text.setText(" " + count);
        text = view.findViewById(R.id.daily_reward_hint);
        text.setText(" " + 0);
        Button mine = view.findViewById(R.id.daily_finish_ok);
        // Code 1 marks the daily finish card for the FinishClickListener shared with the challenge
        // card.
        mine.setOnClickListener(new FinishClickListener(this, gameActivity,1));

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
        if (iconImage == null || container == null) return;
        // This is the container's child count, not the reward field; zero means no shine view has
        // been added yet.
        int count = container.getChildCount();
        if (count == 0) {
            CustomShineView mShineView = new CustomShineView(getActivity());
            mShineView.configureSpokes();
            mShineView.shineColor = getResources().getColor(R.color.shine_background);
            // Placement waits for the icon's layout pass; code 1 tells the shared listener which
            // dialog it serves.
            iconImage.getViewTreeObserver().addOnGlobalLayoutListener(new ShineLayoutListener(this, mShineView, 1));
        }
    }
}
