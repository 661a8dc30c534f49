// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

public interface nt {
}
