/*
 * Fetches and stores instance-id tokens for one authorized entity and scope. j acts as a
 * continuation: it returns the stored token when k says it can be used, and otherwise joins or
 * starts a single fetch per entity/scope pair. map then saves the fetched token to preferences and
 * passes it on as a completed TokenResult.
 */
package instanceid;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import collection.CacheMap;

import com.google.android.gms.internal.ads.r02;
import com.google.android.gms.internal.ads.vd0;
import com.google.firebase.iid.FirebaseInstanceId;

import components.HeaderViews;

import firebaseapp.AppHandle;

import installations.IdProvider;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnCanceledListener;
import tasks.ResultMapper;
import com.google.android.gms.tasks.Task;

import taskutil.TaskFactory;

public final class TokenFetcher implements OnCanceledListener, ResultMapper {

    public final String authorizedEntity;

    public final String scope;

    public final FirebaseInstanceId instanceId;

    public TokenFetcher(FirebaseInstanceId firebaseInstanceId, String str, String str2) {
        this.instanceId = firebaseInstanceId;
        this.authorizedEntity = str;
        this.scope = str2;
    }

    @Override
    public final Object j(Task task) {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        String str = this.authorizedEntity;
        String str2 = this.scope;
        firebaseInstanceId.getClass();
        try {
            FirebaseInstanceId.j.prepare(firebaseInstanceId.b.getPersistenceKey());
            // Waits for the id through a; an interruption is rethrown below as
            // IllegalStateException.
            String str3 = (String) FirebaseInstanceId.a(((IdProvider) firebaseInstanceId.f).getId());
            TokenRecord record = firebaseInstanceId.g(str, str2);
            // If k(record) is false, the stored token is returned at once as a completed task and
            // no request is made.
            if (!firebaseInstanceId.k(record)) {
                return TaskFactory.completed(new TokenResult(record.token));
            }
            vd0 pendingRequests = firebaseInstanceId.e;
            HeaderViews fetch = new HeaderViews(firebaseInstanceId, str3, str, str2, record, 8);
            // Under the lock on pendingRequests, a task already stored for the same (entity,
            // scope) pair is returned, so concurrent callers share one fetch. Otherwise a new
            // fetch is started, chained on executor D with an r02 continuation for the pair, and
            // stored before the lock is released.
            synchronized (pendingRequests) {
                Pair<String, String> pair = new Pair<>(str, str2);
                Task task2 = (Task) ((CacheMap) pendingRequests.E).getOrDefault(pair, null);
                if (task2 != null) {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String valueOf = String.valueOf(pair);
                        new StringBuilder(valueOf.length() + 29);
                    }
                    return task2;
                }
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String valueOf2 = String.valueOf(pair);
                    new StringBuilder(valueOf2.length() + 24);
                }
                Task newTask = fetch.getTask().f((Executor) pendingRequests.D, new r02(pendingRequests, 26, pair));
                ((CacheMap) pendingRequests.E).put(pair, newTask);
                return newTask;
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Receives the fetched token string and, under the store's lock, saves it as JSON with the
     * token, the app version and the current time in milliseconds.
     */
    @Override
    public final Task map(Object obj) {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        String str = this.authorizedEntity;
        String str2 = this.scope;
        String str3 = (String) obj;
        TokenStore store = FirebaseInstanceId.j;
        AppHandle app = firebaseInstanceId.b;
        app.ensureActive();
        // The default app uses an empty subtype in the key; any other app uses its persistence
        // key, so different apps write under different keys.
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        String appVersion = firebaseInstanceId.c.a();
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int i = TokenRecord.CURRENT_VERSION;
            String str4 = null;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", str3);
                jSONObject.put("appVersion", appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                str4 = jSONObject.toString();
            } catch (JSONException e) {
                String valueOf = String.valueOf(e);
                new StringBuilder(valueOf.length() + 24);
            }
            // If building the JSON failed nothing is saved, but the token is still returned.
            if (str4 != null) {
                SharedPreferences.Editor edit = ((SharedPreferences) store.preferences).edit();
                edit.putString(TokenStore.buildKey(subtype, str, str2), str4);
                // commit writes synchronously, so the entry is stored before the completed task is
                // returned.
                edit.commit();
            }
        }
        return TaskFactory.completed(new TokenResult(str3));
    }

    /**
     * The fourth argument is not kept.
     */
    public TokenFetcher(FirebaseInstanceId firebaseInstanceId, String str, String str2, String str3) {
        this.instanceId = firebaseInstanceId;
        this.authorizedEntity = str;
        this.scope = str2;
    }
}
