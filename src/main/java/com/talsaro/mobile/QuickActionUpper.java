package com.talsaro.mobile;

import android.content.Context;

/**
 * The share popup for buttons in the upper half of the screen: the same as QuickAction, but it
 * opens below the anchor. Its click listener receives the QuickActionUpper itself.
 */
public class QuickActionUpper extends QuickAction {

	public QuickActionUpper(Context context, int orientation) {
		super(context, orientation, true);
	}

	public void setOnActionItemClickListener(final OnActionItemClickListener listener) {
		super.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				listener.onItemClick(QuickActionUpper.this, pos, actionId);
			}
		});
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickActionUpper source, int pos, int actionId);
	}
}
