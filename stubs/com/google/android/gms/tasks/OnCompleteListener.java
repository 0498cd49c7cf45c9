package com.google.android.gms.tasks;

/** Stand-in for the Tasks API's OnCompleteListener, under the names the code uses. */
public interface OnCompleteListener {
    void onTaskComplete(Task task);
}
