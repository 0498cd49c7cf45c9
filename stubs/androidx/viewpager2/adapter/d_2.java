package androidx.viewpager2.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import remotefetch.DefaultsContainer;

/** Part of the remote config stand-in (not viewpager2): the builder of a values container; b holds the values, a() builds. */
public final class d_2 {
    public JSONObject b = new JSONObject();

    public DefaultsContainer a() throws JSONException {
        return new DefaultsContainer(new JSONObject(b.toString()));
    }
}
