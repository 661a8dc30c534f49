/*
 * Sends requests through AppServices.runAsyncTask to a local PuzzleServer that serves the app's
 * puzzle assets. The app finds the server through the server_base_url system property, and this
 * test receives replies as the CloudCallback. send polls the main looper until onCloudResponse
 * stores a reply, and reply checks the echoed code before parsing the value as JSON. In the first
 * test, later checks rely on data that earlier posts put on the server, so its order matters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.PuzzleServer;

/** Requests go through AppServices.runAsyncTask (SvgLoaderTask mode 1) to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest implements CloudCallback {
    static PuzzleServer server;
    /**
     * Set only by onCloudResponse, and reset to null before each send so a stale reply is never
     * mistaken for a new one.
     */
    CloudResponse response;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The property is cleared so that no later test in the same JVM is sent to the stopped
        // server.
        System.clearProperty("server_base_url");
    }

    @Override
    public void onCloudResponse(CloudResponse response) {
        this.response = response;
    }

    /** Sends one request to a base URL and waits for its delivery on the main looper; null when none comes. */
    CloudResponse send(String baseUrl, int code, String path, String json) throws Exception {
        System.setProperty("server_base_url", baseUrl);
        response = null;
        AppServices.runAsyncTask(this, code, path, json);
        // Waits at most 500 rounds of 10 ms, about five seconds. Each round drains the main
        // looper, where the reply is delivered.
        for (int i = 0; i < 500 && response == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return response;
    }

    /** Fire-and-forget requests (code 0 in the app) are sent with code 1 here, to wait for them. */
    JSONObject reply(int code, String sha1, String json) throws Exception {
        CloudResponse response = send(server.url(), code, "act/" + sha1 + ".php", json);
        assertEquals(code, response.code);
        return new JSONObject(response.value);
    }

    @Test
    public void eachRequestCodeRoundTrips() throws Exception {
        // 10038 gold sync: a balance stored by the user-data post beats a lower one sent later
        reply(1, "8d9639598c9f5c6221a230e8bce10d66d37b5ff6", "{\"userid\":\"u1\",\"email\":\"e\",\"gold\":50}");
        // u1's balance of 50 was stored by the previous post, so sending 30 returns 50 as
        // update_gold and the gap of 20 as adajust_gold.
        JSONObject gold = reply(10038, "dfc85668cfd4d53b46b4d04f60b4d9b1e74e6ce7", "{\"userid\":\"u1\",\"gold\":30}");
        assertEquals(50, gold.getInt("update_gold"));
        assertEquals(20, gold.getInt("adajust_gold"));

        // 10039 ranking over the submitted results
        String result = "{\"sourceid\":\"asset:standard_n_1\",\"number\":3,\"difficulty\":1,\"country\":\"DE\",\"source\":\"And\",";
        reply(1, "8f6c49c74def23b29d6c72e419b4ac857667bc6c", result + "\"costtime\":100,\"userid\":\"u1\",\"points\":7}");
        reply(1, "8f6c49c74def23b29d6c72e419b4ac857667bc6c", result + "\"costtime\":300,\"userid\":\"u2\",\"points\":3}");
        // The two submitted times are 100 and 300; only the first is below mytime 200, and bcount
        // is 1.
        JSONObject rank = reply(10039, "9f48c816fb853ac2b892724c33c49d30f2c341df",
                "{\"sourceid\":\"asset:standard_n_1\",\"subtracts\":\"PT24H\",\"mytime\":\"200\"}");
        assertEquals(2, rank.getInt("count"));
        assertEquals(100, rank.getInt("mintime"));
        assertEquals(1, rank.getInt("bcount"));

        // 10040/10041 challenge: the first time takes the pool, a slower one does not
        String submit = "{\"sourceid\":\"c1\",\"email\":\"e\",\"costgold\":5,\"country\":\"DE\",\"source\":\"And\",\"vercode\":192,";
        // The first submission, at 300, returns 20041 and the 5 gold it staked. A second one, at
        // 400, returns 20042, and the record keeps the 300 time and a pool of 5.
        JSONObject first = reply(10041, "7538f74180d77766b3f029b51c3e261d2640686d", submit + "\"userid\":\"u1\",\"name\":\"Ann\",\"costtime\":300}");
        assertEquals(20041, first.getInt("rspc"));
        assertEquals(5, first.getInt("awardgold"));
        assertEquals(20042, reply(10041, "7538f74180d77766b3f029b51c3e261d2640686d", submit + "\"userid\":\"u2\",\"name\":\"Bob\",\"costtime\":400}").getInt("rspc"));
        JSONObject record = reply(10040, "74de7e537e066938303345d109deaa344364781a", "{\"sourceid\":\"c1\"}");
        assertEquals(300, record.getInt("costtime"));
        assertEquals("Ann", record.getString("championname"));
        assertEquals(5, record.getInt("goldpool"));

        // 10042 server time, sent with an empty payload
        JSONObject time = reply(10042, "aa5df9117640db16f70b8240a35fed462258f0a2", "");
        // timestamp is in seconds, so it is scaled to milliseconds and must lie within a minute of
        // the local clock.
        assertTrue(Math.abs(time.getDouble("timestamp") * 1000 - System.currentTimeMillis()) < 60000);

        // 10043 daily puzzle from the app's puzzle files
        JSONObject daily = reply(10043, "38ab8e7c74303fa724b9d2465e89a9bd2c2fbd43", "{\"date\":\"20261216\"}");
        assertEquals(20261216, daily.getInt("date"));
        // At least 81 characters, one for each cell of a 9 by 9 grid.
        assertTrue(daily.getString("puzzle").length() >= 81);

        // 10044 leaderboard from the results' points
        JSONObject board = reply(10044, "71e76ad67f4a314dbba74c07b745d1f7b86058c3", "{\"userid\":\"u2\",\"country\":\"DE\",\"source\":\"And\",\"vercode\":192}");
        // u2's 3 points rank below u1's 7, which puts u2 at index 2 and u1 at the top of the
        // global list.
        assertEquals(2, board.getInt("global_index"));
        assertEquals("u1", board.getJSONArray("global").getJSONObject(0).getString("user_id"));
        assertEquals(3, board.getInt("player_points"));

        // 10046-10050 workshop: post, play, like, buy, list, stats, creator stats
        String post = "{\"userid\":\"u1\",\"name\":\"Ann\",\"title\":\"T\",\"price\":4,\"puzzle\":\"" + daily.getString("puzzle") + "\"}";
        JSONObject posted = reply(10046, "workshoppost", post);
        assertTrue(posted.getBoolean("success"));
        long id = posted.getJSONObject("puzzle").getLong("puzzle_id");
        // Posting the same puzzle a second time fails.
        assertFalse(reply(10046, "workshoppost", post).getBoolean("success"));
        reply(1, "9b615b5e683cd23c22980c159af9d617079bd1bc", "{\"puzzleid\":" + id + ",\"costtime\":0}");
        // Plays of 0 and 60000 ms later average 60 seconds, not 30, so the zero-time play does not
        // count toward the average.
        reply(1, "9b615b5e683cd23c22980c159af9d617079bd1bc", "{\"puzzleid\":" + id + ",\"costtime\":60000}");
        assertTrue(reply(10048, "e00a43a77dcc52a77223ace17e49b2701d3dc95e", "{\"userid\":\"u2\",\"puzzleid\":" + id + ",\"like\":true}").getBoolean("status"));
        // u2 buys the puzzle at price 4, which shows up below as the creator's balance.
        reply(1, "70f2fa1976e9027f7347c9ba93b256b17478d42c", "{\"userid\":\"u2\",\"puzzleid\":" + id + ",\"price\":4}");
        JSONObject page = reply(10047, "4fd41ea17f998edb832b0a412fc03398a7c1859d", "{\"userid\":\"u2\",\"filter\":\"hot\",\"count\":10}");
        assertEquals("hot", page.getString("filter"));
        assertTrue(page.getJSONArray("data").getJSONObject(0).getBoolean("is_liked"));
        JSONObject stats = reply(10049, "edfa61cf14b6b836612f7d12f4e69628eba8e164", "{\"ids\":[" + id + "]}").getJSONObject("" + id);
        assertEquals(1, stats.getInt("like_count"));
        assertEquals(60.0, stats.getDouble("avg_time_seconds"), 0.001);
        JSONObject creator = reply(10050, "1f16ec95c7af336514dc2857cb3be0d28cc17964", "{\"creator_id\":\"u1\"}");
        assertEquals(4, creator.getInt("balance"));
        assertEquals(60000, creator.getLong("playtime"));
        // The second creator query returns 0, so reading the balance also clears it.
        assertEquals(0, reply(10050, "1f16ec95c7af336514dc2857cb3be0d28cc17964", "{\"creator_id\":\"u1\"}").getInt("balance"));
    }

    @Test
    public void failuresArriveAsTextAndCodeZeroIsNotDelivered() throws Exception {
        // an unknown path: the HTTP status is handed on as the value
        assertEquals("404", send(server.url(), 10042, "act/unknown.php", "").value);
        // a reply to request code 0 is dropped
        assertNull(send(server.url(), 0, "act/aa5df9117640db16f70b8240a35fed462258f0a2.php", ""));
        // an unreachable server: the connection error's message is handed on
        PuzzleServer closed = new PuzzleServer(0, new File("."));
        // The server is stopped before use, so its URL refuses connections, and the connection
        // error's message arrives as the value under code 10042.
        closed.stop();
        CloudResponse failed = send(closed.url(), 10042, "act/aa5df9117640db16f70b8240a35fed462258f0a2.php", "");
        assertEquals(10042, failed.code);
        assertTrue(failed.value.contains("refused"));
    }
}
