/*
 * Options object with no fields. equals accepts only EmptyOptions instances, and its result rests
 * on c0_2.l calls that each compare null with null. hashCode hashes a fixed array, so every
 * instance has the same hash.
 */
package signin;

import api.ApiConstants;

import com.google.android.gms.common.internal.c0_2;

import java.util.Arrays;

public final class EmptyOptions implements ApiConstants {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        ((EmptyOptions) obj).getClass();
        return c0_2.l(null, null) && c0_2.l(null, null) && c0_2.l(null, null) && c0_2.l(null, null) && c0_2.l(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
