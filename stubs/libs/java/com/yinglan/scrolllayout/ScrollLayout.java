// Stand-in for yinglan ScrollLayout: a panel that slides to its open, closed or exit offset and reports it.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {
    private int minOffset, maxOffset, exitOffset;
    private boolean supportExit, allowHorizontalScroll;
    private OnScrollChangedListener listener;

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

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void scrollToClose() {
        slide(-(getHeight() - maxOffset), Status.CLOSED);
    }

    public void scrollToExit() {
        if (supportExit) slide(-(getHeight() - exitOffset), Status.EXIT);
    }

    private void slide(int y, Status status) {
        scrollTo(0, y);
        if (listener == null) return;
        int span = getHeight() - maxOffset - minOffset;
        listener.onScrollProgressChanged(span <= 0 ? 0 : Math.min(1f, (float) -y / span));
        listener.onScrollFinished(status);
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
