/*
 * Draws 28 labels in equal vertical cells and maps the touch height to a cell. touchIndex is
 * shared: onTouchEvent sets it and asks for a redraw, and onDraw colours that cell. The listener
 * gets a label only when the cell changes. Any action other than down or move clears the index, so
 * the same letter is reported again on the next touch.
 */
package com.dalviro.tianxing.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: 当 (current city), 热 (hot stations) and A–Z, one equal cell each. Touching or
 * sliding over a cell reports its letter once per change; the touched letter is drawn highlighted.
 */
public class QuickIndexView extends View {
    private static final String[] WORDS = {"当", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is touched, so no label is highlighted.
     */
    private int touchIndex = -1;
    private OnIndexChangeListener onIndexChangeListener;

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the 28 cells gets an equal share of the view's height.
        float cellHeight = getHeight() / (float) WORDS.length;
        // Text is 80% of the smaller of cell height and view width, so a label fits both ways.
        paint.setTextSize(Math.min(cellHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            // Centres the glyphs in cell i. Ascent is negative, so with cellHeight 40, ascent -28
            // and descent 8 the baseline sits 30 into the cell. The glyphs then span 2 to 38,
            // centred at 20.
            float baseline = cellHeight * i + (cellHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(WORDS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales the touch height to a cell. On a 560px bar, y = 100 gives 100 / 560 * 28
                // = 5, which is "D".
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // Out-of-range results and the cell already touched are ignored, so the listener
                // fires once per change of letter.
                if (index >= 0 && index < WORDS.length && index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onIndexChange(WORDS[index]);
                    }
                }
                break;
            default:
                // Up, cancel and any other action clear the highlight.
                touchIndex = -1;
                invalidate();
                break;
        }
        // Every event is consumed, so after a down the view keeps receiving the following moves.
        return true;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String words);
    }
}
