/*
 * Adapts a model for the wrapped ResourceLoader according to kind. Kind 0 takes a String path or
 * URI and converts it to a Uri; any other kind takes a URL and wraps it in a UrlFetcher. canHandle
 * only casts the model, so a wrong type fails there with ClassCastException, and otherwise it
 * answers true.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

/** Адаптер: String (путь или URI) ИЛИ URL → загрузка через вложенный ResourceLoader. */
public final class ResourceLoaderAdapter implements ResourceLoader {
    public final int kind;
    public final ResourceLoader loader;
    public ResourceLoaderAdapter(ResourceLoader loader, int kind){
        this.kind = kind;
        this.loader = loader;
    }
    @Override
    public boolean canHandle(Object model) {
        switch(this.kind) {
        case 0:
            String path = (String)model;
            break;
        default:
            URL url = (URL)model;
        }
        return true;
    }
    @Override
    public LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch(this.kind){
        case 0: {
            String path = (String)model;
            boolean empty = TextUtils.isEmpty(path);
            Uri _uri = null;
            if (!empty){
                // 47 is the character code of '/', so an absolute path like /sdcard/a.png becomes
                // a file Uri directly.
                if(path.charAt(0) == 47){
                    _uri = Uri.fromFile(new File(path));
                }
                else{
                    _uri = Uri.parse(path);
                    // A string with no scheme, such as images/a.png, is also treated as a relative
                    // file path.
                    if(_uri.getScheme() == null){
                        _uri = Uri.fromFile(new File(path));
                    }
                }
            }
            // An empty string, or a Uri the inner loader rejects, yields null rather than load
            // data.
            return _uri != null && this.loader.canHandle(_uri) ? this.loader.buildLoadData(_uri, width, height, options) : null;
        }
        default: {
            URL url = (URL)model;
            return this.loader.buildLoadData(new UrlFetcher(url), width, height, options);
        }
        }
    }
}
