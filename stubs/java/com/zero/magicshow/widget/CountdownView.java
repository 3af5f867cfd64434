package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for MagicShow's countdown (not served): shows its label; a countdown shows the seconds
 * left, one a second, then the label again, and calls the listener.
 */
public class CountdownView extends TextView {

    public interface OnCountdownListener {
        void onCountdownEnd();
    }

    private String second = "";
    private int left;
    private OnCountdownListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (--left > 0) {
                setText(String.valueOf(left));
                postDelayed(this, 1000);
            } else {
                setText(second);
                if (listener != null) listener.onCountdownEnd();
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSecond(String second) {
        this.second = second;
        setText(second);
    }

    public void setListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        removeCallbacks(tick);
        left = seconds;
        setText(String.valueOf(left));
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
