package app.favorites;

import core.Done;
import coroutine.context.Resumable;
import scopes.TaskScope;

/**
 * Left out of the build: the coroutine shell of QuranReciterLoader (the
 * decompiled invoke/create of a suspend lambda). The loader runs as a plain call inside
 * withContext(Dispatchers.IO), so Kotlin makes its own shell.
 */
public final class QuranReciterLoaderLeftOut {
    @Override
    public final Object invoke(Object first, Object second) {
        return ((QuranReciterLoader) create((Resumable) second, (TaskScope) first)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable continuation, Object source) {
        return new QuranReciterLoader(this.owner, continuation);
    }
}
