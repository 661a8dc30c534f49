package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * A media source made of child sources, as ListenerAndBuilderHolder's event forwarding sees it:
 * media3's CompositeMediaSource, whose child-to-parent mappings and event dispatchers are
 * protected, opened to the forwarder.
 */
public abstract class TimelineResolver<T> extends CompositeMediaSource<T> {
    public final MediaSourceEventListener.EventDispatcher windowTemplate = createEventDispatcher(null);
    public final DrmSessionEventListener.EventDispatcher periodTemplate = createDrmEventDispatcher(null);

    public MediaPeriodId resolvePeriod(T childId, MediaPeriodId mediaPeriodId) {
        return getMediaPeriodIdForChildMediaPeriodId(childId, mediaPeriodId);
    }

    public int resolveWindowIndex(int windowIndex, T childId) {
        return getWindowIndexForChildWindowIndex(childId, windowIndex);
    }

    public long resolveTime(long mediaTimeMs, T childId, MediaPeriodId mediaPeriodId) {
        return getMediaTimeForChildMediaTime(childId, mediaTimeMs, mediaPeriodId);
    }
}
