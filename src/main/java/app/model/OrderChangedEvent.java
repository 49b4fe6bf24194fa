/*
 * Mutable event holding a single message string, which is set and read directly.
 */
package app.model;

public class OrderChangedEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
