package unnamed;

import android.content.DialogInterface;

import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.fragments.WorkshopCreatorFragment;

/** OK on the creator's earnings dialog: the balance the server paid out is added to the gold. */
public final class PayoutClickListener implements DialogInterface.OnClickListener {
    public final WorkshopCreatorFragment fragment;
    public final int balance;

    public PayoutClickListener(WorkshopCreatorFragment fragment, int balance) {
        this.fragment = fragment;
        this.balance = balance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GoldManager.getInstance(fragment.requireContext()).addGold(balance, "WorkshopPayout");
    }
}
