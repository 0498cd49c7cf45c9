package ee;

import android.content.Context;

import remotesettings.RemoteSettings;

/** Part of the remote config stand-in: RemoteSettings under the name AdUnitsPrefsMerger uses. */
public final class b_2 extends RemoteSettings {
    public b_2(Context context) {
        super(context);
    }
}
