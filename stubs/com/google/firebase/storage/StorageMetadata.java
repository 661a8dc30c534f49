// Stand-in for firebase-storage's StorageMetadata (see FirebaseStorage.java).
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    static final String CONTENT_TYPE = "contentType";

    String contentType;
    /**
     * cacheControl, contentDisposition, contentEncoding and contentLanguage are only held here:
     * putFile stores none of them and no getter returns them, unlike firebase-storage, which keeps
     * them with the object.
     */
    String cacheControl;
    String contentDisposition;
    String contentEncoding;
    String contentLanguage;
    final Map<String, String> custom = new HashMap<>();
    long updatedTimeMillis;

    StorageMetadata() {
    }

    public String getContentType() {
        return contentType;
    }

    public String getCustomMetadata(String key) {
        return custom.get(key);
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        public Builder setCacheControl(String cacheControl) {
            metadata.cacheControl = cacheControl;
            return this;
        }

        public Builder setContentDisposition(String contentDisposition) {
            metadata.contentDisposition = contentDisposition;
            return this;
        }

        public Builder setContentEncoding(String contentEncoding) {
            metadata.contentEncoding = contentEncoding;
            return this;
        }

        public Builder setContentLanguage(String contentLanguage) {
            metadata.contentLanguage = contentLanguage;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            metadata.custom.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
