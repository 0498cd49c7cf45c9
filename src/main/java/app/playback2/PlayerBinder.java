/*
 * Binder that carries a reference to the c_q_online service, so a client that holds it can reach
 * the service.
 */
package app.playback2;

import android.os.Binder;

import com.allevia.quran.listening.c_q_online;

public final class PlayerBinder extends Binder {
    public final c_q_online service;

    public PlayerBinder(c_q_online service) {
        this.service = service;
    }
}
