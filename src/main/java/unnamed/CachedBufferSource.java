/*
 * Final AbstractBufferSource that passes its callback upward; every instance shares one static
 * BufferPool.
 */
package unnamed;

public final class CachedBufferSource extends AbstractBufferSource{
    public CachedBufferSource(ResultCallback2 resultCallback2) {
        super(resultCallback2);
    }

    public static final BufferPool bufferPool=new BufferPool(10);
}
