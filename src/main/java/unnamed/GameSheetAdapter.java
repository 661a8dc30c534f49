/*
 * Binds each mode's picture and title into a gallery card and shows every card except the selected
 * one at half opacity. select moves the selection and rebinds only the old and new cards; a tap
 * reports the card's current position to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;

import le.lenovo.sudoku.R;

/**
 * Gallery of the new-game sheet: one picture and title per puzzle mode; the selected one is
 * shown opaque, the others faded. A tap hands the position to itemSelectListener.
 */
public final class GameSheetAdapter extends RecyclerView.Adapter<GameSheetAdapter.Holder> {
    public Context context;
    public int itemLayoutId;
    public List images;
    public List<String> titles;
    /**
     * Drawables keyed by resource id, so each picture is loaded once and reused on later binds;
     * entries with the same id share one drawable.
     */
    public LinkedHashMap<Integer, Drawable> cache;
    public int selectedPosition;
    /**
     * A negative value means nothing was selected before, so select has no old card to rebind.
     */
    public int previousPosition;
    public SelectionListener itemSelectListener;

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.gallery_item_image);
            title = view.findViewById(R.id.gallery_item_title);
        }
    }

    /**
     * Example: with card 1 selected, select(3) rebinds card 1 at 0.5 alpha and card 3 at full
     * alpha.
     */
    public void select(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
        notifyItemChanged(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the view itself, hence attachToRoot is false.
        return new Holder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int imageId = (Integer) images.get(position);
        Drawable drawable = cache.get(imageId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, imageId);
            cache.put(imageId, drawable);
        }
        holder.image.setImageDrawable(drawable);
        // A title list shorter than the image list gives the extra cards an empty title.
        holder.title.setText(position < titles.size() ? titles.get(position) : "");
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            if (itemSelectListener != null) {
                // The position is read at tap time, so it stays correct after items have moved
                // since binding.
                itemSelectListener.updateDifficultyStats(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The image list sets the number of cards.
        return images.size();
    }
}
