// Stand-in for an internal value holder of the GMA next-gen ads SDK (not served by any registry)
// that AppHelpers.wrapWithFlag takes; nothing in the app builds one.
package unnamed;

public final class FlagHolder {
}
