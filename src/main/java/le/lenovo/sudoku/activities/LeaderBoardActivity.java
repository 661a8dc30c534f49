/*
 * Shows a leaderboard in a three-tab pager: tab 0 global, tab 1 region, tab 2 personal statistics.
 * refreshCurrentPage reads the pager's current index and hands the page fragment to updatePage.
 * When the global or region list is empty, updatePage calls showLoadingAndFetch, which posts a
 * JSON request through AppServices.runAsyncTask with request code 0x273C. onCloudResponse parses
 * the reply into the shared lists, ranks, counts and points, then calls refreshCurrentPage again
 * to render. isLoading blocks a second fetch while one is pending; only a reply that fails to
 * parse clears it.
 */
package le.lenovo.sudoku.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.leaderboard.PageFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BuildInfo;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.ScreenClickListener;
import unnamed.ConfigHolder;
import unnamed.DialogClickListener;
import unnamed.DismissListener;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.StringUtils;
import unnamed.LeaderboardAdapter;
import unnamed.LeaderboardPagerAdapter;
import unnamed.PrioritizedName;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;
import unnamed.TabSelectionListener;

public class LeaderBoardActivity extends HostContext implements CloudCallback {

    public static final int defaultTab = 0;
    public ViewPager viewPager;
    public LeaderboardPagerAdapter pagerAdapter;
    public TextView rankText;
    public TextView statusText;
    public TextView pointsText;
    public TextView solvedCountText;
    public Button refreshButton;
    public MenuItem deleteMenuItem;
    /**
     * Created lazily by showLoadingAndFetch, dismissed and set back to null when any cloud reply
     * arrives.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Hold PrioritizedName rows from the last parsed reply; updatePage treats an empty list as
     * "not loaded yet" and fetches.
     */
    public ArrayList globalEntries;
    public ArrayList regionEntries;
    public ConfigHolder userInfo;
    /**
     * Ranks are 1-based; 0 means the player was not placed, which updatePage shows as "not in
     * leaderboard" with the refresh button.
     */
    public int regionRank = 0;
    public int regionCount = 0;
    public int globalRank = 0;
    public int globalCount = 0;
    public int playerPoints = 0;
    /**
     * Set when a request is sent and left true after a successful reply, so later empty lists do
     * not trigger another request; cleared only in the parse-failure path.
     */
    public boolean isLoading = false;
    public int currentTab;
    /**
     * Used as the LIKE pattern for the games table's source column in resetGames.
     */
    public String sourceKey;

    /**
     * Accepts null because onCreate's first refresh reaches here before onCreateOptionsMenu has
     * assigned deleteMenuItem. Alpha 130 of the drawable's 255 dims the icon to show it is
     * disabled.
     */
    public static void disableMenuItem(MenuItem item) {
        if (item == null) {
            return;
        }
        item.setEnabled(false);
        item.getIcon().setAlpha(130);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);

        ViewCompat.setOnApplyWindowInsetsListener(
                (ConstraintLayout) findViewById(R.id.leaderboard_root),
                new InsetsListener(10));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar()
                != null) {
            getSupportActionBar().setTitle(R.string.hall_of_fame);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AppServices services = AppServices.getInstance(this);
        userInfo = (ConfigHolder) services.profile;

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new LeaderboardPagerAdapter(getSupportFragmentManager(), this, this, userInfo.userId);

        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager, false);

        // The lists must exist before refreshCurrentPage below, because updatePage checks whether
        // they are empty.
        globalEntries = new ArrayList<>();
        regionEntries = new ArrayList<>();

        // Register the tab listener only once
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, tabLayout));

        rankText = (TextView) findViewById(R.id.rankLabel);
        statusText = (TextView) findViewById(R.id.statusText);
        pointsText = (TextView) findViewById(R.id.rubyText);
        solvedCountText = (TextView) findViewById(R.id.correctValueText);
        refreshButton = (Button) findViewById(R.id.refreshButton);

        // The refresh button stays hidden until updatePage finds a rank of 0.
        refreshButton.setOnClickListener(new ScreenClickListener(this, 8));
        refreshButton.setVisibility(View.GONE);

        rankText.setText("");
        // On a fresh start both lists are empty, so showing tab 0 or 1 here starts the first
        // fetch.
        refreshCurrentPage();

        int solved = PuzzleManager.getInstance(this).countSolvedGames();
        int inProgress = PuzzleManager.getInstance(this).countUnsolvedGames();
        // The label shows solved plus unsolved games, not solved games alone.
        int total = solved + inProgress;
        solvedCountText.setText(String.valueOf(total));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete_options, menu);
        deleteMenuItem = menu.findItem(R.id.delete_games);
        // The delete item starts disabled and dimmed, matching disableMenuItem; every data tab
        // render disables it again.
        deleteMenuItem.setEnabled(false);
        deleteMenuItem.getIcon().setAlpha(130);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id
                == R.id.delete_games) {
            // Passing false only opens the confirmation dialog; nothing is deleted yet.
            resetGames(false);
        } else if (id
                == R.id.reset_games) {
        } else if (id
                == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void refreshCurrentPage() {
        // The fragment for the current position is cast to PageFragment, so every page the adapter
        // supplies must be a PageFragment.
        currentTab = viewPager.getCurrentItem();
        updatePage(currentTab,
                (PageFragment) pagerAdapter.instantiateItem(viewPager, currentTab));
    }

    @Override
    public final void onCloudResponse(CloudResponse response) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", response.code, response.value);
        int result = response.code;
        String body = response.value;
        try {
            // The dialog is dismissed for any reply code. Exceptions from dismissing, for example
            // when the window is already gone, are swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ignored) {
        }

        // Only a reply carrying the same request code that showLoadingAndFetch sends is parsed;
        // any other code leaves the lists, ranks and isLoading unchanged.
        if (result == 0x273C) {
            try {
                ConfigHolder userInfo = (ConfigHolder) AppServices.getInstance(this).profile;
                JSONObject root = new JSONObject(body);
                // The server's indexes are defaults; each is overwritten below if the player's
                // user id appears in that list.
                globalRank = root.getInt("global_index");
                regionRank = root.getInt("region_index");

                JSONArray globalArr = root.getJSONArray("global");
                // The list is cleared before refilling so repeated replies do not duplicate rows.
                globalEntries.clear();
                for (int i = 0; i < globalArr.length(); i++) {
                    JSONObject entry = globalArr.getJSONObject(i);
                    String userId = entry.getString("user_id");
                    String displayName = entry.getString("display_name");
                    String entryCountry = entry.getString("country");
                    int points = entry.getInt("points");
                    String flag = AppHelpers.countryCodeToFlagEmoji(entryCountry);
                    String countryName = AppHelpers.getCountryName(entryCountry);

                    PrioritizedName prioritizedName = new PrioritizedName(i + 1, flag, countryName, displayName, points, userId);
                    globalEntries.add(prioritizedName);
                    if (Objects.equals(userInfo.userId, userId)) {
                        // The rank is the 1-based list position; a player at array index 4 gets
                        // rank 5.
                        globalRank = i + 1;
                    }
                }
                regionEntries.clear();
                JSONArray regionArr = root.getJSONArray("region");
                for (int i = 0; i < regionArr.length(); i++) {
                    JSONObject entry = regionArr.getJSONObject(i);
                    String userId = entry.getString("user_id");
                    String displayName = entry.getString("display_name");
                    String regionCountry = entry.getString("country");
                    int points = entry.getInt("points");
                    String flag = AppHelpers.countryCodeToFlagEmoji(regionCountry);
                    String countryName = AppHelpers.getCountryName(regionCountry);
                    PrioritizedName regionEntry = new PrioritizedName(i + 1, flag, countryName, displayName, points, userId);
                    regionEntries.add(regionEntry);

                    if (Objects.equals(userInfo.userId, userId)) {
                        regionRank = i + 1;
                    }
                }

                // A missing key makes getInt throw JSONException. The catch then clears both
                // lists, so partly filled data is never shown.
                playerPoints = root.getInt("player_points");
                pointsText.setText(String.valueOf(playerPoints));
                globalCount = root.getInt("global_count");
                regionCount = root.getInt("region_count");

                // The lists are now filled, so this render does not fetch again. If the reply held
                // an empty array, updatePage calls showLoadingAndFetch, which returns at once
                // because isLoading is still true.
                refreshCurrentPage();
            } catch (JSONException e) {
                globalEntries.clear();
                regionEntries.clear();
                AppServices.logException(e);
                // A reply that cannot be read (a failed fetch) lets the next page shown fetch again.
                isLoading = false;
            }
        }
    }

    public final void updatePage(int tab, PageFragment pageFragment) {
        if (tab == 0) {
            if (globalEntries.isEmpty()) {
                showLoadingAndFetch();
                disableMenuItem(deleteMenuItem);
                return;
            }

            String rank = getResources().getString(R.string.your_rank_is) + " " + globalRank;
            rankText.setText(rank);

            if (globalRank == 1) {
                setStatusText(getString(R.string.text_you_are_the_king) + " " + String.format(getString(R.string.text_beaten_players), "100%"));
            } else if (globalRank == 0) {
                setStatusText(getString(R.string.text_not_in_leaderboard));
                rankText.setText("");
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                // The cast applies before division, so this is floating-point. For example,
                // globalCount 200 and globalRank 50 give 150 / 200 × 100 = "75.00%". %.2f uses the
                // default locale's decimal separator.
                String percentage = String.format("%.2f", (double) (globalCount - globalRank) / globalCount * 100.0) + "%";
                setStatusText(String.format(getString(R.string.text_beaten_players), percentage));
            }

            // The player's own row uses the device locale's country, not the country the server
            // lists for them.
            String countryCode = BuildInfo.locale.getCountry();
            String flag = AppHelpers.countryCodeToFlagEmoji(countryCode);
            String countryName = AppHelpers.getCountryName(countryCode);

            ConfigHolder configHolder = (ConfigHolder) AppServices.getInstance(this).profile;

            LeaderboardAdapter adapter = pageFragment.adapter;
            if (adapter != null) {
                adapter.setEntries(globalEntries);
            }
            // The player's own record row is added only when signed in; the list itself is shown
            // either way.
            if (configHolder.isSignedIn()) {
                pageFragment.showRecord(new PrioritizedName(globalRank, flag, countryName, configHolder.displayName, playerPoints, configHolder.userId));
            }

            disableMenuItem(deleteMenuItem);
        } else if (tab == 1) {
            // This is the same empty check as tab 0, so an empty region list also fetches, guarded
            // by isLoading.
            if (regionEntries.size() == 0) {
                showLoadingAndFetch();
                disableMenuItem(deleteMenuItem);
                return;
            }

            String countryCode = BuildInfo.locale.getCountry();
            String countryName = AppHelpers.getCountryName(countryCode);

            String rank = getResources().getString(R.string.your_rank_is) + " " + regionRank;
            rankText.setText(rank);

            if (regionRank == 1) {
                setStatusText(getString(R.string.text_you_are_the_king_in_your_country) + " " + String.format(getString(R.string.text_beaten_players_in_your_country), "100%", countryName));
            } else if (regionRank == 0) {
                setStatusText(getString(R.string.text_not_in_leaderboard));
                rankText.setText("");
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                String status = String.format("%.2f", (double) (regionCount - regionRank) / regionCount * 100.0) + "%";
                setStatusText(String.format(getString(R.string.text_beaten_players_in_your_country), status, countryName));
            }

            String countryCodeRaw = BuildInfo.locale.getCountry();
            String flag = AppHelpers.countryCodeToFlagEmoji(countryCodeRaw);

            ConfigHolder preferences = (ConfigHolder) AppServices.getInstance(this).profile;

            LeaderboardAdapter adapter = pageFragment.adapter;
            if (adapter != null) {
                adapter.setEntries(regionEntries);
            }
            if (preferences.isSignedIn()) {
                pageFragment.showRecord(new PrioritizedName(regionRank, flag, countryName, preferences.displayName, playerPoints, preferences.userId));
            }

            disableMenuItem(deleteMenuItem);
        } else if (tab == 2) {
            try {
                // This tab never fetches by itself, so both ranks stay 0 until a reply arrives
                // while tab 0 or 1 is shown.
                if (regionRank == 0 || globalRank == 0) {
                    setStatusText(getString(R.string.text_not_in_leaderboard));
                    rankText.setText("");
                    refreshButton.setVisibility(View.VISIBLE);
                } else {
                    // The stored "factive" value must match the pattern below. A missing key
                    // yields "", and parse then throws; the catch logs it and refreshStats is
                    // skipped.
                    String dateStr = ((MyPreferences) AppServices.getInstance(this).preferences).getSudokuPrefs().getString("factive", "");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date activeDate = sdf.parse(dateStr);
                    Date now = new Date();

                    // Whole days since the first activity
                    int activeDays = (int) ((now.getTime() - activeDate.getTime()) / (24 * 60 * 60 * 1000));

                    // Years count as 365 days, ignoring leap days. For example, 400 days gives
                    // years 1 and days 35.
                    int years = activeDays / 365;
                    int days = activeDays - years * 365;

                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
                    String startDate = dateFormat.format(activeDate);

                    String rankStatus = String.format(getString(R.string.text_statistics_rank_status), userInfo.displayName);
                    rankText.setText(rankStatus);

                    String durationExpr = getDurationText(years, days);

                    String statsText = String.format(getString(R.string.text_statistics_good_for_you), startDate, durationExpr);
                    setStatusText(statsText);
                }

                PageFragment statsFragment = pageFragment;
                statsFragment.refreshStats();
            } catch (Exception e) {
                AppServices.logException(e);
            }
        }
    }

    public final void showLoadingAndFetch() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A dialog is built when none exists or its owner is not this activity. It is shown only
        // while the activity is not finishing.
        if (progressDialog == null || progressDialog.getOwnerActivity() != this) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait_));
        }
        if (!isFinishing()) {
            progressDialog.show();
            progressDialog.setCancelable(true);
        }
        JSONObject requestBody = new JSONObject();
        try {
            ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this).profile;

            // Signed-out players send an empty userid; the country always comes from
            // BuildInfo.locale.
            if (profile.isSignedIn()) {
                requestBody.put("userid", profile.userId);
            } else {
                requestBody.put("userid", "");
            }
            requestBody.put("country", BuildInfo.locale.getCountry());
            requestBody.put("source", "And");
            requestBody.put("vercode", 0xc0);

            AppServices appServices = AppServices.getInstance(this);
            appServices.getClass();
            String[] query = {"act/71e76ad67f4a314dbba74c07b745d1f7b86058c3.php", requestBody.toString()};
            // The reply is delivered to onCloudResponse, which checks for this same request code.
            AppServices.runAsyncTask(this, 0x273C, query);
        } catch (Exception exp) {
            exp.getMessage();
        }
    }

    /**
     * Builds text such as years 2, days 1 giving "2" + years label + and label + "1" + day label.
     * Zero years and zero days give an empty string. Numbers are joined straight to the labels,
     * and the "and" label is added only when a year part already exists.
     */
    public final String getDurationText(int years, int days) {
        String result = "";
        if (years == 1) {
            result = years + getString(R.string.text_label_year);
        } else if (years > 1) {
            result = years + getString(R.string.text_label_years);
        }
        if (days == 1) {
            if (result.length() > 0) {
                result = StringUtils.builderOf(result, getString(R.string.text_label_and)).toString();
            }
            result += days + getString(R.string.text_label_day);
        } else if (days > 1) {
            if (result.length() > 0) {
                result = StringUtils.builderOf(result, getString(R.string.text_label_and)).toString();
            }
            result += days + getString(R.string.text_label_days);
        }
        return result;
    }

    /**
     * true deletes every games row whose source matches sourceKey with LIKE, so % and _ in it act
     * as wildcards, then re-renders. false only shows the dialog; its Yes button gets
     * DialogClickListener(this, 2) and its No button gets DismissListener(2).
     */
    public final void resetGames(boolean showConfirmation) {
        if (showConfirmation) {
            PuzzleManager gm = PuzzleManager.getInstance(this);
            String[] args = {sourceKey};
            ((PuzzleDatabaseHelper) gm.first).getWritableDatabase().delete("games", "source LIKE ?", args);
            refreshCurrentPage();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.title_hall_of_fame)
                    .setMessage(R.string.text_confirm_clear_progress_message)
                    .setPositiveButton(R.string.text_yes, new DialogClickListener(this, 2))
                    .setNegativeButton(R.string.text_no, new DismissListener(2)).create().show();
        }
    }

    public final void setStatusText(String text) {
        statusText.setText(text);
    }
}
