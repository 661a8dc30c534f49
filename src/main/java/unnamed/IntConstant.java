/*
 * An int-valued AppHelpers subclass; DEFAULT and FALLBACK are separate instances that both hold
 * 15.
 */
package unnamed;

public final class IntConstant extends AppHelpers {
  public static final IntConstant DEFAULT = new IntConstant(15);
  public static final IntConstant FALLBACK = new IntConstant(15);

  public IntConstant(int value) {
    super(value);
  }
}
