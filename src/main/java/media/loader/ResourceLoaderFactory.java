/*
 * Builds one of ten loader setups chosen by kind. Kinds 0 to 3 wrap a registry loader that yields
 * ParcelFileDescriptor, and kinds 5 to 8 mirror them for InputStream. Kind 4 returns a
 * BasicLoader, and any other value yields a CachingLoader from SourceModel to InputStream. Each
 * call builds a new loader from the registry.
 */
package media.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import loading.BasicLoader;
import loading.Loader;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.SourceModel;
import app.network.CachingLoader;

public final class ResourceLoaderFactory implements LoaderFactory {

    /**
     * Fixed at construction; values below 0 or above 8 fall to the default branch.
     */
    public final int kind;

    public ResourceLoaderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Loader build(Context context, LoaderRegistry registry) {
        switch (this.kind) {
            case 0:
                return new UriFileDescriptorLoader(registry.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 1:
                return new ContextUriFileDescriptorLoader(context, registry.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 2:
                return new UriStreamLoader(registry.build(Uri.class, ParcelFileDescriptor.class), 1);
            case 3:
                // Asset loaders wrap a SourceModel-keyed loader rather than a Uri one; mode 0 here
                // goes with descriptors, and mode 1 in kind 8 goes with streams.
                return new AssetContentLoader(context, registry.build(SourceModel.class, ParcelFileDescriptor.class), 0);
            case 4:
                // Builds a BasicLoader without using the registry or the context.
                return new BasicLoader(1);
            case 5:
                return new UriFileDescriptorLoader(registry.build(Uri.class, InputStream.class), 0);
            case 6:
                return new ContextUriFileDescriptorLoader(context, registry.build(Uri.class, InputStream.class), 0);
            case 7:
                return new UriStreamLoader(registry.build(Uri.class, InputStream.class), 1);
            case 8:
                return new AssetContentLoader(context, registry.build(SourceModel.class, InputStream.class), 1);
            default:
                return new CachingLoader(1, registry.build(SourceModel.class, InputStream.class));
        }
    }
}
