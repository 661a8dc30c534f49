/*
 * Checks that MiscUtils.deserializeList turns the stored default portrait keypad layout back into
 * three rows of five key names. It also checks that the second string comes back as null rather
 * than an exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeypadLayoutTest {
    @Test
    public void defaultPortraitLayoutDecodesToThreeRowsOfKeys() {
        // The game screen's default for keypadlayoutport.
        List rows = MiscUtils.deserializeList("rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAADdwQAAAADc3EAfgAAAAAABXcEAAAABXQAATF0AAEydAABM3QAATR0AAE1eHNxAH4AAAAAAAV3BAAAAAV0AAE2dAABN3QAATh0AAE5dAAGcGVuY2lseHNxAH4AAAAAAAV3BAAAAAV0AAR1bmRvdAAEcmVkb3QABWNsZWFydAAFY2hlY2t0AARoaW50eHg=");
        // The expected value is built from nested List.equals comparisons, so rows and keys must
        // match in order as well as content.
        assertEquals(Arrays.asList(Arrays.asList("1", "2", "3", "4", "5"), Arrays.asList("6", "7", "8", "9", "pencil"),
                Arrays.asList("undo", "redo", "clear", "check", "hint")), rows);
        assertEquals(null, MiscUtils.deserializeList("bm90IGEgbGlzdA=="));
    }
}
