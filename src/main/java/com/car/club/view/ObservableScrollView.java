/*
 * A ScrollView that reports every change of scroll position to a single optional listener. Setting
 * a listener replaces the previous one, and null turns reporting off.
 */
package com.car.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ScrollListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the superclass has handled the change: l and t are the new
        // offsets, and oldl and oldt are the previous ones.
        if(scrollListener != null){
            scrollListener.onScroll( this, l, t, oldl, oldt );
        }
    }

    /**
     * 设置滚动接口
     */
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    /**
     * 滚动接口
     */
    public interface ScrollListener{
        void onScroll( ObservableScrollView scrollView, int l, int t, int oldl, int oldt );
    }
}
