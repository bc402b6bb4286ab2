/*
 * Draws a row or column of page markers, one per item, with the selected one in a second color.
 * Sizes, colors, spacing, orientation and one of three styles come from XML in readAttributes and
 * do not change after construction. setItemCount and setSelection change what is drawn. onMeasure
 * sizes the view from the item count along the main axis and takes the larger of the spec size and
 * the marker size across it. onDraw places markers from the left or top edge using the same
 * arithmetic. Each count update hides the view when there is at most one item.
 */
package com.evrebex.captain.fenranor.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evrebex.captain.fenranor.R;

public class UIndicator extends View {
    private Paint unselectedPaint;
    private Paint selectedPaint;
    private ColorStateList selectedColor;
    private ColorStateList unselectedColor;
    /**
     * Compared against LinearLayout.HORIZONTAL; any other value lays the markers out vertically.
     */
    private int orientation = 0;
    /**
     * 0 draws circles, 1 draws rectangles whose corners use rectRadius (0 gives square corners),
     * and 2 draws one wide selected bar among small dots. Any other value draws nothing.
     */
    private int style = 0;
    private int circleRadius = 0;
    private int rectWidth = 0;
    private int rectHeight = 0;
    private int rectRadius = 0;
    private int activeWidth = 0;
    private int activeHeight = 0;
    private int activeRadius = 0;
    private int dotRadius = 0;
    private int spacing;
    private Context context;
    private int itemCount = 0;
    /**
     * Not clamped by setSelection; in styles 0 and 1, a value outside 0 to itemCount-1 colors no
     * marker.
     */
    private int selection = 0;
    private RectF bounds;
    /**
     * Computed in onMeasure and reused by onDraw to center markers on the cross axis.
     */
    private int measuredWidth;
    private int measuredHeight;

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaints();
        updateVisibility();
    }

    /**
     * initialize attributes
     * @param attrs 属性
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        selectedColor = ta.getColorStateList(10);
        unselectedColor = ta.getColorStateList(5);
        // Defaults are given in dp and converted here: 6 dp spacing, 3 dp radii and heights, 15 dp
        // widths. Style defaults to 2, and the corner radii default to 0.
        spacing = ta.getDimensionPixelSize(11, dpToPx(6));
        orientation = ta.getInt(6, orientation);
        style = ta.getInt(12, 2);
        circleRadius = ta.getDimensionPixelSize(0, dpToPx(3));
        rectRadius = ta.getDimensionPixelSize(7, 0);
        rectHeight = ta.getDimensionPixelSize(8, dpToPx(3));
        rectWidth = ta.getDimensionPixelSize(9, dpToPx(15));
        activeRadius = ta.getDimensionPixelSize(1, 0);
        dotRadius = ta.getDimensionPixelSize(4, dpToPx(3));
        activeHeight = ta.getDimensionPixelSize(2, dpToPx(3));
        activeWidth = ta.getDimensionPixelSize(3, dpToPx(15));
        ta.recycle();
    }

    private void initPaints() {
        unselectedPaint = new Paint();
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);
        // Only the default color of each state list is used, so markers do not change with view
        // state. Missing lists fall back to gray and red.
        unselectedPaint.setColor(unselectedColor == null ? Color.GRAY : unselectedColor.getDefaultColor());

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor == null ? Color.RED : selectedColor.getDefaultColor());

        bounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The main-axis size is the markers plus the gaps between them. For example, circles laid
        // out horizontally with radius 3, spacing 6 and 4 items give 3*2*4 + 3*6 = 42 px wide.
        switch (style) {
            case 0: // circle
                if (orientation == LinearLayout.HORIZONTAL) {
                    measuredWidth = circleRadius * 2 * itemCount + (itemCount - 1) * spacing;
                    measuredHeight = Math.max(heightSize, circleRadius * 2);
                } else {
                    measuredHeight = circleRadius * 2 * itemCount + (itemCount - 1) * spacing;
                    measuredWidth = Math.max(widthSize, circleRadius * 2);
                }
                break;
            case 1: // rect
                if (orientation == LinearLayout.HORIZONTAL) {
                    measuredWidth = rectWidth * itemCount + (itemCount - 1) * spacing;
                    measuredHeight = Math.max(heightSize, rectHeight);
                } else {
                    measuredHeight = rectHeight * itemCount + (itemCount - 1) * spacing;
                    measuredWidth = Math.max(widthSize, rectWidth);
                }
                break;
            case 2: // round rect
                if (orientation == LinearLayout.HORIZONTAL) {
                    // One active bar plus itemCount-1 dots. With activeWidth 15, dotRadius 3,
                    // spacing 6 and 4 items: 15 + 6*3 + 6*3 = 51 px.
                    measuredWidth = activeWidth + dotRadius * 2 * (itemCount - 1) +
                            spacing * (itemCount - 1);
                    measuredHeight = Math.max(heightSize, Math.max(activeHeight, dotRadius * 2));
                } else {
                    measuredHeight = activeHeight + dotRadius * 2 * (itemCount - 1) +
                            spacing * (itemCount - 1);
                    measuredWidth = Math.max(widthSize, Math.max(activeWidth, dotRadius * 2));
                }
                break;
            default:
                break;
        }
        // An unknown style skips every case, so the size stays 0 by 0.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 不考虑 padding
        if (orientation == LinearLayout.HORIZONTAL) {
            switch (style) {
                case 0: // circle
                    float cy = measuredHeight / 2;
                    for (int i = 0; i < itemCount; i++) {
                        // | ·spacing ·spacing |
                        int cx = (2 * i + 1) * circleRadius + spacing * i;
                        canvas.drawCircle(cx, cy, circleRadius, i == selection ? selectedPaint : unselectedPaint);
                    }
                    break;
                case 1: // rect
                    for (int i = 0; i < itemCount; i++) {
                        // | ·spacing ·spacing |
                        int left = rectWidth * i + spacing * i;
                        bounds.set(left, 0, left + rectWidth, rectHeight);
                        canvas.drawRoundRect(bounds, rectRadius, rectRadius, i == selection ? selectedPaint : unselectedPaint);
                    }
                    break;
                case 2: // round rect
                    for (int i = 0; i < itemCount; i++) {
                        // | ·spacing ·spacing |
                        int left = (dotRadius * 2 + spacing) * selection;
                        if (selection == i) { // current
                            int top = (measuredHeight - activeHeight) / 2;
                            bounds.set(left, top, left + activeWidth, top + activeHeight);
                            canvas.drawRoundRect(bounds, activeRadius, activeRadius, selectedPaint);
                        } else if (selection < i) { // right
                            int top = (measuredHeight - dotRadius * 2) / 2;
                            // cy is the variable declared in the circle case; the cases of one
                            // switch share a scope, so it is assigned here before use.
                            cy = top + dotRadius;
                            // 左侧有 i - 1 个圆点和一个选中项
                            int cx = activeWidth + spacing * i + dotRadius + (i - 1) * dotRadius * 2;
                            canvas.drawCircle(cx, cy, dotRadius, unselectedPaint);
                        } else { // left
                            int top = (measuredHeight - dotRadius * 2) / 2;
                            cy = top + dotRadius;
                            // Dots left of the selection use plain dot stepping: with dotRadius 3,
                            // item 0 centers at 3.
                            int cx = dotRadius * 2 * i + spacing * i + dotRadius;
                            canvas.drawCircle(cx, cy, dotRadius, unselectedPaint);
                        }

                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (style) {
                case 0: // circle
                    float cx = measuredWidth / 2;
                    for (int i = 0; i < itemCount; i++) {
                        // | ·spacing ·spacing |
                        int cy = (circleRadius * 2 + spacing) * i + circleRadius;
                        canvas.drawCircle(cx, cy, circleRadius, i == selection ? selectedPaint : unselectedPaint);
                    }
                    break;
                case 1: // rect
                    for (int i = 0; i < itemCount; i++) {
                        // | ·spacing ·spacing |
                        int top = rectHeight * i + spacing * i;
                        // Rectangles are centered across the width set by onMeasure, which is at
                        // least rectWidth.
                        int left = (measuredWidth - rectWidth) / 2;
                        bounds.set(left, top, left + rectWidth, top + rectHeight);
                        canvas.drawRoundRect(bounds, rectRadius, rectRadius, i == selection ? selectedPaint : unselectedPaint);
                    }
                    break;
                case 2: // round rect
                    for (int i = 0; i < itemCount; i++) {
                        // | ·spacing ·spacing |
                        if (selection == i) {
                            int left = (measuredWidth - activeWidth) / 2;
                            // Mirrors the horizontal bar, with activeHeight on y; cx below is the
                            // float declared in the circle case.
                            int top = (dotRadius * 2 + spacing) * selection;
                            bounds.set(left, top, left + activeWidth, top + activeHeight);
                            canvas.drawRoundRect(bounds, activeRadius, activeRadius, selectedPaint);
                        } else if (selection < i) {
                            cx = (measuredWidth - dotRadius * 2) / 2 + dotRadius;
                            float cy = activeHeight + spacing * i + dotRadius + (i - 1) * dotRadius * 2;
                            canvas.drawCircle(cx, cy, dotRadius, unselectedPaint);
                        } else {
                            cx = (measuredWidth - dotRadius * 2) / 2 + dotRadius;
                            float cy = dotRadius * 2 * i + spacing * i + dotRadius;
                            canvas.drawCircle(cx, cy, dotRadius, unselectedPaint);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void updateVisibility() {
        // Keeps selection within the item count. With 0 items it is left as is, since no marker is
        // drawn.
        if (selection >= itemCount && itemCount > 0) {
            selection = itemCount - 1;
        }
        setVisibility(itemCount <= 1 ? INVISIBLE : VISIBLE);
    }

    public void setItemCount(int count) {
        // requestLayout is needed because the measured size depends on itemCount. updateVisibility
        // also pulls selection back into range.
        itemCount = count;
        updateVisibility();
        requestLayout();
    }

    public void setSelection(int index) {
        selection = index;
        // The selection changes at once, but the redraw is posted to run 50 ms later. Only a
        // redraw is requested, not a new layout, since the size does not depend on the selection.
        postDelayed(() -> redraw(), 50);
    }

    private void redraw() {
        postInvalidate();
    }

    /**
     * dp to pixel
     */
    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive input: 6 dp at density 2.75
        // is 16.5, giving 17 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
