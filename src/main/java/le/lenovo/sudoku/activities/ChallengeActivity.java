/*
 * Shows the best recorded solve for the puzzle picked in two horizontal galleries, one of ten
 * variations and one of difficulties, and lets the user start a challenge on it. getPatternAsset
 * turns the two gallery selections into a source id such as "asset:squiggly_x_3", which is kept in
 * currentSourceId. requestRecord shows the record for that id from recordCache, or posts the id to
 * the cloud service with request code 10040. onCloudResponse parses the reply into a
 * ChallengeRecord, caches it under the id the server names, and updates the panels only if that id
 * still matches the current selection. onCreateOptionsMenu makes the first request, and
 * updateOptionsMenu keeps the notification menu item in step with the notification permission.
 */
package le.lenovo.sudoku.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.customadapters.DifficultyAdapter;
import le.lenovo.sudoku.customadapters.GalleryLayoutManager;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BountyClickListener;
import unnamed.BuildInfo;
import unnamed.ChallengeClickListener;
import unnamed.ChallengeRecord;
import unnamed.CloudResponse;
import unnamed.CloudCallback;
import unnamed.CommonUtils;
import unnamed.DelayedRunnable;
import unnamed.DifficultyClickListener;
import unnamed.DifficultyLevels;
import unnamed.DismissListener;
import unnamed.DispatchRunnable;
import unnamed.ExceptionThrower;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.JsonUtils;
import unnamed.LevelCardAdapter;
import unnamed.ParsingDefaults;
import unnamed.PermissionCallback;
import unnamed.PuzzleManager;
import unnamed.PuzzleStats;
import unnamed.PushPromptListener;
import unnamed.ScaleTransformer;
import unnamed.SpacingDecoration;
import unnamed.StringUtils;
import unnamed.TransportEventBuilder;

/**
 * Registers itself as the CloudCallback for the requests it starts, so server replies arrive in
 * onCloudResponse on this instance.
 */
public class ChallengeActivity extends HostContext implements CloudCallback {

    public static final int NONE = 0;

    /**
     * Its selectedIndex (0 to 9) picks the variation prefix in getPatternAsset, in the same order
     * as iconIds.
     */
    public GalleryLayoutManager variationGallery;
    /**
     * Its selectedIndex plus one becomes the 1 to 8 difficulty digit of the source id, and it also
     * indexes DifficultyLevels.table(10) in requestRecord.
     */
    public GalleryLayoutManager difficultyGallery;
    /**
     * Holds one entry per pair of group name and style name, so its size is group count times
     * style count.
     */
    public ArrayList variationNames;
    public List iconIds;

    /**
     * Null until onCreateOptionsMenu first sets it; a reply for any other id is cached but not
     * shown.
     */
    public String currentSourceId;
    public boolean refreshPending = false;
    public ConstraintLayout resultPanel, emptyPanel;
    public TextView nameView, timeView, poolView, attemptsView, recordAgeView,
            bountyLabel;
    public Button newGameButton;
    /**
     * Raw map from source id to ChallengeRecord, filled only by onCloudResponse; once an id is in
     * it, requestRecord never asks the server for that id again during this activity's life.
     */
    public HashMap recordCache;
    public Menu menu;
    public Button challengeButton;
    public GoldIndicator goldIndicator;
    public TextView goldText;
    public TextView statsView;
    /**
     * Total from PuzzleStats for the current source id, or 0 when no stats exist.
     */
    public int puzzleCount;

    public boolean permissionRequested = false;
    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires; the permission result is passed to PermissionCallback.
     */
    public final ActivityResultLauncher notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new PermissionCallback(this, 7));

    /**
     * Self reference set in onCreate; showMessage uses it, so it needs onCreate to have run first.
     */
    public ChallengeActivity activity;
    public MyPreferences preferences;

    public String defaultMode;

    public GoldManager store;
    /**
     * User id of the record holder on screen: "" after clearRecord, and the fixed
     * "accountidholder" when the server reports no time yet.
     */
    public String holderId;


    /**
     * Handles only two cases: a host-resolution failure, detected from the reply text rather than
     * the code, and a record reply with code 10040. Parse errors in the JSON are caught and the
     * screen is left as it was.
     */
    @Override
    public final void onCloudResponse(CloudResponse response) {
        String message = String.format("postDataToCloud onCloudResponse code: %d, value: %s",
                response.code, response.value);
        if (response.value.startsWith("Unable to resolve host")) {
            AppServices.getInstance(this).showMessageRes(this,
                    findViewById(R.id.challenge_activity_layout),
                    R.string.slider_networkerror,
                    1);
        } else if (response.code == 10040) {
            try {
                JSONObject object = new JSONObject(response.value);
                // A costtime above zero means a record exists; zero or less means nobody has a
                // time yet, so the empty panel is shown with just the gold pool.
                if (object.getInt("costtime") > 0) {

                    String sourceId, championName, recordDate, userId;
                    int costTime, goldPool, challengeTimes;

                    sourceId = object.getString("sourceid");

                    costTime = object.getInt("costtime");
                    goldPool = object.getInt("goldpool");
                    challengeTimes = object.getInt("challengetimes");

                    // The flag emoji built from the country code is appended directly after the
                    // champion's name.
                    championName = object.getString("championname")
                            + AppHelpers.countryCodeToFlagEmoji(object.getString("usercountry"));
                    recordDate = object.getString("recorddate");
                    userId = object.getString("userid");
                    ChallengeRecord record = new ChallengeRecord();
                    record.costTime = costTime;
                    record.goldPool = goldPool;
                    record.challengeTimes = challengeTimes;
                    record.championName = championName;
                    record.recordDate = recordDate;
                    record.userId = userId;
                    // Keyed by the sourceid in the reply, not by currentSourceId, so a late reply
                    // for an earlier selection still fills the cache without changing the screen.
                    recordCache.put(sourceId, record);
                    if (object.getString("sourceid")
                            .equals(currentSourceId)) {
                        showRecord(currentSourceId);
                    }
                } else {
                    // The empty panel and gold pool are shown only when the reply matches the
                    // current selection.
                    if (object.getString("sourceid").equals(currentSourceId)) {
                        resultPanel.setVisibility(View.INVISIBLE);
                        emptyPanel.setVisibility(View.VISIBLE);
                        goldText.setText("x" + object.getInt("goldpool"));
                        holderId = "accountidholder";
                    }

                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Shows the text through AppServices, anchored on the challenge_content view; any failure to
     * show it is swallowed.
     */
    public final void showMessage(int duration, String text) {
        try {
            AppServices.getInstance(activity).showMessageText(activity,
                    findViewById(R.id.challenge_content), text,
                    duration);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Sets the challenge button label from CommonUtils.buildWithInt followed by the challenge_btn
     * string, and covers its first character with the ruby icon. If the drawable cannot be loaded,
     * the button text is left unchanged.
     */
    public final void setChallengeCount(int count) {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.wrubybutton);
        if (icon != null) {
            float fontSize = challengeButton.getTextSize();
            // The icon is 1.2 times the button text size, so 30 px text gives a 36 px square icon.
            int size = (int) (1.2 * fontSize);
            icon.setBounds(0, 0, size, size);
            ImageSpan img = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
            String string = CommonUtils.buildWithInt(count, "  ", " · ")
                    .append(getString(R.string.challenge_btn))
                    .toString();
            SpannableString sp = new SpannableString(string);
            // Span 0 to 1 replaces exactly the first character of the label with the image.
            sp.setSpan(img, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            challengeButton.setText(sp);
        }
    }

    /**
     * Builds the source id from both gallery selections, for example variation index 6 and
     * difficulty index 2 give "asset:squiggly_x_3". It returns null for a variation index outside
     * 0 to 9, and for a difficulty index outside 0 to 7 it calls
     * ExceptionThrower.throwIllegalState before returning null.
     */
    public final String getPatternAsset() {
        StringBuilder builder = new StringBuilder();

        switch (variationGallery.selectedIndex) {
            case 0:
                builder.append("standard_n_");
                break;
            case 1:
                builder.append("standard_x_");
                break;
            case 2:
                builder.append("standard_h_");
                break;
            case 3:
                builder.append("standard_p_");
                break;
            case 4:
                builder.append("standard_c_");
                break;
            case 5:
                builder.append("squiggly_n_");
                break;
            case 6:
                builder.append("squiggly_x_");
                break;
            case 7:
                builder.append("squiggly_h_");
                break;
            case 8:
                builder.append("squiggly_p_");
                break;
            case 9:
                builder.append("squiggly_c_");
                break;
            default:
                return null;
        }

        // Shifts the zero-based gallery index to the one-based suffix: index 0 gives digit 1,
        // index 7 gives digit 8.
        int index = difficultyGallery.selectedIndex + 1;

        if (index < 1 || index > 8) {
            ExceptionThrower.throwIllegalState();
            return null;
        } else
            builder.append(index);

        return "asset:" + builder.toString();

    }

    /**
     * Refreshes the challenge count, the puzzle total and the record panel for currentSourceId.
     * Any exception along the way leaves the cleared placeholders showing.
     */
    public final void requestRecord() {
        try {
            int i = DifficultyLevels.table(10)[difficultyGallery.selectedIndex];
            // The count is 8 minus JsonUtils.ordinal of the table entry, raised to at least 2: an
            // ordinal of 3 gives 5, and an ordinal of 7 gives 1, which is shown as 2.
            int challengeTimes = 8 - JsonUtils.ordinal(i);
            setChallengeCount(challengeTimes < 2 ? 2 : challengeTimes);
            PuzzleStats stats = PuzzleManager.getInstance(this).getPuzzleStats(currentSourceId);
            puzzleCount = stats == null ? 0 : stats.total;
            // Clears first so the previous selection's values do not stay visible while a server
            // request is pending.
            clearRecord();
            if (recordCache.containsKey(currentSourceId)) {
                showRecord(currentSourceId);
            } else {
                // The request body is only {"sourceid": id}; the reply comes back through
                // onCloudResponse with the same code 10040.
                String json = new JSONObject()
                        .put("sourceid", currentSourceId).toString();
                AppServices.getInstance(this).runAsyncTask(this, 10040,
                        "act/74de7e537e066938303345d109deaa344364781a.php",
                        json);
            }
        } catch (Exception e) {
            clearRecord();
        }
    }

    /**
     * After request code 15001 the record is refreshed; if the id is already in recordCache, this
     * shows the cached record again rather than asking the server.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent intent) {
        if (requestCode == 15001) {
            requestRecord();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These window helpers run before super.onCreate and setContentView, so the window is set
        // up before any content exists.
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_challenge);
        ConstraintLayout v = (ConstraintLayout) this.findViewById(
                R.id.challenge_activity_layout);
        ViewCompat.setOnApplyWindowInsetsListener(v,
                new InsetsListener(18)
        );

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_gaming);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setTitle(R.string.menu_item_challenge);
        }

        AppServices appServices = AppServices.getInstance(this);

        // Cast to the app's MyPreferences type, which the field needs.
        preferences =
                (MyPreferences) appServices.preferences;

        store = GoldManager.getInstance(this);
        recordCache = new HashMap();
        activity = this;
        // Order matters: positions 0 to 4 are the standard styles and 5 to 9 the squiggly ones,
        // matching the switch in getPatternAsset.
        Integer[] iconArr = new Integer[]{R.drawable.standard_n,
                R.drawable.standard_x, R.drawable.standard_h,
                R.drawable.standard_p, R.drawable.standard_c,
                R.drawable.squiggly_n, R.drawable.squiggly_x,
                R.drawable.squiggly_h, R.drawable.squiggly_p,
                R.drawable.squiggly_c,};
        iconIds = Arrays.asList(iconArr);
        String[] nameGroups = getResources()
                .getStringArray(R.array.variation_style_group_names);
        String[] names = getResources()
                .getStringArray(R.array.variation_style_names);
        variationNames = new ArrayList();
        // For group names "A" and "B" and styles x, y, z, this adds "A", then
        // StringUtils.beginWith("A", " ") with "y", then with "z", and the same for "B"; names[0]
        // is never used as text, only as a position.
        for (String groupName : nameGroups) {
            for (int j = 0; j < names.length; j++) {
                if (j == 0) {
                    variationNames.add(groupName);
                } else {
                    variationNames
                            .add(StringUtils.beginWith(groupName, " ")
                                    .append(names[j]).toString());
                }
            }
        }

        String[] difficulties = getResources()
                .getStringArray(R.array.difficulty_names);
        RecyclerView variationList = findViewById(R.id.variationgallery);
        LevelCardAdapter variationAdapter = new LevelCardAdapter(this, iconIds);
        variationList.setAdapter(variationAdapter);
        variationGallery = new GalleryLayoutManager();
        variationGallery.attach(variationList);
        variationGallery.selectedListener = new PuzzleManager(this,
                variationAdapter, false, 10);
        // The scale comes from the remote string SudokuVariation_Scale_Ratio; a missing or
        // unparsable value leaves 0, and only a positive ratio installs a ScaleTransformer.
        float galleryScale = 0;
        try {
            String ratioStr = appServices.getRemoteString(
                    "SudokuVariation_Scale_Ratio");
            galleryScale = Float.parseFloat(ratioStr);
        } catch (Exception e) {
        }
        if (galleryScale > 0) {
            variationGallery.itemTransformer = new ScaleTransformer(galleryScale);
        }
        variationAdapter.clickListener = new DifficultyClickListener(variationGallery);
        // Caches all ten variation cards; the difficulty list below caches eight, one per
        // difficulty digit.
        variationList.setItemViewCacheSize(10);
        RecyclerView difficultyList =
                (RecyclerView) findViewById(R.id.difficultygallery);
        DifficultyAdapter difficultyAdapter = new DifficultyAdapter(this);
        difficultyList.setAdapter(difficultyAdapter);
        difficultyGallery = new GalleryLayoutManager();
        difficultyGallery.attach(difficultyList);
        difficultyGallery.selectedListener = new TransportEventBuilder(this,
                difficultyAdapter, difficulties,
                17);
        difficultyAdapter.clickListener = new DifficultyClickListener(this);
        difficultyList.setItemViewCacheSize(8);
        difficultyList.addItemDecoration(new SpacingDecoration());

        resultPanel = (ConstraintLayout) findViewById(R.id.record_result_panel);
        emptyPanel = (ConstraintLayout) findViewById(R.id.empty_status_panel);
        // Only the result panel starts visible; onCloudResponse and showRecord switch between the
        // two panels.
        emptyPanel.setVisibility(View.INVISIBLE);
        goldText = (TextView) findViewById(R.id.gold_challenge_text);
        nameView = (TextView) findViewById(R.id.record_name);
        timeView = (TextView) findViewById(R.id.record_time);
        poolView = (TextView) findViewById(R.id.record_gold_pool);
        attemptsView = (TextView) findViewById(R.id.record_challenge_times);
        recordAgeView = (TextView) findViewById(R.id.record_age);
        bountyLabel = (TextView) findViewById(R.id.label_bounty);
        statsView = (TextView) findViewById(R.id.variation_label);
        // The first name in difficulty_names.
        defaultMode = difficulties[0];
        ImageView infoBtn = findViewById(R.id.info_btn);
        infoBtn.setOnClickListener(new ChallengeClickListener(this, 0));

        challengeButton = (Button) findViewById(R.id.btn_challenge);

        challengeButton
                .setOnClickListener(new ChallengeClickListener(this, 1));
        newGameButton = (Button) findViewById(R.id.btn_newgame1);
        newGameButton.setVisibility(View.VISIBLE);
        newGameButton
                .setOnClickListener(new ChallengeClickListener(this, 2));

        newGameButton.setVisibility(View.GONE);
        // The bounty extra is read as a string and parsed to an int; non-numeric text is caught
        // and printed, and only a positive amount shows the dialog, whose OK button passes the
        // amount to BountyClickListener.
        if (getIntent().hasExtra("bounty")) {
            try {
                int bounty = Integer
                        .parseInt(getIntent().getStringExtra("bounty"));
                if (bounty > 0) {
                    AlertDialog dialog = new MaterialAlertDialogBuilder(this).create();
                    dialog.setTitle(R.string.dialog_bounty_title);
                    dialog.setMessage(String.format(
                            getString(R.string.dialog_bounty), String.valueOf(bounty)));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                            getString(R.string.ok),
                            new BountyClickListener(this, dialog, bounty));
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Inflates the menu, and is also where the first record request happens, because
     * currentSourceId is first set here. A request is sent only when the selection's id differs
     * from the current one.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.challenge, menu);
        this.menu = menu;
        String scheme = getPatternAsset();
        if (scheme != null && !scheme.equals(currentSourceId)) {
            currentSourceId = scheme;
            requestRecord();
        }
        // Runs after this.menu is set, so the notification item can be hidden straight away.
        updateOptionsMenu();
        MenuItem goldMenuItem = menu.findItem(R.id.action_gold);
        if (goldMenuItem != null) {
            View goldActionView = goldMenuItem.getActionView();
            if (goldActionView instanceof GoldIndicator) {
                // Posted to the view so the GoldIndicator work runs after the current message,
                // once the action view is attached.
                goldActionView.post(
                        new DispatchRunnable(12, this,
                                (GoldIndicator) goldActionView)
                );
            }
        }
        return true;
    }

    /**
     * Home goes back and returns true; help and notification actions show their dialogs and then
     * still fall through to super.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.help_info) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(this).create();
            dialog.setTitle(R.string.helpdialog_title);
            dialog.setMessage(getString(R.string.helpdialog_message7));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.ok),
                    new DismissListener(dialog, 2));
            dialog.show();
        } else if (item.getItemId() == R.id.action_notification) {
            // Shows the app's push prompt from the menu; onResume uses the same prompt with
            // different flags.
            PushPromptListener listener = new PushPromptListener(this, true, 0);
            AppServices.getInstance(this).showPushPrompt(this,
                    R.string.scheme_push_text, listener, true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        AppHelpers.applyScreenOrientation(this);
        super.onResume();
        Handler handler = new Handler();
        // Runs DelayedRunnable 200 ms after resume.
        handler.postDelayed(new DelayedRunnable(this, 4),
                200L);

        // When refreshPending is true, the notification item is checked again on each resume, for
        // example after the user changes the permission in settings.
        if (refreshPending) {
            updateOptionsMenu();
        }
        // Asked at most once per activity instance, only on Android 13 and later, and only when
        // the permission is still missing. When a rationale is due, the app's own prompt is shown
        // instead of the system request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !BuildInfo.notificationPermission && !permissionRequested) {
            permissionRequested = true;
            // If a rationale is due, the app's own prompt is shown instead of the system request.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                PushPromptListener listener = new PushPromptListener(this, false, 0);
                AppServices.getInstance(this).showPushPrompt(this,
                        R.string.scheme_push_text, listener, false);
            } else {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppServices.getInstance(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppServices.getInstance(this);
    }

    /**
     * Resets the record texts to "----" and the gold text to "--", and empties holderId; it does
     * not change which panel is visible.
     */
    public final void clearRecord() {
        nameView.setText("----");
        timeView.setText("----");
        poolView.setText("----");
        attemptsView.setText("----");
        recordAgeView.setText("----");
        holderId = "";
        goldText.setText("--");
    }

    /**
     * Callers pass only ids already in recordCache. It fills the result panel and shows it instead
     * of the empty panel.
     */
    public final void showRecord(String key) {
        ChallengeRecord record = (ChallengeRecord) recordCache.get(key);
        resultPanel.setVisibility(View.VISIBLE);
        emptyPanel.setVisibility(View.INVISIBLE);
        nameView.setText(record.championName);
        int time = record.costTime;
        String timeText;
        if (time > 0) {
            // Splits seconds into h:m:s: 3725 gives hours 1, rest 125, minutes 2 and seconds 5.
            int hours = time / 3600;
            int rest = time - hours * 3600;
            int minutes = rest / 60;
            timeText = ParsingDefaults.asTimeString(hours, minutes, rest - minutes * 60).trim();
        } else {
            timeText = ParsingDefaults.asTimeString(0, 0, 0).trim();
        }
        timeView.setText(timeText);
        float fontSize = poolView.getTextSize();
        String goldString = record.goldPool + " ";
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.wrubybutton);
        SpannableString sp;
        if (icon != null) {
            int size = (int) (fontSize * 1.2);
            icon.setBounds(0, 0, size, size);
            ImageSpan img = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
            sp = new SpannableString(goldString);
            // For a pool of 120 the string is "120 ", so the trailing space at index 3 is replaced
            // by the icon and the icon follows the number.
            int spaceIndex = goldString.indexOf(" ");
            sp.setSpan(img, spaceIndex, spaceIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sp = null;
        }
        if (sp != null) {
            poolView.setText(sp);
        } else {
            poolView.setText(String.valueOf(record.goldPool));
        }
        attemptsView.setText(String.valueOf(record.challengeTimes));
        holderId = record.userId;

        try {
            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // The record date is parsed in the device's default time zone.
            long recordTime = dateFormat.parse(record.recordDate).getTime();
            TimeZone londonZone = TimeZone.getTimeZone("Europe/London");
            DateFormat londonFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            londonFormat.setTimeZone(londonZone);
            // current London wall-clock time, read back like the stored record date
            long now = dateFormat.parse(londonFormat.format(
                    new Date(System.currentTimeMillis()))).getTime();
            // The age is the difference between the two readings; if a date fails to parse, the
            // exception is swallowed and the previous age text stays.
            recordAgeView.setText(ParsingDefaults.asAgeString(getResources(),
                    now, recordTime));
        } catch (Exception e) {
        }
    }

    /**
     * Hides the notification item below Android 13 or once the permission is granted. It does
     * nothing to the menu before the menu exists and never makes the item visible again.
     */
    public final void updateOptionsMenu() {
        AppServices.getInstance(this).updateNotificationPermission(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                BuildInfo.notificationPermission) {
            if (this.menu != null) {
                MenuItem menuItem = menu.findItem(R.id.action_notification);
                menuItem.setVisible(false);
            }
        }
    }

}
