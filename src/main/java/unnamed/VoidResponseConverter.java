/*
 * Discards an OkHttp response body: the body is closed and the converted value is always null. A
 * null body returns null without any call.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class VoidResponseConverter implements ResponseConverter {
    /**
     * Generic entry point; an argument that is not a ResponseBody fails the cast with
     * ClassCastException.
     */
    @Override
    public Object convert(Object value) throws IOException {
        return this.convert((ResponseBody) value);
    }

    public Void convert(ResponseBody body) throws IOException {
        if (body != null) {
            try {
                body.close();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CommonUtils.closeFinally(body, e);
                }
            }
            body.close();
        }
        return null;
    }
}
