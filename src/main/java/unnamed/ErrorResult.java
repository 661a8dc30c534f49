/*
 * Result carrying a Throwable; it passes Integer.MAX_VALUE to ResultBase.
 */
package unnamed;

public final class ErrorResult extends ResultBase {
   public final Throwable error;

   public ErrorResult(Throwable th) {
      super(Integer.MAX_VALUE);
      this.error = th;
   }
}
