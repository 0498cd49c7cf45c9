package r4;

/**
 * Hands the hadith rows the list fragment that handles their clicks.
 */
public final class ActivityHost {
    public final Object owner;

    public ActivityHost(Object owner) {
        this.owner = owner;
    }
}
