/*
 * Shows a bottom sheet for choosing a new puzzle: a gallery of ten mode presets and eight
 * difficulty cards. onCreate builds two parallel ten-entry lists, preset titles in mData and
 * drawable ids in mData2, both ordered standard normal, xtreme, hard, pro, classic, then the same
 * five for squiggly. onCreateView wires the difficulty cards by resource names, fills a
 * GameSheetAdapter, attaches a GalleryLayoutManager and restores the last variation and difficulty
 * from the activity's preferences. getjson2 turns the layout manager's current selection into an
 * asset name.
 */
package le.lenovo.sudoku.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.customadapters.GalleryLayoutManager;

import unnamed.DifficultyPreset;
import unnamed.GameSheetAdapter;
import unnamed.NewGameClickListener2;
import unnamed.ShowListener;
import unnamed.StringUtils;
import unnamed.ScaleTransformer;
import unnamed.NewGameGalleryListener;

public class NewGameSheetDialog extends BottomSheetDialogFragment {
    public final HashMap map = new HashMap();
    public TextView mTextView;
    public RecyclerView mainList;
    public GameSheetAdapter galleryAdapterVertical;
    public List mData;
    public List mData2;
    public GalleryLayoutManager manager;

    /**
     * Index into mData and mData2 (0 to 9), restored from the "puzzleVariations" preference and
     * used to pick the first gallery item.
     */
    public int puzzleVariations = 0;

    /**
     * Restored from the "puzzleDifficulty" preference; defaults to 0 when nothing is stored.
     */
    public int puzzleDifficulty = 0;

    public SharedPreferences preferences;

    /**
     * Package name for the getIdentifier lookups in onCreateView; falls back to an empty string
     * when the fragment has no context.
     */
    public final String pkg() {
        Context context = getContext();
        return context != null ? context.getPackageName() : "";
    }

    /**
     * Indexes 0 to 4 pick a standard_ prefix and 5 to 9 a squiggly_ prefix, with suffix letters n,
     * x, h, p, c in the same order as mData; for example index 6 picks "squiggly_x_", which
     * StringUtils.withNumber combines with sizes. Any other index returns null instead of an asset
     * name.
     */
    public final String getjson2(int sizes) {
        String name = manager.selectedIndex == 0 ? StringUtils.withNumber(sizes, "standard_n_") : manager.selectedIndex == 1 ? StringUtils.withNumber(sizes, "standard_x_") : manager.selectedIndex == 2 ? StringUtils.withNumber(sizes, "standard_h_") : manager.selectedIndex == 3 ? StringUtils.withNumber(sizes, "standard_p_") : manager.selectedIndex == 4 ? StringUtils.withNumber(sizes, "standard_c_") : manager.selectedIndex == 5 ? StringUtils.withNumber(sizes, "squiggly_n_") : manager.selectedIndex == 6 ? StringUtils.withNumber(sizes, "squiggly_x_") : manager.selectedIndex == 7 ? StringUtils.withNumber(sizes, "squiggly_h_") : manager.selectedIndex == 8 ? StringUtils.withNumber(sizes, "squiggly_p_") : manager.selectedIndex == 9 ? StringUtils.withNumber(sizes, "squiggly_c_") : null;
        if (name == null) {
            return null;
        }
        return "asset:" + name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private to the hosting activity, and the same store onCreateView reads the saved choices
        // from; requireActivity throws if the fragment is not attached.
        preferences = requireActivity().getPreferences(Context.MODE_PRIVATE);
        // The order must match getjson2's index mapping and mData2, since one selected index is
        // used for all three.
        mData = Arrays.asList(
                new DifficultyPreset(getString(R.string.standard_3x3_square_mode_normal)),
                new DifficultyPreset(getString(R.string.standard_3x3_square_mode_xtreme)),
                new DifficultyPreset(getString(R.string.standard_3x3_square_mode_hard)),
                new DifficultyPreset(getString(R.string.standard_3x3_square_mode_pro)),
                new DifficultyPreset(getString(R.string.standard_3x3_square_mode_classic)),
                new DifficultyPreset(getString(R.string.squiggly_3x3_square_mode_normal)),
                new DifficultyPreset(getString(R.string.squiggly_3x3_square_mode_xtreme)),
                new DifficultyPreset(getString(R.string.squiggly_3x3_square_mode_hard)),
                new DifficultyPreset(getString(R.string.squiggly_3x3_square_mode_pro)),
                new DifficultyPreset(getString(R.string.squiggly_3x3_square_mode_classic))
        );

        // One drawable per preset, in mData's order; it is handed to the adapter as its image
        // list.
        mData2 = Arrays.asList(
                R.drawable.standard_normal, R.drawable.standard_xtreme, R.drawable.standard_hard, R.drawable.standard_pro, R.drawable.standard_classic,
                R.drawable.squiggly_normal, R.drawable.squiggly_xtreme, R.drawable.squiggly_hard, R.drawable.squiggly_pro, R.drawable.qq
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, so the cast holds; the
        // listener is attached before the dialog is shown.
        BottomSheetDialog updialog = (BottomSheetDialog) super.onCreateDialog(state);
        updialog.setOnShowListener(new ShowListener());
        return updialog;
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_new_game, container, false);
        // Only the first eight difficulty names are used, one per card; subList throws if the
        // array has fewer than eight entries.
        List difficultyLevels = Arrays.asList(getResources().getStringArray(R.array.array_difficulty_level)).subList(0, 8);

        for (int i = 0; i < difficultyLevels.size(); i++) {
            // Card and text view ids are looked up by name with a 1-based suffix, so the layout
            // needs ids for numbers 1 through 8; the click listener also gets the 1-based level.
            rootView.findViewById(getResources().getIdentifier(StringUtils.withNumber(i + 1, "cardView_diff"), "id", pkg())).setOnClickListener(new NewGameClickListener2(this, i + 1));
            ((TextView) rootView.findViewById(getResources().getIdentifier(StringUtils.withNumber(i + 1, "textView_diff"), "id", pkg()))).setText((String) difficultyLevels.get(i));
        }

        mTextView = rootView.findViewById(R.id.currentItem);

        mainList = rootView.findViewById(R.id.gallery_list_view_vertical);

        Context context = getContext();
        galleryAdapterVertical = new GameSheetAdapter();
        // Both positions start at -1, which is not a valid adapter position, so no item counts as
        // selected before the first pick.
        galleryAdapterVertical.selectedPosition = -1;
        galleryAdapterVertical.previousPosition = -1;
        galleryAdapterVertical.itemLayoutId = R.layout.item_game_sheet;
        galleryAdapterVertical.images = mData2;
        galleryAdapterVertical.context = context;
        String[] modeNames = context.getResources().getStringArray(R.array.sheet_mode_names);
        String[] sizeNames = context.getResources().getStringArray(R.array.sheet_size_names);
        // Titles hold one entry per mode and size pair; with 2 modes and 3 sizes the loop below
        // adds 6 titles.
        galleryAdapterVertical.titles = new ArrayList<>();
        galleryAdapterVertical.cache = new LinkedHashMap<>();
        // Each mode is listed once per size name; the first size keeps the plain mode name
        for (String modeName : modeNames) {
            for (int index = 0; index < sizeNames.length; index++) {
                if (index == 0) {
                    galleryAdapterVertical.titles.add(modeName);
                } else {
                    galleryAdapterVertical.titles.add(StringUtils.builderOf(modeName, " ").append(sizeNames[index]).toString());
                }
            }
        }
        mainList.setAdapter(galleryAdapterVertical);
        // Created after the adapter is set and then attached to the list, so it drives the list's
        // layout and selection.
        manager = new GalleryLayoutManager();
        manager.itemTransformer = new ScaleTransformer(0.1f);
        manager.attach(mainList);
        manager.selectedListener = new NewGameGalleryListener(this, 24);
        // Item taps in the adapter are forwarded to the layout manager's selectLevel.
        galleryAdapterVertical.itemSelectListener = manager::selectLevel;
        // Keeps up to ten off-screen item views, the size of the preset list.
        mainList.setItemViewCacheSize(10);
        // Without a preference store, both choices fall back to the first entry.
        if (preferences == null) {
            puzzleVariations = 0;
            puzzleDifficulty = 0;
        } else {
            puzzleVariations = preferences.getInt("puzzleVariations", 0);
            puzzleDifficulty = preferences.getInt("puzzleDifficulty", 0);
        }
        // Scrolls to the saved variation; the title is set directly because the scroll finishes
        // later.
        mainList.smoothScrollToPosition(puzzleVariations);
        // A stored puzzleVariations outside 0 to 9 makes mData.get throw.
        mTextView.setText(((DifficultyPreset) mData.get(puzzleVariations)).title);
        return rootView;
    }
}
