/*
 * Hosts the workshop screen, where one container holds two fragments: the puzzle list, tagged
 * "puzzles", and the creator view, tagged "creator". Only one of the two is shown at a time.
 * fragmentVisible records which one, is saved in onSaveInstanceState and is read back in onCreate
 * to reapply show and hide after recreation. The two floating buttons receive window-inset and
 * click listeners. The options menu hosts a gold indicator, and its pick-puzzle action opens
 * SudokuActivity in custom mode.
 */
package le.lenovo.sudoku.activities;

import android.content.Intent;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.fragments.WorkshopCreatorFragment;
import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;
import le.lenovo.sudoku.helpers.MyPreferences;

import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.HostContext;
import unnamed.ScreenInsetsListener;
import unnamed.PuzzleManager;
import unnamed.TaskDispatcher2;
import unnamed.WorkshopClickListener;

public class PuzzleWorkshopActivity extends HostContext {

    public ExtendedFloatingActionButton primaryFab;
    public GoldIndicator goldIndicator;
    /**
     * True means the puzzle list is shown; false means the creator fragment is shown.
     */
    public boolean fragmentVisible = true;
    public GoldManager helper;

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Content transitions must be requested before super.onCreate and setContentView, or the
        // window rejects the feature.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);
        AppHelpers.applyEdgeToEdge(this);
        this.setContentView(R.layout.activity_workshop);

        ((MyPreferences)AppServices.getInstance(this).preferences).refreshColorTheme();
        // The returned instance is discarded; the call only makes sure the puzzle manager is
        // created early.
        PuzzleManager.getInstance(this);
        this.helper = GoldManager.getInstance(this);

        ExtendedFloatingActionButton navFab = findViewById(R.id.navigation_fab);
        this.primaryFab = (ExtendedFloatingActionButton)this.findViewById(R.id.primary_fab);
        ScreenInsetsListener callbacks = new ScreenInsetsListener(this, 8);
        ViewCompat.setOnApplyWindowInsetsListener(navFab, callbacks);
        ViewCompat.setOnApplyWindowInsetsListener(this.primaryFab, new ScreenInsetsListener(this, 8));
        this.primaryFab.setOnClickListener(new WorkshopClickListener(this, 0));
        navFab.setOnClickListener(new WorkshopClickListener(this, 1));

        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar)
            this.findViewById(R.id.workshop_toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setTitle(R.string.title_workshop);
        }

        FragmentManager fm = this.getSupportFragmentManager();
        // On a fresh start, both fragments are added once, with the creator hidden. On recreation,
        // the FragmentManager restores them itself, so adding them again would create duplicates.
        if (savedInstanceState == null) {
            WorkshopPuzzleFragment wp1 = new WorkshopPuzzleFragment();
            WorkshopCreatorFragment wp2 = new WorkshopCreatorFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, wp1, "puzzles");
            ft.add(R.id.fragment_container, wp2, "creator");
            ft.hide(wp2);
            ft.show(wp1);
            ft.commit();
            this.primaryFab.setIconResource(R.drawable.ic_baseline_add_24);
        } else {
            this.fragmentVisible = savedInstanceState.getBoolean("fragment_visibility", true);
            Fragment fragment1 = fm.findFragmentByTag("puzzles");
            Fragment fragment2 = fm.findFragmentByTag("creator");

            // If either tagged fragment was not restored, the restored visibility is left
            // unchanged.
            if (fragment1 != null && fragment2 != null) {
                FragmentTransaction ft = fm.beginTransaction();
                // the transaction is executed immediately, outside the back stack
                if (this.fragmentVisible) {
                    ft.show(fragment1);
                    ft.hide(fragment2);
                    ft.commitNow();
                } else {
                    ft.hide(fragment1);
                    ft.show(fragment2);
                    ft.commitNow();
                }
            }
        }

        // Sets the icon on every path, including after recreation, where the fresh-start call did
        // not run.
        this.primaryFab.setIconResource(R.drawable.ic_baseline_add_24);
    }

    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workshop, menu);
        android.view.MenuItem goldItem = menu.findItem(R.id.action_currency);
        if (goldItem != null) {
            android.view.View view = goldItem.getActionView();
            if (view instanceof GoldIndicator) {
                // Posted so that the indicator is set up after the menu's action view is attached.
                view.post(new TaskDispatcher2(29, this, (GoldIndicator)view));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        // The custom flag asks SudokuActivity to start in custom mode. The method falls through to
        // super instead of returning true.
        if (id == R.id.action_pick_puzzle) {
            PuzzleManager.getInstance(this);
            Intent intent = new Intent(this, SudokuActivity.class);
            intent.putExtra("custom", true);
            this.startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore whichever fragment was visible.
        outState.putBoolean("fragment_visibility", this.fragmentVisible);
    }

}
