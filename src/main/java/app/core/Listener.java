/*
 * Callback for element change notifications and for results delivered with extra data.
 */
package app.core;

import com.google.android.gms.internal.ads.vd0;

import java.util.ArrayList;

public interface Listener {
    void notifyChanged(ElementPath event, int position, ArrayList items, ElementPath target);

    void onResult(vd0 result, Object data);
}
