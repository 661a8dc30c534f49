/*
 * Runs the leaderboard against a local PuzzleServer whose address the app reads from the
 * server_base_url system property; each test clears that property in finally. The first test posts
 * three results and checks the global rank, points and player count, then the regional page. The
 * second test lets a fetch fail against an unreachable address and checks that picking another tab
 * fetches again from a working server.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Locale;

import le.lenovo.sudoku.leaderboard.PageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.PuzzleServer;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BuildInfo;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;

/** The leaderboard shows the rank that the server stand-in computed from the submitted results. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * The callback sets this field; the posting loop clears it before each post and polls until it
     * is set again.
     */
    CloudResponse posted;

    @Test
    public void rankComesFromTheSubmittedResults() throws Exception {
        // The server loads its puzzles from the app's asset folder, and url() gives the address
        // handed to the app.
        PuzzleServer server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
        System.setProperty("server_base_url", server.url());
        try {
            CloudCallback callback = response -> posted = response;
            // Users u0, u1 and u2 score 7, 3 and 1; with u1 as the player, one user is ahead, so
            // the rank is 2 of 3 with 3 points, and one of three players is beaten, 100 / 3 =
            // 33.33%.
            int[] points = {7, 3, 1};
            for (int i = 0; i < points.length; i++) {
                posted = null;
                AppServices.runAsyncTask(callback, 1, "act/8f6c49c74def23b29d6c72e419b4ac857667bc6c.php",
                        "{\"sourceid\":\"asset:standard_n_1\",\"number\":3,\"difficulty\":1,\"country\":\"DE\",\"source\":\"And\","
                                + "\"costtime\":100,\"userid\":\"u" + i + "\",\"points\":" + points[i] + "}");
                // Waits up to 500 × 10 ms = 5 s, draining the main looper each time so the
                // callback can run.
                for (int wait = 0; wait < 500 && posted == null; wait++) {
                    Thread.sleep(10);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // The locale is set to Germany, matching the country "DE" sent with every result.
            BuildInfo.locale = Locale.GERMANY;
            ((ConfigHolder) AppServices.getInstance(RuntimeEnvironment.getApplication()).profile).userId = "u1";
            LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
            // Polls until the global entries arrive from the server.
            for (int wait = 0; wait < 500 && board.globalEntries.isEmpty(); wait++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, board.globalRank);
            assertEquals(board.getString(le.lenovo.sudoku.R.string.your_rank_is) + " 2", board.rankText.getText().toString());
            assertEquals("3", board.pointsText.getText().toString());
            assertEquals(3, board.globalCount);
            // a tap on the Regional tab shows the regional page
            ((TabLayout) board.findViewById(le.lenovo.sudoku.R.id.tabs)).getTabAt(1).select();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.format(board.getString(le.lenovo.sudoku.R.string.text_beaten_players_in_your_country),
                    String.format("%.2f", 100.0 / 3) + "%", AppHelpers.getCountryName("DE")), board.statusText.getText().toString());
            // Page 1 is the regional page, and all three results come from the same country.
            assertEquals(3, ((PageFragment) board.pagerAdapter.instantiateItem(board.viewPager, 1)).adapter.getItemCount());
        } finally {
            server.stop();
            System.clearProperty("server_base_url");
        }
    }

    /** A fetch that fails (no server answers) is made again when the player opens another tab. */
    @Test
    public void aFailedFetchIsMadeAgainOnTheNextTab() throws Exception {
        // Nothing is expected to answer on port 1 of localhost, so the first fetch fails and
        // leaves the points text empty.
        System.setProperty("server_base_url", "http://localhost:1/");
        PuzzleServer server = null;
        try {
            LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
            WorkshopTest.waitFor(() -> !board.isLoading);
            assertEquals("", board.pointsText.getText().toString());

            server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
            // Switching the property before the tab click sends the repeated fetch to the new
            // server, where no results were posted, so the player has 0 points.
            System.setProperty("server_base_url", server.url());
            ((TabLayout) board.findViewById(le.lenovo.sudoku.R.id.tabs)).getTabAt(1).select();
            WorkshopTest.waitFor(() -> board.pointsText.length() > 0);
            assertEquals("0", board.pointsText.getText().toString());
        } finally {
            // The server is still null if the failing part threw before it was created.
            if (server != null) {
                server.stop();
            }
            System.clearProperty("server_base_url");
        }
    }
}
