/*
 * Supplies the result of the first ResultProvider in items on each invoke; both switch branches
 * read element 0, so index never changes which element is used.
 */
package unnamed;

import java.util.List;

public final class ResultSupplier implements ObjectSupplier {
   public final int index;
   public final List items;

   public ResultSupplier(List items, int index) {
      this.index = index;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      List items = this.items;
      Object result;
      switch (index) {
         case 0:
            result = ((ResultProvider) items.get(0)).getResult();
            break;
         default:
            result = ((ResultProvider) items.get(0)).getResult();
      }

      return result;
   }
}
