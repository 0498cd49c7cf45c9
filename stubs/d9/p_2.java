package d9;

import threading.MainThreadExecutor;

/** Part of the Tasks stand-in: the main-thread executor's type, under the name MyFirebaseMessagingService uses. */
public final class p_2 extends MainThreadExecutor {
}
