/*
 * Detects and reads a stream made of frames that begin with the two-byte value 2935. sniff peeks
 * past any leading ten-byte headers, then needs four back-to-back frames within 8192 bytes after
 * them. read moves up to 2786 bytes at a time into the shared scratch buffer and hands them to the
 * SyncFrameReader. init must run before read so that the reader has its output. seek clears
 * started, so the next read sets the reader's timeUs back to zero.
 */
package unnamed;

public final class AudioSyncExtractor implements MediaExtractor {
    public final SyncFrameReader sampleReader = new SyncFrameReader();
    public final ParsableByteArray scratch = new ParsableByteArray(2786);
    public boolean started;

    @Override
    public final boolean sniff(ExtractorInput inputStream) {
        ParsableByteArray byteArray = new ParsableByteArray(10);
        int offset = 0;
        PeekableInput stream;
        while (true) {
            byte[] header = byteArray.data;
            stream = (PeekableInput) inputStream;
            stream.peek(header, 0, 10, false);
            byteArray.setPosition(0);
            // A match on the top three of the first four bytes means another header follows; its
            // readSize value plus the 10 header bytes is added to offset, and peeking skips past
            // it.
            if ((byteArray.readUnsignedInt() >>> 8) != 4801587) {
                break; // no further ID3 tag header
            }
            byteArray.skipBytes(2);
            int size = byteArray.readSize();
            offset += size + 10;
            stream.advancePeek(size, false);
        }

        // Peeking restarts from zero and skips every header found, so the frame search begins
        // right after them.
        stream.peekPosition = 0;
        stream.advancePeek(offset, false);
        int position = offset;
        int count = 0;

        // Look for four consecutive sync frames within 8192 bytes after the tags
        while (true) {
            ((PeekableInput) inputStream).peek(byteArray.data, 0, 6, false);
            byteArray.setPosition(0);
            // On a mismatch the search start moves by one byte and count resets, so the four
            // matches must follow one another with no gap.
            if (byteArray.readUnsignedShort() != 2935) {
                stream.peekPosition = 0;
                ++position;
                if ((position - offset) < 8192) {
                    stream.advancePeek(position, false);
                    count = 0;
                    continue;
                }
                break;
            }

            ++count;
            if (count >= 4) {
                return true;
            }

            byte[] data = byteArray.data;
            int frameSize;
            if (data.length < 6) {
                frameSize = -1;
            } else if (((data[5] & 248) >> 3) > 10) {
                frameSize = (((data[2] & 7) << 8) | (data[3] & 255));
                frameSize = (frameSize + 1) * 2;
            } else {
                byte b2 = data[4];
                frameSize = ParsingDefaults.computeFrameSize((b2 & 192) >> 6, b2 & 63);
            }

            // A size of -1 ends the search with false; otherwise the next peek skips the frame,
            // less the six bytes already peeked.
            if (frameSize == -1) {
                break;
            }

            ((PeekableInput) inputStream).advancePeek(frameSize - 6, false);
        }

        return false;
    }

    @Override
    public final void seek(long pos, long time) {
        started = false;
        sampleReader.reset();
    }

    @Override
    public final void init(ServiceBridge bridge) {
        MenuPresenterHolder idGenerator = new MenuPresenterHolder(0, 1);
        sampleReader.init(bridge, idGenerator);
        bridge.release();
        bridge.attachListener(new UnseekableMap(-9223372036854775807L));
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(ExtractorInput inputStream, PositionHolder _unused) {
        ParsableByteArray byteArray = scratch;
        // Returns -1 only at end of input; otherwise scratch is limited to the rc bytes just read,
        // and 0 is returned.
        int rc = inputStream.read(byteArray.data, 0, 2786);
        if (rc == -1) {
            return -1;
        } else {
            byteArray.setPosition(0);
            byteArray.setLimit(rc);
            if (!started) {
                sampleReader.timeUs = 0L;
                started = true;
            }

            sampleReader.consume(byteArray);
            return 0;
        }
    }
}
