/*
 * A PayloadEvent that carries one UpdatePayload, fixed at construction.
 */
package unnamed;

public final class PayloadWrapper extends PayloadEvent {
  public final UpdatePayload payload;

  public PayloadWrapper(UpdatePayload updatePayload) {
    super();
    this.payload = updatePayload;
  }
}
