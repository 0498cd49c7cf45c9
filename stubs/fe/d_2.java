package fe;

import org.json.JSONObject;

/** Part of the remote config stand-in: a container of config values (b), as AdUnitsPrefsMerger reads one. */
public class d_2 {
    public final JSONObject b;

    public d_2(JSONObject values) {
        b = values;
    }
}
