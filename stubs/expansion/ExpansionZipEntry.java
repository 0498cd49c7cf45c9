package expansion;

import java.io.File;

/** Stand-in for the APK-expansion zip library's entry record: where an entry's data lies in its zip file. */
public final class ExpansionZipEntry {
    public final File zipFile;
    public final String fileName;
    public final int method;
    /** Offset of the entry's data in the zip file. */
    public final long offset;
    public final long compressedLength;
    public final long uncompressedLength;
    public final long crc;

    public ExpansionZipEntry(File zipFile, String fileName, int method, long offset, long compressedLength, long uncompressedLength, long crc) {
        this.zipFile = zipFile;
        this.fileName = fileName;
        this.method = method;
        this.offset = offset;
        this.compressedLength = compressedLength;
        this.uncompressedLength = uncompressedLength;
        this.crc = crc;
    }
}
