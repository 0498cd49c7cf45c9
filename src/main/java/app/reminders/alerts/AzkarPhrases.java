package app.reminders.alerts;

import collections.Lists;

import java.util.List;

public abstract class AzkarPhrases {
   /**
    * Fixed list of four reminder phrases, built once when the class loads.
    */
   public static final List PHRASES;

   static {
      String[] phrases = new String[]{"لا اله الا الله", "اللهم صل علي محمد", "سبحان الله وبحمده", "استغفر الله العظيم"};
      PHRASES = Lists.listOf(phrases);
   }
}
