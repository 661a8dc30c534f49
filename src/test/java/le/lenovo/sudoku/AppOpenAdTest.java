package le.lenovo.sudoku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app-open ad that SudokuApplication registers: over the splash, then once each time the app
 * comes back. It runs in a sandbox of its own (another instrumentation setting), a new process as
 * each start is on the host, so the process lifecycle and the ad manager start fresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.lifecycle")
public class AppOpenAdTest {

    @Test
    public void showsOverTheSplashAndOncePerForegroundButNeverOverTheAccountScreen() throws Exception {
        HomeStart.installSigningCertificate();
        // a player of more than a day: full-screen ads are on
        RuntimeEnvironment.getApplication().getSharedPreferences("mysudokupresettingname", 0).edit().putBoolean("is_first_time_user", false)
                .putLong("firstactivetime", System.currentTimeMillis() - 2 * 86400000L).commit();
        MainActivity home = HomeStart.startHome();
        assertEquals(1, ads());
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        foreground(process);
        assertEquals(2, ads());
        // still up when the app comes back again: no second one
        foreground(process);
        assertEquals(2, ads());
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(AccountActivity.class, new Intent(home, AccountActivity.class)).setup();
        foreground(process);
        assertEquals(2, ads());
    }

    /** The app goes to the background and comes back. */
    private static void foreground(LifecycleRegistry process) {
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app-open ads shown so far (the ad stand-in's plain full-screen dialogs). */
    private static long ads() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == Dialog.class).count();
    }
}
