/*
 * Week-row counterpart of the month renderer. A selected day gets a filled rectangle inset from
 * the cell edges. A day with a scheme gets a blurred circle in its scheme colour near the
 * top-right corner, with the scheme text drawn over it in small white bold type. The methods
 * receive no y: positions are measured from the top of the single row, and day and lunar text use
 * the same paint-selection rules as the month view.
 */
package com.car.club.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

public class MeizuWeekView extends WeekView {
    public Paint textPaint = new Paint();
    public Paint schemePaint = new Paint();
    public float dotRadius;
    public int dotMargin;
    public float textBaseline;

    public MeizuWeekView(Context context) {
        super(context);
        // An 8dp white bold paint used only for the scheme label drawn over the corner circle.
        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        // This colour is overwritten by each day's scheme colour in onDrawScheme before drawing.
        schemePaint.setColor(0xffed5353);
        schemePaint.setFakeBoldText(true);
        // The badge radius is 7dp, and dotMargin is its gap from the top and right edges;
        // dotMargin also insets the selection rectangle.
        dotRadius = dp2px(getContext(), 7);
        dotMargin = dp2px(getContext(), 4);
        Paint.FontMetrics metrics = schemePaint.getFontMetrics();
        // The baseline is derived from schemePaint's metrics at its default text size: dotRadius
        // minus descent, plus half the line height, plus 1dp. It is added to dotMargin when the
        // label is drawn.
        textBaseline = dotRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
        // A software layer is needed for BlurMaskFilter to take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        schemePaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x) {
        schemePaint.setColor(calendarDay.getSchemeColor());
        // The circle centre is dotMargin + dotRadius/2 in from the right edge. For example, with
        // width 100, margin 8 and radius 14, the centre is x+85 and the circle spans x+71 to x+99.
        canvas.drawCircle(x + mItemWidth - dotMargin - dotRadius / 2, dotMargin + dotRadius, dotRadius,  schemePaint);
        // textPaint keeps the default left alignment, so subtracting half the measured width
        // centres the label horizontally on the circle.
        canvas.drawText(calendarDay.getScheme(), x + mItemWidth - dotMargin - dotRadius / 2 - measureTextWidth(calendarDay.getScheme()) / 2,
                dotMargin + textBaseline,
                textPaint);
    }

    public final float measureTextWidth(String text) {
        return textPaint.measureText(text);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, boolean isSelected) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The rectangle is inset by dotMargin on all four sides of the cell.
        canvas.drawRect(x + dotMargin, dotMargin, x + mItemWidth - dotMargin, mItemHeight - dotMargin, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is lifted by a sixth of the row height above mTextBaseLine, and the lunar
        // text is lowered by a tenth.
        int top = -mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, mTextBaseLine + top,mSelectTextPaint);
            canvas.drawText(calendarDay.getLunar(), cx, mTextBaseLine + mItemHeight / 10,mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, mTextBaseLine + top,
                    calendarDay.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendarDay.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    mCurMonthLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, mTextBaseLine + top,
                    calendarDay.isCurrentDay() ? mCurDayTextPaint :
                            calendarDay.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendarDay.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    calendarDay.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendarDay.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }

    }
}
