// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

/** Gives the serializers of a type's children. */
public interface ap0 {
    vo0[] a();
}
