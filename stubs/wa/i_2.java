package wa;

import d9.p_2;

/** Part of the Tasks stand-in: the Tasks API's TaskExecutors, under the name the code uses (a = main thread). */
public final class i_2 {
    public static final p_2 a = new p_2();

    private i_2() {
    }
}
