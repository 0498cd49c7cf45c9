/*
 * Holds the state of a suspended call so that FavoritesFragment.loadFavorites can be resumed with
 * the value it receives.
 */
package app.favorites;

import coroutine.context.Resumable;

import suspension.SuspendStep;

public final class QuranListContinuation extends SuspendStep {
    public final FavoritesFragment owner;
    public FavoritesFragment first;
    public FavoritesFragment second;
    public Object result;
    public int label;

    public QuranListContinuation(FavoritesFragment owner, Resumable continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering loadFavorites with this object. A label of
        // 1, for example, becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return FavoritesFragment.loadFavorites(this.owner, this);
    }
}
