/*
 * Holds one shared ApiCallback built with 2; the static block creates profile and email Scope
 * objects that are not kept.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import app.sets.ApiCallback;

public abstract class SignInScopes {

    public static final ApiCallback API_CALLBACK = new ApiCallback(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
