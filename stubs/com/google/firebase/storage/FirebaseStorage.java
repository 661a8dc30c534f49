// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage), which no registry
// here serves. A bucket is a local folder under the process's temporary directory (the app's cache
// folder on Android); uploads and downloads copy files there and back. No server is contacted.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File folder = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** url is "gs://bucket/path". */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        return new StorageReference(this, uri.getAuthority(), "").child(uri.getPath());
    }
}
