/*
 * ContextLoader whose mode picks the fetcher variant. Both path and URI openings pass 0 to
 * AssetFetcher or UriFetcher in mode 0, and 1 in any other mode.
 */
package media.loader;

import android.content.Context;
import android.net.Uri;

import fetch.AssetFetcher;
import fetch.Fetcher;
import fetch.UriFetcher;
import loading.ContextLoader;
import loading.Loader;

public final class AssetContentLoader extends ContextLoader {

    public final int mode;

    public AssetContentLoader(Context context, Loader loader, int mode) {
        // Passes 1 as the third argument to ContextLoader whatever the mode is.
        super(context, loader, 1);
        this.mode = mode;
    }

    @Override
    public final Fetcher openPath(Context context, String str) {
        switch (this.mode) {
            case 0:
                // Uses the application context's AssetManager rather than the given context's.
                return new AssetFetcher(context.getApplicationContext().getAssets(), str, 0);
            default:
                return new AssetFetcher(context.getApplicationContext().getAssets(), str, 1);
        }
    }

    @Override
    public final Fetcher openUri(Context context, Uri uri) {
        switch (this.mode) {
            case 0:
                return new UriFetcher(context, uri, 0);
            default:
                return new UriFetcher(context, uri, 1);
        }
    }
}
