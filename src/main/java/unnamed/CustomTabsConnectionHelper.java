/*
 * Helpers for browser Custom Tabs. bindCustomTabsService binds the Custom Tabs service,
 * getPackageNameToUse picks a package that offers that service, and newSession opens a session
 * through the held service binder. Instances carry the service, its component name and a context,
 * all fixed at construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomTabsConnectionHelper {
    public final TabsServiceBinder service;
    public final ComponentName componentName;
    public final Context context;

    public CustomTabsConnectionHelper(TabsServiceBinder service, ComponentName service2, Context context) {
        this.service = service;
        this.componentName = service2;
        this.context = context;
    }

    public static boolean bindCustomTabsService(Context c, String p, TabsServiceConnection v) {
        v.setApplicationContext(c.getApplicationContext());
        Intent i = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package leaves the intent implicit, so the system chooses the service.
        if (!TextUtils.isEmpty(p)) {
            i.setPackage(p);
        }
        // BIND_AUTO_CREATE starts the service if needed. BIND_WAIVE_PRIORITY keeps the binding
        // from raising the service's process priority.
        return c.bindService(i, v, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    public static String getPackageNameToUse(Context c) {
        String packageName = null;

        PackageManager packageManager = c.getPackageManager();

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        // Only the default handler for an http URL is considered, so the list holds at most one
        // package.
        ResolveInfo resolveInfo = packageManager.resolveActivity(i, 0);

        final List<String> l = new ArrayList<>();

        if (resolveInfo != null) {
            l.add(resolveInfo.activityInfo.packageName);
        }

        Intent serviceIntent = new Intent();
        serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");

        for (String h : l) {
            serviceIntent.setPackage(h);

            // Check if this package also resolves the Custom Tabs service.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packageName = h;
                break;
            }
        }

        // The result is null when no default browser resolves or when it does not offer the Custom
        // Tabs service.
        return packageName;
    }

    public final TabsSession newSession(TabsCallback callback) {
        TabsCallbackStub m = new TabsCallbackStub(callback);

        try {
            // service must be a TabsServiceProxy. A refused session or a RemoteException both make
            // this method return null.
            if (((TabsServiceProxy) this.service).newSession(m)) {
                return new TabsSession(this.service, m, this.componentName);
            }
        } catch (RemoteException ignore) {
        }

        return null;
    }
}
