package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.licensing.LicenseChecker;

import java.util.ArrayList;

/**
 * Stand-in for the Play APK-expansion downloader's DownloaderService. Before any download it asks
 * the licence server (through the licensing stand-in) for the expansion files; that server refuses
 * every check, so the state ends at 15 (failed: unlicensed) and nothing is downloaded or reported
 * complete. Clients (download.DownloadClient, o42) talk to it through Messengers with the MSG_*
 * codes below; states are the downloader's STATE_* numbers.
 */
public abstract class DownloaderService extends Service {
    public static final int STATE_IDLE = 1;
    public static final int STATE_FETCHING_URL = 2;
    public static final int STATE_FAILED_UNLICENSED = 15;

    /** Return value of startDownloadServiceIfRequired: the licence must be checked first. */
    public static final int LVL_CHECK_REQUIRED = 1;

    /** Client to service: a client's Messenger (replyTo) wants the state; arg1 flags; continue; pause. */
    public static final int MSG_CLIENT_UPDATED = 1;
    public static final int MSG_SET_FLAGS = 2;
    public static final int MSG_CONTINUE = 3;
    public static final int MSG_PAUSE = 4;
    /** Service to client: the state is arg1. */
    public static final int MSG_STATE_CHANGED = 10;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handleMessage));
    private final ArrayList<Messenger> clients = new ArrayList<>();
    private LicenseChecker checker;
    private int state = STATE_IDLE;

    /** The licence key slot (the app's service gives its expansion file name here). */
    public abstract String l();

    /** The class name of the alarm receiver that would resume a download (none is ever scheduled here). */
    public abstract String k();

    /**
     * Starts the service for its licence check (the notification intent is not used: the stand-in
     * shows no download). No licence answer was ever recorded, so the files to fetch are unknown and
     * the check is always required.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationIntent, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        context.startService(new Intent(context, serviceClass));
        return LVL_CHECK_REQUIRED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkLicence();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (checker != null) checker.onDestroy();
        super.onDestroy();
    }

    private void checkLicence() {
        if (checker != null) return;
        setState(STATE_FETCHING_URL);
        checker = new LicenseChecker(this, l());
        checker.checkAccess(reason -> {
            setState(STATE_FAILED_UNLICENSED);
            stopSelf();
        });
    }

    private boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_CLIENT_UPDATED:
                if (message.replyTo != null && !clients.contains(message.replyTo)) clients.add(message.replyTo);
                if (message.replyTo != null) send(message.replyTo, state);
                checkLicence();
                return true;
            case MSG_SET_FLAGS:
            case MSG_CONTINUE:
            case MSG_PAUSE:
                // There is no download to allow, continue or pause; the clients hear the state again.
                setState(state);
                return true;
            default:
                return false;
        }
    }

    private void setState(int newState) {
        state = newState;
        for (Messenger client : new ArrayList<>(clients)) {
            if (!send(client, newState)) clients.remove(client);
        }
    }

    private static boolean send(Messenger client, int state) {
        try {
            client.send(Message.obtain(null, MSG_STATE_CHANGED, state, 0));
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }
}
