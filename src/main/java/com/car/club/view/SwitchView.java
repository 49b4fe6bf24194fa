/*
 * Draws a pill-shaped on/off switch whose state is one flag that taps read and onDraw paints. With
 * no listener a tap flips the flag itself. With a listener the tap only reports the wish to open
 * or close, and the state changes only when the listener calls setOpened. setOpened stores the
 * flag and invalidates, so the next draw recolors the track and moves the knob to the matching
 * end.
 */
package com.car.club.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to open or close it (the listener sets the state);
 * with no listener the tap toggles it.
 */
public class SwitchView extends View {
    /**
     * One anti-aliased paint serves both shapes in onDraw; its color is set before each fill, so
     * the order of the two set-and-draw pairs matters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void onOpened(SwitchView view);

        void onClosed(SwitchView view);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a listener set, the flag is left untouched here, so a listener that never calls
        // setOpened leaves the switch as it was.
        setOnClickListener(v -> {
            if (listener == null) setOpened(!opened);
            else if (opened) listener.onClosed(this);
            else listener.onOpened(this);
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Without invalidate the new state would not show until something else forced a redraw.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 52 by 30 dp in pixels, and resolveSize keeps that unless the parent's spec is
        // exact or a smaller at-most limit; at density 2 that is 104 by 60 px.
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles and the knob sits in one: on 104
        // by 60 its centre is x 30 when off or 74 when on, with radius 27 leaving a 3 px rim.
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(opened ? Color.rgb(76, 175, 80) : Color.rgb(200, 200, 200));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r - 3, paint);
    }
}
