package le.lenovo.sudoku;

import android.app.Application;

import unnamed.AppOpenAdManager;
import unnamed.AppServices;

/**
 * The app's Application (registered in the manifest). AppOpenAdManager and ComplexColorHolder
 * look for it through Activity.getApplication(). It builds the app's services and registers the
 * app-open ad manager at start.
 */
public class SudokuApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppServices.getInstance(this);
        AppOpenAdManager.getInstance(this);
    }
}
