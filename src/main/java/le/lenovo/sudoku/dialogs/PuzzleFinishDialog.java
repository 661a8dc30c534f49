/*
 * Shows the end-of-puzzle dialog: a retained, non-cancelable window with a transparent background,
 * a slide animation and two buttons. Both buttons get a FinishClickListener bound to the dialog
 * and the hosting activity, with 0 for OK and 1 for cancel. As a CloudCallback it also stores the
 * raw reply to request code 10039 in remoteResponse.
 */
package le.lenovo.sudoku.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import le.lenovo.sudoku.R;

import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.FinishClickListener;
import unnamed.GameActivity;

public class PuzzleFinishDialog extends DialogFragment implements CloudCallback {
    public Button negativeButton;
    public Button positiveButton;
    public String remoteResponse;

    /**
     * Retaining the instance keeps the fragment across configuration changes; onDestroyView relies
     * on this flag.
     */
    public PuzzleFinishDialog() {
        setRetainInstance(true);
    }

    @Override
    public void onCloudResponse(CloudResponse r) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", r.code, r.value);
        // Only code 10039 is handled; the raw value is stored first, so it stays set even if JSON
        // parsing fails, and parse errors are swallowed.
        switch (r.code) {
            case 10039:
                remoteResponse = r.value;
                try {
                    if (remoteResponse != null) {
                        JSONObject dataJsonObj = new JSONObject(remoteResponse);
                        dataJsonObj.getInt("count");
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; appearance comes from the DialogTheme style.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against the window's content view gives the layout correct parameters without
        // attaching it, since the view is returned from this method.
        ViewGroup root = getDialog().getWindow().findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_game_finish, root, false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.DialogAnimationSlide);
        // Neither back nor an outside tap closes the dialog, so it can only be left through the
        // two buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Throws ClassCastException if the activity does not implement GameActivity.
        GameActivity activity = (GameActivity) getActivity();

        positiveButton = view.findViewById(R.id.btn_ok);
        negativeButton = view.findViewById(R.id.btn_cancel);
        positiveButton.setOnClickListener(new FinishClickListener(this, activity, 0));
        negativeButton.setOnClickListener(new FinishClickListener(this, activity, 1));

        @SuppressLint("UseCompatTextViewDrawableApis") TextView titleTextView = view.findViewById(R.id.tv_congratulations);
        return view;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // With a retained instance, clearing the dismiss message keeps the dialog's dismissal
        // during view teardown from being reported to the fragment, so a configuration change does
        // not remove it.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
