/*
 * Adds window insets to a view's recorded padding on the sides chosen at construction and applies
 * the sum as relative padding. It then hands the same view, the insets and the updated padding to
 * the delegate.
 */
package unnamed;

import android.view.View;

public final class InsetPaddingListener implements WindowInsetsApplier {
   public final boolean applyBottom;
   public final boolean applyStart;
   public final boolean applyEnd;
   public final DispatchHolder delegate;

   public InsetPaddingListener(boolean applyBottom, boolean applyStart, boolean applyEnd, DispatchHolder delegate) {
      this.applyBottom = applyBottom;
      this.applyStart = applyStart;
      this.applyEnd = applyEnd;

      this.delegate = delegate;
   }

   @Override
   public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState initialPadding) {
      if (this.applyBottom) {
         initialPadding.bottom += insets.getBottomInset();
      }

      // The insets are physical left and right while the padding is start and end, so in
      // right-to-left layouts the left inset goes to end and the right inset to start; with RTL
      // and a left inset of 24, end grows by 24.
      boolean isRtl = ViewLayoutUtils.isLayoutRtl(view);
      if (this.applyStart) {
         if (isRtl) {
            initialPadding.end += insets.getLeftInset();
         } else {
            initialPadding.start += insets.getLeftInset();
         }
      }

      if (this.applyEnd) {
         if (isRtl) {
            initialPadding.start += insets.getRightInset();
         } else {
            initialPadding.end += insets.getRightInset();
         }
      }

      // Top padding is never changed, and initialPadding is modified in place, so the delegate
      // sees the added insets.
      view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
      this.delegate.onApplyWindowInsets(view, insets, initialPadding);
      return insets;
   }
}
