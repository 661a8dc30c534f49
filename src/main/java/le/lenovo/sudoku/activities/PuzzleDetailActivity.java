/*
 * Shows one workshop puzzle and lets the user like it, play it or delete it. onCreate reads the
 * WorkshopPuzzleItem from the launching intent, wires the views, and closes the screen when no
 * item arrives. Each onResume re-derives the play button label from four sources: an unsolved game
 * row, local storage or authorship, the remaining daily free plays, and the coin price. Cloud
 * replies reach onCloudResponse, which either updates the like state or rebuilds the item and
 * posts it to the view model. startGame ensures the puzzle is stored locally before it launches
 * SudokuActivity with a shared-element transition, and sends results back to the caller through
 * setResult.
 */
package le.lenovo.sudoku.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.workshop.PuzzleThumbnailView;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

import org.json.JSONObject;

import unnamed.ActivityState;
import unnamed.AdManager;
import unnamed.AppServices;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.DailyFreeCounter;
import unnamed.ExceptionThrower;
import unnamed.HostContext;
import unnamed.ScreenTaskRunnable;
import unnamed.Options;
import unnamed.ParsingDefaults;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleDetailClickListener;
import unnamed.PuzzleDetailViewModel;
import unnamed.PuzzleItemSlot;
import unnamed.PuzzleManager;
import unnamed.PuzzleResultCallback;
import unnamed.StringUtils;

public class PuzzleDetailActivity extends HostContext implements CloudCallback {

    /**
     * Filled from the "user_data" extra in onCreate and replaced by onCloudResponse or
     * setPuzzleItem. onResume dereferences it without a null check.
     */
    public WorkshopPuzzleItem puzzleItem = null;

    public MyPreferences preferences;
    public ConfigHolder currentUser;

    /**
     * Set only in onResume: 2 when the puzzle can be played or resumed directly, 0 when a daily
     * free play is offered, and 1 when the coin price is shown.
     */
    public int buttonState = 0;
    public PuzzleThumbnailView thumbnail;
    public AdManager cloudService;
    public Button playButton;
    public Button deleteButton;
    public GoldManager helper;
    public View anchorView;
    public PuzzleManager puzzleRepository;
    public PuzzleDetailViewModel viewModel;
    public TextView titleView;
    public TextView likeCountView;
    public DailyFreeCounter dailyCounter;
    public MaterialButton likeButton;
    public ImageView likeIcon;
    public TextView creatorView;
    /**
     * Holds ActivityState.isPremium. It picks the premium part of the daily limit, halves the
     * price and adds the gift icon to the button label.
     */
    public boolean compactLayout = false;

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the activity result API requires. startGame uses it to open SudokuActivity.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PuzzleResultCallback(this));

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp as UTC. Both branches produce the same instant; the
     * java.time path needs API 26, so older devices use SimpleDateFormat with its zone forced to
     * UTC. Any parse failure, including null input, returns the current time instead of throwing.
     */
    public static Date parseUtcDate(String str) {
        try {
            return Build.VERSION.SDK_INT >= 26
                    ? Date.from(LocalDateTime.parse(str, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .atZone(ZoneOffset.UTC)
                        .withZoneSameInstant(ZoneId.systemDefault())
                        .toInstant())
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT) {
                        {
                            this.setTimeZone(TimeZone.getTimeZone("UTC"));
                        }
                    }.parse(str);
        } catch (Exception e) {
            return new Date();
        }
    }

    @Override
    public final void onCloudResponse(CloudResponse cloudResponse) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", cloudResponse.code, cloudResponse.value);
        // The reply for code 10048 carries a boolean "status" that gives the new like state. The
        // local count is adjusted by one rather than re-fetched, so the shown number can drift
        // from the server's.
        if (cloudResponse.code == 10048) {
            try {
                JSONObject jsonObject = new JSONObject(cloudResponse.value);
                boolean isLiked = jsonObject.getBoolean("status");
                this.puzzleItem.isLiked = isLiked;
                int likeCount = this.puzzleItem.likeCount;
                try {
                    if (isLiked) {
                        likeCount++;
                        this.puzzleItem.likeCount = likeCount;
                    } else {
                        likeCount--;
                        this.puzzleItem.likeCount = likeCount;
                    }
                    // Clamps the count so an unlike on a count of 0 shows 0, not -1.
                    if (this.puzzleItem.likeCount < 0) {
                        this.puzzleItem.likeCount = 0;
                    }

                    this.likeCountView.setText(String.valueOf(this.puzzleItem.likeCount));

                    if (isLiked) {
                        this.likeIcon.setImageResource(R.drawable.ic_baseline_thumb_up_24);
                    } else {
                        this.likeIcon.setImageResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
                    }

                    // -1 equals RESULT_OK. The caller receives the new like flag and count so it
                    // can update its own list without a reload.
                    android.content.Intent intent = new android.content.Intent();
                    intent.putExtra("like", this.puzzleItem.isLiked);
                    intent.putExtra("count", this.puzzleItem.likeCount);
                    setResult(-1, intent);
                } catch (Exception e) {
                    AppServices.logException(e);
                }
            } catch (Exception e) {
                AppServices.logException(e);
            }
        } else if (cloudResponse.code == 10046) {
            try {
                JSONObject jsonObject = new JSONObject(cloudResponse.value);
                boolean flag = jsonObject.getBoolean("success");
                JSONObject puzzleObj = jsonObject.getJSONObject("puzzle");
                long id = puzzleObj.getLong("puzzle_id");
                String creatorId = puzzleObj.getString("creator_id");
                String creatorName = puzzleObj.getString("creator_name");
                String creatorCountry = puzzleObj.getString("creator_country");
                String creatorAvatar = puzzleObj.getString("creator_avatar");
                String title = puzzleObj.getString("title");
                // The puzzle string is carried over from the current item rather than read from
                // the response. This makes the call order matter: puzzleItem must already be set.
                String puzzleStr = this.puzzleItem.puzzleStr;
                int puzzleTime = 0;
                String tags = puzzleObj.getString("tags");
                Date date = parseUtcDate(puzzleObj.getString("created_at"));

                // The server's generic creator name is replaced by the app's short name for
                // display.
                if (creatorName.equals("Community Contribution")) {
                    creatorName = getString(R.string.app_name_short);
                }

                this.puzzleItem = new WorkshopPuzzleItem(id, creatorId, creatorName, creatorCountry,
                    creatorAvatar, title, puzzleTime, puzzleStr, tags, 0, 0, date, 0F, false, false);
                if (flag) {
                    this.viewModel.setState(new PuzzleItemSlot(2, this.puzzleItem));
                } else {
                    this.viewModel.setState(new PuzzleItemSlot(3, this.puzzleItem));
                }
            } catch (Exception e) {
                AppServices.logException(e);
                // Any JSON error posts state 4 with a null item, so observers must handle a
                // missing item.
                this.viewModel.setState(new PuzzleItemSlot(4, null));
            }
        }
    }

    /**
     * Runs in two passes. With force false it only shows a confirmation dialog, and OK calls back
     * with force true, which deletes the row matching puzzleId from "workshoppuzzles". It then
     * returns "delete" = true to the caller and closes the screen.
     */
    public final void confirmDelete(boolean force) {
        if (!force) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.delete_puzzle_title);
            builder.setMessage(R.string.delete_puzzle_description);
            builder.setCancelable(true);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            });
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                this.confirmDelete(true);
            });
            builder.create().show();
        } else {
            android.database.sqlite.SQLiteDatabase db = ((PuzzleDatabaseHelper) this.puzzleRepository.first).getWritableDatabase();
            db.delete("workshoppuzzles", "_id=?", new String[] { String.valueOf(this.puzzleItem.puzzleId) });
            Intent intent = new Intent();
            intent.putExtra("delete", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Replaces the shown item and reports its id, title and creator as the result before starting
     * play. startGame therefore sees the new item.
     */
    public final void setPuzzleItem(WorkshopPuzzleItem item) {
        this.puzzleItem = item;
        this.titleView.setText(item.puzzleName);
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("id", this.puzzleItem.puzzleId);
        intent.putExtra("title", this.puzzleItem.puzzleName);
        intent.putExtra("creator", this.puzzleItem.creatorName);
        setResult(RESULT_OK, intent);
        startGame();
    }

    /**
     * Guards against launching the game twice, for example from rapid taps.
     */
    public boolean transitionStarted = false;

    public final void startGame() {
        // Once the flag is set, further calls do nothing until something else clears it.
        if (this.transitionStarted) return;
        this.transitionStarted = true;
        // Clears the preview flag before the thumbnail redraws, so the shared element shows the
        // full puzzle.
        this.puzzleItem.isPreview = false;
        this.thumbnail.setPuzzle(this.puzzleItem);

        android.database.sqlite.SQLiteDatabase db = ((PuzzleDatabaseHelper) this.puzzleRepository.first).getReadableDatabase();
        long count = android.database.DatabaseUtils.queryNumEntries(db, "workshoppuzzles", "_id=?", new String[] { String.valueOf(this.puzzleItem.puzzleId) });
        // Because of short-circuit evaluation, saveWorkshopPuzzle runs only when no row with this
        // id exists. If saving fails, a download-needed message is shown instead of launching.
        if (count > 0 || this.puzzleRepository.saveWorkshopPuzzle(this.puzzleItem)) {
            // This source id must match the one onResume builds when it looks for an unsolved
            // game. If the two differ, the button would never offer "resume".
            String puzzleSourceId = StringUtils.concat("puzzle_workshop:", this.puzzleItem.puzzleName);
            Intent intent = new Intent(this, SudokuActivity.class);
            intent.putExtra("le.lenovo.sudoku.puzzleSourceId", puzzleSourceId);
            intent.putExtra("le.lenovo.sudoku.puzzleNumber", this.puzzleItem.puzzleId);
            intent.putExtra("gamemode", "Puzzleworkshop");
            intent.putExtra("le.lenovo.sudoku.start", true);
            intent.putExtra("previousActivity", "PuzzleDetailActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            String name = ViewCompat.getTransitionName(this.thumbnail);
            // Falls back to the name "transform" when the thumbnail has none, so the scene
            // transition still gets a shared-element name.
            if (name == null) name = "transform";
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, this.thumbnail, name);
            resultLauncher.launch(intent, options);
        } else {
            AppServices.getInstance(this).showMessageRes(this, anchorView, R.string.download_needed, Toast.LENGTH_LONG);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Reverses the shared-element transition when the screen closes.
        supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        // Window features must be requested before super.onCreate and setContentView add content;
        // otherwise Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_workshop_detail);

        this.compactLayout = ActivityState.isPremium;
        this.currentUser = (ConfigHolder) AppServices.getInstance(this).profile;
        this.puzzleRepository = PuzzleManager.getInstance(this);
        this.preferences = (MyPreferences) AppServices.getInstance(this).preferences;
        this.cloudService = (AdManager) AppServices.getInstance(this).adConfig;

        // "free:premium" daily limits
        String[] dauLimitedParts = AppServices.getInstance(this).getRemoteString("DailyWorkshopCount").split(":");
        int workshopDailyLimit = 2;
        try {
            workshopDailyLimit = Integer.parseInt(dauLimitedParts[this.compactLayout ? 1 : 0]);
        } catch (Exception e) {
        }

        this.dailyCounter = new DailyFreeCounter(workshopDailyLimit, 15, preferences.getSudokuPrefs());
        this.helper = GoldManager.getInstance(this);
        ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.NewInstanceFactory();
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), viewModelFactory, getDefaultViewModelCreationExtras());
        // Builds the same key that ViewModelProvider.get(Class) would use, so other lookups by
        // class share this instance. An anonymous class has no qualified name and is rejected.
        KClass key = JvmClassMappingKt.getKotlinClass(PuzzleDetailViewModel.class);
        String key2 = key.getQualifiedName();
        if (key2 == null) {
            ExceptionThrower.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        } else {
            this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:"+key2, PuzzleDetailViewModel.class);
            this.anchorView = this.findViewById(R.id.main_bottom_bar);
            this.anchorView.setOnClickListener(new PuzzleDetailClickListener(this, 10));
            this.supportPostponeEnterTransition();
            this.supportStartPostponedEnterTransition();
            this.preferences.refreshColorTheme();
            this.thumbnail = findViewById(R.id.puzzle_detail_thumbnail);
            this.titleView = findViewById(R.id.puzzle_detail_title);
            TextView textCreationDate = findViewById(R.id.puzzle_detail_date);
            this.creatorView = findViewById(R.id.puzzle_detail_creator);
            this.likeCountView = findViewById(R.id.puzzle_detail_like_count);
            TextView textCompletionCount = findViewById(R.id.puzzle_detail_completion_count);
            TextView textAvgTime = findViewById(R.id.puzzle_detail_average_time);
            this.playButton = findViewById(R.id.puzzle_detail_button_play);
            Button refillBtn = findViewById(R.id.empty_coin_btn);
            this.likeIcon = findViewById(R.id.puzzle_detail_user_like);
            this.deleteButton = findViewById(R.id.puzzle_detail_button_delete);

            this.likeButton = findViewById(R.id.puzzle_detail_action_like);
            this.likeButton.setOnClickListener(new PuzzleDetailClickListener(this, 0));

            // Stays hidden until onResume shows it for puzzles with a negative id.
            this.deleteButton.setVisibility(View.GONE);
            this.deleteButton.setOnClickListener(v -> {
                confirmDelete(false);
            });

            // The like icon (its touch area enlarged below) toggles the like.
            this.likeIcon.setOnClickListener(v -> {
                new PuzzleDetailClickListener(this, 2).onClick(v);
            });

            ViewParent parent = this.likeIcon.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout cl = (ConstraintLayout) parent;
                // Posted so that it runs after layout, when the parent's size is known.
                cl.post(new ScreenTaskRunnable(this, cl, false, 24));
            }

            Intent intent = this.getIntent();
            if (intent != null) {
                if (intent.hasExtra("user_data")) {
                    // The typed getParcelableExtra exists only on API 33 and above; older devices
                    // use the untyped form.
                    if (android.os.Build.VERSION.SDK_INT >= 33) {
                        try {
                            this.puzzleItem = intent.getParcelableExtra("user_data", WorkshopPuzzleItem.class);
                        } catch (Exception e) {
                            AppServices.logException(e);
                        }
                    } else {
                        this.puzzleItem = intent.getParcelableExtra("user_data");
                    }
                }

                // A missing or unreadable item closes the screen, because every later step relies
                // on puzzleItem.
                if (null != this.puzzleItem) {
                    this.thumbnail.setPuzzle(this.puzzleItem);
                    textCreationDate.setText("");
                    this.likeCountView.setText(String.valueOf(this.puzzleItem.likeCount));
                    // A negative play count is shown as 0.
                    if (this.puzzleItem.playCount < 0) textCompletionCount.setText(String.valueOf(0));
                    else textCompletionCount.setText(String.valueOf(this.puzzleItem.playCount));
                    // The average time is rounded to whole seconds and then converted to
                    // milliseconds. For example, 83.6 becomes 84, which becomes 84000.
                    textAvgTime.setText(ParsingDefaults.formatTime(((long) (Math.round(this.puzzleItem.avgTimeSeconds) * 1000))));

                    if (this.puzzleItem.isLiked) {
                        this.likeIcon.setImageResource(R.drawable.ic_baseline_thumb_up_24);
                    } else {
                        this.likeIcon.setImageResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
                    }
                } else {
                    this.finish();
                }
            }

            // After recreation, the thumbnail's paints are rebuilt before the puzzle is drawn
            // again.
            if (savedInstanceState != null && this.puzzleItem != null) {
                this.thumbnail.initPaints(this);
                this.thumbnail.setPuzzle(this.puzzleItem);
            }

            this.playButton.setOnClickListener(new PuzzleDetailClickListener(this, 3));
            this.playButton.bringToFront();
            refillBtn.setOnClickListener(new PuzzleDetailClickListener(this, 4));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        DailyFreeCounter counter1 = dailyCounter;
        counter1.refresh();
        // Remaining free plays equal the limit minus the count stored under "daily_free_count".
        // For example, a limit of 5 with 3 used leaves 2, which is shown as ".../5" with 2 in
        // front. Because the counter is refreshed first, the value reflects the current day.
        int refillDailyCount = ((SharedPreferences)counter1.prefs).getInt("daily_free_count", 0);
        int remainingDaily = counter1.limit - refillDailyCount;

        boolean startedGame = false;
        android.database.sqlite.SQLiteDatabase db = ((PuzzleDatabaseHelper) this.puzzleRepository.first).getReadableDatabase();
        Cursor cursor = null;
        try {
            String[] columns = {"_id", "source", "number", "type", "timer", "created", "modified"};
            // Looks for an unsolved game whose source and number match the ids built in startGame.
            // Any row makes the button offer "resume". A query error leaves startedGame false, and
            // the cursor is always closed.
            cursor = db.query("games", columns, "solved=0 AND source=? AND number=?", new String[] { StringUtils.concat("puzzle_workshop:", this.puzzleItem.puzzleName), String.valueOf(this.puzzleItem.puzzleId) }, null, null, null);
            startedGame = cursor.getCount() != 0;
        } catch (Exception ex) {
            AppServices.logException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        if (startedGame) {
            this.buttonState = 2;
            this.playButton.setText(R.string.resume_game);
        } else if (this.puzzleRepository.loadWorkshopPuzzle(this.puzzleItem.puzzleId) != null || this.currentUser.userId.equals(this.puzzleItem.creatorId)) {
            this.buttonState = 2;
            this.playButton.setText(R.string.play_option);
        } else if (remainingDaily > 0) {
            this.buttonState = 0;
            if (this.compactLayout) {
                // The leading space at index 0 is replaced by the gift image through the span over
                // [0,1). If the drawable is missing, the button keeps its previous text.
                String freeStr = "  " + getString(R.string.free_play) + " " + remainingDaily + "/"+this.dailyCounter.limit;
                Drawable giftDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_gift);
                if (giftDrawable != null) {
                    int btSize = (int)(this.playButton.getTextSize() * 1.2);
                    giftDrawable.setBounds(0, 0, btSize, btSize);
                    ImageSpan giftSpan = new ImageSpan(giftDrawable, 2);
                    SpannableString spannableString = new SpannableString(freeStr);
                    spannableString.setSpan(giftSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.playButton.setText(spannableString);
                }
            } else {
                String freeStr = getString(R.string.free_play) + " " + remainingDaily + "/"+this.dailyCounter.limit;
                this.playButton.setText(freeStr);
            }
        } else {
            this.buttonState = 1;
            int cc = this.puzzleItem.price;
            // The padding reserves one image slot per icon: index 0 holds the coin, or with
            // premium index 0 holds the gift and index 2 holds the coin.
            String s = "  ";
            if (this.compactLayout) {
                s += "  ";
                // The halved price is written back into the item, so later reads of price see it
                // too. Integer division drops the remainder; for example, 15 becomes 7.
                this.puzzleItem.price = cc / 2;
            }
            Drawable coinDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_coin);
            if (coinDrawable != null) {
                int btSize = (int)(this.playButton.getTextSize() * 1.2);
                coinDrawable.setBounds(0, 0, btSize, btSize);
                ImageSpan coinSpan = new ImageSpan(coinDrawable, 2);
                SpannableString spannableString = new SpannableString(s + this.puzzleItem.price + " \u00b7 " + getString(R.string.play_option));
                // the coin icon follows the gift icon when one is shown
                int spanStartIndex = 2;
                Drawable giftDrawable;
                if (this.compactLayout && (giftDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_gift)) != null) {
                    giftDrawable.setBounds(0, 0, btSize, btSize);
                    ImageSpan giftSpan = new ImageSpan(giftDrawable, 2);
                    spannableString.setSpan(giftSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Without a gift icon, the coin takes index 0. In premium mode, if the gift
                    // drawable cannot be loaded, the coin takes index 0 and the extra spaces
                    // remain.
                    spanStartIndex = 0;
                }
                spannableString.setSpan(coinSpan, spanStartIndex, spanStartIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.playButton.setText(spannableString);
            }
        }

        String dateStr = "";
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            dateStr = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                .withLocale(Locale.getDefault())
                .withZone(java.time.ZoneId.systemDefault())
                .format(java.time.Instant.ofEpochMilli(this.puzzleItem.createDate.getTime()));
        } else {
            java.text.DateFormat dateFormat = DateFormat.getDateInstance(android.icu.text.DateFormat.LONG, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            dateStr = dateFormat.format(this.puzzleItem.createDate);
        }
        // The creator name is wrapped in a font tag, and Html.fromHtml renders it in orange inside
        // the localized "made on" sentence.
        String authorName = "<font color='#F88808'>" + this.puzzleItem.creatorName + "</font>";
        String t = String.format(this.getResources().getString(R.string.creator_made_on),
            authorName, dateStr);
        this.creatorView.setText(android.text.Html.fromHtml(t));

        this.titleView.setText(this.puzzleItem.puzzleName);
        // Deletion is offered only for puzzles with a negative id; confirmDelete removes these
        // from the local table.
        this.deleteButton.setVisibility(this.puzzleItem.puzzleId < 0 ? View.VISIBLE : View.GONE);
    }
}
