package transcode;

import n4.j;

/**
 * Implementations convert one resource into another and name themselves through getId.
 */
public interface Transcoder {
    /**
     * Transcodes the given resource to another resource.
     *
     * @param toTranscode The resource to be transcoded.
     */
    j transcode(j toTranscode);

    /**
     * Returns a string ID for this transcoder.
     */
    String getId();
}
