/*
 * Hands a MediaDataSource to a MediaMetadataRetriever in one static call, adding no checks or
 * other logic of its own.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

/**
 * Thin static helper for {@link MediaMetadataRetriever#setDataSource(MediaDataSource)}.
 */
public abstract class MetadataRetrieverHelper {

    public static void setRetrieverSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
        retriever.setDataSource(dataSource);
    }
}
