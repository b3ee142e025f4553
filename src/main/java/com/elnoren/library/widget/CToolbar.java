/*
 * Builds a toolbar in code as stacked layers of a frame: a centre-cropped background image at the
 * bottom, a horizontal bar of left action, title and two right actions above it, and a one-pixel
 * line along the bottom edge. Every action shares one click listener that forwards the tapped view
 * to whatever listener was set, so callers tell actions apart by comparing that view with the
 * getters. Popups pass straight through to PopupList, and the back-arrow getters only return
 * drawable ids for setActionIcon.
 */
package com.elnoren.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoren.library.popup.PopupList;
import com.elnoren.library.util.DensityUtil;
import com.elnoren.mobile.R;

import java.util.List;

/**
 * Toolbar with a background image, a left action, a title, two right actions and a bottom line.
 */
public class CToolbar extends FrameLayout {
    public interface ToolbarActionListener {
        void onActionClick(View v);
    }

    private final ImageView backgroundView;
    private final FrameLayout leftActionLayout;
    private final ActionView leftAction;
    private final TextView titleView;
    private final ActionView rightAction;
    private final ActionView rightAction2;
    private final View bottomLine;
    private ToolbarActionListener actionListener;

    /**
     * Set on all three actions once in the constructor; it reads actionListener at click time, so
     * the listener may be set or replaced later, and while it is null taps do nothing.
     */
    private final OnClickListener actionClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onActionClick(v);
            }
        }
    };

    public CToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added first so it is drawn under the bar and the bottom line.
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The left action sits in its own frame, so callers can hide or fill that whole area
        // through getLeftActionLayout.
        leftActionLayout = new FrameLayout(context);
        bar.addView(leftActionLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        leftAction = addAction(leftActionLayout);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(DensityUtil.dp2px(context, 12), 0, 0, 0);
        // Width 0 with weight 1 gives the title all width the actions leave free, which pushes the
        // right actions to the far right.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // Added in this order, rightAction2 ends up at the outer right edge.
        rightAction = addAction(bar);
        rightAction2 = addAction(bar);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.LTGRAY);
        // Added last, so it is drawn over the bar; its height is 1 raw pixel, not dp.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    /**
     * Creates one action with 12 dp side padding and the shared listener and appends it to parent,
     * so the order of calls in the constructor is the order on screen.
     */
    private ActionView addAction(ViewGroup parent) {
        ActionView action = new ActionView(getContext());
        action.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(getContext(), 12);
        action.setPadding(padding, 0, padding, 0);
        action.setOnClickListener(actionClickListener);
        parent.addView(action, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return action;
    }

    public void setOnActionClickListener(ToolbarActionListener listener) {
        actionListener = listener;
    }

    /**
     * The toolbar keeps no state for the popup.
     */
    public void showPopupItems(View anchor, List<String> items, PopupList.PopupItemListener listener) {
        PopupList.show(anchor, items, listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ImageView getBackgroundView() {
        return backgroundView;
    }

    public View getLeftActionLayout() {
        return leftActionLayout;
    }

    public ActionView getLeftAction() {
        return leftAction;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ActionView getRightAction() {
        return rightAction;
    }

    public ActionView getRightAction2() {
        return rightAction2;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    /**
     * getIconArrowLeft gives the black arrow and getIconDarkArrowLeft the white one.
     */
    public int getIconArrowLeft() {
        return R.drawable.ic_toolbar_back_black;
    }

    public int getIconDarkArrowLeft() {
        return R.drawable.ic_toolbar_back_white;
    }
}
