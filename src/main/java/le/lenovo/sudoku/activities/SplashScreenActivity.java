/*
 * Shows a themed splash screen, works out whether interstitial ads are held back for this launch,
 * requests a consent information update, and moves on to MainActivity. onCreate builds the board
 * style from the stored theme preferences, applies its background and text shadow, and calls
 * requestAdsThenLaunch right away when consent already allows ads. requestAdsThenLaunch
 * initializes ads once and posts a delayed LaunchRunnable. launchMainActivity is synchronized and
 * flag-guarded, so MainActivity is started only once however many times it is called. The first
 * time the window gains focus, the icon and title slide apart.
 */
package le.lenovo.sudoku.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.theme.ColorTheme;

import unnamed.AdCallback;
import unnamed.AdManager;
import le.lenovo.sudoku.AreaColorPolicy;
import unnamed.AnimationEndAction;
import unnamed.AppHelpers;
import unnamed.AppServices;
import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.BoardStyle;
import unnamed.ConsentAction;
import unnamed.ErrorHandler;
import le.lenovo.sudoku.HighlightDigitsPolicy;
import unnamed.HostContext;
import unnamed.LaunchRunnable;
import unnamed.Options;
import unnamed.ConsentInfoHolder;

public class SplashScreenActivity extends
        HostContext
{
    public static final int NO_CURSOR_POSITION = 0;

    /**
     * Focus can be gained more than once, so this keeps the slide animation to the first time.
     */
    public boolean animationStarted = false;
    /**
     * Read and set inside the synchronized launchMainActivity, so only the first call starts
     * MainActivity.
     */
    public boolean launched = false;

    public Handler handler;

    /**
     * When both handler and launchRunnable are set, launchMainActivity removes the pending
     * runnable before launching.
     */
    public LaunchRunnable launchRunnable;
    /** Current theme configuration of the app. */
    public BoardStyle themeConfig;
    /**
     * Makes the body of requestAdsThenLaunch run once, so a call from onCreate and any later call
     * do not initialize ads twice.
     */
    public boolean adsRequested = false;

    // Initializes ads once and schedules the start of the next screen.
    public final void requestAdsThenLaunch() {
        if (!(this.adsRequested)) {
            this.adsRequested = true;
            ((AdManager) AppServices.getInstance(this).adConfig).initialize(this, new AdCallback(this, 1));

            // The launch is delayed 2500 ms when interstitials are held back and 30 ms otherwise.
            if (Options.disableInterstitial) {
                Handler handler2 = new Handler(Looper.getMainLooper());
                handler2.postDelayed(new LaunchRunnable(this, 1), 2500L);
            } else {
                Handler handler3 = new Handler(Looper.getMainLooper());
                handler3.postDelayed(new LaunchRunnable(this, 0), 30L);
            }
        }
    }


    // Advance into the next activity.
    public final synchronized void launchMainActivity() {
        if (!(this.launched)) {
            this.launched = true;

            if (this.handler != null && this.launchRunnable != null) {
                // Cancels a still-pending launch runnable so it cannot fire after this launch.
                this.handler.removeCallbacks(this.launchRunnable);
            }

            // Start the main activity.
            final Class<?> activity = MainActivity.class;
            Intent homeIntent = new Intent(this, activity);
            this.startActivity(homeIntent);
            // Finishing the splash keeps it off the back stack.
            this.finish();
        }
    }


    /**
     * Back presses are ignored, so the splash cannot be left before the launch.
     */
    @Override
    public final void onBackPressed() {
        // no-op
    }


    @Override
    public final void onCreate(Bundle savedInstState) {
        long start = System.currentTimeMillis();

        int theme = R.style.SplashTheme;
        // The splash theme is set before super.onCreate and setContentView so the window and views
        // are created with it.
        this.setTheme(theme);
        AppHelpers.applyFullscreenMode(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        AppHelpers.applyEdgeToEdge(this);

        start = System.currentTimeMillis();

        super.onCreate(savedInstState);

        start = System.currentTimeMillis();

        Context appContext = this.getApplicationContext();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        ColorTheme.Builder colorScheme = new ColorTheme.Builder(appContext);
        ColorThemePolicy theme0;
        // An unknown enum name or a wrong preference type throws, and the catch then resets all
        // three values, including any already read.
        try {

            // Retrieve the values of relevant preferences.
            colorScheme.shapeStyle = AreaColorPolicy.valueOf(sharedPrefs.getString("colored_regions", AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY.name()));
            String str = sharedPrefs.getString("highlight_digits_2", "ONLY_SINGLE_VALUES");
            // lineWidthFactor receives the ordinal of the stored HighlightDigitsPolicy, with
            // ONLY_SINGLE_VALUES as the default name.
            colorScheme.lineWidthFactor = HighlightDigitsPolicy.valueOf(str).ordinal();
            theme0 = ColorThemePolicy.valueOf(sharedPrefs.getString("color_theme", "CLASSIC"));

        } catch (Exception exception) {
            colorScheme.shapeStyle = AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY;
            colorScheme.lineWidthFactor = 2;
            theme0 = ColorThemePolicy.CLASSIC;
        }

        // The policy fills in the builder before BoardStyle is created from it.
        theme0.applyTheme(colorScheme);
        this.themeConfig = new BoardStyle(colorScheme);

        long timestamp = System.currentTimeMillis();

        int layout = R.layout.activity_splash_screen;
        this.setContentView(layout);

        timestamp = System.currentTimeMillis();

        this.getIntent().hasExtra("notification_id");

        View backView = this.findViewById(R.id.constraint_layout);
        Drawable gradient = this.themeConfig.background;
        backView.setBackgroundDrawable(gradient);

        int color = this.themeConfig.fillColor;
        ((TextView) this.findViewById(R.id.splash_text_sudoku)).setShadowLayer(10F, 3.0F, 3.0F, color);

        // The user's disable_interstitial preference decides first; if it is off, the first-active
        // timestamp can still hold interstitials back.
        Options.disableInterstitial = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("disable_interstitial", false);
        if (!Options.disableInterstitial) {
            Context con = this.getApplicationContext();
            SharedPreferences sharedPreference = con.getSharedPreferences("mysudokupresettingname", 0);
            long timeStamp1 = sharedPreference.getLong("firstactivetime", 0L);
            // A first-active time less than 86,400,000 ms ago holds interstitials back: 3 hours
            // ago suppresses them and 30 hours ago does not. A missing timestamp (0) also
            // suppresses them.
            if (timeStamp1 != 0L && System.currentTimeMillis() - timeStamp1 < 86400000L) {
                Options.disableInterstitial = true;
            }

            if (timeStamp1 == 0L) {
                Options.disableInterstitial = true;
            }
        }

        start = System.currentTimeMillis();

        Context context = this.getApplicationContext();
        // The consent holder is created lazily and shared through its static field.
        if (ConsentInfoHolder.sharedInstance == null) {
            ConsentInfoHolder.sharedInstance = new ConsentInfoHolder(context);
        }
        ConsentInfoHolder rpHelper = ConsentInfoHolder.sharedInstance;
        ConsentAction consentAction = new ConsentAction(26, this, rpHelper);
        ConsentInformation consentInfo = (ConsentInformation) rpHelper.delegate;
        // Asks for a consent update using default request parameters, with separate ConsentAction
        // and ErrorHandler callbacks for the result.
        consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), new ConsentAction(17, this, consentAction), new ErrorHandler(consentAction, 26));

        // If stored consent already allows ads, the ads start without waiting for the update; the
        // adsRequested flag makes any later call do nothing.
        if (consentInfo.canRequestAds()) {
            this.requestAdsThenLaunch();
        }

        start = System.currentTimeMillis();
    }


    // Slides the splash icon and title in when the window first gains focus.
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !(this.animationStarted)) {

            this.animationStarted = true;
            // Duration in milliseconds for both slides.
            final int translateUnit = 800;

            // Reveal title section into view.
            ImageView splashIcon = (ImageView) findViewById(R.id.splash_icon_sudoku);

            LinearLayout titleSection = (LinearLayout) findViewById(R.id.splash_box_sudoku);
            splashIcon.getPaddingTop();

            ViewPropertyAnimatorCompat iconAnimation = ViewCompat.animate(splashIcon);
            {
                // Heights are read here, after layout, rather than in onCreate where views are not
                // yet measured. Integer division moves the icon up a quarter of its height: 200 px
                // gives −50.
                iconAnimation.translationY(-splashIcon.getHeight() / 4);
                iconAnimation.setStartDelay(200L);
                iconAnimation.setDuration(translateUnit);
                iconAnimation.setInterpolator(new DecelerateInterpolator(1.0F));
                iconAnimation.start();
            }

            ViewPropertyAnimatorCompat titleAnimation = ViewCompat.animate(titleSection);
            {
                // The title moves down by its full height, after the same 200 ms delay as the
                // icon.
                titleAnimation.translationY(titleSection.getHeight());
                titleAnimation.setStartDelay(200L);
                titleAnimation.setDuration(translateUnit);
                titleAnimation.setInterpolator(new DecelerateInterpolator(0.7F));

                // Only the title animation carries the end action.
                titleAnimation.withEndAction(new AnimationEndAction(this));
                titleAnimation.start();
            }
        }
    }
}
