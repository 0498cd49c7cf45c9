/*
 * Decodes a File model by opening it as a FileInputStream and passing that stream, with the
 * requested width and height, to a delegate decoder. The stream is closed whether decoding
 * succeeds or fails. Errors raised while closing are ignored, while an error from opening or
 * decoding is rethrown after the close.
 */
package fileloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import codec.Decoder;

import resources.Resource;

public final class FileStreamFetcher implements Decoder {
    public final Decoder delegate;

    public FileStreamFetcher(Decoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Resource decode(int width, int height, Object model) throws IOException {
        // The model must be a File; any other type throws ClassCastException before a stream is
        // opened.
        File file = (File) model;
        InputStream inputStream = null;
        Resource resource;
        try {
            inputStream = new FileInputStream(file);
            resource = this.delegate.decode(width, height, inputStream);
        } catch (Throwable th) {
            // inputStream stays null when the FileInputStream constructor itself throws, so there
            // is nothing to close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            // The stream is closed right after decode returns, so the delegate has to finish
            // reading it within that call.
            inputStream.close();
        } catch (IOException ignored) {
        }
        return resource;
    }

    @Override
    public final String getId() {
        return "";
    }
}
