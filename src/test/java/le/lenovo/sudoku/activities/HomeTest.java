package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theStartReachesTheHomeScreenWithItsCards() throws Exception {
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        assertTrue(home.signedIn);
        // a new player's first day: no full-screen (app-open) ad over the splash
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getClass() == Dialog.class));
        assertFalse(((TextView) home.findViewById(R.id.dateTextView)).getText().toString().isEmpty());
        for (int id : new int[] {R.id.menuCardView1, R.id.menuCardView2, R.id.menuCardView3, R.id.menuCardView4, R.id.menuCh2021_3, R.id.shop_card}) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void eachHomeCardAndTheMenuOpenTheirScreens() throws Exception {
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        Object[][] targets = {
            {R.id.menuCardView2, NewGameActivity.class}, {R.id.menuCardView3, DailyPuzzleActivity.class},
            {R.id.menuCardView4, PuzzleWorkshopActivity.class}, {R.id.menuCh2021_3, ChallengeActivity.class},
            {R.id.shop_card, StoreActivity.class}, {R.id.score_card, LeaderBoardActivity.class},
        };
        for (Object[] target : targets) {
            home.findViewById((Integer) target[0]).performClick();
            assertEquals(((Class<?>) target[1]).getName(), HomeStart.nextScreen(home));
        }
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), HomeStart.nextScreen(home));
        shadowOf(home).clickMenuItem(R.id.buyPremium);
        assertEquals(StoreActivity.class.getName(), HomeStart.nextScreen(home));
    }

    @Test
    public void withoutTheSigningCertificateTheLicenceDialogStopsTheHomeScreen() {
        MainActivity home = HomeStart.startHome();
        assertFalse(home.signedIn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.menuCardView2).performClick();
        assertNull(HomeStart.nextScreen(home));
    }
}
