package com.google.android.gms.internal.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import download.ConsentResultHandler;

/**
 * Stand-in for the APK-expansion downloader's client stub (not an ad), under the name the code
 * uses. a(context) connects to the app's downloader service (the manifest's service that extends
 * DownloaderService) and hands its Messenger to the client; f is the Messenger through which the
 * service reaches the client, whose state changes arrive on the main thread. b(context) disconnects.
 */
public final class o42 {
    public final Messenger f;
    private final ConsentResultHandler client;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) client.setMessenger(new Messenger(service));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public o42(ConsentResultHandler client) {
        this.client = client;
        f = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            if (message.what != DownloaderService.MSG_STATE_CHANGED) return false;
            client.onStatusChanged(message.arg1);
            return true;
        }));
    }

    public void a(Context context) {
        if (bound) return;
        Class<?> service = downloaderService(context);
        if (service != null) bound = context.bindService(new Intent(context, service), connection, Context.BIND_AUTO_CREATE);
    }

    public void b(Context context) {
        if (!bound) return;
        bound = false;
        context.unbindService(connection);
    }

    private static Class<?> downloaderService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return null;
            for (ServiceInfo service : info.services) {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (DownloaderService.class.isAssignableFrom(type)) return type;
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
