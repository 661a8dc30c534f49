package unnamed;

import com.google.android.material.tabs.TabLayout;

import android.view.View;

import le.lenovo.sudoku.activities.LeaderBoardActivity;

/** Redraws the leaderboard page of a newly chosen tab, hiding the refresh button until it asks. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final LeaderBoardActivity activity;
    public final TabLayout tabLayout;

    public TabSelectionListener(LeaderBoardActivity activity, TabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.refreshButton.setVisibility(View.GONE);
        // TabLayout calls this before the pager's own listener: the pager moves to the tab first
        activity.viewPager.setCurrentItem(tab.getPosition());
        activity.refreshCurrentPage();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
