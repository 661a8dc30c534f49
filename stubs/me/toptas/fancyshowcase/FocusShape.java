// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), which no registry here serves: the
// shape of the hole a showcase cuts around the focused view.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
