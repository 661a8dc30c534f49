// Stand-in for firebase-storage's StorageReference (see FirebaseStorage.java): a file in a bucket
// folder, with its metadata in a properties file beside it.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        String joined = (path + "/" + childPath).replaceAll("/+", "/");
        return new StorageReference(storage, bucket, joined.startsWith("/") ? joined.substring(1) : joined);
    }

    public String getPath() {
        return "/" + path;
    }

    public UploadTask putFile(Uri file, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        executor.execute(() -> {
            try {
                copy(new File(file.getPath()), blob());
                Properties properties = new Properties();
                properties.putAll(metadata.custom);
                if (metadata.contentType != null) {
                    properties.setProperty(StorageMetadata.CONTENT_TYPE, metadata.contentType);
                }
                try (OutputStream out = new FileOutputStream(metadataFile())) {
                    properties.store(out, null);
                }
                task.source.setResult(task.new TaskSnapshot(readMetadata()));
            } catch (IOException e) {
                task.source.setException(e);
            }
        });
        return task;
    }

    public FileDownloadTask getFile(Uri destination) {
        FileDownloadTask task = new FileDownloadTask();
        executor.execute(() -> {
            try {
                File target = new File(destination.getPath());
                copy(blob(), target);
                task.source.setResult(task.new TaskSnapshot(target.length()));
            } catch (IOException e) {
                task.source.setException(e);
            }
        });
        return task;
    }

    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(readMetadata());
            } catch (IOException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private File blob() {
        return new File(new File(storage.folder, bucket), path);
    }

    private File metadataFile() {
        return new File(blob().getPath() + ".metadata");
    }

    private StorageMetadata readMetadata() throws IOException {
        if (!blob().exists()) {
            // A missing object fails here with FileNotFoundException, as getFile's copy does,
            // unlike firebase-storage, which fails with a StorageException whose code is
            // ERROR_OBJECT_NOT_FOUND.
            throw new FileNotFoundException("Object does not exist at location " + getPath());
        }
        Properties properties = new Properties();
        File file = metadataFile();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        StorageMetadata metadata = new StorageMetadata();
        for (String key : properties.stringPropertyNames()) {
            if (key.equals(StorageMetadata.CONTENT_TYPE)) {
                metadata.contentType = properties.getProperty(key);
            } else {
                metadata.custom.put(key, properties.getProperty(key));
            }
        }
        // The file's modification time is reported here in place of the server's update time.
        metadata.updatedTimeMillis = blob().lastModified();
        return metadata;
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
