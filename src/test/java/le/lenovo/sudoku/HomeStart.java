package le.lenovo.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as the host runs it (README: "Start"): the launcher activity runs until it hands over
 * to the home screen, whose texts and picture are written to target/home-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStart {
    static final File OUT = new File("target/home-start");

    @Test
    public void start() throws Exception {
        installSigningCertificate();
        MainActivity home = startHome();
        View root = home.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(OUT, "home.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = new FileOutputStream(new File(OUT, "home.png"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (LinkageError e) {
            System.out.println("no screenshot: native graphics cannot draw here (" + e + ")");
        }
        System.out.print(texts);
    }

    /**
     * What the Android host gives an installed app: its package signed, here with a debug
     * certificate made by the JDK's keytool as Android's build makes one.
     */
    public static void installSigningCertificate() throws IOException, InterruptedException {
        OUT.mkdirs();
        File store = new File(OUT, "debug.keystore");
        File certificate = new File(OUT, "debug.cer");
        if (!certificate.isFile()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            run(keytool, "-genkeypair", "-keystore", store.getPath(), "-storepass", "android", "-alias", "androiddebugkey",
                    "-keypass", "android", "-keyalg", "RSA", "-validity", "10000", "-dname", "CN=Android Debug,O=Android,C=US");
            run(keytool, "-exportcert", "-keystore", store.getPath(), "-storepass", "android", "-alias", "androiddebugkey",
                    "-file", certificate.getPath());
        }
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName);
        info.signatures = new Signature[] {new Signature(Files.readAllBytes(certificate.toPath()))};
    }

    private static void run(String... command) throws IOException, InterruptedException {
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", command));
        }
    }

    /**
     * Creates the launcher activity, lets it run until it opens the home screen (closing an app-open
     * ad shown over it), and starts that.
     */
    public static MainActivity startHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        splash.windowFocusChanged(true);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash.get()).getNextStartedActivity();
            // an app-open ad over the splash: the player closes it
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) {
                ad.onBackPressed();
            }
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not open the home screen: " + next);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        showFrames(home, 1500);
        return home;
    }

    /**
     * Draws the activity's frames for about the given time, as the host's display does: the home
     * screen's entrance transition runs on them, and its end starts the home set-up.
     */
    public static void showFrames(Activity activity, int millis) {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int elapsed = 0; elapsed < millis; elapsed += 16) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            out.append(id).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screen that the activity opened last, or null. */
    public static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
