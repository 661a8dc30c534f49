package le.lenovo.sudoku;

import android.app.Application;

import unnamed.AppOpenAdManager;

/**
 * The app's Application (registered in the manifest). AppOpenAdManager and ComplexColorHolder
 * look for it through Activity.getApplication(). It registers the app-open ad manager at start.
 */
public class SudokuApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenAdManager.getInstance(this);
    }
}
