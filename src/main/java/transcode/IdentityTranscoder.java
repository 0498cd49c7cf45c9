package transcode;

import n4.j;

/**
 * A transcoder that returns the given resource itself.
 *
 */
public final class IdentityTranscoder implements Transcoder {
    /**
     * The class has no state, so one shared instance serves every caller.
     */
    public static final IdentityTranscoder instance = new IdentityTranscoder();

    @Override
    public final j transcode(j toTranscode) {
        return toTranscode;
    }

    @Override
    public final String getId() {
        return "";
    }
}
