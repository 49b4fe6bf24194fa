package com.car.club.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import h.h.a.Calendar;

/**
 * Month cell renderer: day number with lunar text under it, and a small coloured dot for marked
 * days.
 */
public class MeiZuMonthView extends MonthView {
    public Paint textPaint = new Paint();
    public Paint schemePaint = new Paint();
    public float dotRadius;
    public int dotOffset;

    public MeiZuMonthView(Context context) {
        super(context);

        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);



        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);
        dotRadius = dp2px(getContext(), 3);
        dotOffset = dp2px(getContext(), 10);
        Paint.FontMetrics metrics = schemePaint.getFontMetrics();


        // Computed but never stored; only dotRadius and dotOffset affect drawing.
        float mSchemeBaseLine = dotRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);

        // Software layer is needed because BlurMaskFilter is not drawn on hardware layers.
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        schemePaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * Rounds to nearest pixel, e.g. 3dp at density 2.75 gives (int)(8.25 + 0.5) = 8.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void s(Canvas canvas, Calendar calendarDay, int x, int y) {
        schemePaint.setColor(calendarDay.getSchemeColor());
        // The dot sits right of the cell centre by its radius plus dotOffset, vertically centred.
        canvas.drawCircle(x + q/2 + dotRadius + dotOffset, y + p/2, dotRadius,  schemePaint);
    }

    @Override
    public boolean t(Canvas canvas, Calendar calendarDay, int x, int y, boolean isSelected) {
        i.setStyle(Paint.Style.FILL);
        // Selected background is a circle whose diameter is the cell width q, not its height.
        canvas.drawCircle(x + q / 2, y + q / 2, q / 2, i);
        return true;
    }

    @Override
    public void u(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // Day text is raised by a sixth of the cell height so the lunar text fits below it.
        int top = y - p / 6;
        if (isSelected) {
            // Selected state uses its own paints and ignores scheme and current-month styling.
            canvas.drawText(String.valueOf(calendarDay.getDay()),  cx, r + top,k);
            canvas.drawText(calendarDay.getLunar(), cx, r + y + p / 10,e);
        } else if (hasScheme) {

             canvas.drawText(String.valueOf(calendarDay.getDay()), cx, r + top,
                    calendarDay.isCurrentMonth() ? j : c);
            canvas.drawText(calendarDay.getLunar(),
                     cx, r + y + p / 10, d);

        } else {
            // Today's paint takes precedence over the current-month and other-month paints.
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx,
                    r + top,
                    calendarDay.isCurrentDay() ? l :
                            calendarDay.isCurrentMonth() ? b : c);

            canvas.drawText(calendarDay.getLunar(),
                     cx, r + y + p / 10,
                     calendarDay.isCurrentDay() ? m :
                            calendarDay.isCurrentMonth() ? d : f);
        }
    }
}
