/*
 * Wraps a non-null File as a resource that reports size 1, frees nothing on release and returns
 * the same File from get().
 */
package fileloader;

import java.io.File;

import resources.Resource;

public final class FileFetcher implements Resource {
    public final Object file;

    public FileFetcher(File file) {
        // Rejecting null at construction means get() never returns null.
        if (file == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.file = file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
