/*
 * Holds a fixed list of four Arabic remembrance phrases, built once when the class loads.
 */
package app.reminders.alerts;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class AzkarPhrases {
   public static final List<String> PHRASES;

   static {
      String[] phrases = new String[]{"لا اله الا الله", "اللهم صل علي محمد", "سبحان الله وبحمده", "استغفر الله العظيم"};
      PHRASES = CollectionsKt.listOf(phrases);
   }
}
