/*
 * Four constants, DEFAULT, LAZY, ATOMIC and UNDISPATCHED, with ordinals zero to three.
 */
package unnamed;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
