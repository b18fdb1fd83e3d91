// Stand-in for the auto-scroll text library's VerticalTextview: a TextSwitcher that cycles its texts upwards and reports clicks by index.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher {

    public interface OnItemClickListener {
        /** position indexes the list given to setTextList. */
        void onItemClick(int position);
    }

    private ArrayList<String> texts = new ArrayList<>();
    /** Index of the text shown, or -1 before the first. */
    private int index = -1;
    private long stillTime = 3000;
    private boolean running;
    private OnItemClickListener listener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty() && getChildCount() > 0) {
                index = (index + 1) % texts.size();
                int next = 1 - getDisplayedChild();
                ((TextView) getChildAt(next)).setText(texts.get(index));
                setDisplayedChild(next);
            }
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(ArrayList<String> texts) {
        this.texts = texts;
        index = -1;
    }

    /** Builds the two text views afresh, so it also works after removeAllViews. */
    public void setText(final float textSize, final int padding, final int textColor) {
        removeAllViews();
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getContext());
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextSize(textSize);
                view.setPadding(padding, padding, padding, padding);
                view.setTextColor(textColor);
                view.setMaxLines(1);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && index >= 0 && index < texts.size()) {
                            listener.onItemClick(index);
                        }
                    }
                });
                return view;
            }
        });
        setDisplayedChild(0);
        if (!texts.isEmpty()) {
            index = 0;
            setCurrentText(texts.get(0));
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        setInAnimation(slide(1, 0, time));
        setOutAnimation(slide(0, -1, time));
    }

    private Animation slide(float fromY, float toY, long time) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(time);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoScroll() {
        if (!running) {
            running = true;
            postDelayed(step, stillTime);
        }
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(step);
    }
}
