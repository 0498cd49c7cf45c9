/*
 * Base for the reader settings screens. It builds the root view from either a code-built content
 * view or an inflated layout, optionally wrapped in a NestedScrollView, then applies the page
 * background and passes the content view to the subclass's setupView. Actions queued while the
 * fragment is detached are drained into the settings activity once it attaches. showFragment lets
 * any subclass replace the shared container with another settings screen.
 */
package app.reader.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.r0;

import paths.PathHelper;
import j9.ActionRunnable;
import compat.ColorUtils;
import app.loader.ActionQueue;
import app.fragments.ResultFragment;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.readerSettings.ActivitySettings;
import com.allevia.quran.reader.views.BoldHeader;

public abstract class BaseReaderFragment extends ResultFragment {

  /**
   * Lock and store for actions; both L and Q synchronize on it.
   */
  public final ActionQueue pendingActions = new ActionQueue(1);

  @Override
  public final void L(Context context) {
    // The superclass call runs first so the fragment is attached before any queued action is
    // posted.
    super.L(context);
    if (context instanceof ActivitySettings) {
      // Hand queued actions over to the settings activity, then empty the queue.
      ActionQueue queue = pendingActions;
      Activity activity = (ActivitySettings) context;
      // Draining under the lock keeps any other code locking this queue from seeing it half
      // emptied.
      synchronized (queue) {
        if (!queue.actions.isEmpty()) {
          for (Object action : queue.actions) {
            PathHelper.handle(action);
            // One ActionRunnable is posted to the UI thread per queued action, so three queued
            // actions produce three posts.
            activity.runOnUiThread(new ActionRunnable(1));
          }
          // Clearing after the loop means each action is handed over only once; if the context is
          // not ActivitySettings, the queue is kept for a later attach.
          queue.actions.clear();
        }
      }
    }
  }

  @Override
  public final void Q() {
    // The flag is set directly instead of through a superclass call; the lock taken below does no
    // work.
    mCalled = true;
    synchronized (pendingActions) {
      return;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Scroll mode and onViewCreated must agree, because onViewCreated unwraps the first child only
    // when this returns true.
    if (usesScrollView()) {
      NestedScrollView scrollView = new NestedScrollView(inflater.getContext(), null);
      scrollView.setId(R.id.scrollView);
      scrollView.setLayoutParams(
          new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      View content = createContentView(inflater.getContext());
      // Inflating against scrollView with attach false gives the layout its parent's params, while
      // addView does the single attach.
      scrollView.addView(
          content != null ? content : inflater.inflate(getLayoutId(), scrollView, false));
      return scrollView;
    } else {
      View root = createContentView(inflater.getContext());
      return root != null ? root : inflater.inflate(getLayoutId(), container, false);
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    // --- Set background ---
    view.setBackgroundColor(getBackgroundColor(view.getContext()));

    // In scroll mode the view here is the NestedScrollView built in onCreateView, so setupView gets its
    // single child instead.
    if (usesScrollView()) {
      setupView(view.getContext(), ((ViewGroup) view).getChildAt(0));
    } else {
      setupView(view.getContext(), view);
    }
  }

  public View createContentView(Context context) {
    return null;
  }

  public boolean usesScrollView() {
    // Only ReaderSettingsFragment instances get the scroll wrapper; subclasses may override this.
    return this instanceof ReaderSettingsFragment;
  }

  public int getBackgroundColor(Context context) {
    return ColorUtils.resolveColor(context, R.color.colorBGPage);
  }

  public void setHeaderTitle(ActivitySettings activity, BoldHeader header) {
    header.setTitleText(getTitle(activity));
  }

  public abstract int getLayoutId();

  public abstract String getTitle(Context context);

  public abstract void setupView(Context context, View view);

  public final void showFragment(Class fragmentClass, Bundle bundle) {
    r0 fragmentManager = y();
    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
    // The fragment class's simple name is passed with the container id and again below, so one
    // name identifies both the added fragment and its entry.
    transaction.k(
        R.id.frags_container, transaction.g(fragmentClass, bundle), fragmentClass.getSimpleName());
    transaction.r = true;
    transaction.c(fragmentClass.getSimpleName());
    transaction.e(false);
  }

  public final Bundle argumentsOrEmpty() {
    // Never returns null; a fragment with no arguments gets a fresh empty Bundle, which later
    // writes do not reach.
    Bundle b = I;
    return b != null ? b : new Bundle();
  }

  public Bundle createArguments(Context context) {
    // Default of null; subclasses may override to supply arguments.
    return null;
  }
}
