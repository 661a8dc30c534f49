/*
 * Subclasses ProtoDataStore only to accept a storage handle and pass it to super.
 */
package unnamed;

public final class PreferencesProtoWrapper extends ProtoDataStore {
     public PreferencesProtoWrapper(androidx.datastore.preferences.protobuf.e storageHandle) {
        super(storageHandle);
    }
}
