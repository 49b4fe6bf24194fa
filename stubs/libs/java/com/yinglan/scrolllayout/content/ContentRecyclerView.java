// Stand-in for yinglan ScrollLayout's ContentRecyclerView (the list inside the sliding panel).
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ContentRecyclerView extends RecyclerView {
    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
