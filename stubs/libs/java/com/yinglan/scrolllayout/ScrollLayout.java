// Stand-in for yinglan ScrollLayout: a panel that slides to its open, closed or exit offset and reports it.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {
    private int minOffset, maxOffset, exitOffset;
    private boolean supportExit, allowHorizontalScroll;
    private OnScrollChangedListener listener;
    private Status status = Status.OPENED;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    /**
     * Kept but never read here, since this stub handles no touch drags, unlike the real layout.
     */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void scrollToClose() {
        slide(Status.CLOSED);
    }

    public void scrollToExit() {
        if (supportExit) slide(Status.EXIT);
    }

    private int top(Status s) {
        return s == Status.OPENED ? minOffset : getHeight() - (s == Status.CLOSED ? maxOffset : exitOffset);
    }

    private void slide(Status s) {
        status = s;
        // Jumps straight to the offset; the real layout animates the slide and reports progress
        // while moving.
        scrollTo(0, -top(s));
        if (listener == null) return;
        int span = getHeight() - maxOffset - minOffset;
        listener.onScrollProgressChanged(span <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) (top(s) - minOffset) / span)));
        listener.onScrollFinished(s);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTo(0, -top(status));
    }

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }
}
