package com.talsaro.mobile;

import android.graphics.drawable.Drawable;

/**
 * One entry of a share popup (QuickAction, QuickActionUpper): an id, a title and an icon. It holds
 * no View, so the same item can be added to several popups.
 */
public class ActionItem {
	private int actionId;
	private String title;
	private Drawable icon;
	/** A sticky item leaves the popup open when tapped. */
	private boolean sticky;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean isSticky() {
		return sticky;
	}
}
