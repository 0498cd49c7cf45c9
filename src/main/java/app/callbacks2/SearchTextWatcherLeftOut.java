package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.SearchView;

/**
 * Left out of the build: mode 1 of SearchTextWatcher, which drove the
 * internals of an AppCompat SearchView; nothing in this version creates it with that mode.
 */
public final class SearchTextWatcherLeftOut {
   public final Object target = null;

   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch(1) {
      case 1:
         {
            SearchView searchView = (SearchView)this.target;
            boolean empty = TextUtils.isEmpty(searchView.C0 = searchView.R.getText());
            searchView.x(!empty);
            int voiceVisibility = View.GONE;
            if (searchView.A0 && !searchView.t0 && empty) {
               searchView.W.setVisibility(View.GONE);
               voiceVisibility = View.VISIBLE;
            }

            searchView.b0.setVisibility(voiceVisibility);
            searchView.t();
            searchView.w();
            // p0 is told only when the text differs from B0. B0 is updated afterwards, so
            // repeating the same text produces no second call.
            if (searchView.p0 != null && !TextUtils.equals(text, searchView.B0)) {
               searchView.p0.p(text.toString());
            }

            searchView.B0 = text.toString();
            return;
         }
      }
   }
}
