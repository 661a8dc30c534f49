package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

/**
 * Dialog buttons, by kind. Kind 0 (challenge while signed out; first the ChallengeClickListener,
 * second the dialog): the account screen opens, where the player signs in. Kind 2 (licence
 * failure; first the activity, second the dialog): the dialog closes and so does the app's screen.
 * Kind 3 (rate prompt, never; first AppServices, second MyPreferences): the prompt is not shown
 * again. Kind 4 (online pack choice; first the cost label, second the packs): the label shows the
 * chosen pack's cost.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChoiceClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ChallengeActivity activity = ((ChallengeClickListener) first).activity;
                activity.startActivity(new Intent(activity, AccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case 2:
                ((DialogInterface) second).dismiss();
                ((Activity) first).finish();
                break;
            case 3:
                ((AppServices) first).logAnalyticsEvent("UserActions", "CommonValue", "NeverRate");
                ((MyPreferences) second).getEditor().putBoolean("ratepromptstch", false).commit();
                dialog.dismiss();
                break;
            case 4:
                ((TextView) first).setText("-" + ((List<UpdateCost>) second).get(which).cost);
                break;
        }
    }
}
