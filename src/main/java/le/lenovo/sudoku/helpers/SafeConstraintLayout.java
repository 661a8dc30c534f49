/*
 * Constraint layout that catches IllegalArgumentException from getChildVisibleRect and
 * requestChildFocus instead of letting it escape. Each caught exception is passed to
 * logInterception. That method writes the view's class, resource id name and attachment state to
 * Crashlytics as log lines and custom keys, then records the exception.
 */
package le.lenovo.sudoku.helpers;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SafeConstraintLayout extends ConstraintLayout {
    public SafeConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SafeConstraintLayout(Context context) {
        super(context);
    }

    /**
     * A caught exception is reported and the call returns false, the same as when no part of the
     * child is visible.
     */
    @Override // android.view.ViewParent
    public final boolean getChildVisibleRect(View view, Rect rect, Point point) {
        try {
            return super.getChildVisibleRect(view, rect, point);
        } catch (IllegalArgumentException e) {
            logInterception("getChildVisibleRect", view, e);
            return false;
        }
    }

    /**
     * A null view returns at once, so nothing is logged and the exception is not recorded. An id
     * of -1 (View.NO_ID) is reported as "no_id", and an id whose name cannot be found is reported
     * as "unknown_id".
     */
    public final void logInterception(String str, View view, IllegalArgumentException illegalArgumentException) {
        String str2;
        if (view == null) {
            return;
        }
        String name = view.getClass().getName();
        if (view.getId() != -1) {
            try {
                str2 = getResources().getResourceEntryName(view.getId());
            } catch (Exception unused) {
                str2 = "unknown_id";
            }
        } else {
            str2 = "no_id";
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            parent = parent.getParent();
        }
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.log("ViewSafety: Intercepted " + str + " exception");
        firebaseCrashlytics.log("ViewSafety: Problematic View class: ".concat(name));
        firebaseCrashlytics.log("ViewSafety: Problematic View ID: " + str2);
        firebaseCrashlytics.log("ViewSafety: IsAttached: " + view.isAttachedToWindow());
        // The custom keys are overwritten on each interception, so they only ever show the latest
        // one.
        firebaseCrashlytics.setCustomKey("last_intercepted_view_class", name);
        firebaseCrashlytics.setCustomKey("last_intercepted_view_id", str2);
        firebaseCrashlytics.recordException(illegalArgumentException);
    }

    /**
     * The report names the focused descendant when there is one, otherwise the child. The
     * exception is swallowed, so that focus request simply does not happen.
     */
    @Override // android.view.ViewGroup, android.view.ViewParent
    public final void requestChildFocus(View view, View view2) {
        try {
            super.requestChildFocus(view, view2);
        } catch (IllegalArgumentException e) {
            logInterception("requestChildFocus", view2 != null ? view2 : view, e);
        }
    }
}
