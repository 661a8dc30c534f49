/*
 * Callback interface whose only method signals a successful consent info update.
 */
package unnamed;

public interface ConsentInfoListener {

  void onConsentInfoUpdateSuccess();
}
