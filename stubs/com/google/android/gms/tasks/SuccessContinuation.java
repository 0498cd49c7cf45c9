package com.google.android.gms.tasks;

/** Part of the Tasks stand-in: the Tasks API's SuccessContinuation (work after a success, giving a task). */
public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
