/*
 * The kind chosen at construction picks the data and rewinder pair: 0 means ByteBuffer with a
 * BufferRewinder, 1 has no data class but builds a DefaultRewinder, and any other kind means
 * ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class SourceLoaderFactory implements RewinderFactory {
    public final int kind;

    public SourceLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        if (this.kind != 0) {
            if (this.kind == 1) {
                throw new UnsupportedOperationException("Not implemented");
            }
            return ParcelFileDescriptor.class;
        }
        return ByteBuffer.class;
    }

    @Override
    public final Rewinder buildFetcher(Object obj) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                // Kind 1 still builds a rewinder even though getDataClass throws for it.
                return new DefaultRewinder(obj);
            }
            return new com.bumptech.glide.load.data.a((ParcelFileDescriptor) obj);
        }
        return new BufferRewinder(0, (ByteBuffer) obj);
    }
}
