/*
 * Hosts the settings fragment and reacts to every change in the default SharedPreferences. Each
 * change is copied into the static Options flags or the sound helper, or recreates the activity
 * when the board theme changes. Three switches (disable_banner, disable_interstitial,
 * auto_errornote) only take effect when ActivityState.isPremium is true; otherwise they are forced
 * off and the subscription prompt is shown. setupPreferences can only look up those switches once
 * the fragment is in place, so it records the request and onCreate replays it after the fragment
 * transaction.
 */
package le.lenovo.sudoku.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.fragments.SettingsFragment;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.helpers.SoundHelper;

import unnamed.ActivityState;
import unnamed.AdManager;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BoardStyle;
import unnamed.DialogClickListener;
import unnamed.HostContext;
import unnamed.PrivacyOptionsListener;
import unnamed.Options;

public class SettingsActivity extends HostContext
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Copy of ActivityState.isPremium, refreshed in setupPreferences and onResume; it gates the
     * three premium switches.
     */
    public boolean adsRemoved = false;
    /**
     * Built by setupPreferences and null before that, in which case showSubscriptionPrompt does
     * nothing; it is dropped on theme recreation and on destroy.
     */
    public AlertDialog subscriptionDialog;
    /** Current theme configuration of the app. */

    public BoardStyle themeConfig;
    public static final int NO_CURSOR_POSITION = 0;
    /* Settings preference fragment. */
    public SettingsFragment settingsFragment;
    /**
     * The three switches are looked up in setupPreferences; the non-premium branches of
     * onSharedPreferenceChanged rely on them having been assigned there first.
     */
    public SwitchPreference autoErrorNotePref;
    public SwitchPreference disableBannerPref;
    public SwitchPreference disableInterstitialPref;
    /**
     * Set once onCreate has added the fragment; until then setupPreferences only records its
     * request.
     */
    public boolean fragmentReady = false;
    /**
     * Set on every setupPreferences call and never cleared, so onCreate replays the setup if it
     * was asked for earlier.
     */
    public boolean pendingPrefSetup = false;


    // Shows the unlock-options prompt if it is not already showing.
    public final void showSubscriptionPrompt() {
        try {
            // The prompt is shown only when it exists, is not already visible and the activity is
            // not finishing; the analytics event is logged only when it is actually shown.
            if (this.subscriptionDialog != null && !this.subscriptionDialog.isShowing() && !this.isFinishing()) {
                this.subscriptionDialog.show();
                AppServices.getInstance(this).logAnalyticsEvent("UserActions", "CommonValue", "SubsPromptDisplay");
            }
        } catch (Exception exception) {
            AppServices.logException(exception);
        }
    }


    /**
     * Sets pendingPrefSetup before the readiness check, so a call made before onCreate finishes is
     * carried out by onCreate instead of being lost.
     */
    public final void setupPreferences() {
        pendingPrefSetup = true;
        if (fragmentReady == false) { return; }

        PreferenceFragmentCompat fragment = this.settingsFragment;
        if (fragment != null) {
            this.disableBannerPref = (SwitchPreference) fragment.findPreference("disable_banner");
            this.disableInterstitialPref = (SwitchPreference) this.settingsFragment.findPreference("disable_interstitial");
            this.autoErrorNotePref = (SwitchPreference) this.settingsFragment.findPreference("auto_errornote");
            this.adsRemoved = ActivityState.isPremium;

            if (!this.adsRemoved) {
                // Without premium, if any of the three switches is on, all three are reset
                // together: in the stored preferences, in Options and on the switches themselves.
                if (this.disableBannerPref.isChecked() || this.disableInterstitialPref.isChecked() || this.autoErrorNotePref.isChecked()) {
                    SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(this);

                    defPref.edit().putBoolean("disable_banner", false).apply();
                    defPref.edit().putBoolean("disable_interstitial", false).apply();
                    defPref.edit().putBoolean("auto_errornote", false).apply();
                    Options.disableBanner = false;
                    Options.disableInterstitial = false;
                    Options.autoErrorNote = false;
                    this.disableBannerPref.setChecked(false);
                    this.disableInterstitialPref.setChecked(false);
                    this.autoErrorNotePref.setChecked(false);
                }
            }

            this.settingsFragment.findPreference("about_privacy").setOnPreferenceClickListener(new PrivacyOptionsListener(this));

            // A new prompt dialog is built on each setup call; it can be dismissed by tapping
            // outside it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.str__dialog_unlockoptions_header);
            builder.setMessage(R.string.str__dialog_unlockoptions_message);
            this.subscriptionDialog = builder.create();
            this.subscriptionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.subscribe), new DialogClickListener(this, 0));
            this.subscriptionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogClickListener(this, 1));
            this.subscriptionDialog.setCanceledOnTouchOutside(true);
            this.subscriptionDialog.setCancelable(true);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstState) {
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);

        // Retrieve the current theme config
        themeConfig = ((MyPreferences) AppServices.getInstance(this).preferences).getColorTheme();
        super.onCreate(savedInstState);
        setContentView(R.layout.activity_settings);

        FragmentManager fragManager = this.getSupportFragmentManager();
        settingsFragment = (SettingsFragment) fragManager.findFragmentById(R.id.fragment_settings);
        // After a recreation the restored fragment is found by id and reused; only a fresh start
        // adds one.
        if (savedInstState == null) {
            // If this is the initial call, there is no reattached Fragment, so create a new one.
            if (settingsFragment == null) {
                settingsFragment = new SettingsFragment();
            }
            // Add the fragment to the Activity
            FragmentManager manager = this.getSupportFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_settings, settingsFragment);
            transaction.commit();
        }
        fragmentReady = true;
        if (pendingPrefSetup) {
            // Replays a setupPreferences request made before the fragment was ready.
            setupPreferences();
        }

        // Registered here and unregistered in onDestroy, so preference changes are only handled
        // while the activity exists.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setTitle(R.string.str__settings);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if (this.subscriptionDialog != null && this.subscriptionDialog.isShowing()) {
            this.subscriptionDialog.dismiss();
        }
        this.subscriptionDialog = null;
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        AppHelpers.applyScreenOrientation(this);
        super.onResume();
        // Refreshed on each resume so a change to ActivityState.isPremium made while away is
        // picked up before the next switch change.
        this.adsRemoved = ActivityState.isPremium;
    }


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preference, String key) {
        // Handle theme changing.
        if (key.equalsIgnoreCase("color_theme") ||
                key.equalsIgnoreCase("highlight_digits_2") ||
                key.equalsIgnoreCase("colored_regions")) {
            this.getClass().toString();
            // Retrieve the new color scheme and recreate the activity if it differs.
            BoardStyle colorScheme = ((MyPreferences) AppServices.getInstance(this).preferences).loadColorTheme();
            // The activity is recreated only when the new theme's owner differs; themeConfig is
            // updated in both cases.
            if (colorScheme.owner != themeConfig.owner) {
                // The prompt belongs to the window being replaced, so it is dropped before
                // recreate.
                subscriptionDialog = null;
                this.recreate();
            }
            themeConfig = colorScheme;
            return ;
        }

        // Handle sound configurations.
        if (key.equalsIgnoreCase("sound_effect")) {
            boolean muted;
            try {
                // The assignment stores the new setting in the sound helper and muted is its
                // inverse: sound_effect false sets soundEnabled false and mutes the ads SDK.
                muted = !(
                        ((SoundHelper) AppServices.getInstance(this).soundHelper)
                        .soundEnabled = preference.getBoolean("sound_effect", true)
                );
            } catch (Exception e) {
                AppServices.logException(e);

                /* Fall back to a low ad volume in case of exception. */
                ((AdManager) AppServices.getInstance(this).adConfig).initialize(this, null);
                MobileAds.setUserControlledAppVolume(0.15F);
                return;
            }
            try {
                // A failure to mute is ignored; the sound helper already holds the new value.
                MobileAds.setUserMutedApp(muted);
            } catch (Exception e) {
            }
            return;
        }
        // Handle other configurations.
        if (key.equalsIgnoreCase("pencilmark_elimination")) {
            // Defaults when the key is absent: pencil mark elimination on, positive pencil marks
            // off, retained pencil mode on, left-hand mode off.
            Options.pencilmarkElimination = preference.getBoolean(key, true);
        }

        else if (key.equalsIgnoreCase("pencilmark_positive")) {
            Options.pencilmarkPositive = preference.getBoolean(key, false);
        }

        else if (key.equalsIgnoreCase("retain_pencilmode")) {
            Options.retainPencilMode = preference.getBoolean(key, true);
        }

        else if (key.equalsIgnoreCase("lefthand_mode")) {
            Options.leftHandMode = preference.getBoolean(key, false);
        }

        else if (key.equalsIgnoreCase("disable_banner")) {
            // With premium the value goes straight into Options; without it the prompt is shown
            // and false is written back both to the stored preference and to the switch.
            if (this.adsRemoved) {
                Options.disableBanner = preference.getBoolean(key, false);
            } else {
                this.showSubscriptionPrompt();
                preference.edit().putBoolean(key, false).apply();
                this.disableBannerPref.setChecked(false);
            }
        }

        else if (key.equalsIgnoreCase("disable_interstitial")) {
            if (this.adsRemoved) {
                Options.disableInterstitial = preference.getBoolean(key, false);
            } else {
                this.showSubscriptionPrompt();
                preference.edit().putBoolean(key, false).apply();
                this.disableInterstitialPref.setChecked(false);
            }
        }

        else if (key.equalsIgnoreCase("auto_errornote")) {
            if (this.adsRemoved) {
                Options.autoErrorNote = preference.getBoolean(key, false);
            } else {
                this.showSubscriptionPrompt();
                preference.edit().putBoolean(key, false).apply();
                this.autoErrorNotePref.setChecked(false);
            }
        }
    }


}
