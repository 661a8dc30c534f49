/*
 * Binds each item through bind, which a subclass can override together with the layout given to
 * the protected constructor; this class shows image resource ids in gallery_level_card. select
 * stores the chosen position and rebinds every row, so both the old and the new selection change
 * their alpha.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import le.lenovo.sudoku.R;

/**
 * A gallery's items, the selected one marked and taps told to clickListener: here one card per
 * puzzle variation image.
 */
public class LevelCardAdapter extends RecyclerView.Adapter implements SelectionAdapter {
    public final List items;
    public final int layoutId;
    public ItemClickListener clickListener;
    private int selected;

    public LevelCardAdapter(Context context, List imageIds) {
        // context is not used; views are inflated with the parent's context.
        this(imageIds, R.layout.gallery_level_card);
    }

    protected LevelCardAdapter(List items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, position);
        // Unselected cards are dimmed to half opacity; the selected position starts at 0.
        holder.itemView.setAlpha(position == selected ? 1f : 0.5f);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                // The position captured at bind time is passed as the item id; taps are ignored
                // while no listener is set.
                clickListener.onItemClick(view, position);
            }
        });
    }

    protected void bind(View item, int position) {
        ((ImageView) item).setImageResource((Integer) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }
}
