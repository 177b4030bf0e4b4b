package com.jalvolia.kuaijibo.customview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.jalvolia.kuaijibo.customview.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that shows its adapter's items in a column, the current one in the middle, and turns
 * through them: scroll(items, ms) turns it on by that many items in that time, slowing towards the
 * end, and tells the changing listeners of each new current item and the scrolling listeners of
 * the start and end of the turn. A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {

    /**
     * The measured height asks for this many item heights, with the current item in the middle
     * one.
     */
    private static final int VISIBLE_ITEMS = 3;
    /** Slots drawn around the current item, one more on each side for a turn in progress. */
    private static final int SLOTS = VISIBLE_ITEMS + 2;

    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
    private final List<OnWheelScrollListener> scrollingListeners =
            new ArrayList<OnWheelScrollListener>();
    private final View[] slotViews = new View[SLOTS];
    /**
     * Re-measures and redraws on any change to the adapter's data. setViewAdapter also runs it
     * directly.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private ItemAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    /** How far past the current item the wheel has turned, in items (-1 to 1). */
    private float offset;
    private ValueAnimator turning;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Views kept from the old adapter are dropped, so the new adapter is never offered them
        // for reuse.
        for (int i = 0; i < SLOTS; i++) {
            slotViews[i] = null;
        }
        observer.onChanged();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangeListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item current; a cyclic wheel counts round, another stops at its ends. */
    public void setCurrentItem(int index) {
        int count = itemCount();
        // With no adapter or no items there is nothing to select, and currentItem is left as it
        // was.
        if (count == 0) {
            return;
        }
        // With 5 items, a cyclic wheel turns -1 into 4 and 7 into 2. A non-cyclic one turns -1
        // into 0 and 7 into 4.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The loop walks a copy, so a listener may add or remove listeners while it is being
            // told.
            for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    /** Turns the wheel on by the number of items (back if negative) in the time given. */
    public void scroll(int items, int time) {
        // Any turn still running is cancelled first, so its finish is reported before this turn's
        // start.
        stopScrolling();
        // Frames count from the item that is current now, so a setCurrentItem made during the turn
        // is overridden on the next frame.
        final int start = currentItem;
        final ValueAnimator animator = ValueAnimator.ofFloat(0, items);
        // A negative time becomes 0, because ValueAnimator throws on a negative duration.
        animator.setDuration(Math.max(0, time));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                // A frame from an animator that is no longer in turning changes nothing.
                if (turning != animator) {
                    return;
                }
                float turned = (Float) a.getAnimatedValue();
                // The cast cuts towards zero, so offset keeps the sign of the turn. 2.4 gives item
                // +2 and offset 0.4; -1.3 gives item -1 and offset -0.3.
                int whole = (int) turned;
                offset = turned - whole;
                setCurrentItem(start + whole);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Cancelling also ends here, so stopScrolling reports the finish too. An animator
                // that has already been replaced stays silent.
                if (turning != animator) {
                    return;
                }
                turning = null;
                offset = 0;
                invalidate();
                for (OnWheelScrollListener listener
                        : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        // Set before start, because start may deliver the first frame at once and that frame must
        // pass the turning check.
        turning = animator;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
        animator.start();
    }

    /** Stops a turn at the item it has reached. */
    public void stopScrolling() {
        // The end listener then clears turning and offset. The current item stays where the turn
        // reached.
        if (turning != null) {
            turning.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is as wide as the current item and VISIBLE_ITEMS of its heights tall. With no
        // items it asks for 0 by 0.
        View item = itemCount() == 0 ? null : slotView(SLOTS / 2, currentItem);
        int width = item == null ? 0 : item.getMeasuredWidth();
        int height = item == null ? 0 : item.getMeasuredHeight() * VISIBLE_ITEMS;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int itemHeight = slotView(SLOTS / 2, currentItem).getMeasuredHeight();
        // An item with no height of its own falls back to an equal share of the wheel's height.
        if (itemHeight == 0) {
            itemHeight = getHeight() / VISIBLE_ITEMS;
        }
        // The current item is centred, then moved up by the part already turned. A height of 300,
        // an item of 100 and an offset of 0.4 give a top of 100 - 40 = 60.
        float top = (getHeight() - itemHeight) / 2f - offset * itemHeight;
        canvas.save();
        // The extra slots above and below are cut off at the wheel's edges while a turn slides
        // them in.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (int slot = 0; slot < SLOTS; slot++) {
            // k runs from -2 to 2 and gives the slot's place relative to the current item.
            int k = slot - SLOTS / 2;
            int index = currentItem + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = slotView(slot, index);
            canvas.save();
            canvas.translate((getWidth() - item.getMeasuredWidth()) / 2f, top + k * itemHeight);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The adapter's view of the item for a slot, measured and laid out at its own size. */
    private View slotView(int slot, int index) {
        // The slot's last view is offered for reuse, and whatever the adapter returns takes its
        // place.
        View item = adapter.getItem(index, slotViews[slot], null);
        slotViews[slot] = item;
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        // An item without layout params is measured at whatever size it asks for.
        item.measure(spec(lp == null ? 0 : lp.width), spec(lp == null ? 0 : lp.height));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        return item;
    }

    /**
     * Only a positive size is exact. 0 and negative layout constants such as MATCH_PARENT and
     * WRAP_CONTENT become unspecified.
     */
    private static int spec(int size) {
        return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
}
