/*
 * Supplies a value from its Ld instance on each invoke, picked by the fixed mode.
 */
package unnamed;

import com.inmobi.media.Ld;

public final class LdValueSupplier implements ObjectSupplier {
    private final int mode;
    public final Ld media;

    public LdValueSupplier(Ld ld, int mode) {
        this.mode = mode;
        media = ld;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns Ld.a(media); every other mode returns Ld.b(media).
        switch (this.mode) {
            case 0:
                return Ld.a(media);
            default:
                return Ld.b(media);
        }
    }
}
