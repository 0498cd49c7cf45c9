package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/** Part of the remote config stand-in: kinds 13 and 14 (the ones the code makes) drop the step's result. */
public final class IndexedContinuation implements SuccessContinuation {
    public final int kind;

    public IndexedContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
