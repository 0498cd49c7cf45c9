package remotefetch;

import org.json.JSONObject;

import androidx.viewpager2.adapter.d_2;

/** Part of the remote config stand-in: a container of config values, under the name MainActivity uses. */
public final class DefaultsContainer extends fe.d_2 {
    public DefaultsContainer(JSONObject values) {
        super(values);
    }

    public static d_2 newBuilder() {
        return new d_2();
    }
}
