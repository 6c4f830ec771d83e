/*
 * Draws the items of a Pickers list directly on the canvas, without child views. One offset,
 * mMoveLen, shifts every row. Touch moves add to it. updateSelectionFromMove moves
 * mCurrentSelected on whenever the offset passes half a row and takes a row's height back off the
 * offset. settle() then animates what is left of the offset to zero. onDraw reads only
 * mCurrentSelected and mMoveLen, so every change to either is followed by invalidate().
 */
package com.bravezo.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the selected item is drawn in the middle, larger and darker, with its neighbours
 * above and below getting smaller and fainter. Dragging moves the items; whenever another item
 * reaches the middle it becomes the selection and onSelect is called. On release the wheel settles
 * back so that the selected item is centred. The list does not loop.
 */
public class PickerScrollView extends View {

    /**
     * Called each time a drag changes the selected item. setSelected(int) does not call it.
     */
    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    // 中间项上下各显示的条目数
    private static final int HALF_VISIBLE_COUNT = 2;

    /**
     * setData copies the given list, so later changes to the caller's list are not seen.
     */
    private List<Pickers> mDataList = new ArrayList<Pickers>();
    /**
     * setSelected stores its argument unchecked, so callers keep it within 0..size-1.
     */
    private int mCurrentSelected = 0;
    private onSelectListener mSelectListener;

    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    /**
     * Twice the largest text size, e.g. 20sp at scaledDensity 3 gives 60px text and 120px rows.
     */
    private float mItemHeight;
    private int mColorSelected = Color.parseColor("#333333");
    private int mColorNormal = Color.parseColor("#999999");

    // 滑动偏移量，正数表示条目向下移动
    private float mMoveLen = 0;
    /**
     * Y of the last touch event; each move adds only the difference since the previous event, so
     * the rows follow the finger.
     */
    private float mLastDownY;
    /**
     * Kept so a new touch or setSelected can cancel a running settle, which would otherwise keep
     * overwriting mMoveLen.
     */
    private ValueAnimator mSettleAnimator;

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 20 * scaledDensity;
        mMinTextSize = 14 * scaledDensity;
        mItemHeight = mMaxTextSize * 2;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(List<Pickers> datas) {
        mDataList = new ArrayList<Pickers>(datas);
        // Back to the first item with no offset.
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Centres the item at the given index without calling onSelect. Not View.setSelected(boolean).
     */
    public void setSelected(int selected) {
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
        }
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the wheel shows 5 rows.
        int height = resolveSize((int) (mItemHeight * (HALF_VISIBLE_COUNT * 2 + 1)), heightMeasureSpec);
        // The default width leaves room for about six characters at the largest size.
        int width = resolveSize((int) (mMaxTextSize * 6), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One extra row past each visible half is drawn, so an item sliding in from the edge
        // during a drag is already visible.
        for (int i = -HALF_VISIBLE_COUNT - 1; i <= HALF_VISIBLE_COUNT + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            // Row i sits i rows from the centre, shifted by the drag offset; e.g. with 120px rows
            // and an offset of 30, row -1 is drawn 90px above the centre.
            float y = centerY + i * mItemHeight + mMoveLen;
            // 距中心越远，字越小越淡
            float scale = 1 - Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (HALF_VISIBLE_COUNT + 1)));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // The colour is chosen by index, so the selected item keeps the darker colour while
            // dragged off centre. setAlpha must come after setColor, because setColor also sets
            // the alpha; at scale 0.5 the alpha becomes 80 + 87 = 167.
            mPaint.setColor(index == mCurrentSelected ? mColorSelected : mColorNormal);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative, so this moves the baseline down by half the text height and
            // centres the glyphs on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(index).getShowConetnt(), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view does not consume touches, so parents handle them.
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                // 滑动期间不让父控件拦截触摸事件
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down makes the offset more positive, bringing lower indices
                // toward the middle.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                updateSelectionFromMove();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Returning true for every action keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }

    /**
     * Once the drag has moved an item more than half a row towards the middle, that item becomes
     * the selection. At either end of the list the drag stops half a row past the last item.
     */
    private void updateSelectionFromMove() {
        float half = mItemHeight / 2;
        boolean changed = false;
        // E.g. with 120px rows an offset of 70 exceeds 60, so the selection moves up one and the
        // offset becomes -50. The new centre item is drawn at -50, exactly where it was as row -1,
        // so nothing jumps.
        while (mMoveLen > half && mCurrentSelected > 0) {
            mCurrentSelected--;
            mMoveLen -= mItemHeight;
            changed = true;
        }
        while (mMoveLen < -half && mCurrentSelected < mDataList.size() - 1) {
            mCurrentSelected++;
            mMoveLen += mItemHeight;
            changed = true;
        }
        // Only reached at a list end, where the loops stop. The clamp keeps the first or last item
        // at most half a row from the middle.
        if (mMoveLen > half) {
            mMoveLen = half;
        } else if (mMoveLen < -half) {
            mMoveLen = -half;
        }
        // One callback per move event, with the final item, even when a fast move passed several
        // rows.
        if (changed && mSelectListener != null) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    // 松手后回弹，使选中项居中
    private void settle() {
        // Starts from the current offset, so a release at -40 animates from -40 to 0 over 150ms.
        mSettleAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
        mSettleAnimator.setDuration(150);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes the offset directly; a touch down cancels this animator so the finger
                // takes over.
                mMoveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettleAnimator.start();
    }
}
