/*
 * Draws every value from the calling thread's ThreadLocalRandom, so threads share no generator or
 * lock.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override // unnamed.RandomSource
    public final double nextDouble2() {
        return ThreadLocalRandom.current().nextDouble(1.0d);
    }

    @Override // unnamed.RandomSource
    public final int nextInt2(int origin, int bound) {
        // origin is inclusive and bound exclusive; an origin not below bound throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override // unnamed.RandomSource
    public final long nextLong2(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override // unnamed.RandomSource
    public final Random getRandom() {
        // The returned generator belongs to the current thread and should not be handed to
        // another.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
