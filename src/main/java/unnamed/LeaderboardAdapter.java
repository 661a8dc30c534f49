/*
 * Holds the entries of one leaderboard page in items and binds each to a row inflated from
 * leaderboard_row. setEntries replaces the list and addEntries appends to it; both end in
 * notifyDataSetChanged, so every row is rebound rather than animated one by one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import le.lenovo.sudoku.R;

/**
 * Rows of a leaderboard page: rank, flag, country, name and points of each entry. The row of the
 * player whose id the page was given is set in bold.
 */
public final class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.Row> {
    public final Context context;
    public final ArrayList<PrioritizedName> items;
    /**
     * Compared with each entry's label, not its shown name, to pick the bold row.
     */
    public final String playerId;

    public LeaderboardAdapter(Context context, ArrayList<PrioritizedName> items, String playerId) {
        this.context = context;
        this.items = items;
        this.playerId = playerId;
    }

    public final void addEntries(List<PrioritizedName> entries) {
        items.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Clearing and then reusing addEntries gives one notify per replacement; an empty list leaves
     * the page with no rows.
     */
    public final void setEntries(List<PrioritizedName> entries) {
        items.clear();
        addEntries(entries);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.leaderboard_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(Row row, int position) {
        PrioritizedName entry = items.get(position);
        // PrioritizedName's fields are used as they stand: priority is the rank, name the flag
        // text, path the country, identifier the shown name and version the points.
        row.rank.setText(String.valueOf(entry.priority));
        row.flag.setText(entry.name);
        row.country.setText(entry.path);
        row.name.setText(entry.identifier);
        // The typeface is set in both cases because rows are recycled, so a reused bold row would
        // otherwise stay bold for another player.
        row.name.setTypeface(null, entry.label.equals(playerId) ? Typeface.BOLD : Typeface.NORMAL);
        row.points.setText(String.valueOf(entry.version));
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView rank;
        public final TextView flag;
        public final TextView country;
        public final TextView name;
        public final TextView points;

        public Row(View view) {
            super(view);
            rank = view.findViewById(R.id.leaderboard_rank);
            flag = view.findViewById(R.id.leaderboard_flag);
            country = view.findViewById(R.id.leaderboard_country);
            name = view.findViewById(R.id.leaderboard_name);
            points = view.findViewById(R.id.leaderboard_points);
        }
    }
}
