/*
 * Resource-loading helper whose kind selects what it handles: kind 1 opens raw resources as
 * AssetFileDescriptor, and other kinds open them as InputStream; close2 closes the matching type.
 * buildLoader wraps this object in a vk for kinds 1 and 2, and for other kinds wraps the
 * registry's Integer-to-AssetFileDescriptor loader. The same object reports an
 * image_manager_disk_cache directory, with an external fallback for kind 3, and offers two
 * screen-size helpers that only read the context's configuration and resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ImageStreamFetcher implements sx3, it0, Closeable2 {
    public final int kind;
    public Context context;

    /**
     * context is not final because of() sets it after the no-argument constructor.
     */
    public ImageStreamFetcher(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    /**
     * Builds a kind-0 instance through the no-argument constructor, then attaches the context.
     */
    public static ImageStreamFetcher of(Context context) {
        ImageStreamFetcher stats = new ImageStreamFetcher();
        stats.context = context;
        return stats;
    }

    @Override
    public Class getDataClass() {
        // getDataClass, openResource and close2 must agree per kind, or close2's cast fails on the
        // opened object.
        switch (kind) {
            case 1:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public void close2(Object obj) throws IOException {
        switch (kind) {
            case 1:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    public int getScreenSizeBucket() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int i = configuration.screenWidthDp;
        int i2 = configuration.screenHeightDp;
        // Because width is already at most 600 here, both size-pair tests always pass, so 5 is
        // returned exactly when the smallest width or the width exceeds 600 dp.
        if (configuration.smallestScreenWidthDp <= 600 && i <= 600 && ((i <= 960 || i2 <= 720) && (i <= 720 || i2 <= 960))) {
            // Any width under 500 also passes both pair tests, so 4 means a width of 500 dp or
            // more; 411x731 dp gives 3, and 540x960 dp gives 4.
            if (!(i < 500 && ((i <= 640 || i2 <= 480) && (i <= 480 || i2 <= 640)))) {
                return 4;
            }
            return i >= 360 ? 3 : 2;
        }
        return 5;
    }

    @Override
    public File getCacheDirectory() {
        switch (this.kind) {
            case 3:
                Context context = this.context;
                File cacheDir = context.getCacheDir();
                File file = null;
                // Kind 3 keeps the internal subfolder only if it already exists, otherwise takes a
                // writable external cache; if neither applies it returns the internal candidate
                // even though it is missing, or null.
                if (cacheDir != null) {
                    file = new File(cacheDir, "image_manager_disk_cache");
                }
                if (file == null || !file.exists()) {
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir != null && externalCacheDir.canWrite()) {
                        file = new File(externalCacheDir, "image_manager_disk_cache");
                    }
                }
                return file;
            default:
                // Other kinds use the internal cache only and return null when there is no cache
                // directory.
                File cacheDir2 = this.context.getCacheDir();
                if (cacheDir2 != null) {
                    return new File(cacheDir2, "image_manager_disk_cache");
                }
                return null;
        }
    }

    @Override
    public Object openResource(int i, Resources.Theme theme, Resources resources) {
        switch (this.kind) {
            case 1:
                return resources.openRawResourceFd(i);
            default:
                return resources.openRawResource(i);
        }
    }

    public int getMaxLayoutHeight() {
        Context context = this.context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, StyleableAttrs.a, 2130968583, 0);
        int layoutDimension = obtainStyledAttributes.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        // When the boolean resource is false, the attribute value is capped by the dimension
        // resource; when it is true, the value is used as is.
        int height = !context.getResources().getBoolean(2131034112)
                ? Math.min(layoutDimension, resources.getDimensionPixelSize(2131165193)) : layoutDimension;
        obtainStyledAttributes.recycle();
        return height;
    }

    @Override
    public rx3 buildLoader(v35 registry) {
        switch (this.kind) {
            case 1:
                return new vk(this.context, this);
            case 2:
                return new vk(this.context, this);
            default:
                // Kinds 1 and 2 pass this object itself to vk, so it serves as vk's resource
                // opener.
                return new vk(this.context, registry.b(Integer.class, AssetFileDescriptor.class));
        }
    }

    public ImageStreamFetcher() {
        this.kind = 0;
    }
}
