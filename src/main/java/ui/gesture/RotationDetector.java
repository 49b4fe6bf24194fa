/*
 * Turns multi-touch events into small rotation steps. onTouch stores the slope of the line through
 * two pointers whenever the pointer set changes. On each move it compares the angle of the new
 * slope with the last one and reports the difference in degrees, with the midpoint of the two
 * pointers, to the RotationListener. The stored slope is updated after every move so that steps do
 * not add up twice.
 */
package ui.gesture;

import android.view.MotionEvent;

public class RotationDetector{

    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;
    public RotationListener listener;
    public float lastAngle;
    public float angle;


    public RotationDetector (RotationListener listener){
        this.listener = listener;
    }

    /**
     * Also stores both pointer positions in the fields that onTouch uses for the midpoint. The
     * event must carry at least two pointers.
     */
    public final float slope(MotionEvent event){
        // slope of the line through the first two pointers
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouch(MotionEvent event){
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: 
                // On down the count already includes the new pointer, and on up it still includes
                // the lifting one, so a count of 2 resets the baseline to those two pointers.
                if(event.getPointerCount() == 2) lastAngle = slope(event);
                else if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() < 2){
                    // one of the first two pointers lifts, so pointer 2 joins the remaining one
                    int kept = event.getActionIndex() == 0 ? 1 : 0;
                    // Pointer index 2 exists here because more than two pointers are down when one
                    // of the first two lifts.
                    lastAngle = (event.getY(2) - event.getY(kept)) / (event.getX(2) - event.getX(kept));
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(event.getPointerCount() > 1){
                    angle = slope(event);
                    // atan maps a slope to an angle between -90 and 90 degrees. For example,
                    // slopes 0 and 1 give 0 and 45, which is a step of 45; any step whose size
                    // exceeds 120 is not reported.
                    double d = Math.toDegrees(Math.atan(angle))-Math.toDegrees(Math.atan(lastAngle));
                    if(Math.abs(d) <= 120)  listener.onRotate((float) d, (firstX+secondX)/2, (firstY+secondY)/2);
                    // Updated even when a step is not reported, so the next move compares against
                    // this one.
                    lastAngle = angle;
                }
                break;
        }
    }
}
