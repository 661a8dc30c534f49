package unnamed;

/**
 * Stand-in for the Play Billing library's internal handler type that its receivers' owner keeps;
 * the served billing artifact keeps it private.
 */
public interface BillingHandler {
}
