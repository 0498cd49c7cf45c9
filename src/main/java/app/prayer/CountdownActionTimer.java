/*
 * Runs a countdown whose only visible action is at the end, where the type code chosen at
 * construction picks what to tear down. Type 0 stops the athan and its service, type 1 and unknown
 * codes finish a player activity with a result code, and types 2 and 3 collapse a speaker volume
 * panel. The untyped manager field holds the object each branch casts to, so the constructor used
 * and the type passed must agree. A mismatch only shows as a ClassCastException when onFinish
 * runs.
 */
package app.prayer;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;
import com.allevia.quran.prayer.prayerservice;
import com.solravia.data.google.AudioPlayerActivity;

import base.SessionHolder;

import app.holder.ActivityHolder;

import app.host.ActivityHost;

import app.service.ServiceTarget;

public final class CountdownActionTimer extends CountDownTimer {
    /**
     * Selects both the onFinish branch and the onTick handler; codes other than 0 to 3 fall to the
     * default branch.
     */
    public final int type;
    public final Object manager;

    public CountdownActionTimer(SessionHolder sm, long reqTime, long sec, int type) {
        super(reqTime, sec);
        this.type = type;
        this.manager = sm;
    }

    // Ticks once per second
    public CountdownActionTimer(ServiceTarget target, long reqTime, int type) {
        super(reqTime, 1000L);
        this.type = type;
        this.manager = target;
    }

    public CountdownActionTimer(prayerservice service) {
        // Fixed 190-second run (190000 ms) with the tick interval equal to the whole span, after
        // which the athan and the service are stopped.
        super(190000L, 190000L);
        this.type = 0;
        this.manager = service;
    }

    @Override
    public void onFinish() {
        // Type 1 expects an ActivityHost wrapping an AudioPlayerActivity, type 2 the
        // AudioPlayerActivity itself, type 3 a b_q_online, and the default an ActivityHolder
        // wrapping a b_q_online.
        switch (type) {
            case 0 -> {
                prayerservice pray = (prayerservice) manager;
                pray.stopAthan();
                pray.stopSelf();
            }
            case 1 -> {
                AudioPlayerActivity audioActivity = (AudioPlayerActivity) ((ActivityHost) manager).activity;
                audioActivity.sendCommand(7, 0);
                audioActivity.setResult(1, new Intent());
                audioActivity.isReceiverRegistered = true;
                audioActivity.finish();
            }
            case 2 -> {
                AudioPlayerActivity speaker = (AudioPlayerActivity) manager;
                speaker.speakerButton.setImageResource(R.drawable.volume_on);
                speaker.speaker_layout.setVisibility(View.GONE);
                speaker.updateVolumeUi(AudioPlayerActivity.audio, speaker.linearLayout, speaker.button_t);
                speaker.checkspeaker = false;
            }
            case 3 -> {
                b_q_online loader = (b_q_online) manager;
                loader.speakerButton.setImageResource(R.drawable.volume_on);
                loader.speakerLayout.setVisibility(View.GONE);
                loader.updateVolumeUi(b_q_online.audioManager, loader.volumeTrack, loader.volumeThumb);
                loader.isSpeakerActive = false;

            }
            default -> {
                b_q_online online = (b_q_online) ((ActivityHolder) manager).activity;
                online.sendAction(7, 0);
                online.setResult(2, new Intent());
                online.viewsInitialized = true;
                online.finish();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Every per-type handler below has an empty body, so ticks have no effect and all
        // behaviour happens in onFinish.
        switch (type) {
            case 0 -> onTickAthan(millisUntilFinished);
            case 1 -> onTickSession(millisUntilFinished);
            case 2 -> onTickSpeaker(millisUntilFinished);
            case 3 -> onTickOnlineSpeaker(millisUntilFinished);
            default -> onTickOnline(millisUntilFinished);
        }
    }

    private void onTickAthan(long millisUntilFinished) {
    }

    private void onTickSession(long millisUntilFinished) {
    }

    private void onTickSpeaker(long millisUntilFinished) {
    }

    private void onTickOnlineSpeaker(long millisUntilFinished) {
    }

    private void onTickOnline(long millisUntilFinished) {
    }

}
