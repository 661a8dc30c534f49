package le.lenovo.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppOpenAdManager;

/**
 * The app as the Android host runs it (robolectric.properties): the manifest's content providers
 * start first, and a bound service answers with its binder, as Firebase Sessions' lifecycle service
 * does on a device when the app binds it at start.
 */
public class HostedSudokuApplication extends SudokuApplication {
    @Override
    public void onCreate() {
        // each start is a new process on the host: start-up runs its initializers again, the
        // process lifecycle counts no started screen yet, and no app-open ad manager of an earlier
        // start watches it
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        LifecycleOwner process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "startedCounter", 0);
        ReflectionHelpers.setField(process, "resumedCounter", 0);
        ReflectionHelpers.setField(process, "pauseSent", true);
        ReflectionHelpers.setField(process, "stopSent", true);
        if (AppOpenAdManager.instance != null) {
            process.getLifecycle().removeObserver(AppOpenAdManager.instance);
            AppOpenAdManager.instance = null;
        }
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
