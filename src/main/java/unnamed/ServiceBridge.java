/*
 * Declares buffer creation, release and listener attachment, plus a shared default timer factory.
 */
package unnamed;

public interface ServiceBridge {
    public static final TimerFactory DEFAULT_TIMER = new TimerFactory(8);

    BufferHandle createBuffer(int n, int n2);

    void release();

    void attachListener(AdListenerData adListenerData);
}
