/*
 * Runnable that carries a target, two arguments and a flag, and on run passes them to one of two
 * static methods chosen by kind. Kind 0 forwards a Crashlytics session event and its metadata to
 * SessionReportingCoordinator.a, and any other kind forwards to zn5.a. Arguments are cast only
 * inside run, so a wrong type shows up as ClassCastException then, not at construction.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public DispatchRunnable2(int kind, Object target, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 0:
                SessionReportingCoordinator.a((SessionReportingCoordinator) target, (CrashlyticsReport.Session.Event) first, (EventMetadata) second, flag);
                return;
            default:
                zn5.a((zn5) target, (yn5) first, (String) second, flag);
                return;
        }
    }
}
