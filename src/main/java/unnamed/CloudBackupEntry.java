/*
 * Stores a cache index of ContentId entries in a primary and secondary file and, in its other
 * role, serves as a node of a circular doubly linked list. writeAll writes format version 2 with
 * no encryption: the version, a zero flags word, the entry count, each entry's id, key and
 * metadata, then the sum of the entry hashes. readAll reads this back and decrypts first when the
 * flags ask for it. The mark methods set the dirty flag, which decides whether flushIfDirty writes
 * and must be clear before readAll runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.facebook.FacebookException;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Fields change type with the role: as cache index storage, files is an AtomicFilePair, storage a
 * Cipher, userKey a SecretKeySpec and holder a reusable output stream. As a list
 * node, userKey and files are the next and previous links. One instance must keep to one role.
 * The app's cloud backup stands in CloudBackupSync.
 */
public final class CloudBackupEntry implements CacheIndexStorage {
    public Object userKey;
    public Object storage;
    public Object files;
    public Object holder;
    /**
     * Only a finished writeAll clears this, so a failed write leaves it set and the next flush
     * tries again.
     */
    public boolean dirty;

    @Override
    public void setMaxSize(long size) {
    }

    @Override
    public void markDirty(ContentId entry) {
        this.dirty = true;
    }

    @Override
    public void markEntryDirty(ContentId id, boolean flag) {
        this.dirty = true;
    }

    /**
     * Rewrites the whole index in one pass. On any exception the stream is closed quietly and the
     * exception is rethrown.
     */
    @Override
    public void writeAll(HashMap hashMap) throws IOException {
        AtomicFilePair filePair = (AtomicFilePair) this.files;
        DataOutputStream dataOutputStream = null;
        try {
            AtomicOutputStream openFile = filePair.openFile();
            ReusableBufferedOutputStream buffered = (ReusableBufferedOutputStream) this.holder;
            // The buffered stream is created once and kept in holder, so later writes reuse it.
            if (buffered == null) {
                this.holder = new ReusableBufferedOutputStream(openFile);
            } else {
                buffered.b(openFile);
            }
            ReusableBufferedOutputStream output = (ReusableBufferedOutputStream) this.holder;
            dataOutputStream = new DataOutputStream(output);
            // The flags word is always 0 here, so this writer never sets the encryption bit that
            // readAll checks.
            dataOutputStream.writeInt(2);
            dataOutputStream.writeInt(0);
            dataOutputStream.writeInt(hashMap.size());
            Iterator iterator = hashMap.values().iterator();
            int hc = 0;
            while (iterator.hasNext()) {
                ContentId id = (ContentId) iterator.next();
                dataOutputStream.writeInt(id.id);
                dataOutputStream.writeUTF(id.key);
                CacheMetadataSerializer.write(id.metadata, dataOutputStream);
                // The trailer is the wrapping int sum of every entry hash: two entries hashing to
                // 5 and 7 give 12, and readAll recomputes it to detect damage.
                hc += CloudBackupEntry.entryHash(id, 2);
            }
            dataOutputStream.writeInt(hc);
            // The secondary file is deleted only after the data stream has closed without error.
            dataOutputStream.close();
            ((File) filePair.secondary).delete();
        } catch (Throwable th) {
            MathUtils.closeQuietly(dataOutputStream);
            throw th;
        }
        int sdkInt = MathUtils.sdkInt;
        this.dirty = false;
    }

    /**
     * Fills the key map and the id-to-key array from disk. An unknown version, an unreadable body
     * or a bad checksum leaves both collections cleared and both files deleted.
     */
    @Override
    public void readAll(HashMap hashMap, SparseArray sparseArray) {
        Options.checkState(!this.dirty);
        Cipher cipher = (Cipher) this.storage;
        AtomicFilePair cache = (AtomicFilePair) this.files;
        File file = (File) cache.primary;
        File file2 = (File) cache.primary;
        File file3 = (File) cache.secondary;
        // When neither file exists, the collections are left untouched.
        if (!file2.exists() && !file3.exists()) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            // A leftover backup file from an interrupted write replaces the primary one.
            if (file3.exists()) {
                file.delete();
                file3.renameTo(file);
            }
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            dataInputStream = new DataInputStream(bis);
            int version = dataInputStream.readInt();
            // Versions outside 0 to 2 are not understood, so the index is discarded.
            if (version < 0 || version > 2) {
                MathUtils.closeQuietly(dataInputStream);
                hashMap.clear();
                sparseArray.clear();
                file.delete();
                file3.delete();
                return;
            }
            // Flag bit 1 marks a body that is encrypted behind a 16-byte IV. With no cipher it
            // cannot be read, so it is discarded.
            if ((dataInputStream.readInt() & 1) != 0) {
                if (cipher == null) {
                    MathUtils.closeQuietly(dataInputStream);
                    hashMap.clear();
                    sparseArray.clear();
                    file.delete();
                    file3.delete();
                    return;
                }
                byte[] iv = new byte[16];
                dataInputStream.readFully(iv);
                try {
                    int sdkInt = MathUtils.sdkInt;
                    // Mode 2 is decrypt mode. The IV comes from the plain stream and everything
                    // after it is read through the cipher. Key errors surface as
                    // IllegalStateException instead of discarding the file.
                    cipher.init(2, (SecretKeySpec) this.userKey, new IvParameterSpec(iv));
                    dataInputStream = new DataInputStream(new CipherInputStream(bis, cipher));
                } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                    throw new IllegalStateException(e);
                }
            }
            int count = dataInputStream.readInt();
            int hc = 0;
            for (int i2 = 0; i2 < count; i2++) {
                ContentId entry = CloudBackupEntry.readEntry(version, dataInputStream);
                String key = entry.key;
                hashMap.put(key, entry);
                sparseArray.put(entry.id, key);
                hc += CloudBackupEntry.entryHash(entry, version);
            }
            int readInt = dataInputStream.readInt();
            int isEof = dataInputStream.read() == -1 ? 1 : 0;
            // The index is accepted only when the stored sum matches and no byte follows it.
            // Otherwise control falls through to the discard below.
            if (readInt == hc && isEof != 0) {
                MathUtils.closeQuietly(dataInputStream);
                return;
            } else {
                MathUtils.closeQuietly(dataInputStream);
            }
        } catch (IOException unused) {
            if (dataInputStream != null) {
                MathUtils.closeQuietly(dataInputStream);
            }
        } catch (Throwable th) {
            if (dataInputStream != null) {
                MathUtils.closeQuietly(dataInputStream);
            }
            throw th;
        }
        hashMap.clear();
        sparseArray.clear();
        file.delete();
        file3.delete();
    }

    // Inserts this node into a circular list before the given head; userKey links to the next node, files to the previous one.
    public CloudBackupEntry linkAfter(CloudBackupEntry dbObj, boolean returnSelf) {
        // A node that is already linked is rejected, so existing links are never overwritten.
        if (this.userKey != null) {
            throw new FacebookException("Validation failed");
        } else if (this.files != null) {
            throw new FacebookException("Validation failed");
        } else {
            // A null head starts a one-node ring that points to itself both ways and becomes the
            // head.
            if (dbObj == null) {
                this.files = this;
                this.userKey = this;
                dbObj = this;
            } else {
                // The node goes just before the head. It takes over the head's old previous node,
                // that node now points forward to it, and the head's previous link, read back
                // through previous.userKey, becomes this node.
                this.userKey = dbObj;
                CloudBackupEntry previous = (CloudBackupEntry) dbObj.files;
                this.files = previous;
                if (previous != null) {
                    previous.userKey = this;
                }
                CloudBackupEntry next = (CloudBackupEntry) this.userKey;
                if (next != null) {
                    next.files = previous != null ? (CloudBackupEntry) previous.userKey : null;
                }
            }
            // returnSelf decides whether the caller gets the new node or the unchanged head.
            return returnSelf ? this : dbObj;
        }
    }

    /**
     * Starts from key.hashCode() + 31*id. Versions below 2 then fold in only the content length,
     * and later versions the full metadata hash. Example: key hash 10 and id 2 give 72, so version
     * 2 yields the metadata hash plus 2232.
     */
    public static int entryHash(ContentId entry, int version) {
        int hc = entry.key.hashCode() + (entry.id * 31);
        CacheMetadata data = entry.metadata;
        if (version < 2) {
            long length = CacheMetadataUtils.contentLength(data);
            return hc * 31 + ((int) (length ^ (length >>> 32)));
        }
        return data.hashCode() + (hc * 31);
    }

    public static ContentId readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();
        CacheMetadata metadata;
        // Versions below 2 stored only a long length, which is rebuilt into metadata under the
        // "exo_len" key.
        if (version < 2) {
            long length = input.readLong();
            MetadataMutations mutations = new MetadataMutations(0);
            mutations.set(length, "exo_len");
            metadata = CacheMetadata.EMPTY.withMutations(mutations);
        } else {
            metadata = CacheMetadataSerializer.read(input);
        }
        return new ContentId(id, key, metadata);
    }

    @Override
    public void flushIfDirty(HashMap hashMap) throws IOException {
        if (!this.dirty) {
            return;
        }
        writeAll(hashMap);
    }

    @Override
    public boolean exists2() {
        // Checks the same two files that readAll would load.
        return ((File) ((AtomicFilePair) this.files).primary).exists() || ((File) ((AtomicFilePair) this.files).secondary).exists();
    }

    @Override
    public void delete() {
        AtomicFilePair filePair = (AtomicFilePair) this.files;
        ((File) filePair.primary).delete();
        ((File) filePair.secondary).delete();
    }

    // Removes this node from its circular list and returns the head that remains.
    public CloudBackupEntry unlink(CloudBackupEntry head) {
        if (this.userKey == null) {
            throw new FacebookException("Validation failed");
        }
        if (this.files == null) {
            throw new FacebookException("Validation failed");
        }
        // When the head itself is removed, the head moves to the next node, or to null if this was
        // the only node.
        if (head == this) {
            head = (CloudBackupEntry) this.userKey;
            if (head == this) {
                head = null;
            }
        }
        CloudBackupEntry next = (CloudBackupEntry) this.userKey;
        // The neighbours are joined around this node before its own links are cleared, so it can
        // be linked again later.
        if (next != null) {
            next.files = this.files;
        }
        CloudBackupEntry previous = (CloudBackupEntry) this.files;
        if (previous != null) {
            previous.userKey = next;
        }
        this.files = null;
        this.userKey = null;
        return head;
    }

}
