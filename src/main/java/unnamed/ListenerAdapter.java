/*
 * Adapts a delegate to two callback interfaces; both a overloads forward to dv1.a, the Object one
 * casting to String.
 */
package unnamed;

public final class ListenerAdapter implements yads.bo2, yads.ao2 {

    public final yads.cv1 delegate;

    public ListenerAdapter(yads.cv1 delegate) {
       this.delegate = delegate;
    }

    @Override
   public void a(yads.ak3 ak) {
      yads.dv1.a(this.delegate, ak);
   }

    @Override
   public void a(Object instance) {
      yads.dv1.a(this.delegate, (String)instance);
   }
}
