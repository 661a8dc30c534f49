/*
 * Gets, applies and resets an int-array state; onStateChange returns a boolean.
 */
package unnamed;

public interface StatefulDrawable {
  int[] getState();
  boolean onStateChange(int[] state);
  void resetState();
}
