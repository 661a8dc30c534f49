/*
 * Holds cache options: four flags, a mode, two long values and nested settings, compared field by
 * field. DEFAULT and the no-arg constructor both give mode 1, both longs -1, flags false and a
 * fresh NestedSettings. The int constructor leaves every field zero, including a null nested.
 */
package unnamed;

import java.util.HashSet;

public final class CacheSettings {

    public static final CacheSettings DEFAULT;
    public boolean enabledA;
    public boolean enabledB;
    public boolean enabledC;
    public boolean enabledD;
    public int mode;
    public long firstValue;
    public long secondValue;
    public NestedSettings nested;

    static {
        NestedSettings defaultNested = new NestedSettings();
        // Starts from the all-zero constructor and fills fields by hand, ending with the same
        // values the no-arg constructor would set.
        CacheSettings settings = new CacheSettings(0);
        settings.mode = 1;
        settings.firstValue = -1L;
        settings.secondValue = -1L;
        new HashSet<>();
        settings.enabledA = false;
        settings.enabledB = false;
        settings.mode = 1;
        settings.enabledC = false;
        settings.enabledD = false;
        settings.nested = defaultNested;
        settings.firstValue = -1L;
        settings.secondValue = -1L;
        DEFAULT = settings;
    }

    public CacheSettings() {
        mode = 1;
        firstValue = -1L;
        secondValue = -1L;
        nested = new NestedSettings();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CacheSettings settings = (CacheSettings) obj;
        return this.enabledA == settings.enabledA &&
                this.enabledB == settings.enabledB &&
                this.enabledC == settings.enabledC &&
                this.enabledD == settings.enabledD &&
                this.firstValue == settings.firstValue &&
                this.secondValue == settings.secondValue &&
                this.mode == settings.mode &&
                nested.equals(settings.nested);
    }

    @Override
    public int hashCode() {
        // Mode goes through EnumHashes.hash, then each field is folded in with the usual
        // multiply-by-31 chain.
        int result = EnumHashes.hash(mode);
        result = 31 * result + (enabledA ? 1 : 0);
        result = 31 * result + (enabledB ? 1 : 0);
        result = 31 * result + (enabledC ? 1 : 0);
        result = 31 * result + (enabledD ? 1 : 0);
        // Longs fold high and low halves: for -1L, -1 ^ (-1 >>> 32) is 0xFFFFFFFF00000000, whose
        // int cast is 0.
        result = 31 * result + (int)(firstValue ^ (firstValue >>> 32));
        result = 31 * result + (int)(secondValue ^ (secondValue >>> 32));
        // The nested settings contribute only the hash of their items, and a null nested throws
        // here.
        result = 31 * result + nested.items.hashCode();
        return result;
    }

    // leaves every field at its zero value
    public CacheSettings(int ignored) {
    }

}
