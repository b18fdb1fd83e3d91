/*
 * A flow layout that uses one walk, place, for two jobs. onMeasure runs it to measure each visible
 * child against the width and add up the line heights. onLayout runs it again to put children at
 * the positions that walk produces. The layout pass reuses the sizes saved by the measure pass, so
 * both must see the same width to break lines in the same places. place casts every child's params
 * to MarginLayoutParams, and the overrides at the end are what make that cast hold.
 */
package com.dalviro.tianxing.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right at their content size (whatever their layout params ask),
 * starting a new line when the next child does not fit. Children keep their margins and are
 * separated by a gap of 8dp.
 */
public class AutoNewLineLayout extends ViewGroup {
    /**
     * Gap in pixels, set once from the screen density. At density 2.0 it is 16px, used both
     * between children on a line and between lines.
     */
    private final int gap;

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode. An UNSPECIFIED spec of 0
        // therefore measures every child at most 0 wide.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A place pass that only measures, returning the content height. resolveSize then fits
        // that height to the parent's height spec.
        int height = place(width, false);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions children using the sizes measured in onMeasure. Lines match the measured
        // height only when r - l equals the measured width.
        place(r - l, true);
    }

    /**
     * Measures (or lays out) the children for the given width; returns the height they need.
     */
    private int place(int width, boolean layout) {
        // Children may extend to this right edge. The walk starts x at the left padding and y at
        // the top padding.
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no room and add no gap.
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (!layout) {
                // Each child may be at most the content width less its own margins, and never less
                // than 0. With width 300, both paddings 10 and both margins 5, a child gets at
                // most 270.
                int available = Math.max(maxRight - getPaddingLeft() - lp.leftMargin - lp.rightMargin, 0);
                child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            // Wraps only when the line already holds a child. A child wider than the row still
            // gets a line to itself instead of wrapping before every try.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                // The next line starts below the tallest child of the line just finished, plus the
                // gap.
                y += lineHeight + gap;
                lineHeight = 0;
            }
            if (layout) {
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            // The gap follows every child, including the last on a line. The wrap test sees it
            // because x already includes it.
            x += childWidth + gap;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Height runs to the bottom of the last line plus the bottom padding. With no visible
        // children it is just the top and bottom padding.
        return y + lineHeight + getPaddingBottom();
    }

    /**
     * These overrides give every child MarginLayoutParams, which place casts to. Params of another
     * type are converted keeping their width and height, with zero margins.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
