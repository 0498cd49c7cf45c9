package app.callbacks2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.util.StringAndLocaleUtils;
import app.ui.ToastOrScrollRunnable;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;

import accessibility.ViewCommand;
import adapterupdate.AdapterUpdate;
import app.callbacks.DialogDismissListener;
import app.favorites.Reciter;
import app.measurement.AppHost;
import app.measurement.EventInterceptor;
import app.measurement.MeasurementComponent;
import bars.DismissibleBar;
import checks.Preconditions;
import compat.AlertParams;
import consent.ConsentTracker;
import datasource.DataSource;
import dialogs.DialogBuilder;
import errors.UnmatchedBranchException;
import app.faq.ui.FaqAction;
import flow.StateHolder;
import flowinternal.FlowSymbols;
import graphics.EdgeInsets;
import inject.Factory;
import listeners.ActionCallback;
import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuModel;
import navigation.NavMenuPresenter;
import paging.EmojiMetadata;
import profile.EventDispatcher;
import providers.Provider2;
import repository.Repository;
import schemacache.CacheKey;
import serialization.Descriptor;
import state.EmptyState;
import state.FinalState;
import state.LevelState;
import state.PendingState;
import state.ProgressState;
import symbols.Symbol;
import transition.ImageTransition;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsWrapper;
import viewtarget.ImageViewTarget;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Left out of the build: the roles of DelegatingCallback that nothing in
 * this version constructs (consent, menu, insets, flow state, profile installer and other library
 * internals). DelegatingCallback keeps kinds 13, 26 and 27.
 *
 * One object serving many callback interfaces. Each method casts target to the type it needs, so
 * calling a method on an instance built for another purpose throws ClassCastException.
 */
public final class DelegatingCallbackLeftOut implements ViewCommand, ActionCallback,
		ImageTransition, ItemActionCallback, Factory, EventDispatcher,
		ConsentInformation.OnConsentInfoUpdateSuccessListener, PresenterCallback, MenuCallback,
		InsetsListener, FaqAction, EventInterceptor
{
	private final int kind;
	private Object target;
	/**
	 * Kind 17 gets an empty ConcurrentHashMap for lookup, and kind 24 leaves target null. Every
	 * other kind starts a StateHolder at EmptyState for getState and setState.
	 */
	public DelegatingCallbackLeftOut(int outer)
	{
		kind = outer;
		switch (kind)
		{
			case 17:
				target = new ConcurrentHashMap<>(16);
				break;
			case 24:
				break;
			default:
				{
					this.target = new StateHolder(EmptyState.INSTANCE);
					break;
				}
		}
	}
	public DelegatingCallbackLeftOut(Context context)
	{
		this.kind = 0;
		this.target = PreferenceManager.getDefaultSharedPreferences(context);
		context.getSharedPreferences("com.quran.labs.androidquran.per_installation", 0);
	}
	/**
	 * A null appHost throws NullPointerException here rather than on the first event.
	 */
	public DelegatingCallbackLeftOut(AppHost appHost)
	{
		this.kind = 29;
		this.target = Objects.requireNonNull(appHost);
	}
	public DelegatingCallbackLeftOut(Context context, MediaSessionCompat$Token sessionToken)
	{
		this.kind = 2;
		// The token is rejected before any other work is done.
		if (sessionToken == null) {
			throw new IllegalArgumentException("sessionToken must not be null");
		}
		Collections.synchronizedSet(new HashSet<>());
		// API 29 and above use one session implementation; older releases use the other.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			this.target = new android.support.v4.media.session.g_2(context, sessionToken);
		}
		else
		{
			this.target = new android.support.v4.media.session.f_2(context, sessionToken);
		}
	}
	/**
	 * Only a null or empty name is accepted. It is logged as "_err" with origin "auto" and the
	 * current time, and origin is ignored. Any real name throws.
	 */
	@Override
	public void onEventLogged(String name, Bundle params, String origin)
	{
		AppHost appHost = (AppHost) target;
		if (TextUtils.isEmpty(name))
		{
			appHost.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
			return;
		}
		throw new IllegalStateException("Unexpected call on client side");
	}
	@Override
	public void onMenuModeChange(MenuModel menu, boolean b)
	{
		// Closing a submenu closes its whole root menu before the callback is told.
		if (menu instanceof SubMenuModel)
		{
			((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
		}
		PresenterCallback cb = ((androidx.appcompat.widget.a_2) target).G;
		if (cb != null)
		{
			cb.onMenuModeChange(menu, b);
		}
	}
	@Override
	public boolean onViewAction(View view)
	{
		switch (kind)
		{
			case 5:
				{
					EmojiMetadata adapter = (EmojiMetadata) target;
					ViewPager2 pager = (ViewPager2) adapter.pagerView;
					// Steps back one page only while the flag is set, but the action reports
					// handled either way.
					if (pager.T) {
						pager.b(pager.getCurrentItem() -1);
					}
					return true;
				}
			case 6:
				{
					SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
					// Returns false only when the behavior rejects the view. Otherwise the view is
					// always dismissed.
					if (!behavior.w(view)) {
						return false;
					}
					DelegatingCallback delegate;
					WeakHashMap tagMap = ViewCompat.viewMap;
					boolean isRtl = view.getLayoutDirection() == 1;
					int layoutDirection = behavior.G;
					int width;
					// Slides by the full width in the direction set by G and the layout direction.
					// For example, a 300 px view in LTR with G == 0 moves +300; in RTL it moves
					// -300.
					if (layoutDirection == 0 && isRtl || layoutDirection == 1 && !isRtl) {
						width = -view.getWidth();
					} else {
						width = view.getWidth();
					}

					view.offsetLeftAndRight(width);
					view.setAlpha(0.0f);
					delegate = behavior.D;
					if (delegate != null) {
						delegate.hideView(view);
					}
					return true;
				}
			default:
				{
					DrawerLayout layout = (DrawerLayout) target;
					layout.getClass();
					// The drawer is closed only when m(view) holds and h(view) is not 2.
					if (DrawerLayout.m(view) && layout.h(view) != 2)
					{
						layout.b(view, true);
						return true;
					}
					return false;
				}
		}
	}

	@Override
	public void onResultReceived(int resultCode, Serializable data)
	{
		// For codes 6 to 8, data must be a Throwable or null, or the cast throws. Every code is
		// forwarded unchanged.
		if (resultCode == 6 || resultCode == 7 || resultCode == 8)
		{
			Throwable result = (Throwable) data;
		}

		((ProfileInstallReceiver) target).setResultCode(resultCode);
	}

	public void dispatchAdapterUpdate(AdapterUpdate update)
	{
		RecyclerView recyclerView = (RecyclerView) target;
		// Only cmd values 1, 2, 4 and 8 are handled; any other value is ignored.
		switch (update.cmd)
		{
			case 1:
				recyclerView.O.j0( update.positionStart, update.itemCount);
				return;
			case 2:
				recyclerView.O.m0(update.positionStart, update.itemCount);
				return;
			case 4:
				recyclerView.O.o0( recyclerView, update.positionStart, update.itemCount);
				return;
			case 8:
				recyclerView.O.l0(update.positionStart, update.itemCount);
				return;
		}
	}
	@Override
	public Object get()
	{
		// Each call builds a new Repository around the provider's current DataSource.
		DataSource source = (DataSource) ((Provider2) target).get();
		return new Repository(source);
	}
	public RecyclerView.ViewHolder findViewHolderForPosition(int position)
	{
		RecyclerView recyclerView = (RecyclerView) target;
		int childCount = recyclerView.G.G();
		RecyclerView.ViewHolder hidden = null;
		for (int i = 0; i < childCount; i++)
		{
			RecyclerView.ViewHolder holder = RecyclerView.L(recyclerView.G.F(i));
			// Holders for which k() is true are skipped.
			if (holder != null && !holder.k() && holder.E == position)
			{
				// A match that is not hidden is returned at once. A hidden match is only
				// remembered and returned after the loop if no other match is found.
				if (!recyclerView.G.L(holder.itemView))
				{
					return holder;
				}
				hidden = holder;
			}
		}
		if (hidden == null)
		{
			return null;
		}
		return hidden;
	}
	@Override
	public boolean setImageWithFade(Object drawable, ImageViewTarget request)
	{
		Drawable result = (Drawable)drawable;
		Drawable placeholderDrawable = ((ImageView)request.view).getDrawable();
		// With an image already showing, cross-fade from it to the new one over 300 ms and report
		// true. With nothing showing, defer to target and report false.
		if (placeholderDrawable != null)
		{
			TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { placeholderDrawable, result });
			// Cross-fading also fades out the first layer, so the old image does not show through.
			transitionDrawable.setCrossFadeEnabled(true);
			transitionDrawable.startTransition(300);

			((ImageView)request.view).setImageDrawable(transitionDrawable);
			return true;
		}
		else
		{
			((ImageTransition)target).setImageWithFade(result, request);
			return false;
		}
	}
	@Override
	public boolean onMenuItemClick(MenuModel menu, MenuItem item)
	{
		MenuCallback listener = ((Toolbar) target).t0;
		// Returns false when no listener is set.
		return listener != null && listener.onMenuItemClick(menu, item);
	}
	/**
	 * This is a two-level lookup: descriptor, then key. It returns null when either level has no
	 * entry. A null descriptor throws.
	 */
	public Object lookup(Descriptor descriptor, CacheKey key)
	{
		Preconditions.checkNotNullParameter(descriptor, "descriptor");
		Map map = (Map) ((ConcurrentHashMap)target).get(descriptor);
		Object result = null;
		Object value;
		if (map != null)
		{
			value = map.get(key);
		}
		else
		{
			value = null;
		}
		return value != null ? value : result;
	}
	public ProgressState getState()
	{
		StateHolder holder = (StateHolder) target;
		Symbol nullSymbol = FlowSymbols.NULL;
		Object value = StateHolder.STATE_UPDATER.get(holder);
		// The NULL symbol stands for a null state.
		return (ProgressState) (value == nullSymbol ? null : value);
	}
	public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload)
	{
		RecyclerView recyclerView = (RecyclerView) target;
		int childCount = recyclerView.G.G();
		// The range is half-open. For example, start 3 and count 2 touch positions 3 and 4.
		int positionEnd = positionStart + itemCount;
		for (int i = 0; i < childCount; i++)
		{
			View view = recyclerView.G.F(i);
			RecyclerView.ViewHolder holder = RecyclerView.L(view);
			if (holder != null && !holder.r())
			{
				int position = holder.E;
				if (position >= positionStart && position < positionEnd)
				{
					holder.a(2);
					// A null payload sets flag 1024. After that, payloads are no longer collected
					// for the holder.
					if (payload == null)
					{
						holder.a(1024);
					}
					else if ((holder.L & 1024) == 0)
					{
						if (holder.M == null)
						{
							// The payload list is created on first use, along with a read-only
							// view of it.
							holder.M = new ArrayList();
							holder.N = Collections.unmodifiableList(holder.M);
						}
						holder.M.add(payload);
					}
					((RecyclerView.LayoutParams)view.getLayoutParams()).E = true;
				}
			}
		}
		androidx.recyclerview.widget.k_2 recycler = recyclerView.D;
		ArrayList changedHolders = recycler.c;
		for (int i = changedHolders.size() - 1; i >= 0; i--)
		{
			RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)changedHolders.get(i);
			if (holder != null)
			{
				int position = holder.E;
				if (position >= positionStart && position < positionEnd)
				{
					holder.a(2);
					recycler.e(i);
				}
			}
		}
		recyclerView.L0 = true;
	}

	public void executePendingTransactions()
	{
		((androidx.fragment.app.c0_2)target).J.S();
	}

	@Override
	public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets)
	{
		ScrimInsetsFrameLayout insetsFrameLayout = (ScrimInsetsFrameLayout) target;
		if (insetsFrameLayout.D == null)
		{
			insetsFrameLayout.D = new Rect();
		}
		insetsFrameLayout.D.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());

		NavMenuPresenter menuPresenter = ((NavigationView)insetsFrameLayout).K;
		menuPresenter.getClass();
		int insetTop = insets.getInsetTop();
		if (menuPresenter.topInset != insetTop)
		{
			menuPresenter.topInset = insetTop;
			// The top inset becomes padding only when the header has no children and applyTopInset
			// is set.
			int paddingTop = menuPresenter.headerLayout.getChildCount() <= 0 && menuPresenter.applyTopInset ? menuPresenter.topInset : 0;
			View headerView = menuPresenter.menuView;
			headerView.setPadding(0, paddingTop, 0, headerView.getPaddingBottom());
		}

		// The bottom inset always becomes the menu's bottom padding.
		menuPresenter.menuView.setPadding(0, menuPresenter.menuView.getPaddingTop(), 0, insets.getInsetBottom());
		ViewCompat.dispatchInsets(menuPresenter.headerLayout, insets);

		InsetsImpl windowInsetsImpl = insets.impl;
		// Drawing is skipped when the system insets are zero or C is null.
		insetsFrameLayout.setWillNotDraw(windowInsetsImpl.getSystemInsets().equals(EdgeInsets.ZERO) || insetsFrameLayout.C == null);
		insetsFrameLayout.postInvalidateOnAnimation();

		// System insets are returned consumed, so later views do not apply them again.
		return windowInsetsImpl.consumeSystemInsets();
	}
	@Override
	public void onConsentInfoUpdateSuccess()
	{
		ConsentTracker preferences = (ConsentTracker) target;
		// The flag is cleared under the tracker's lock, so threads that read it under the same
		// lock see the change.
		synchronized (preferences.lock) {
			preferences.updating = false;
		}
	}
	@Override
	public boolean onSubMenuOpened(MenuModel subMenu)
	{
		androidx.appcompat.widget.a_2 toolbar = (androidx.appcompat.widget.a_2) target;
		// The root menu E itself is not recorded or forwarded.
		if (subMenu == toolbar.E) {
			return false;
		}
		// The opened item's id is stored before the callback runs.
		toolbar.a0 = ((SubMenuModel) subMenu).item.id;
		PresenterCallback cb = toolbar.G;
		if (cb != null) {
			return cb.onSubMenuOpened(subMenu);
		}
		return false;
	}

	public void notifyItemRangeInserted(int positionStart, int itemCount)
	{
		RecyclerView recyclerView = (RecyclerView) target;
		int childCount = recyclerView.G.G();
		for (int i = 0; i < childCount; i++)
		{
			View view = recyclerView.G.F(i);
			RecyclerView.ViewHolder holder = RecyclerView.L(view);
			// Holders at or after positionStart shift by itemCount. For example, inserting 2 at
			// position 5 moves position 5 to 7 and leaves position 4 alone.
			if (holder != null && !holder.r() && holder.E >= positionStart)
			{
				holder.o(itemCount, false);
				recyclerView.H0.f = true;
			}
		}
		ArrayList changedScrapList = recyclerView.D.c;
		int size = changedScrapList.size();
		for (int i = 0; i < size; i++)
		{
			RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)changedScrapList.get(i);
			if (holder != null && holder.E >= positionStart)
			{
				// The true flag is passed only for entries in the scrap list.
				holder.o(itemCount, true);
			}
		}
		recyclerView.requestLayout();
		recyclerView.K0 = true;
	}
	@Override
	public void onMenuClosed(MenuModel menu)
	{
		Toolbar toolbar = (Toolbar) target;
		androidx.appcompat.widget.a_2 presenter = toolbar.C.V;
		// Providers are notified only when there is no presenter or its m() is false.
		if (presenter == null || !presenter.m()) {
			// The cast expects a CopyOnWriteArrayList, whose iteration tolerates providers being
			// added or removed meanwhile.
			for (androidx.fragment.app.i0_2 provider : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)toolbar.l0.E) {
				provider.a.t();
			}
		}
		MenuCallback callback = toolbar.t0;
		if (callback != null) {
			callback.onMenuClosed(menu);
		}
	}

	public void notifyItemMoved(int fromPosition, int toPosition)
	{
		RecyclerView recyclerView = (RecyclerView) target;
		int childCount = recyclerView.G.G();
		int cachedOffset = -1;
		int positionStart;
		int itemCount;
		int childOffset;
		// The affected range is inclusive of both ends. The moved holder jumps by toPosition -
		// fromPosition, and the others shift by 1 toward the gap. For example, moving 2 to 5 gives
		// 2→5, 3→2, 4→3 and 5→4.
		if (fromPosition < toPosition)
		{
			positionStart = fromPosition;
			itemCount = toPosition;
			childOffset = -1;
		}
		else
		{
			positionStart = toPosition;
			itemCount = fromPosition;
			childOffset = 1;
		}
		for (int i = 0; i < childCount; i++)
		{
			RecyclerView.ViewHolder holder = RecyclerView.L(recyclerView.G.F(i));
			if (holder != null)
			{
				int position = holder.E;
				if (position >= positionStart && position <= itemCount)
				{
					if (position == fromPosition)
					{
						holder.o(toPosition - fromPosition, false);
					}
					else
					{
						holder.o(childOffset, false);
					}
					recyclerView.H0.f = true;
				}
			}
		}
		androidx.recyclerview.widget.k_2 recycler = recyclerView.D;
		recycler.getClass();
		// The scrap list gets the same shift. cachedOffset stays -1 for a forward move and becomes
		// 1 for a backward one.
		if (fromPosition < toPosition)
		{
			positionStart = fromPosition;
			itemCount = toPosition;
		}
		else
		{
			positionStart = toPosition;
			itemCount = fromPosition;
			cachedOffset = 1;
		}
		ArrayList changedScrapList = recycler.c;
		int size = changedScrapList.size();
		for (int i = 0; i < size; i++)
		{
			RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)changedScrapList.get(i);
			if (holder != null)
			{
				int position = holder.E;
				if (position >= positionStart && position <= itemCount)
				{
					if (position == fromPosition)
					{
						holder.o(toPosition - fromPosition, false);
					}
					else
					{
						holder.o(cachedOffset, false);
					}
				}
			}
		}
		recyclerView.requestLayout();
		recyclerView.K0 = true;
	}
	public DelegatingCallbackLeftOut(MeasurementComponent delegate)
	{
		this.kind = 28;
		com.google.android.gms.common.internal.c0_2.h(delegate);
		this.target = delegate;
	}
	public void hideView(View view)
	{
		// Only an attached view is hidden; dismiss is always dispatched, with 0.
		if (view.getParent() != null)
		{
			view.setVisibility(8);
		}
		((DismissibleBar) target).dispatchDismiss(0);
	}

	/**
	 * Compare-and-set retry loop, so concurrent updates never overwrite each other. From Pending
	 * or Empty, any state is taken. A LevelState is replaced only by a higher level, for example 3
	 * stays when given 2. A FinalState is kept. A null or other current state throws.
	 */
	public void setState(ProgressState newState)
	{
		Preconditions.checkNotNullParameter(newState, "newState");
		StateHolder flow;
		Object expected;
		Object update;
		do
		{
			flow = (StateHolder)target;
			update = FlowSymbols.NULL;
			expected = StateHolder.STATE_UPDATER.get(flow);
			if (expected == update)
			{
				expected = null;
			}
			ProgressState state = (ProgressState) expected;
			if (!(state instanceof PendingState) && !Preconditions.areEqual(state, EmptyState.INSTANCE))
			{
				if (state instanceof LevelState)
				{
					// a higher level replaces the current one
					if (newState.level > state.level)
					{
						state = newState;
					}
				}
				else if (!(state instanceof FinalState))
				{
					throw new UnmatchedBranchException();
				}
			}
			else
			{
				state = newState;
			}
			// Null is stored as the NULL symbol, because the holder never holds a raw null.
			if (expected == null) {
				expected = FlowSymbols.NULL;
			}
			if (state != null) {
				update = state;
			}
		}
		while (!flow.compareAndSet(expected, update));
	}
}
