/*
 * Loads an AssetResource from a path inside an AssetManager.
 */
package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {
    AssetResource load(AssetManager assets, String path);
}
