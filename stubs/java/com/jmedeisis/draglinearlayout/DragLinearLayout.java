/*
 * Stand-in for the DragLinearLayout library (com.jmedeisis.draglinearlayout), which no registry
 * here serves. Written from the app's calls only (LeaguesFragment, TeamsFragment and
 * FavoriteOnSwapListener): used from XML layouts; setViewDraggable(child, handle),
 * setOnViewSwapListener(listener), setContainerScrollView(scrollView); the app also calls
 * removeAllViews() before rebuilding its rows.
 *
 * A vertical LinearLayout whose registered children can be reordered by dragging their handle:
 * - ACTION_DOWN on the handle starts dragging that child;
 * - ACTION_MOVE follows the finger vertically (translationY); when the dragged child moves past the
 *   middle of its neighbour (its bottom edge past the middle of the row below, or its top edge past
 *   the middle of the row above), the two change places in the layout and the swap listener hears
 *   of it;
 * - ACTION_UP / ACTION_CANCEL ends the drag and drops the child into its slot (translationY 0).
 * While dragging, the container scroll view (or, without one, the parent) is asked not to
 * intercept the touch stream, so it does not scroll or page instead.
 *
 * onSwap(firstView, firstPosition, secondView, secondPosition): firstView is the dragged child
 * and firstPosition its index before the swap; secondView is the neighbour it passed and
 * secondPosition the neighbour's index before the swap, which is the dragged child's new index.
 * Positions are child indexes in this layout and always differ by one.
 *
 * Children change places through detachViewFromParent/attachViewToParent, which (unlike
 * removeView/addView) neither cancel the touch in progress nor report the child as removed.
 */
package com.jmedeisis.draglinearlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

public class DragLinearLayout extends LinearLayout {

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Registered children, each with its drag handle. */
    private final Map<View, View> handles = new HashMap<>();
    private OnViewSwapListener swapListener;
    private ScrollView containerScrollView;

    // Drag in progress (draggedChild == null when none).
    private View draggedChild;
    private float downRawY;
    private int downTop;      // dragged child's layout top when the drag started
    private int slotTop;      // where the layout puts the dragged child now, swaps included
    private float dragOffset; // finger travel since ACTION_DOWN

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are dragged vertically; a layout that names no orientation gets a vertical one.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    /**
     * Makes {@code child}, which must already be a child of this layout, draggable by touching
     * {@code dragHandle} (a view inside it, or the child itself).
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setViewDraggable(View child, View dragHandle) {
        if (child == null || dragHandle == null) {
            throw new IllegalArgumentException("child and dragHandle must not be null");
        }
        if (child.getParent() != this) {
            throw new IllegalArgumentException("the draggable view must be a child of this layout");
        }
        View previous = handles.put(child, dragHandle);
        if (previous != null && previous != dragHandle) {
            previous.setOnTouchListener(null);
        }
        dragHandle.setOnTouchListener(new HandleTouchListener(child));
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        this.swapListener = listener;
    }

    /** The scroll view holding this layout; it is kept from taking over a drag. */
    public void setContainerScrollView(ScrollView scrollView) {
        this.containerScrollView = scrollView;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        View handle = handles.remove(child);
        if (handle != null) {
            handle.setOnTouchListener(null);
        }
        if (child == draggedChild) {
            draggedChild = null;
            child.setTranslationY(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (draggedChild != null) {
            // After a swap the child has a new layout top; keep it under the finger.
            draggedChild.setTranslationY(downTop + dragOffset - draggedChild.getTop());
        }
    }

    private final class HandleTouchListener implements OnTouchListener {
        private final View child;

        HandleTouchListener(View child) {
            this.child = child;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View handle, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (draggedChild != null || child.getParent() != DragLinearLayout.this) {
                        return false;
                    }
                    startDrag(child, event.getRawY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (draggedChild != child) {
                        return false;
                    }
                    dragTo(event.getRawY());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (draggedChild != child) {
                        return false;
                    }
                    endDrag();
                    return true;
                default:
                    return draggedChild == child;
            }
        }
    }

    private void startDrag(View child, float rawY) {
        draggedChild = child;
        downRawY = rawY;
        dragOffset = 0;
        downTop = child.getTop();
        slotTop = downTop;
        disallowParentIntercept(true);
    }

    private void dragTo(float rawY) {
        View child = draggedChild;
        dragOffset = rawY - downRawY;
        float delta = downTop + dragOffset - slotTop;

        boolean moved = true;
        while (moved) {
            moved = false;
            int index = indexOfChild(child);
            if (delta > 0 && index < getChildCount() - 1) {
                View below = getChildAt(index + 1);
                int belowHeight = outerHeight(below);
                if (delta > belowHeight / 2f) {
                    swapWithNext(index);
                    slotTop += belowHeight;
                    delta -= belowHeight;
                    notifySwap(child, index, below, index + 1);
                    moved = true;
                }
            } else if (delta < 0 && index > 0) {
                View above = getChildAt(index - 1);
                int aboveHeight = outerHeight(above);
                if (-delta > aboveHeight / 2f) {
                    swapWithNext(index - 1);
                    slotTop -= aboveHeight;
                    delta += aboveHeight;
                    notifySwap(child, index, above, index - 1);
                    moved = true;
                }
            }
        }

        child.setTranslationY(downTop + dragOffset - child.getTop());
    }

    private void endDrag() {
        View child = draggedChild;
        draggedChild = null;
        dragOffset = 0;
        child.setTranslationY(0);
        disallowParentIntercept(false);
        requestLayout();
    }

    /** Puts the child at {@code index + 1} in front of the child at {@code index}. */
    private void swapWithNext(int index) {
        View lower = getChildAt(index + 1);
        ViewGroup.LayoutParams params = lower.getLayoutParams();
        detachViewFromParent(index + 1);
        attachViewToParent(lower, index, params);
        requestLayout();
        invalidate();
    }

    private void notifySwap(View dragged, int draggedIndex, View other, int otherIndex) {
        if (swapListener != null) {
            swapListener.onSwap(dragged, draggedIndex, other, otherIndex);
        }
    }

    private static int outerHeight(View view) {
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            height += margins.topMargin + margins.bottomMargin;
        }
        return height;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent target = containerScrollView != null ? containerScrollView : getParent();
        if (target != null) {
            target.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
