package p;

/**
 * Kind 7: links the hadith rows to the fragment whose activity opens a tapped hadith.
 */
public final class ActivityHolder {
    public final int kind;
    public final Object owner;

    public ActivityHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
