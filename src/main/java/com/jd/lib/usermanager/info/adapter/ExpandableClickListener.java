/*
 * Click handler bound to one child row; on each click it forwards the clicked view and that row's
 * HomeConfigFix to the adapter's current child listener, or does nothing if none is set.
 */
package com.jd.lib.usermanager.info.adapter;

import android.view.View;

import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;

final class ExpandableClickListener implements View.OnClickListener {
	final ExpandableSettingAdapter adapter;
	final HomeConfigFix fix;
	ExpandableClickListener(ExpandableSettingAdapter adapter, HomeConfigFix fix) {
		this.adapter = adapter;
		this.fix = fix;
	}
	@Override
	public void onClick(View v) {
		if (adapter.clickListener != null) {
			adapter.clickListener.onChildClick(v, fix);
		}
	}
}
