package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.allevia.quran.listening.b_q_online;
import com.solravia.data.google.AudioPlayerActivity;

/**
 * The players' binding to their services. While bound, mode 1 marks AudioPlayerActivity's service
 * running and mode 2 b_q_online's, so commands go to the running service instead of starting new
 * playback.
 */
public final class BoundServiceConnection implements ServiceConnection {
    public final int mode;
    public final Object activity;

    public BoundServiceConnection(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        setRunning(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        setRunning(false);
    }

    private void setRunning(boolean running) {
        if (mode == 1) {
            ((AudioPlayerActivity) activity).running = running;
        } else {
            ((b_q_online) activity).isServiceRunning = running;
        }
    }
}
