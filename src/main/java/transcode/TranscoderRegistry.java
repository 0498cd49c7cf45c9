/*
 * Holds one shared static f_2 and a raw HashMap named transcoders that is created empty.
 */
package transcode;

import i5.f_2;

import java.util.HashMap;

public final class TranscoderRegistry {
    public static final f_2 sharedInstance = new f_2();

    public final HashMap transcoders = new HashMap<>();
}
