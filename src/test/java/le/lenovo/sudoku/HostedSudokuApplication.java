package le.lenovo.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.sessions.SessionLifecycleService;

import le.lenovo.sudoku.currency.GoldManager;

import org.robolectric.Robolectric;

import unnamed.AppServices;

/**
 * The app as the Android host runs it (robolectric.properties): the manifest's content providers
 * start first, and a bound service answers with its binder, as Firebase Sessions' lifecycle service
 * does on a device when the app binds it at start.
 */
public class HostedSudokuApplication extends SudokuApplication {
    @Override
    public void onCreate() {
        // each start is a new process: no gold store or services of an earlier start are shared
        GoldManager.instance = null;
        AppServices.instance = null;
        try {
            // the manifest's content providers start before the application, as the host starts them
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent().setComponent(new ComponentName(this, SessionLifecycleService.class));
        SessionLifecycleService service = Robolectric.buildService(SessionLifecycleService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        super.onCreate();
    }
}
