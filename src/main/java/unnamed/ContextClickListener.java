package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import le.lenovo.sudoku.activities.AccountActivity;

/**
 * Positive button of AppServices' dialogs. The message dialogs (sign-in needed) open the account
 * screen; the dialog AppServices shows when the app cannot be verified opens its store page.
 */
public final class ContextClickListener implements DialogInterface.OnClickListener {
    public final AppServices services;
    public final Context context;

    public ContextClickListener(Context context) {
        this(null, context);
    }

    public ContextClickListener(AppServices services, Context context) {
        this.services = services;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (services != null) {
            AppServices.openStorePage(context);
        } else {
            context.startActivity(new Intent(context, AccountActivity.class));
        }
    }
}
