package com.google.android.gms.internal.ads;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.util.HashMap;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import expansion.ExpansionZipEntry;

/**
 * Stand-in for the APK-expansion zip library's ZipResourceFile (not an ad), under the name the code
 * uses: reads the central directory of one or more zip files (a later file's entries win) into b,
 * by entry name. b(name) gives a stored entry's data as a file descriptor range (null for a missing
 * or compressed entry); c(name) opens an entry's data as a stream.
 */
public final class em1 {
    public final HashMap<String, ExpansionZipEntry> b = new HashMap<>();

    public em1() {
    }

    public em1(String path) throws IOException {
        addFile(new File(path));
    }

    public void addFile(File file) throws IOException {
        try (RandomAccessFile zip = new RandomAccessFile(file, "r")) {
            long length = zip.length();
            // The end-of-central-directory record is in the last 22 + 65535 bytes.
            int tailLength = (int) Math.min(length, 22 + 65535);
            byte[] tail = new byte[tailLength];
            zip.seek(length - tailLength);
            zip.readFully(tail);
            int end = -1;
            for (int i = tailLength - 22; i >= 0; i--) {
                if (int32(tail, i) == 0x06054b50) {
                    end = i;
                    break;
                }
            }
            if (end < 0) throw new IOException("Not a zip file: " + file);
            int count = int16(tail, end + 10);
            long directorySize = uint32(tail, end + 12);
            long directoryOffset = uint32(tail, end + 16);
            byte[] directory = new byte[(int) directorySize];
            zip.seek(directoryOffset);
            zip.readFully(directory);
            byte[] local = new byte[30];
            for (int i = 0, at = 0; i < count; i++) {
                if (int32(directory, at) != 0x02014b50) throw new IOException("Bad zip directory: " + file);
                int method = int16(directory, at + 10);
                long crc = uint32(directory, at + 16);
                long compressed = uint32(directory, at + 20);
                long uncompressed = uint32(directory, at + 24);
                int nameLength = int16(directory, at + 28);
                int extraLength = int16(directory, at + 30);
                int commentLength = int16(directory, at + 32);
                long localOffset = uint32(directory, at + 42);
                String name = new String(directory, at + 46, nameLength, "UTF-8");
                zip.seek(localOffset);
                zip.readFully(local);
                long dataOffset = localOffset + 30 + int16(local, 26) + int16(local, 28);
                b.put(name, new ExpansionZipEntry(file, name, method, dataOffset, compressed, uncompressed, crc));
                at += 46 + nameLength + extraLength + commentLength;
            }
        }
    }

    public AssetFileDescriptor b(String name) {
        ExpansionZipEntry entry = b.get(name);
        if (entry == null || entry.method != 0) return null;
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(entry.zipFile, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(fd, entry.offset, entry.uncompressedLength);
        } catch (IOException e) {
            return null;
        }
    }

    public InputStream c(String name) throws IOException {
        ExpansionZipEntry entry = b.get(name);
        if (entry == null) return null;
        FileInputStream in = new FileInputStream(entry.zipFile);
        if (in.skip(entry.offset) != entry.offset) {
            in.close();
            throw new IOException("Truncated zip file: " + entry.zipFile);
        }
        InputStream data = new RangeStream(in, entry.compressedLength);
        if (entry.method == 0) return data;
        // Raw deflate data wants one extra byte after its end.
        return new InflaterInputStream(new SequenceInputStream(data, new ByteArrayInputStream(new byte[1])), new Inflater(true));
    }

    private static int int16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static int int32(byte[] b, int at) {
        return int16(b, at) | int16(b, at + 2) << 16;
    }

    private static long uint32(byte[] b, int at) {
        return int32(b, at) & 0xffffffffL;
    }

    /** The first length bytes of a stream. */
    private static final class RangeStream extends InputStream {
        private final InputStream in;
        private long left;

        RangeStream(InputStream in, long length) {
            this.in = in;
            left = length;
        }

        @Override
        public int read() throws IOException {
            if (left <= 0) return -1;
            int value = in.read();
            if (value >= 0) left--;
            return value;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (left <= 0) return -1;
            int count = in.read(buffer, offset, (int) Math.min(length, left));
            if (count > 0) left -= count;
            return count;
        }

        @Override
        public void close() throws IOException {
            in.close();
        }
    }
}
