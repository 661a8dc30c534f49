// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

/** A checked data-format failure. */
public final class xz1 extends Exception {
    public xz1(String message) {
        super(message);
    }
}
