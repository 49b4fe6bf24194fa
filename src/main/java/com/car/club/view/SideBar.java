/*
 * Draws a list of index strings evenly spaced from top to bottom and, while a finger moves over
 * the view, reports each newly touched entry to a listener. onDraw and onTouchEvent split the
 * height into equal cells, one per entry. chosen remembers the last reported cell, so an entry is
 * not reported again while the finger stays in it. Lifting or cancelling the touch resets chosen.
 */
package com.car.club.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A vertical index of letters; touching one reports it. */
public class SideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the last reported entry, or -1 when no touch is in progress.
     */
    private int chosen = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels converted to device pixels, so the letter size follows the user's font
        // scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setIndexText(List<String> letters) {
        // Keeps the given list itself. A null list would make onDraw and onTouchEvent throw on
        // isEmpty.
        this.letters = letters;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) return;
        // Example: height 520 with 26 entries gives a cell of 20. Entry 0's baseline is then 20 -
        // 5 = 15, a quarter cell above the cell's bottom edge.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        // Example: y 250 on a height of 520 with 26 entries gives 12.5, which truncates to 12. A y
        // slightly above the top truncates to 0, and a y past the bottom is rejected by the range
        // check below.
        int index = (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (index != chosen && index >= 0 && index < letters.size()) {
            chosen = index;
            if (listener != null) listener.onTouchingLetterChanged(letters.get(index));
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }
}
