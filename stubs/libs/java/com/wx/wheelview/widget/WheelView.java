// Stand-in for wx WheelView: a list of choices that reports the one picked.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class WheelView<T> extends ListView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelData(List<T> data) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
    }

    /**
     * Fires only on a tap here; the real wheel reports the item it settles on after scrolling.
     */
    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            listener.onItemSelected(position, (T) parent.getItemAtPosition(position));
        });
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
