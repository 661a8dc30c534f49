// Stand-in for firebase-storage's FileDownloadTask (see FirebaseStorage.java).
package com.google.firebase.storage;

/**
 * Its snapshot reports only the total size, with no bytes transferred.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask() {
    }

    public class TaskSnapshot {
        private final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
