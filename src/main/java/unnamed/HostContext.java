package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. The toolbar and action bar come from AppCompatActivity
 * (setSupportActionBar, getSupportActionBar).
 */
public class HostContext extends AppCompatActivity {
}
