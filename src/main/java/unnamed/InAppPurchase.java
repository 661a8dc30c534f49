/*
 * Immutable purchase event holding a required event name, an amount and a currency, with
 * value-based equality, hashing and a readable toString.
 */
package unnamed;

import java.util.Currency;

public final class InAppPurchase {
   public final String eventName;
   public final double amount;
   public final Currency currency;

   public InAppPurchase(String eventName, double amount, Currency currency) {
      if (eventName == null) {
         throw new NullPointerException("eventName");
      } else {
         this.eventName = eventName;
         this.amount = amount;
         this.currency = currency;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof InAppPurchase) {
            InAppPurchase purchase = (InAppPurchase)other;
            // Amounts are compared with Double.compare, so two NaN amounts count as equal while
            // 0.0 and -0.0 do not, which agrees with Double.hashCode below.
            if (ObjectEquality.areEqual(this.eventName, purchase.eventName) && Double.compare(this.amount, purchase.amount) == 0 && this.currency.equals(purchase.currency)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      var nameHash = this.eventName.hashCode();
      var amountHash = Double.hashCode(this.amount);
      // Combines the three hashes with multiplier 31: for a name hash of 2, an amount hash of 3
      // and a currency hash of 5, the result is (2*31+3)*31+5 = 2020.
      return this.currency.hashCode() + ((nameHash * 31 + amountHash) * 31);
   }

   @Override
   public final String toString() {
      return "InAppPurchase(eventName=" + this.eventName + ", amount=" + this.amount + ", currency=" + this.currency + ")";
   }
}
