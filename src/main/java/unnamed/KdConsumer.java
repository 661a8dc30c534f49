/*
 * Forwards each value it receives, cast to yads.kd, with the stored owner and callback to a static
 * handler in yads.za0: kind 0 calls b and any other kind calls a.
 */
package unnamed;

public final class KdConsumer implements yads.fe1 {
    public final int kind;
    public final yads.id owner;
    public final yads.tc2 callback;

    public KdConsumer(yads.id owner, yads.tc2 callback, int i) {
        this.kind = i;
        this.owner = owner;
        this.callback = callback;
    }

    @Override // yads.fe1
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                yads.za0.b(this.owner, this.callback, (yads.kd) obj);
                return;
            default:
                yads.za0.a(this.owner, this.callback, (yads.kd) obj);
                return;
        }
    }
}
