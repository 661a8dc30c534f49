/*
 * Presents one stored object as an ItemSequence, with kind choosing how its iterator is made; a
 * source of the wrong type for its kind fails with ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements ItemSequence {
   public final int kind;
   public final Object source;

   public IterableAdapter(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   // kind selects how the source object is iterated
   @Override
   public final Iterator iterator() {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            Object[] items = (Object[]) source;
            return new ArrayIterator(items);
         case 1:
            return ((Iterable) source).iterator();
         case 2:
            return new AdapterIterator(this);
         case 3:
            return IteratorFactory.fromBuilder((SequenceBuilder) source);
         case 4:
            // The same iterator comes back on each call, so this form can be walked only once.
            return (Iterator) source;
         default:
            return new CharSequenceIterator((CharSequence) source);
      }
   }
}
