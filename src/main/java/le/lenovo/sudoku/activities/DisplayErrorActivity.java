/*
 * Shows an error screen built from the launching intent's extras: the toolbar title comes from one
 * extra, the body from a message extra, and a serialized Throwable extra, when present, adds its
 * full stack trace below the message. Fullscreen and edge-to-edge modes are applied before
 * super.onCreate and setContentView. The feedback button and the Up/Close menu items are the only
 * ways out besides Back.
 */
package le.lenovo.sudoku.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.PrintWriter;
import java.io.StringWriter;

import le.lenovo.sudoku.R;

import unnamed.AppHelpers;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.ScreenClickListener;
import unnamed.StringUtils;

public class DisplayErrorActivity extends HostContext {

    public static final int defaultCode = 0;
    public TextView messageText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window modes are set before super.onCreate and before the layout is inflated.
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_error);

        ViewCompat.setOnApplyWindowInsetsListener(
                (RelativeLayout) findViewById(R.id.display_error_root),
                new InsetsListener(26));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar()
                != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        messageText = (TextView) findViewById(R.id.textView);

        ((FloatingActionButton) findViewById(R.id.feedback_button))
                .setOnClickListener(new ScreenClickListener(this, 7));

        // The intent must carry extras, since getExtras returns null when it has none and the
        // getString calls below would then throw.
        Bundle args = getIntent().getExtras();

        String title = args.getString("le.lenovo.sudoku.errorTitle");
        getSupportActionBar().setTitle(title);

        String text = args.getString("le.lenovo.sudoku.errorMessage");
        Throwable exception = (Throwable) args.getSerializable("le.lenovo.sudoku.errorException");

        // The trace is printed into an in-memory StringWriter, then placed after the message and a
        // blank-line separator, preceded by a localized description line.
        if (exception != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            String s = sw.toString();
            text = StringUtils.withSeparator(text, "\n\n")
                    .append(getResources().getString(R.string.msg_stack_trace_description)).append("\n")
                    .append(s)
                    .toString();
        }

        messageText.setText(text);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Close finishes the activity and is reported as handled. Up finishes the activity and still
        // passes the item to the superclass.
        if (item.getItemId()
                == R.id.action_close) {
            finish();
            return true;
        }
        if (item.getItemId()
                == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
