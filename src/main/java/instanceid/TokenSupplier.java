/*
 * Supplies the instance-id token as a task of a plain string.
 */
package instanceid;

import com.google.firebase.iid.FirebaseInstanceId;

import firebaseapp.AppHandle;

import iidinterop.TokenProvider;

import messaging.TypeHolder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import taskutil.TaskFactory;

public final class TokenSupplier implements TokenProvider {

    public final FirebaseInstanceId instanceId;

    public TokenSupplier(FirebaseInstanceId firebaseInstanceId) {
        this.instanceId = firebaseInstanceId;
    }

    /**
     * Completes at once with the token from f() when it is non-null. Otherwise it calls c on the
     * app and requests a token for the app's default sender id. The resulting TokenResult is
     * reduced to its string by TOKEN_EXTRACTOR on the default executor.
     */
    public final Task getToken() {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        String str = firebaseInstanceId.f();
        if (str != null) {
            return TaskFactory.completed(str);
        }
        AppHandle app = firebaseInstanceId.b;
        FirebaseInstanceId.c(app);
        Task task = firebaseInstanceId.e(TypeHolder.defaultSenderId(app));
        RegistrarCallback callback = RegistrarCallback.TOKEN_EXTRACTOR;
        return task.e(TaskExecutors.DEFAULT, callback);
    }
}
