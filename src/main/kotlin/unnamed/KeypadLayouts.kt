@file:JvmMultifileClass
@file:JvmName("MiscUtils")

package unnamed

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

// The keypad layouts the settings store: Base64 of a serialised list of rows of key labels.

/**
 * Decodes a base64 string and deserializes the list it holds.
 *
 * @param serialized The serialized string.
 * @return The list, or null if it cannot be read.
 */
fun deserializeList(serialized: String): ArrayList<*>? {
    val bytes = Base64.decode(serialized, 0)
    val stream = ByteArrayInputStream(bytes)
    return try {
        ArrayList::class.java.cast(ObjectInputStream(stream).readObject())
    } catch (e: IOException) {
        null
    } catch (e: ClassNotFoundException) {
        null
    }
}
