package com.talsaro.mobile;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A share popup anchored to a button: the action items in a row (HORIZONTAL) or a column
 * (VERTICAL), with an arrow pointing at the anchor. This one opens above the anchor;
 * QuickActionUpper opens below it.
 */
public class QuickAction {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final PopupWindow mWindow;
	private final View mRootView;
	private final ViewGroup mTrack;
	private final View mArrow;
	private final int mOrientation;
	private final boolean mBelow;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener mItemClickListener;
	private OnDismissListener mDismissListener;
	private int mAnimStyle;

	public QuickAction(Context context, int orientation) {
		this(context, orientation, false);
	}

	/**
	 * below picks the popup_*_upper layout (arrow on top) and places the popup under the anchor.
	 */
	protected QuickAction(Context context, int orientation, boolean below) {
		mOrientation = orientation;
		mBelow = below;
		int layout = orientation == HORIZONTAL ? (below ? R.layout.popup_horizontal_upper
				: R.layout.popup_horizontal) : (below ? R.layout.popup_vertical_upper
				: R.layout.popup_vertical);
		mRootView = LayoutInflater.from(context).inflate(layout, null);
		mTrack = (ViewGroup) mRootView.findViewById(R.id.tracks);
		mArrow = mRootView.findViewById(below ? R.id.arrow_up : R.id.arrow_down);
		mWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mDismissListener != null)
					mDismissListener.onDismiss();
			}
		});
	}

	public void addActionItem(final ActionItem action, Context context) {
		actionItems.add(action);
		final int pos = actionItems.size() - 1;
		View container = LayoutInflater.from(context).inflate(
				mOrientation == HORIZONTAL ? R.layout.action_item_horizontal
						: R.layout.action_item_vertical, mTrack, false);
		((ImageView) container.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) container.findViewById(R.id.tv_title)).setText(action.getTitle());
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				if (!action.isSticky())
					dismiss();
			}
		});
		mTrack.addView(container);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	/**
	 * 0 keeps the platform's window animation; any other value makes the popup grow out of the
	 * anchor's side and shrink back into it. Takes effect from the next show.
	 */
	public void setAnimStyle(int animStyle) {
		mAnimStyle = animStyle;
	}

	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		mRootView.measure(unspecified, unspecified);
		int width = mRootView.getMeasuredWidth();
		int height = mRootView.getMeasuredHeight();
		int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
		int anchorCenter = location[0] + anchor.getWidth() / 2;
		int x = Math.max(0, Math.min(anchorCenter - width / 2, screenWidth - width));
		int y = mBelow ? location[1] + anchor.getHeight() : Math.max(0, location[1] - height);
		// Point the arrow at the middle of the anchor.
		ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) mArrow
				.getLayoutParams();
		arrowParams.leftMargin = Math.max(0, anchorCenter - x - mArrow.getMeasuredWidth() / 2);
		mArrow.setLayoutParams(arrowParams);
		mWindow.setAnimationStyle(mAnimStyle == 0 ? -1 : mBelow ? R.style.Animations_PopDownMenu
				: R.style.Animations_PopUpMenu);
		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}

	public void dismiss() {
		mWindow.dismiss();
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
