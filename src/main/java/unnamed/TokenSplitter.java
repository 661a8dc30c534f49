/*
 * Holds shared ':' and '*' CharSplitters, plus a size, an index starting at zero, and entries.
 */
package unnamed;

import java.util.ArrayList;

public final class TokenSplitter {
    public static final CharSplitter colonSplitter = CharSplitter.on(':');
    public static final CharSplitter asteriskSplitter = CharSplitter.on('*');
    public int size;
    public int index = 0;
    public final ArrayList entries = new ArrayList();

}
