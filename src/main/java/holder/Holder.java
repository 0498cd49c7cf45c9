/*
 * Pairs a MessageEvent settings object with a fresh, empty raw HashMap of entries, and both are
 * fixed at construction.
 */
package holder;

import android.content.Context;

import java.util.HashMap;

import events.MessageEvent;

public final class Holder {
  public final MessageEvent settings;

  public final HashMap entries;

  public Holder(Context context, MessageEvent settings) {
    entries = new HashMap();
    this.settings = settings;
  }
}
