/*
 * Maps each DateItem to its integer id through a, and b hands the item to the attached presenter's
 * DateView as the selected date.
 */
package app.adapter;

import binding.DateItemBinding;

import calendar.DateView;

import com.google.android.material.datepicker.m_2;

import model.DateItem;

import presenter.DatePresenter;

import services.AppServices;

public final class DateAdapter extends m_2
{
	public DatePresenter presenter;

	public DateAdapter(int layoutRes)
	{
		super(layoutRes);
	}

	@Override
	public final int a(Object item)
	{
		return ((DateItem)item).getId();
	}

	@Override
	public final void b(Object binding, Object item)
	{
		DateItemBinding itemBinding = (DateItemBinding)binding;
		DateItem date = (DateItem)item;
		DatePresenter presenter = this.presenter;
		// presenter is a public field set after construction, and while it is null the call is
		// skipped.
		if (presenter != null) {
			AppServices.getInstance();
			DateView dalelView = (DateView)presenter.view;
			dalelView.onDateSelected(date);
		}
	}
}
