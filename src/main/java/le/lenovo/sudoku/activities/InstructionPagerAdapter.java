/*
 * Supplies InstructionActivity's ViewPager with one fragment per entry of pageIds, each carrying
 * only its layout id in its arguments. The page count and order come straight from that list.
 */
package le.lenovo.sudoku.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * InstructionActivity's pages, one per layout in its pageIds, in that order.
 */
public final class InstructionPagerAdapter extends FragmentPagerAdapter {
    private final InstructionActivity activity;

    InstructionPagerAdapter(InstructionActivity activity, FragmentManager fragmentManager) {
        // Only the page on screen reaches the resumed state; its neighbours stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The id travels in the arguments because the system rebuilds a Page through its
        // no-argument constructor and restores only its arguments.
        args.putInt("layout", this.activity.pageIds.get(position));
        Page page = new Page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return this.activity.pageIds.size();
    }

    /** One page: the layout its arguments name, so the pager can recreate it. */
    public static final class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requireArguments throws IllegalStateException for a Page made without arguments.
            return inflater.inflate(requireArguments().getInt("layout"), container, false);
        }
    }
}
