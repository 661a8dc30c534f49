/*
 * Covers screens reached outside the main flow. A puzzle source that cannot be loaded must finish
 * its host and open the error screen, whose feedback button builds a mail carrying the error text.
 * Several older screens must each build with their expected views.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.customadapters.SnappingRecyclerView;

import unnamed.PuzzleManager;

@RunWith(RobolectricTestRunner.class)
public class ErrorAndLegacyScreensTest {
    @Test
    public void aPuzzleThatFailsToLoadOpensTheErrorScreen() {
        // Clearing the singleton makes getInstance build a fresh manager for this test's host.
        PuzzleManager.instance = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The source names a puzzle that is not in the assets; the text checked below shows it
        // resolves to puzzles/missing.adk.
        new PuzzleManager(28, host, PuzzleManager.getInstance(host)).startNextPuzzle("asset:missing", "SinglePlayer");
        assertTrue(host.isFinishing());

        Intent intent = shadowOf(host).getNextStartedActivity();
        // The error screen is built from the very intent the host started, so it gets the same
        // extras.
        DisplayErrorActivity error = Robolectric.buildActivity(DisplayErrorActivity.class, intent).setup().get();
        assertEquals(host.getString(R.string.load_error_title), error.getSupportActionBar().getTitle());
        String text = error.messageText.getText().toString();
        assertTrue(text, text.startsWith(host.getString(R.string.next_puzzle_error_message)));
        assertTrue(text, text.contains("puzzles/missing.adk"));

        // The feedback button writes a mail with the message.
        error.findViewById(R.id.feedback_button).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT; the test unwraps it to check
        // the action and the body.
        Intent mail = shadowOf(error).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachLegacyScreenOpensWithItsLayout() {
        assertNotNull(Robolectric.buildActivity(HelpActivity.class).setup().get().findViewById(R.id.watch_video));

        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        assertEquals(3, ((ViewPager) instructions.findViewById(R.id.viewPager)).getAdapter().getCount());

        assertNotNull(Robolectric.buildActivity(MyActivity.class).setup().get().findViewById(R.id.sudoku_view));

        TestActivity galleries = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Draining the main looper lets posted work fill the galleries before their items are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Both galleries are found by numeric view ids, and each must hold ten items.
        assertEquals(10, ((SnappingRecyclerView) galleries.findViewById(2131296845)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) galleries.findViewById(2131296846)).getAdapter().getItemCount());
    }
}
