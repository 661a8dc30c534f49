// Stand-in for firebase-storage's UploadTask (see FirebaseStorage.java).
package com.google.firebase.storage;

/**
 * Its snapshot offers only metadata, with no byte counts.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask() {
    }

    public class TaskSnapshot {
        private final StorageMetadata metadata;

        TaskSnapshot(StorageMetadata metadata) {
            this.metadata = metadata;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
