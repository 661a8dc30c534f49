// Stand-in for FancyShowCaseView's queue (see FancyShowCaseView.java): shows its showcases one
// after another, each when the one before is dismissed.
package me.toptas.fancyshowcase;

import java.util.LinkedList;

public class FancyShowCaseQueue {
    private final LinkedList<FancyShowCaseView> queue = new LinkedList<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = queue.poll();
        if (next != null) {
            next.onDismissed = this::show;
            next.show();
        }
    }
}
