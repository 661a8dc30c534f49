// Stands for Glide's ThumbnailQuery, which the served Glide keeps package-private: the MediaStore
// thumbnail query for an image Uri.
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface DataFetcher {
    Cursor queryThumbnail(Uri uri);
}
