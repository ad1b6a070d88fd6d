// Stand-in for swipe-reveal-layout's SwipeRevealLayout (com.chauthai.swipereveallayout), which no
// registry here serves: its last child (the main view) slides aside, by a horizontal drag or by
// open/close, to reveal its first child (the secondary view) at the drag edge. Layout attributes
// are not read.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /**
     * Only the left and right edges exist here; the library also has DRAG_EDGE_TOP and
     * DRAG_EDGE_BOTTOM for vertical swipes.
     */
    public static final int DRAG_EDGE_LEFT = 0x1;
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;

    /** Told when the layout opens or closes; set by ViewBinderHelper. */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop;
    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean dragLocked;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public void setLockDrag(boolean lock) {
        dragLocked = lock;
    }

    public boolean isDragLocked() {
        return dragLocked;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(openTranslation(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        moveTo(0f, animation);
        setOpened(false);
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    private void setOpened(boolean newOpened) {
        boolean changed = opened != newOpened;
        opened = newOpened;
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, newOpened);
        }
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildAt(0);
    }

    private float openTranslation() {
        if (getChildCount() < 2) {
            return 0f;
        }
        int width = secondaryView().getWidth();
        return dragEdge == DRAG_EDGE_RIGHT ? -width : width;
    }

    private void moveTo(float translation, boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        View main = mainView();
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(translation).setDuration(200).start();
        } else {
            main.setTranslationX(translation);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View secondary = secondaryView();
        int width = secondary.getMeasuredWidth();
        int secondaryLeft = dragEdge == DRAG_EDGE_RIGHT ? right - left - getPaddingRight() - width : getPaddingLeft();
        secondary.layout(secondaryLeft, secondary.getTop(), secondaryLeft + width, secondary.getBottom());
        mainView().setTranslationX(opened ? openTranslation() : 0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragLocked || getChildCount() < 2) {
            return false;
        }
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLocked || getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        trackDrag(event);
        if (dragging) {
            float open = openTranslation();
            float translation = startTranslation + event.getX() - downX;
            mainView().setTranslationX(Math.max(Math.min(translation, Math.max(open, 0f)), Math.min(open, 0f)));
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                // The choice here rests on distance alone: past half the secondary view's width
                // the layout opens, otherwise it closes. The library also opens or closes on a
                // fast fling, whatever the distance.
                if (Math.abs(mainView().getTranslationX()) > Math.abs(openTranslation()) / 2f) {
                    open(true);
                } else {
                    close(true);
                }
            }
            dragging = false;
        }
        return true;
    }

    /** Notes the down point and starts dragging once the touch moves sideways past the slop. */
    private boolean trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
