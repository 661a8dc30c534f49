/*
 * Wraps another media source and clips its first window, handing out ClippedPeriod wrappers that
 * are tracked so that bound changes and clipping errors reach them. Each new timeline becomes a
 * published ClippedTimeline, or a recorded error that blocks later refreshes until resetSource
 * clears it.
 */
package unnamed;

import androidx.media3.exoplayer.source.ClippingMediaSource$IllegalClippingException;

import java.util.ArrayList;

public final class ClippingSource extends WrappingSource {
   /**
    * Live wrappers; whether this list is empty decides how refreshSourceInfo computes bounds.
    */
   public final ArrayList clipChildren;
   public ClippedTimeline clippingTimeline;
   public ClippingMediaSource$IllegalClippingException clippingError;
   public final boolean enableInitialDiscontinuity;
   /**
    * Used as the clip end relative to the window start; Long.MIN_VALUE is carried through
    * unshifted.
    */
   public final long startUs;
   /**
    * Absolute bounds: the window's first-period offset plus the clip, held while any period is
    * alive.
    */
   public long windowEndUs;
   public long windowStartUs;
   public final WindowState window;

   public ClippingSource(MediaSourceNode source, long startUs, boolean enableInitialDiscontinuity) {
      super(source);
      if (source == null) {
         throw null;
      } else {
         this.startUs = startUs;
         this.enableInitialDiscontinuity = enableInitialDiscontinuity;
         this.clipChildren = new ArrayList();
         this.window = new WindowState();
      }
   }

   @Override
   public final PlayablePeriod createPeriod(CacheKey key, BufferAllocator allocator, long startPositionUs) {
      PlayablePeriod period = wrappedSource.createPeriod(key, allocator, startPositionUs);
      long windowStart = this.windowStartUs;
      long windowEnd = this.windowEndUs;
      boolean discontinuity = this.enableInitialDiscontinuity;
      // New periods get the current absolute bounds and the discontinuity flag.
      ClippedPeriod clipped = new ClippedPeriod(period, discontinuity, windowStart, windowEnd);
      this.clipChildren.add(clipped);
      return clipped;
   }

   @Override
   public final void maybeThrowSourceInfoRefreshError() {
      try {
         ClippingMediaSource$IllegalClippingException error = this.clippingError;
         if (error != null) {
            throw error;
         }
         super.maybeThrowSourceInfoRefreshError();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void onSourceInfoRefreshed(MediaTimeline timeline) {
      // After a clipping error, new timelines are dropped until resetSource clears it.
      if (this.clippingError != null) {
         return;
      }

      this.refreshSourceInfo(timeline);
   }

   public final void refreshSourceInfo(MediaTimeline timeline) {
      WindowState window = this.window;
      timeline.getWindow(0, window);
      long windowPosition = window.firstPeriodOffsetUs;
      ClippedTimeline clipped = this.clippingTimeline;
      long endUs = this.startUs;
      ArrayList children = this.clipChildren;
      long startOffsetUs;
      // Example: offset 1000 and startUs 5000 first give absolute bounds 1000..6000 and a clip of
      // 0..5000; if the window later moves to offset 1500 while periods are alive, the clip
      // becomes -500..4500 so those periods keep their positions.
      if (clipped != null && !children.isEmpty()) {
         // Keep the existing clip bounds relative to the new window position.
         startOffsetUs = this.windowStartUs - windowPosition;
         if (endUs == Long.MIN_VALUE) {
            endUs = Long.MIN_VALUE;
         } else {
            endUs = this.windowEndUs - windowPosition;
         }
      } else {
         this.windowStartUs = windowPosition;
         if (endUs != Long.MIN_VALUE) {
            endUs += windowPosition;
         } else {
            endUs = Long.MIN_VALUE;
         }

         this.windowEndUs = endUs;
         // Children get the new absolute bounds; this branch can run with periods present when no
         // timeline has been built yet.
         int size = children.size();

         for (int i = 0; i < size; ++i) {
            ClippedPeriod child = (ClippedPeriod) children.get(i);
            long windowStart = this.windowStartUs;
            long windowEnd = this.windowEndUs;
            child.startUs = windowStart;
            child.endUs = windowEnd;
         }

         startOffsetUs = 0L;
         endUs = this.startUs;
      }

      ClippedTimeline created;
      try {
         created = new ClippedTimeline(timeline, startOffsetUs, endUs);
         this.clippingTimeline = created;
      } catch (ClippingMediaSource$IllegalClippingException e) {
         this.clippingError = e;
         for (int i = 0; i < children.size(); ++i) {
            ((ClippedPeriod) children.get(i)).clippingError = this.clippingError;
         }
         return;
      }

      this.publishTimeline(created);
   }

   @Override
   public final void releasePeriod(PlayablePeriod period) {
      ArrayList children = this.clipChildren;
      Options.checkState(children.remove(period));
      PlayablePeriod inner = ((ClippedPeriod) period).period;
      wrappedSource.releasePeriod(inner);
      // Once no period is left, bounds are rebuilt from the wrapped timeline's current window
      // instead of being kept relative.
      if (children.isEmpty()) {
         WrappingTimeline current = this.clippingTimeline;
         current.getClass();
         this.refreshSourceInfo(current.wrapped);
      }

   }

   @Override
   public final void resetSource() {
      super.resetSource();
      this.clippingError = null;
      this.clippingTimeline = null;
   }

   /**
    * Rethrows any Throwable unchecked, so the checked clipping exception can leave a method that
    * declares none.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
