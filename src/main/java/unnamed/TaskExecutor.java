/*
 * A single-method contract that takes a ProductType and a Runnable to execute.
 */
package unnamed;

public interface TaskExecutor {
  void execute(ProductType productType, Runnable runnable);
}
