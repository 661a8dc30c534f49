package le.lenovo.sudoku;

import android.app.Application;

/**
 * The app's Application (registered in the manifest). AppOpenAdManager and ComplexColorHolder
 * look for it through Activity.getApplication().
 */
public class SudokuApplication extends Application {
}
