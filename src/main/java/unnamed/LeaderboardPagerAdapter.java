/*
 * Creates one PageFragment per tab, passing its 1-based page number and the player id as
 * arguments, and hands every page the leaderboard activity. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.LeaderBoardActivity;
import le.lenovo.sudoku.leaderboard.PageFragment;

/** The leaderboard's three pages: global (page 1), regional (2) and personal statistics (3). */
public final class LeaderboardPagerAdapter extends FragmentPagerAdapter {
    public static final int[] TITLES = {R.string.tab_global, R.string.tab_regional, R.string.tab_personal};
    public final Context context;
    public final LeaderBoardActivity activity;
    public final String playerId;

    public LeaderboardPagerAdapter(FragmentManager fm, Context context, LeaderBoardActivity activity, String playerId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final int getCount() {
        return TITLES.length;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Positions 0 to 2 become pages 1 to 3, the same order as the titles in TITLES.
        args.putInt("ARG_PAGE", position + 1);
        args.putString("ARG_ID", playerId);
        PageFragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    /** A page the fragment manager restored also gets the activity its lists come from. */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PageFragment page = (PageFragment) super.instantiateItem(container, position);
        // getItem is not called for a page the manager already holds, so the activity, which is
        // not in the arguments, is set here on every instantiation instead.
        page.activity = activity;
        return page;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // position indexes TITLES directly, so it must be 0 to 2.
        return context.getString(TITLES[position]);
    }
}
