/*
 * Mutable event carrying one int type; the no-argument constructor leaves type at 0.
 */
package app.model;

public class ConnectionEvent {
    private int type;

    public ConnectionEvent() {
    }

    public ConnectionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
