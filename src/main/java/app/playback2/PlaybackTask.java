/*
 * Runs a single playback step of the c_q_online service, with the action code choosing the step.
 * The steps move currentSongIndex through songList, start playback with playSong2 or prepare the
 * MediaPlayer asynchronously, and report each result to the activity through sendStatusToActivity.
 * A move to a song whose path starts with "http" while no network is available reports status 13
 * instead of playing. Actions 3 and 4 reset the player and then post action 6 or 0 to the main
 * looper, so the move runs as a later message.
 */
package app.playback2;

import android.os.Handler;
import android.os.Looper;

import logging.AppLogger;

import com.allevia.quran.App;
import com.allevia.quran.listening.c_q_online;

import java.net.SocketTimeoutException;
import java.util.HashMap;

public final class PlaybackTask implements Runnable {
    public final int action;
    public final c_q_online service;

    public PlaybackTask(c_q_online service, int action) {
        this.action = action;
        this.service = service;
    }

    // 0: previous song, 1: play current song, 2 and 6: next song,
    // 3: reset then next song, 4: reset then previous song, 5: release the player
    @Override // java.lang.Runnable
    public final void run() {
        c_q_online service = this.service;
        switch (action) {
            case 0: {
                // Index 0 with repeat on wraps to the last song and reports 10. Without repeat,
                // the index stays and 12 is reported. Otherwise the index drops by one and 11 is
                // reported.
                int index = service.currentSongIndex;
                if (index > 0) {
                    service.currentSongIndex = index - 1;
                    // The index has already moved when status 13 is sent, so the position changes
                    // even though nothing plays.
                    if (!App.isNetworkAvailable(service) && ((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath")).startsWith("http")) {
                        service.sendStatusToActivity(13);
                    } else {
                        service.playSong2(service.currentSongIndex);
                        service.sendStatusToActivity(11);
                    }
                } else if (service.repeat) {
                    service.currentSongIndex = service.songList.size() - 1;
                    if (!App.isNetworkAvailable(service) && ((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath")).startsWith("http")) {
                        service.sendStatusToActivity(13);
                    } else {
                        service.playSong2(service.currentSongIndex);
                        service.sendStatusToActivity(10);
                    }
                } else {
                    service.sendStatusToActivity(12);
                }
                return;
            }
            case 1: {
                int i = c_q_online.DEFAULT_INDEX;
                try {
                    // The player is reset before it gets a new data source. prepareAsync returns
                    // at once, and PreparedListener.onPrepared later starts playback and clears
                    // prepared again.
                    service.resetPlayer();
                    service.mediaPlayer.setDataSource((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath"));
                    service.mediaPlayer.prepareAsync();
                    service.prepared = true;
                } catch (SocketTimeoutException e) {
                    service.sendStatusToActivity(15);
                } catch (Exception e) {
                    AppLogger.getInstance().log("playMedia exception e1: " + e.getMessage());
                }
                return;
            }
            case 2:
                // For example, with 3 songs and index 2, 2 < 2 is false. With repeat on, the index
                // wraps to 0 and 12 is reported. With repeat off, 10 is reported and the index
                // stays at 2.
                if (service.currentSongIndex < service.songList.size() - 1) {
                    service.currentSongIndex++;
                    if (!App.isNetworkAvailable(service) && ((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath")).startsWith("http")) {
                        service.sendStatusToActivity(13);
                    } else {
                        service.playSong2(service.currentSongIndex);
                        service.sendStatusToActivity(9);
                    }
                } else if (service.repeat) {
                    service.currentSongIndex = 0;
                    if (!App.isNetworkAvailable(service) && ((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath")).startsWith("http")) {
                        service.sendStatusToActivity(13);
                    } else {
                        service.playSong2(service.currentSongIndex);
                        service.sendStatusToActivity(12);
                    }
                } else {
                    service.sendStatusToActivity(10);
                }
                return;
            case 3: {
                int i = c_q_online.DEFAULT_INDEX;
                service.resetPlayer();
                // Posting to the main looper makes the move to the next song run as a separate
                // message after this reset returns.
                new Handler(Looper.getMainLooper()).post(new PlaybackTask(service, 6));
                return;
            }
            case 4: {
                int i = c_q_online.DEFAULT_INDEX;
                service.resetPlayer();
                // Same as action 3, but the posted action 0 moves to the previous song.
                new Handler(Looper.getMainLooper()).post(new PlaybackTask(service, 0));
                return;
            }
            case 5: {
                int i = c_q_online.DEFAULT_INDEX;
                try {
                    // Any exception from release is swallowed. The field is then nulled and
                    // released is set in every case.
                    service.mediaPlayer.release();
                } catch (Exception e) {
                    // the player may already be unusable; it is dropped either way
                }
                service.mediaPlayer = null;
                service.released = true;
                return;
            }
            default:
                // Action 6, which action 3 posts, uses the same next-song logic as action 2.
                if (service.currentSongIndex < service.songList.size() - 1) {
                    service.currentSongIndex++;
                    if (!App.isNetworkAvailable(service) && ((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath")).startsWith("http")) {
                        service.sendStatusToActivity(13);
                    } else {
                        service.playSong2(service.currentSongIndex);
                        service.sendStatusToActivity(9);
                    }
                } else if (service.repeat) {
                    service.currentSongIndex = 0;
                    if (!App.isNetworkAvailable(service) && ((String) ((HashMap) service.songList.get(service.currentSongIndex))
                            .get("songPath")).startsWith("http")) {
                        service.sendStatusToActivity(13);
                    } else {
                        service.playSong2(service.currentSongIndex);
                        service.sendStatusToActivity(12);
                    }
                } else {
                    service.sendStatusToActivity(10);
                }
                return;
        }
    }
}
