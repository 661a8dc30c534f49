/*
 * Shows a cancelable popup that advertises one of two sibling games, chosen by the public game
 * field. Any value containing "reversi" selects the reversi title, icon and package name, and
 * anything else, including null, selects gomoku. onCreateView logs a show event, fills the texts
 * and icon, and gives the package name to both button listeners. It also starts an endless pulse
 * animation, which onDestroyView cancels before the view is torn down.
 */
package le.lenovo.sudoku.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import unnamed.AppServices;
import unnamed.PromoteClickListener;

public class AppPromoteDialog extends DialogFragment {

    /**
     * Set by the caller before the dialog is shown. onCreateView only checks whether it contains
     * "reversi", so this initial value makes reversi the default.
     */
    public String game = "reversi";

    private AnimatorSet animatorSet;

    public AppPromoteDialog() {
        // The retained fragment keeps game and animatorSet across configuration changes instead of
        // being rebuilt in its default state.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        // The content view is passed only to supply layout params; attachToRoot false leaves
        // adding the view to the DialogFragment.
        View view = inflater.inflate(R.layout.app_promote_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.FadeOutIn);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        String appName;
        String package_;

        // Without this guard the three contains calls below would throw; a null game promotes
        // gomoku.
        if (game == null) game = "gomoku";

        appName = getString(game.contains("reversi") ? R.string.title_reversi : R.string.title_gomoku);

        package_ = game.contains("reversi") ? "com.volcantech.reversi" : "com.volcantech.gomoku";

        AppServices.getInstance(getActivity()).logAnalyticsEvent("UserActions", "AppPromote", "Show_" + package_);

        TextView mainText = view.findViewById(R.id.app_promote_title);
        mainText.setText(String.format(getString(R.string.app_promote_title), appName));
        mainText = view.findViewById(R.id.app_promote_body);
        mainText.setText(String.format(getString(R.string.info_promote_install), appName));


        ImageView iconImage = view.findViewById(R.id.promote_image);
        iconImage.setImageResource(game.contains("reversi")? R.drawable.reversi: R.drawable.gomoku);

        Button mine = view.findViewById(R.id.button_app_open);
        // Both buttons use the same listener type with the same package name; the trailing 0 or 1
        // tells the listener which button was pressed.
        mine.setOnClickListener(new PromoteClickListener(this, package_,0));
        mine = view.findViewById(R.id.button_app_cancel);
        mine.setOnClickListener(new PromoteClickListener(this, package_,1));

        ConstraintLayout maskContainer = view.findViewById(R.id.container_masking);
        // Each cycle animates the mask from its current state to 1.65 times its size and 15%
        // opacity over 2000 ms. RESTART then snaps it back, and the cycle repeats forever.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(maskContainer, "scaleX", 1.65f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(maskContainer, "scaleY", 1.65f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(maskContainer, "alpha", 0.15f);
        animatorScaleX.setDuration(2000);
        animatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorScaleX.setRepeatMode(ObjectAnimator.RESTART);
        animatorScaleY.setDuration(2000);
        animatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorScaleY.setRepeatMode(ObjectAnimator.RESTART);
        animatorAlpha.setDuration(2000);
        animatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        animatorAlpha.setRepeatMode(ObjectAnimator.RESTART);
        // Kept in a field so onDestroyView can cancel it; infinite animators would otherwise keep
        // running against a dead view.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        animatorSet.start();

        return view;
    }

    @Override
    public final void onDestroyView() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        Dialog dialog = getDialog();
        // A retained DialogFragment would otherwise have its dialog's dismiss message fire when
        // the view is destroyed for a configuration change, which dismisses and removes the
        // fragment. Clearing it keeps the dialog alive across rotation.
        if (dialog != null && getRetainInstance()) dialog.setDismissMessage(null);
        super.onDestroyView();
    }
}
