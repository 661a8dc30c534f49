/*
 * Runs one of several unrelated tasks, chosen by kind, on the two Object fields first and second.
 * What they hold depends on kind, and they are cast without checks, so a wrong pairing throws
 * ClassCastException when the task runs. The task is meant to run on the main thread
 * (ScreenAdCallback posts it with runOnUiThread), since most branches touch views. Kind 18 is by
 * far the largest: it finishes the home screen's set-up once, gated on a signing certificate
 * check, then wires the menu and starts sign-in watching, ad loading, link handling and the time
 * zone topic sync.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.LocaleList;
import android.text.format.DateUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.activities.PuzzleDetailActivity;
import le.lenovo.sudoku.activities.ResumeGameActivity;
import le.lenovo.sudoku.dialogs.AppPromoteDialog;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONObject;

/**
 * The app's posted screen tasks (the app's kinds of MultiTaskRunnable, moved here): the career
 * screen's time label (7), the home screen's set-up (18) and its gold sync request (19), the app
 * promotion dialog (20), a list row's entrance animation (22), the bought puzzle's result on the
 * new-game screen (23), the like icon's touch area (24), the ad row's height (25) and the resume
 * list's native ad, loaded (28) or failed (29, and any other kind).
 */
public final class ScreenTaskRunnable implements Runnable {
    /**
     * Picks the branch in run. Kinds without a case of their own, 29 among them, take the default
     * branch, which expects second to be a ScreenAdCallback.
     */
    public final int kind;

    /**
     * The task's input: label text (7), MotionLayout (18), request JSON (19), dialog (20), row
     * view (22), Boolean result (23), ConstraintLayout (24), ViewHolder (25), and NativeAd (28) or
     * LoadAdError (default).
     */
    public Object first;
    /**
     * The owner the task works on: CareerActivity (7), MainHolder (18), MainActivity (19, 20),
     * ItemListAdapter (22), PuzzleFetchTask (23), PuzzleDetailActivity (24), NativeAdListAdapter
     * (25) or ScreenAdCallback (28 and default).
     */
    public final Object second;

    /**
     * Takes the owner before the input, the reverse of the three-argument form. ScreenAdCallback
     * passes itself as second and the ad or error as first.
     */
    public ScreenTaskRunnable(Object second, Object first, boolean flag, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Takes kind first, then input and owner in field order.
     */
    public ScreenTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            // first must already be the finished String; nothing is formatted here.
            case 7:
                ((CareerActivity) this.second).timeSpentLabel.setText((String) this.first);
                return;
            case 18:
                // The transition runs on every execution, before the once-only guard, so a
                // repeated post still moves the home screen's motion to its end.
                MotionLayout motionLayout = (MotionLayout) this.first;
                motionLayout.transitionToEnd();
                MainActivity mainActivity = (MainActivity) ((MainHolder) this.second).target;
                // needsRefresh acts as a run-once flag. It is set before any of the set-up, so a
                // later post does not repeat a run that stopped at a failed signature check.
                if (!mainActivity.needsRefresh) {
                    mainActivity.needsRefresh = true;
                    // Only the first entry of the default locale list picks the share link. Its
                    // toString has forms such as en_US, so each test is a prefix match on the
                    // language code, and the first match wins. Chinese is tested on getLanguage
                    // alone, so zh_CN and zh_TW get the same link. A locale with no listed prefix
                    // gets the same link as English.
                    Locale locale = LocaleList.getDefault().get(0);
                    locale.getLanguage();
                    locale.getCountry();
                    locale.toString();
                    String localeTag = locale.toString();
                    if (localeTag.startsWith("en")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share");
                    } else if (localeTag.startsWith("ru")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_ru");
                    } else if (localeTag.startsWith("es")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_es");
                    } else if (localeTag.startsWith("de")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_de");
                    } else if (localeTag.startsWith("ko")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_ko");
                    } else if (locale.getLanguage().startsWith("zh")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_zht");
                    } else if (localeTag.startsWith("hi")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_hi");
                    } else if (localeTag.startsWith("fr")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_fr");
                    } else if (localeTag.startsWith("it")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_it");
                    } else if (localeTag.startsWith("pl")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_pl");
                    } else if (localeTag.startsWith("pt")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_pt");
                    } else if (localeTag.startsWith("cs")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_cz");
                    } else {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share");
                    }
                    Objects.toString(BuildInfo.shareUri);
                    // Compare the SHA-1 of the signing certificate with the remotely configured one
                    boolean signatureValid;
                    // Any exception in this block goes to the outer catch and counts as an invalid
                    // signature. The inner catches leave null behind, so a missing package info,
                    // factory or certificate throws further on. A null hash becomes a mismatch
                    // whenever a remote value is configured.
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        PackageManager packageManager = mainActivity.getPackageManager();
                        String packageName = mainActivity.getPackageName();
                        PackageInfo packageInfo;
                        try {
                            packageInfo = packageManager.getPackageInfo(packageName, 64);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            packageInfo = null;
                        }
                        // Only index 0 of the signatures is read, so a package with several
                        // signers is judged by its first certificate.
                        byte[] byteArray = packageInfo.signatures[0].toByteArray();
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                        CertificateFactory certificateFactory = null;
                        try {
                            certificateFactory = CertificateFactory.getInstance("X509");
                        } catch (CertificateException e) {
                            e.printStackTrace();
                        }
                        X509Certificate x509Certificate;
                        try {
                            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            x509Certificate = null;
                        }
                        String signatureHash;
                        try {
                            // The hash is the SHA-1 of the certificate's encoded bytes, turned
                            // into text by MainActivity.bytesToHex. The remote value must be
                            // written in the same form, letter case included, since equals is
                            // exact.
                            signatureHash = MainActivity.bytesToHex(MessageDigest.getInstance("SHA1").digest(x509Certificate.getEncoded()));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            signatureHash = null;
                        } catch (CertificateEncodingException e) {
                            e.printStackTrace();
                            signatureHash = null;
                        }
                        long finishTimeMillis = System.currentTimeMillis();
                        String remoteString = AppServices.getInstance(mainActivity).getRemoteString("Signature_SHA1");
                        // The signature is valid when no remote value is set (length 0) or when it
                        // equals the computed hash. A configured value that differs in any
                        // character, or a null hash from the catches above, makes it false.
                        signatureValid = !(remoteString.length() > 0 && !remoteString.equals(signatureHash));
                        String.format("Current signatures: %s cost : %d milliseconds", signatureHash, Long.valueOf(finishTimeMillis - currentTimeMillis));
                    } catch (Exception e) {
                        e.printStackTrace();
                        signatureValid = false;
                    }
                    // On an invalid signature the player is marked signed out and a licence dialog
                    // that cannot be cancelled is shown, whose only button is handled by
                    // ChoiceClickListener kind 2. The return skips all remaining set-up, so no
                    // menu listeners, sign-in watcher, ads or topic sync start for this screen.
                    if (!signatureValid) {
                        mainActivity.signedIn = false;
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(R.string.licence_title);
                        builder.setMessage(R.string.licence_message);
                        builder.setCancelable(false);
                        AlertDialog alertDialog = builder.create();
                        // Button -1 is the dialog's positive button.
                        alertDialog.setButton(-1, mainActivity.getResources().getString(R.string.ok), new ChoiceClickListener(2, mainActivity, alertDialog));
                        alertDialog.show();
                        return;
                    }
                    String formatDateTime = DateUtils.formatDateTime(mainActivity, System.currentTimeMillis(), 65560);
                    ((TextView) mainActivity.findViewById(R.id.dateTextView)).setText(formatDateTime);
                    // The first menu card is also kept in rewardCard besides getting its listener.
                    // The six cards get MenuClickListener kinds 0 to 5 in the order they are wired
                    // here.
                    CardView cardView = (CardView) mainActivity.findViewById(R.id.menuCardView1);
                    mainActivity.rewardCard = cardView;
                    cardView.setOnClickListener(new MenuClickListener(mainActivity, 0));
                    mainActivity.findViewById(R.id.menuCardView2).setOnClickListener(new MenuClickListener(mainActivity, 1));
                    mainActivity.findViewById(R.id.menuCardView3).setOnClickListener(new MenuClickListener(mainActivity, 2));
                    mainActivity.findViewById(R.id.menuCardView4).setOnClickListener(new MenuClickListener(mainActivity, 3));
                    mainActivity.findViewById(R.id.menuCh2021_3).setOnClickListener(new MenuClickListener(mainActivity, 4));
                    mainActivity.findViewById(R.id.shop_card).setOnClickListener(new MenuClickListener(mainActivity, 5));
                    ((Button) mainActivity.findViewById(R.id.play_button)).setOnClickListener(new ActionClickListener(mainActivity, 0));
                    // Together with the play button above, the action button and the score card
                    // get ActionClickListener kinds 0, 1 and 2.
                    mainActivity.actionButton.setOnClickListener(new ActionClickListener(mainActivity, 1));
                    ((ImageButton) mainActivity.findViewById(R.id.score_card)).setOnClickListener(new ActionClickListener(mainActivity, 2));
                    // The account icon and its text share this one kind 3 listener, so a tap on
                    // either does the same.
                    ActionClickListener actionClickListener = new ActionClickListener(mainActivity, 3);
                    mainActivity.iconView = (ImageView) mainActivity.findViewById(R.id.account_icon);
                    mainActivity.label = (TextView) mainActivity.findViewById(R.id.account_text);
                    mainActivity.iconView.setOnClickListener(actionClickListener);
                    mainActivity.label.setOnClickListener(actionClickListener);
                    // The FirebaseAuth instance is stored on the activity before AuthListener kind
                    // 1 is added, so the listener can reach it through the activity.
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    mainActivity.auth = firebaseAuth;
                    firebaseAuth.addAuthStateListener(new AuthListener(mainActivity, 1));
                    AppServices appServices = AppServices.getInstance(mainActivity);
                    try {
                        // A remote value that is missing or not a whole number throws here and
                        // leaves BuildInfo.preloadRewardGold as it was.
                        BuildInfo.preloadRewardGold = Integer.parseInt(appServices.getRemoteString("Preload_Reward_Gold"));
                    } catch (Exception e) {
                        e.toString();
                    }
                    if (mainActivity.preferences.getCounter() < BuildInfo.preloadRewardGold && !((AdManager) appServices.adConfig).isRewardedAdReady(0)) {
                        ((AdManager) appServices.adConfig).loadRewardedAd(mainActivity, 0, null, 0);
                    } else {
                        ((AdManager) appServices.adConfig).loadRewardedAd(mainActivity, 0, null, 0);
                    }
                    // A link already delivered with the intent wins over the lookup
                    Task task = FirebaseDynamicLinks.getInstance().getDynamicLink(mainActivity.getIntent());
                    // These listeners are registered with the activity, so they are tied to its
                    // lifecycle. A resolved link goes to SuccessDispatcher2 kind 2, and a failure
                    // goes to FailureListener kind 3.
                    task.addOnSuccessListener(mainActivity, new SuccessDispatcher2(mainActivity, 2)).addOnFailureListener(mainActivity, new FailureListener(3));
                    AppServices.getInstance(mainActivity).getClass();
                    AppServices.updateNotificationPermission(mainActivity);
                    // Whole-hour UTC offset, clamped to [-11, 12]
                    double rawOffset = TimeZone.getDefault().getRawOffset() / 3600000.0d;
                    // getRawOffset leaves out daylight saving, so the topic follows standard time
                    // all year. For example, 5.5 hours rounds to 6 (UTC%6), -3.5 rounds to -3
                    // because Math.round rounds halves up (UTC-3), and 13 is clamped to 12
                    // (UTC%12).
                    if (rawOffset > 12.0d) {
                        rawOffset = 12.0d;
                    } else if (rawOffset < -11.0d) {
                        rawOffset = -11.0d;
                    }
                    int offsetHours = (int) Math.round(rawOffset);
                    // Offsets of zero or more get a % between UTC and the number. Negative ones
                    // carry the int's own minus sign.
                    String timezoneTopic = (rawOffset >= 0.0d ? "UTC%" : "UTC") + offsetHours;
                    String savedTopic = mainActivity.preferences.getSudokuPrefs().getString("timezonetopic", "none");
                    // The tag is set on every run, even when the subscription already matches.
                    BuildInfo.timezoneTag = timezoneTopic;
                    // The subscription changes only when the computed topic differs, ignoring
                    // case, from the one saved under timezonetopic. With a saved topic, the old
                    // one is left first and AccountTaskListener gets both names. With the default
                    // none, the new topic is subscribed directly through TopicSyncListener kind 1.
                    // This branch does not write timezonetopic itself.
                    if (!savedTopic.equalsIgnoreCase(timezoneTopic)) {
                        if (!savedTopic.equalsIgnoreCase("none")) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(savedTopic).addOnCompleteListener(new AccountTaskListener(mainActivity, timezoneTopic, savedTopic));
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic(timezoneTopic).addOnCompleteListener(new TopicSyncListener(1, mainActivity, timezoneTopic));
                        }
                    }
                    mainActivity.updateRewardCard();
                    MyPreferences preferences = mainActivity.preferences;
                    preferences.getClass();
                    long activeTime;
                    try {
                        // The first active time is read as text in yyyy-MM-dd HH:mm:ss with the
                        // default locale. When parsing fails, as it does for the default none, the
                        // long firstactivetime is used instead, and 0 when that is absent too.
                        String firstActive = preferences.getSudokuPrefs().getString("factive", "none");
                        activeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(firstActive).getTime();
                    } catch (Exception e) {
                        activeTime = preferences.getSudokuPrefs().getLong("firstactivetime", 0L);
                    }
                    // First activity less than a day ago
                    if (activeTime != 0L && System.currentTimeMillis() - activeTime < 86400000L) {
                        // A zero time means no record, so neither flag is set. A first activity 3
                        // hours ago (10,800,000 ms, under 86,400,000) sets both flags. One 2 days
                        // ago leaves them as they were; they are not cleared.
                        Options.activeToday = true;
                        Options.returningUser = true;
                    }
                    return;
                }
                // Reached when the set-up has already run for this activity: only the transition
                // above happens.
                return;
            case 19:
                MainActivity requestActivity = (MainActivity) this.second;
                AppServices requestServices = AppServices.getInstance(requestActivity);
                // The JSON in first is sent as text with request code 10038, to the server path
                // given as the array's first item.
                String[] requestArgs = {"act/dfc85668cfd4d53b46b4d04f60b4d9b1e74e6ce7.php", ((JSONObject) this.first).toString()};
                requestServices.getClass();
                AppServices.runAsyncTask(requestActivity, 10038, requestArgs);
                return;
            case 20:
                AppPromoteDialog appPromoteDialog = (AppPromoteDialog) this.first;
                MainActivity hostActivity = (MainActivity) this.second;
                try {
                    // The dialog is shown only while the host is not finishing, under an empty
                    // tag. Any exception from show is logged instead of thrown, so a late post
                    // does not crash the home screen.
                    if (!hostActivity.isFinishing()) {
                        appPromoteDialog.show(hostActivity.getSupportFragmentManager(), "");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppServices.logException(e);
                    return;
                }
            case 22:
                ItemListAdapter animatedViewHost = (ItemListAdapter) this.second;
                // The animation is loaded anew from the adapter's context on each run. A null row
                // view is skipped.
                Animation hostAnimation = AnimationUtils.loadAnimation(animatedViewHost.context, R.anim.list_item_enter);
                View animatedView = (View) this.first;
                if (animatedView != null) {
                    animatedView.startAnimation(hostAnimation);
                    // The view becomes visible (0 is View.VISIBLE) as its animation starts.
                    animatedView.setVisibility(0);
                    return;
                }
                return;
            case 23:
                NewGameActivity newGameActivity = (NewGameActivity) ((PuzzleFetchTask) this.second).target;
                Dialog dialog = newGameActivity.progressDialog;
                // The progress dialog is dismissed and the field cleared only while it is showing
                // and the screen is not finishing. Otherwise the field is left as it is.
                if (dialog != null && dialog.isShowing() && !newGameActivity.isFinishing()) {
                    newGameActivity.progressDialog.dismiss();
                    newGameActivity.progressDialog = null;
                }
                // first is the fetch result: false ends the task after the dialog handling, and
                // true refreshes the counts and shows the downloaded message.
                if (((Boolean) this.first).booleanValue()) {
                    try {
                        String currentKey = newGameActivity.currentKey;
                        // The counts are refreshed only when a source is selected and solvedCounts
                        // exists. Without them, only the message shows.
                        if (currentKey != null && newGameActivity.solvedCounts != null) {
                            int savedGameNumber = newGameActivity.getSavedGameNumber(currentKey);
                            PuzzleStats stats = PuzzleManager.getInstance(newGameActivity).getPuzzleStats(newGameActivity.currentKey);
                            if (stats == null) {
                                // A source without statistics counts as all zeros. That disables
                                // play and enables next only if savedGameNumber is positive.
                                stats = new PuzzleStats(0, 0, 0L, 0L, 0L, null);
                            }
                            int completed = stats.total;
                            int attempted = stats.solved;
                            // Example: savedGameNumber 5 with stats.total 3 and stats.solved 1
                            // enables next (5 > 3) and play (3 > 0), and the labels read 3/5 and
                            // 1/3. With total 5, next is disabled.
                            if (savedGameNumber > completed) {
                                newGameActivity.nextButton.setEnabled(true);
                            } else {
                                newGameActivity.nextButton.setEnabled(false);
                            }
                            if (completed > 0) {
                                newGameActivity.playButton.setEnabled(true);
                            } else {
                                newGameActivity.playButton.setEnabled(false);
                            }
                            newGameActivity.onlineProgressText.setText(completed + "/" + savedGameNumber);
                            newGameActivity.progressText.setText(attempted + "/" + completed);
                        }
                    } catch (Exception e) {
                        AppServices.logException(e);
                    }
                    // The message comes after the try block, so it shows even when the count
                    // refresh failed and was logged.
                    AppServices.getInstance(newGameActivity).showMessageRes(newGameActivity, newGameActivity.findViewById(R.id.MainLayout), R.string.online_pack_downloaded, 1);
                    return;
                }
                return;
            case 24:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.first;
                PuzzleDetailActivity puzzleDetailActivity = (PuzzleDetailActivity) this.second;
                // Example: a 12 px margin grows a hit rect of (100, 40)-(148, 88) to (88,
                // 28)-(160, 100), so taps up to 12 px outside the icon reach it. getHitRect is in
                // the icon's parent's coordinates, so first should be that parent.
                int dimensionPixelSize = puzzleDetailActivity.getResources().getDimensionPixelSize(R.dimen.like_touch_margin);
                Rect rect = new Rect();
                puzzleDetailActivity.likeIcon.getHitRect(rect);
                // Enlarge the icon's touch area on every side
                rect.left -= dimensionPixelSize;
                rect.top -= dimensionPixelSize;
                rect.right += dimensionPixelSize;
                rect.bottom += dimensionPixelSize;
                // A view holds one touch delegate, so this replaces any the layout had before.
                constraintLayout.setTouchDelegate(new TouchDelegate(rect, puzzleDetailActivity.likeIcon));
                return;
            // Stores the ad row's height, as measured at run time, on the adapter. A view that has
            // not been laid out yet reports 0.
            case 25:
                ((NativeAdListAdapter) this.second).adHeight = ((RecyclerView.ViewHolder) this.first).itemView.getHeight();
                return;
            case 28:
                ResumeGameActivity resumeGameActivity = (ResumeGameActivity) ((ScreenAdCallback) this.second).target;
                // The new ad joins the screen's list before insertNativeAds runs, so it is among
                // the ads placed into the rows.
                resumeGameActivity.nativeAds.add((NativeAd) this.first);
                resumeGameActivity.insertNativeAds();
                return;
            // A failed load, or any kind without a case, still calls insertNativeAds, so ads
            // loaded earlier are still placed. The error itself is not shown.
            default:
                ((ResumeGameActivity) ((ScreenAdCallback) this.second).target).insertNativeAds();
                Objects.toString((LoadAdError) this.first);
                return;
        }
    }
}
