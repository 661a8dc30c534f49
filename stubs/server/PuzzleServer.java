/*
 * Stand-in for the app's own puzzle server (https://puzzles.example/), which cannot be had: a
 * small HTTP server on localhost, written from the app's callers (the request codes' senders and
 * the onCloudResponse readers, unnamed/PuzzleFetchTask). Online packs and daily puzzles come from
 * the app's puzzle files (src/main/assets/puzzles/*.adk); users, results, challenges and workshop
 * posts live in memory for the run. Start: see README ("The server stand-in").
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PuzzleServer {
    /** The number the app's payload encoding XORs with (AppHelpers.encodePayload). */
    static final BigInteger KEY = new BigInteger("0933910847463829232312312");
    static final String PLAIN = "123457890=";
    static final String CODED = "*^!@&.<~>_";
    /** Path of the workshop post (code 10046): its sender is missing from the app, so the name is this stand-in's. */
    public static final String WORKSHOP_POST = "act/workshoppost.php";

    final HttpServer http;
    /** Puzzle files by name without ".adk" (e.g. standard_n_3), in name order, with their lines. */
    final TreeMap<String, List<String>> packs = new TreeMap<>();
    final Map<String, User> users = new HashMap<>();
    final List<JSONObject> results = new ArrayList<>();
    final Map<String, Challenge> challenges = new HashMap<>();
    final TreeMap<Long, Post> posts = new TreeMap<>();
    final List<JSONObject> reports = new ArrayList<>();

    static final class User {
        String name = "";
        String country = "";
        int gold;
        int points;
        final Date firstActive = new Date();
    }

    static final class Challenge {
        int pool;
        int times;
        JSONObject champion;
    }

    static final class Post {
        JSONObject fields;
        final Date created = new Date();
        final Set<String> likes = new HashSet<>();
        int plays;
        int finished;
        long playTime;
        int revenue;
        int unpaid;
    }

    public PuzzleServer(int port, File puzzleDir) throws IOException {
        File[] files = puzzleDir.listFiles((dir, name) -> name.endsWith(".adk"));
        for (File file : files == null ? new File[0] : files) {
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.US_ASCII)) {
                if (line.trim().length() > 80) lines.add(line.trim());
            }
            packs.put(file.getName().replace(".adk", ""), lines);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL the app's setting server_base_url is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "src/main/assets/puzzles");
        System.out.println("server_base_url=" + new PuzzleServer(port, dir).url());
    }

    /** Reverses AppHelpers.encodePayload: hex, XOR, skip the digit-counted key, swap symbols back, Base64. */
    public static String decode(String hex) {
        String text = new String(new BigInteger(hex.trim(), 16).xor(KEY).toByteArray(), StandardCharsets.UTF_8);
        text = text.substring(text.charAt(0) - '0' + 1);
        StringBuilder b64 = new StringBuilder();
        for (char c : text.toCharArray()) {
            int i = CODED.indexOf(c);
            b64.append(i < 0 ? c : PLAIN.charAt(i));
        }
        return new String(Base64.getMimeDecoder().decode(b64.toString()), StandardCharsets.UTF_8);
    }

    /** Encodes a reply the way AppHelpers.encodePayload does, for AppHelpers.decodePayload. */
    public static String encode(String value) {
        Random random = new Random();
        StringBuilder text = new StringBuilder();
        int keySize = random.nextInt(8) + 2;
        text.append(keySize);
        for (int i = 0; i < keySize; i++) text.append((char) ('a' + random.nextInt(26)));
        for (char c : Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)).toCharArray()) {
            int i = PLAIN.indexOf(c);
            text.append(i < 0 ? c : CODED.charAt(i));
        }
        return new BigInteger(text.toString().getBytes(StandardCharsets.UTF_8)).xor(KEY).toString(16);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            if (path.equals("getpuzzlecount.php")) {
                String sourceId = form(exchange.getRequestURI().getRawQuery()).get("sourceid");
                reply = new JSONObject().put("resourceid", sourceId).put("count", pack(sourceId).size()).toString();
            } else if (path.equals("getpuzzles.php")) {
                reply = onlinePuzzles(form(body)).toString();
            } else if (path.startsWith("act/")) {
                JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(decodeOrEmpty(body));
                JSONObject answer = act(path, request);
                if (answer == null) {
                    status = 404;
                    reply = "";
                } else {
                    reply = encode(answer.toString());
                }
            } else {
                status = 404;
                reply = "";
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String decodeOrEmpty(String body) {
        String text = decode(body);
        return text.isEmpty() ? "{}" : text;
    }

    static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The lines of a puzzle file, by source id with or without its "online:"/"asset:" prefix. */
    List<String> pack(String sourceId) {
        List<String> lines = packs.get(sourceId == null ? "" : sourceId.substring(sourceId.indexOf(':') + 1));
        return lines == null ? new ArrayList<>() : lines;
    }

    /** Puzzle ids are unique over all files: file position times 100000 plus line index plus 1. */
    JSONArray onlinePuzzles(Map<String, String> fields) throws JSONException {
        String sourceId = fields.get("sourceid");
        String name = sourceId.substring(sourceId.indexOf(':') + 1);
        long base = 100000L * packs.headMap(name).size();
        List<String> lines = pack(sourceId);
        long current = Long.parseLong(fields.get("currentid"));
        int from = current > base && current <= base + lines.size() ? (int) (current - base) : 0;
        int to = Math.min(lines.size(), from + Integer.parseInt(fields.get("count")));
        char level = name.charAt(name.length() - 1);
        JSONArray puzzles = new JSONArray();
        for (int i = from; i < to; i++) {
            puzzles.put(new JSONObject().put("unique_id", base + i + 1).put("puzzle_sourceid", sourceId)
                    .put("puzzle_number", i).put("puzzle_content", lines.get(i))
                    .put("puzzle_difficulty", Character.isDigit(level) ? level - '0' : 1));
        }
        return puzzles;
    }

    User user(String id) {
        return users.computeIfAbsent(id == null ? "" : id, k -> new User());
    }

    static String format(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Answers one act/<sha1>.php request by its path; null for an unknown path. */
    JSONObject act(String path, JSONObject in) throws JSONException {
        String id = path.substring(4, Math.min(path.length(), 12));
        JSONObject out = new JSONObject();
        switch (id) {
            case "dfc85668": { // 10038 gold sync: the stored balance wins over a lower one sent
                User user = user(in.getString("userid"));
                int sent = in.getInt("gold");
                int adjust = Math.max(0, user.gold - sent);
                user.gold = Math.max(user.gold, sent);
                return out.put("update_gold", user.gold).put("adajust_gold", adjust)
                        .put("first_active", format(user.firstActive, "yyyy-MM-dd HH:mm:ss"));
            }
            case "8d963959": // user data
                user(in.getString("userid")).gold = in.getInt("gold");
                return out.put("success", true);
            case "8f6c49c7": { // results
                results.add(in.put("time", System.currentTimeMillis()));
                User user = user(in.optString("userid"));
                user.country = in.optString("country", user.country);
                user.points += in.optInt("points");
                return out.put("success", true);
            }
            case "9f48c816": { // 10039 finish ranking over the results of the last period
                long since = System.currentTimeMillis() - Duration.parse(in.getString("subtracts")).toMillis();
                long mine = Long.parseLong(in.getString("mytime"));
                int count = 0, beaten = 0;
                long min = 0, sum = 0;
                for (JSONObject result : results) {
                    if (result.getLong("time") >= since && result.getString("sourceid").equals(in.getString("sourceid"))) {
                        long cost = result.getLong("costtime");
                        min = count++ == 0 ? cost : Math.min(min, cost);
                        sum += cost;
                        if (cost >= mine) beaten++;
                    }
                }
                return out.put("count", count).put("mintime", min).put("avgtime", count == 0 ? 0 : sum / count).put("bcount", beaten);
            }
            case "74de7e53": { // 10040 challenge record
                Challenge challenge = challenges.computeIfAbsent(in.getString("sourceid"), k -> new Challenge());
                JSONObject champion = challenge.champion == null ? new JSONObject() : challenge.champion;
                return out.put("sourceid", in.getString("sourceid")).put("costtime", champion.optInt("costtime"))
                        .put("goldpool", challenge.pool).put("challengetimes", challenge.times)
                        .put("championname", champion.optString("name")).put("usercountry", champion.optString("country"))
                        .put("recorddate", champion.optString("recorddate")).put("userid", champion.optString("userid"));
            }
            case "7538f741": { // 10041 challenge submit: a faster time takes the pool
                Challenge challenge = challenges.computeIfAbsent(in.getString("sourceid"), k -> new Challenge());
                int cost = in.getInt("costtime");
                if (cost <= 0) return out.put("rspc", 20043).put("pts", 0);
                challenge.times++;
                challenge.pool += in.getInt("costgold");
                User user = user(in.getString("userid"));
                user.name = in.optString("name", user.name);
                user.country = in.optString("country", user.country);
                out.put("pts", in.getInt("costgold"));
                if (challenge.champion != null && challenge.champion.getInt("costtime") <= cost) return out.put("rspc", 20042);
                challenge.champion = in.put("recorddate", format(new Date(System.currentTimeMillis() + TimeZone.getTimeZone("Europe/London").getOffset(System.currentTimeMillis())), "yyyy-MM-dd HH:mm:ss"));
                out.put("rspc", 20041).put("awardgold", challenge.pool);
                challenge.pool = 0;
                return out;
            }
            case "aa5df911": // 10042 server time in seconds
                return out.put("timestamp", System.currentTimeMillis() / 1000.0);
            case "38ab8e7c": { // 10043 daily puzzle, picked from the puzzle files by the date
                int date = Integer.parseInt(in.getString("date"));
                List<String> names = new ArrayList<>(packs.keySet());
                names.removeIf(name -> packs.get(name).isEmpty());
                String name = names.get(date % names.size());
                int number = date / names.size() % packs.get(name).size();
                return out.put("puzzle", packs.get(name).get(number)).put("date", date).put("source", "asset:" + name).put("number", number);
            }
            case "71e76ad6": // 10044 leaderboard from the points of the submitted results
                return leaderboard(in.getString("userid"), in.getString("country"));
            case "workshop": { // 10046 workshop post; the same puzzle twice is refused with the first post
                for (Post post : posts.values()) {
                    if (post.fields.getString("puzzle").equals(in.getString("puzzle"))) {
                        return out.put("success", false).put("puzzle", item(post, ""));
                    }
                }
                Post post = new Post();
                long puzzleId = posts.isEmpty() ? 1 : posts.lastKey() + 1;
                post.fields = in.put("puzzle_id", puzzleId);
                posts.put(puzzleId, post);
                return out.put("success", true).put("puzzle", item(post, ""));
            }
            case "4fd41ea1": // 10047 workshop list page after the cursor
                return out.put("filter", in.getString("filter")).put("data", workshopPage(in));
            case "e00a43a7": { // 10048 like
                Set<String> likes = post(in.getLong("puzzleid")).likes;
                if (in.getBoolean("like")) likes.add(in.getString("userid"));
                else likes.remove(in.getString("userid"));
                return out.put("status", likes.contains(in.getString("userid")));
            }
            case "edfa61cf": { // 10049 workshop stats by id
                JSONArray ids = in.getJSONArray("ids");
                for (int i = 0; i < ids.length(); i++) {
                    if (posts.containsKey(ids.getLong(i))) {
                        JSONObject item = item(posts.get(ids.getLong(i)), "");
                        out.put(ids.getString(i), new JSONObject().put("play_count", item.get("play_count"))
                                .put("like_count", item.get("like_count")).put("avg_time_seconds", item.get("avg_time_seconds")));
                    }
                }
                return out;
            }
            case "1f16ec95": { // 10050 creator stats; the balance is paid out once
                int count = 0, revenue = 0, plays = 0, balance = 0;
                long playTime = 0;
                for (Post post : posts.values()) {
                    if (post.fields.optString("userid").equals(in.getString("creator_id"))) {
                        count++;
                        revenue += post.revenue;
                        plays += post.plays;
                        playTime += post.playTime;
                        balance += post.unpaid;
                        post.unpaid = 0;
                    }
                }
                return out.put("puzzlecount", count).put("totalrevenue", revenue).put("plays", plays)
                        .put("playtime", playTime).put("balance", balance);
            }
            case "9b615b5e": { // workshop play: time 0 when opened, the time in ms when finished
                Post post = post(in.getLong("puzzleid"));
                long cost = in.getLong("costtime");
                if (cost == 0) post.plays++;
                else post.finished++;
                post.playTime += cost;
                user(in.optString("userid")).points += in.optInt("points");
                return out.put("success", true);
            }
            case "70f2fa19": { // buy a workshop puzzle
                Post post = post(in.getLong("puzzleid"));
                post.revenue += in.getInt("price");
                post.unpaid += in.getInt("price");
                return out.put("success", true);
            }
            case "4c6a7be4": // report a workshop puzzle
                reports.add(in);
                return out.put("success", true);
            default:
                return null;
        }
    }

    Post post(long puzzleId) {
        Post post = posts.get(puzzleId);
        if (post == null) throw new IllegalArgumentException("no puzzle " + puzzleId);
        return post;
    }

    /** Plays plus twice the likes, per hour of age (plus two). */
    static double hotness(Post post) {
        double hours = (System.currentTimeMillis() - post.created.getTime()) / 3600000.0;
        return (post.plays + 2.0 * post.likes.size()) / (hours + 2);
    }

    JSONObject item(Post post, String userId) throws JSONException {
        JSONObject in = post.fields;
        return new JSONObject().put("puzzle_id", in.getLong("puzzle_id")).put("creator_id", in.optString("userid"))
                .put("creator_name", in.optString("name")).put("creator_country", in.optString("country"))
                .put("creator_avatar", in.optString("avatar")).put("title", in.optString("title"))
                .put("price", in.optInt("price")).put("puzzle", in.getString("puzzle")).put("tags", in.optString("tags"))
                .put("play_count", post.plays).put("like_count", post.likes.size())
                .put("created_at", format(post.created, "yyyy-MM-dd HH:mm:ss"))
                .put("hotness_score", String.format(Locale.ROOT, "%.6f", hotness(post)))
                .put("avg_time_seconds", post.finished == 0 ? 0.0 : post.playTime / 1000.0 / post.finished)
                .put("is_liked", post.likes.contains(userId));
    }

    /** Sorted by likes, by hotness or by date as the filter names, newest id first on ties; the page starts after the cursor. */
    JSONArray workshopPage(JSONObject in) throws JSONException {
        String filter = in.getString("filter");
        String userId = in.optString("userid");
        List<JSONObject> items = new ArrayList<>();
        for (Post post : posts.values()) items.add(item(post, userId));
        String key = filter.contains("like") ? "like_count" : filter.contains("hot") ? "hotness_score" : "created_at";
        Comparator<JSONObject> order = Comparator.comparing(item -> sortKey(item, key));
        order = order.thenComparing(item -> item.optLong("puzzle_id")).reversed();
        items.sort(order);
        JSONArray page = new JSONArray();
        boolean after = !in.has("lastcursor");
        for (JSONObject item : items) {
            if (after && page.length() < in.getInt("count")) page.put(item);
            after |= in.has("lastcursor") && item.getLong("puzzle_id") == in.getLong("lastidcursor");
        }
        return page;
    }

    static Comparable sortKey(JSONObject item, String key) {
        return key.equals("created_at") ? item.optString(key) : (Comparable) Double.valueOf(item.optDouble(key));
    }

    JSONObject leaderboard(String userId, String country) throws JSONException {
        List<Map.Entry<String, User>> ranked = new ArrayList<>(users.entrySet());
        ranked.removeIf(entry -> entry.getKey().isEmpty() || entry.getValue().points <= 0);
        ranked.sort((a, b) -> b.getValue().points - a.getValue().points);
        JSONArray global = new JSONArray();
        JSONArray region = new JSONArray();
        int globalIndex = 0, regionIndex = 0;
        for (Map.Entry<String, User> entry : ranked) {
            User user = entry.getValue();
            JSONObject row = new JSONObject().put("user_id", entry.getKey())
                    .put("display_name", user.name.isEmpty() ? entry.getKey() : user.name)
                    .put("country", user.country).put("points", user.points);
            global.put(row);
            if (entry.getKey().equals(userId)) globalIndex = global.length();
            if (user.country.equalsIgnoreCase(country)) {
                region.put(row);
                if (entry.getKey().equals(userId)) regionIndex = region.length();
            }
        }
        return new JSONObject().put("global_index", globalIndex).put("region_index", regionIndex)
                .put("global", global).put("region", region).put("player_points", user(userId).points)
                .put("global_count", global.length()).put("region_count", region.length());
    }
}
