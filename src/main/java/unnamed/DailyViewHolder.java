package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.R;

/** An event's row in ItemListAdapter: title, number and name; a tap hands its id to the listener. */
public final class DailyViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView numberView;
    public final TextView nameView;

    public DailyViewHolder(ItemListAdapter adapter, View view) {
        super(view);
        rootView = view;
        titleView = view.findViewById(R.id.event_title);
        numberView = view.findViewById(R.id.event_number);
        nameView = view.findViewById(R.id.event_name);
        view.setOnClickListener(v -> adapter.listener.onItemClick(v, getItemId()));
    }
}
