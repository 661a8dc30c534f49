/*
 * Defers one of four calls on a stored Dispatcher until run, choosing the call by the action code
 * given at construction.
 */
package unnamed;

public final class ActionRunnable2 implements Runnable {
    public final int action;
    public final Dispatcher target;

    public ActionRunnable2(Dispatcher dispatcher, int action) {
        this.action = action;
        this.target = dispatcher;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ActionHelper.execute(target);
                return;
            case 1:
                Dispatcher.process(target);
                return;
            case 2:
                Dispatcher.refresh(target);
                return;
            // Any code other than 0, 1 or 2 ends up here and finishes the target.
            default:
                Dispatcher.finish(target);
                return;
        }
    }
}
