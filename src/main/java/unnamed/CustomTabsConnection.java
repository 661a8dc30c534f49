/*
 * Binds to a custom tabs service, makes one remote call on it when the connection arrives, and
 * then unbinds at once.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class CustomTabsConnection extends CustomTabsBinding {
	public final Context context;

	public CustomTabsConnection(Context context) {
		this.context = context;
	}

	@Override
	public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsConnectionHelper customTabsConnectionHelper) {
		try {
			TabsService service = (TabsService) customTabsConnectionHelper.service;
			service.invokeRemote();
		} catch (RemoteException e) {
		}

		// Also reached when the call throws RemoteException, so the service is unbound in both
		// cases.
		context.unbindService(this);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
	}
}
