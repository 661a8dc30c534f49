package unnamed;

import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;

public final class StorageReference implements Comparable {

    public final AppHandle app;
    public final Uri uri;


    public StorageReference(Uri storageUri, AppHandle app) {
        Preconditions.checkArgument(storageUri != null, "storageUri cannot be null");
        Preconditions.checkArgument(app != null, "FirebaseApp cannot be null");
        uri = storageUri;
        this.app = app;
    }


    public final EventSink getReference() {
        Object lock = EventSink.LOCK;
        return new EventSink(uri);
    }


    @Override
    public final int compareTo(Object o) {
        // Comparing with anything but a StorageReference throws ClassCastException.
        StorageReference that = (StorageReference) o;
        return uri.compareTo(that.uri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StorageReference)) {
            return false;
        }

        StorageReference that = (StorageReference) o;
        return that.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + uri.getAuthority() + uri.getEncodedPath();
    }
}
