/*
 * Removes one buffered value from a SlotBuffer ring, found by its sequence number, while holding
 * the buffer's own lock.
 */
package unnamed;

public final class BufferedSlotDisposable implements Disposable {

    public final Object value;
    public final SlotBuffer buffer;
    public final long sequence;
    public final PendingContinuation continuation;

    public BufferedSlotDisposable(SlotBuffer buffer, long sequence, Object value, PendingContinuation continuation) {
        this.buffer = buffer;
        this.sequence = sequence;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void dispose() {
        SlotBuffer buffer = this.buffer;
        synchronized (buffer) {
            // Sequences below the head were already consumed, so there is nothing to remove.
            if (this.sequence < buffer.headIndex()) {
                return;
            }
            Object[] buffered = buffer.slots;
            long index = this.sequence;
            // Masking assumes a power-of-two slot array: sequence 10 in 8 slots maps to slot 2. If
            // another object sits there, the slot has been reused for a later sequence and is left
            // alone.
            if (buffered[(int)index & (buffered.length - 1)] != this) {
                return;
            }
            BufferSlots.setSlot(buffered, index, BufferSlots.NO_VALUE);
            buffer.cleanupTail();
        }
    }
}
