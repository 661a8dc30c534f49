/*
 * Supplies extractor arrays; the default createExtractors ignores its uri and map.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorFactory {
    Extractor[] getExtractors();

    default Extractor[] createExtractors(Uri uri, Map map) {
        return getExtractors();
    }
}
