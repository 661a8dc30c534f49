package le.lenovo.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;

/**
 * The app as the Android host runs it (robolectric.properties): a bound service answers with its
 * binder, as Firebase Sessions' lifecycle service does on a device when the app binds it at start.
 */
public class HostedSudokuApplication extends SudokuApplication {
    @Override
    public void onCreate() {
        Intent intent = new Intent().setComponent(new ComponentName(this, SessionLifecycleService.class));
        SessionLifecycleService service = Robolectric.buildService(SessionLifecycleService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        super.onCreate();
    }
}
