/*
 * Receives each rotation step in degrees along with the midpoint between the two pointers.
 */
package ui.gesture;

public interface RotationListener{
    void onRotate(float degrees, float focusX, float focusY);
}
