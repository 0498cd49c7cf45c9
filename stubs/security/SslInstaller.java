package security;

import android.content.Context;

import services.NotAvailableException;
import services.RepairableException;

/** Stand-in for Play services' security provider installer (ProviderInstaller), under the name App uses: installs nothing. */
public final class SslInstaller {
    private SslInstaller() {
    }

    public static void install(Context context) throws RepairableException, NotAvailableException {
    }
}
