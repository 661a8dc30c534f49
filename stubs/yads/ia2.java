// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

/** A checked SDK failure with a code. */
public final class ia2 extends Exception {
    public final int code;

    public ia2(String message, Throwable cause, boolean writableStackTrace, int code) {
        super(message, cause, true, writableStackTrace);
        this.code = code;
    }
}
