package app.ads;

/**
 * One unit in AdPresenter's queue: kind 1 is a native unit, kind 2 a banner unit, and id is the ad
 * unit id.
 */
public final class AdEntry {
    public final int kind;
    public final String id;

    public AdEntry(int kind, String id) {
        this.kind = kind;
        this.id = id;
    }
}
