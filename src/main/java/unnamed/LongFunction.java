package unnamed;

/**
 * A function that accepts a single {@code long} argument and produces a {@code long} result.
 */
public interface LongFunction {
    /**
     * Applies this function to the given long argument.
     *
     * @param n The input argument of type long.
     * @return The result of applying this function to the input argument.
     */
    long applyAsLong(long n);
}
