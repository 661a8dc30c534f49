// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

public final class bd {
    /** The type has no child serializers here. */
    public static vo0[] a() {
        return new vo0[0];
    }
}
