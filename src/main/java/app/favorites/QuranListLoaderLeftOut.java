package app.favorites;

import core.Done;
import coroutine.context.Resumable;
import scopes.TaskScope;

/**
 * Left out of the build: the coroutine shell of QuranListLoader (the
 * decompiled invoke/create of a suspend lambda). The loader runs as a plain call inside
 * withContext(Dispatchers.IO), so Kotlin makes its own shell.
 */
public final class QuranListLoaderLeftOut {
    @Override
    public final Object invoke(Object first, Object second) {
        // Builds a fresh instance for the given continuation and runs it once, with Done.INSTANCE
        // as the incoming result.
        return ((QuranListLoader) create((Resumable) second, (TaskScope) first)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable continuation, Object source) {
        return new QuranListLoader(this.owner, this.filter, continuation);
    }
}
