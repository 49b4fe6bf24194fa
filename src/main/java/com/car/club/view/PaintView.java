/*
 * Finger-drawing view. Touch events build a Path, smoothed with quadratic curves. When the finger
 * lifts, the path is painted into an off-screen white bitmap and recorded as a PaintedPath in
 * savedStrokes. onDraw shows the bitmap plus any stroke still being drawn. clear() rebuilds the
 * bitmap and empties both stroke lists. The context must be an Activity, because the screen size
 * is read through it.
 */
package com.car.club.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.model.PaintedPath;

import java.util.ArrayList;

public class PaintView extends View {
    /**
     * Completed strokes in drawing order; undoneStrokes is only ever cleared in this view.
     */
    public ArrayList<PaintedPath> savedStrokes;
    public ArrayList<PaintedPath> undoneStrokes;
    /**
     * The last touch point accepted into the current path.
     */
    public float mX, mY;
    public Path path;
    public Paint paint;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public Paint bitmapPaint;
    public PaintedPath currentStroke;

    public int screenWidth;
    public int screenHeight;

    public PaintView(Context context) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The bitmap is sized from the screen minus 90px, not from the view's own measured size.
        screenHeight = dm.heightPixels - 90;
        // init must run after the screen size is set, because the bitmap dimensions come from it.
        this.init();
        savedStrokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 90;
        this.init();
        savedStrokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();
    }

    public void init(){

        //设置画笔的默认值
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        //创建一个新的bitmap对象
        bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.WHITE);


        path = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }


    /**
     * 清除画布
     */
    public void clear() {
        // Replaces the bitmap with a fresh white one and resets the paint to its defaults; strokes
        // saved earlier keep the paint object they were given.
        init();
        invalidate();
        savedStrokes.clear();
        undoneStrokes.clear();
    }

    /**
     * 手指位移到移动的改变
     */
    public final void touchMove(float x, float y){
        //现在移动的坐标与开始的坐标之间的距离
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        //当移动的距离不小于4像素时才允许绘制路径
        if(dx >= 4 || dy >= 4){
            //修改路径
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    /**
     * 手指第一次触点坐标改变
     */
    public final void touchDown(float x, float y){
        //清除路径上一次的点
        path.reset();
        path.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * 手指腿起的的路径保存
     */
    public final void touchUp(){
        // Draws on from the last midpoint to the last accepted point, so the stroke reaches where
        // the finger actually stopped.
        path.lineTo(mX, mY);
        //将当前的路径和画笔传递给canvas
        bitmapCanvas.drawPath(path, paint);
        // The saved stroke holds this same Path object and a reference to the view's current
        // paint.
        savedStrokes.add(currentStroke);
        //绘制完路径之后清除这次的路径
        path = null;
    }

    /**
     * 获取绘图路径
     */
    public ArrayList<PaintedPath> getSavePath(){
        return savedStrokes;
    }

    /**
     * 获取绘图的bitmap
     */
    public Bitmap getmBitmap(){
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        if(path != null){
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Each stroke gets its own Path, so paths already saved keep their own geometry.
                // touchDown then resets this new path and moves it to the touch point.
                path = new Path();
                currentStroke = new PaintedPath();
                currentStroke.path = path;
                currentStroke.paint = paint;

                touchDown(x, y);

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }
        // Returning true consumes every event, so the view also receives the MOVE and UP events
        // that follow a DOWN.
        return true;
    }
}
