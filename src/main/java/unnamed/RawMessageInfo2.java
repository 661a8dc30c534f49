/*
 * Parses a flags integer from the leading characters of info and derives a syntax number from two
 * of its bits.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final androidx.datastore.preferences.protobuf.a defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo2(androidx.datastore.preferences.protobuf.e instance, String info, Object[] objects) {
        int next;
        this.defaultInstance = instance;
        this.info = info;
        this.objects = objects;
        char first = info.charAt(0);
        // An empty info makes charAt throw; a first char below 55296 is the whole value.
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Characters at or above 0xD800 each carry 13 more bits, lowest bits first
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int following = index + 1;
            next = info.charAt(index);
            if (next < 55296) {
                break;
            }
            value |= (next & 8191) << shift;
            shift += 13;
            index = following;
        }
        // The last char, which is below 55296, supplies the top bits: chars 57349 then 2 give 5 |
        // (2 << 13) = 16389.
        this.flags = value | (next << shift);
    }

    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        // Bit 1 is checked first: flags 5 gives 1, flags 4 gives 3 and flags 0 gives 2.
        return (i & 4) == 4 ? 3 : 2;
    }
}
