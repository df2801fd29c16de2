/*
 * Stand-in for SwipeMenuListView of the library com.baoyz.swipemenulistview, which no reachable registry serves;
 * only the members the lock screen calls. A ListView that reports a sideways drag on a row in the set direction
 * (-1: to the right, 1: to the left): onSwipeStart with the row's position when it begins, onSwipeEnd when the
 * finger lifts. Any other touch is the ListView's own, so a tap still reaches the item click listener.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private final int touchSlop;
    private int direction = 1;
    private OnSwipeListener listener;
    private float downX;
    private float downY;
    private int position = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                position = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!swiping && position != INVALID_POSITION && dx * direction < -touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    if (listener != null) {
                        listener.onSwipeStart(position);
                    }
                    // The list gives up the gesture, so that it neither scrolls nor clicks
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (listener != null) {
                        listener.onSwipeEnd(position);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
