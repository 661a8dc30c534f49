/*
 * Binds a mixed list to a RecyclerView. PuzzleItem rows use view type 0 and NativeAd rows use type
 * 4; anything else is type 1, which binds only when its holder is a DailyViewHolder and the item
 * is an EventRecord. onCreateViewHolder inflates the layout for each type and onBindViewHolder
 * fills it. Puzzle and event rows are made invisible, then given to a ScreenTaskRunnable posted
 * after a delay that grows with position. replaceItems swaps the list contents and reports the
 * change through DiffUtil. Stable ids come from the puzzle id or the event timestamp.
 */
package unnamed;

import le.lenovo.sudoku.model.PuzzleType;
import le.lenovo.sudoku.R;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.ads.mobile.sdk.common.Image;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ItemListAdapter extends RecyclerView.Adapter {
    public final HostContext context;
    public final List items;
    public final ItemClickListener listener;
    /**
     * Captured once at construction. Every row's age text is measured against this same moment, so
     * ages do not advance while the adapter lives.
     */
    public final Long createdAt = System.currentTimeMillis();
    public final int adLayoutId;
    /**
     * Milliseconds per position in the bind delay: position 2 waits (2+1)*40 = 120 ms.
     */
    public final int staggerDelay = 40;

    /**
     * The given list itself is kept, so replaceItems changes the caller's ArrayList; i is the
     * layout inflated for ad rows.
     */
    public ItemListAdapter(HostContext hostContext, ArrayList arrayList, int i, ItemClickListener itemClickListener) {
        this.context = hostContext;
        this.items = arrayList;
        this.listener = itemClickListener;
        this.adLayoutId = i;
        // Marks ids as stable, so RecyclerView matches rows across changes by getItemId.
        setHasStableIds(true);
    }

    public final void replaceItems(List list) {
        // calculateDiff runs right away, so it sees the old contents before items is cleared;
        // updates are dispatched only once the new contents are in place.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemsDiffCallback(items, list));
        items.clear();
        items.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        Object item = items.get(i);
        if (item instanceof PuzzleItem) {
            return ((PuzzleItem) item).id;
        }
        if (item instanceof EventRecord) {
            return ((EventRecord) item).timestamp;
        }
        // Any other item, such as an ad, gets id -1.
        return -1L;
    }

    @Override
    public final int getItemViewType(int i) {
        Object item = items.get(i);
        if (item instanceof NativeAd) {
            return 4;
        }
        if (item instanceof PuzzleItem) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int viewType = getItemViewType(i);
        int delay = staggerDelay;
        List items = this.items;
        // Type 0 skips both branches here and reaches the PuzzleViewHolder block below; type 4
        // binds the ad and returns before it.
        if (viewType != 1) {
            if (viewType == 4) {
                NativeAd nativeAd = (NativeAd) items.get(i);
                NativeAdView nativeAdView = ((AdViewHolder)holder).adView;

                ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView)nativeAdView.getBodyView()).setText(nativeAd.getBody());
                ((Button)nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

                Image icon = nativeAd.getIcon();
                // Each optional asset (icon, price, store, star rating, advertiser) is GONE (8)
                // when null, and VISIBLE (0) with its content otherwise; headline, body and call
                // to action are set without a null check.
                if (icon == null) {
                    nativeAdView.getIconView().setVisibility(8);
                } else {
                    ((ImageView)nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                    nativeAdView.getIconView().setVisibility(0);
                }

                if (nativeAd.getPrice() == null) {
                    nativeAdView.getPriceView().setVisibility(8);
                } else {
                    nativeAdView.getPriceView().setVisibility(0);
                    ((TextView)nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    nativeAdView.getStoreView().setVisibility(8);
                } else {
                    nativeAdView.getStoreView().setVisibility(0);
                    ((TextView)nativeAdView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    nativeAdView.getStarRatingView().setVisibility(8);
                } else {
                    ((RatingBar)nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    nativeAdView.getStarRatingView().setVisibility(0);
                }

                if (nativeAd.getAdvertiser() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(8);
                } else {
                    ((TextView)nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    nativeAdView.getAdvertiserView().setVisibility(0);
                }

                // Registers the ad only after all assets are filled, with the media view found by
                // R.id.ad_media.
                nativeAdView.registerNativeAd(nativeAd, (MediaView)nativeAdView.findViewById(R.id.ad_media));
                return;
            }
        } else if (holder instanceof DailyViewHolder) {
            EventRecord eventRecord = (EventRecord) items.get(i);
            DailyViewHolder dailyViewHolder = (DailyViewHolder) holder;
            View rootView = dailyViewHolder.rootView;

            dailyViewHolder.titleView.setText(R.string.source_standard_n);
            // One-based number: count 0 shows "#1".
            dailyViewHolder.numberView.setText("#" + (eventRecord.count + 1));
            dailyViewHolder.nameView.setText(eventRecord.name);
            
            // INVISIBLE (4) keeps the row's space while it is hidden, until the posted runnable
            // runs (i+1)*staggerDelay ms later.
            rootView.setVisibility(4);
            new Handler().postDelayed(new ScreenTaskRunnable(this, rootView, false, 22), (long) (i + 1) * delay);
        }
        // Also reached after the event branch, but only a PuzzleViewHolder enters.
        if (holder instanceof PuzzleViewHolder) {
            PuzzleItem puzzleItem = (PuzzleItem) items.get(i);
            PuzzleViewHolder puzzleViewHolder = (PuzzleViewHolder) holder;
            View rootView2 = puzzleViewHolder.rootView;
            // styleIndex indexes PuzzleType.values() directly; a value out of range throws
            // ArrayIndexOutOfBoundsException before the icon switch.
            PuzzleType style = PuzzleType.values()[puzzleItem.styleIndex];
            
            int iconResId;
            switch (style.ordinal()) {
                case 0: iconResId = R.drawable.standard_n; break;
                case 1: iconResId = R.drawable.standard_x; break;
                case 2: iconResId = R.drawable.standard_h; break;
                case 3: iconResId = R.drawable.squiggly_n; break;
                case 4: iconResId = R.drawable.squiggly_x; break;
                case 5: iconResId = R.drawable.squiggly_h; break;
                case 6: iconResId = R.drawable.standard_p; break;
                case 7: iconResId = R.drawable.squiggly_p; break;
                case 8: iconResId = R.drawable.standard_c; break;
                case 9: iconResId = R.drawable.squiggly_c; break;
                // An ordinal above 9 throws NoWhenBranchMatchedException.
                default:
                    ExceptionThrower.throwNoBranchMatched();
                    return;
            }

            puzzleViewHolder.iconView.setImageDrawable(context.getResources().getDrawable(iconResId));
            String stringResource = AppHelpers.getStringResource(context.getResources(), style);
            puzzleViewHolder.styleView.setText(stringResource);

            String formatDifficulty = ParsingDefaults.formatTime(puzzleItem.difficulty);
            puzzleViewHolder.difficultyView.setText(formatDifficulty);

            String key = puzzleItem.key;
            int number = puzzleItem.number;
            // Stays empty for keys starting with "db:", which skip all the formatting below.
            String description = "";
            
            if (!key.startsWith("db:")) {
                if (key.startsWith("puzzle_workshop:")) {
                    String resourceName = context.getResources().getString(R.string.custom_editor_title);
                    // 16 is the length of "puzzle_workshop:", so the id is everything after that
                    // prefix: "puzzle_workshop:abc" gives "abc".
                    String workshopId = key.substring(16);
                    description = resourceName + "\r\n" + workshopId;
                } else if (key.startsWith("daily:")) {
                    try {
                        String formattedNumber = String.valueOf(number);
                        // number is read as an eight-digit yyyyMMdd value and printed again in the
                        // default locale's medium (2) date pattern under the daily title; if
                        // parsing fails, only the title is shown.
                        Date date = new SimpleDateFormat("yyyyMMdd").parse(formattedNumber);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        String pattern = ((SimpleDateFormat)DateFormat.getDateInstance(2, Locale.getDefault())).toLocalizedPattern();
                        SimpleDateFormat formattedDate = new SimpleDateFormat(pattern, Locale.getDefault());
                        String datePart = formattedDate.format(calendar.getTime());
                        String dailyResource = context.getResources().getString(R.string.daily_puzzle_title);
                        description = dailyResource + "\r\n" + datePart;
                    } catch (Exception e) {
                        description = context.getResources().getString(R.string.daily_puzzle_title);
                    }
                } else {
                    // The remaining keys end in a one-based difficulty digit, sometimes followed
                    // by "_training", which is stripped first.
                    String[] styleArray = context.getResources().getStringArray(R.array.difficulty_names);
                    String prefix = key.replace("_training", "");
                    // Subtracting 49 ('1') turns the last character into an index: "x_3_training"
                    // becomes "x_3", giving 51 - 49 = 2.
                    int diffIndex = prefix.charAt(prefix.length() - 1) - 49;
                    try {
                        // Training keys show the training label after "#" in place of the number;
                        // other keys show number + 1, so number 4 gives "#5".
                        if (key.contains("_training")) {
                            String practiceWord = context.getResources().getString(R.string.training_label);
                            description = styleArray[diffIndex] + " #" + practiceWord;
                        } else {
                            description = styleArray[diffIndex] + " #" + (number + 1);
                        }
                    } catch (Exception e) {
                        // Unknown index: fall back to the custom or the last category
                        if (key.startsWith("custom")) {
                            description = styleArray[8] + " #" + (number + 1);
                        } else {
                            description = styleArray[9] + " #" + (number + 1);
                        }
                    }
                }
            }
            
            puzzleViewHolder.descriptionView.setText(description);
            // Passes the adapter's creation time, not the time of binding, along with the item's
            // timeMillis.
            String createdAt = ParsingDefaults.asAgeString(context.getResources(), this.createdAt, puzzleItem.timeMillis);
            puzzleViewHolder.createdView.setText(createdAt);

            // Same hide-then-post steps as event rows.
            rootView2.setVisibility(4);
            new Handler().postDelayed(new ScreenTaskRunnable(this, rootView2, false, 22), (long) (i + 1) * delay);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets a PuzzleViewHolder, type 4 an AdViewHolder from the constructor's layout id,
        // and any other type a DailyViewHolder; attachToRoot is false so that RecyclerView
        // attaches each view itself.
        if (i != 0) {
            if (i != 4) {
                return new DailyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event_record, viewGroup, false));
            }
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(adLayoutId, viewGroup, false));
        }
        return new PuzzleViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_saved_game, viewGroup, false));
    }
}
