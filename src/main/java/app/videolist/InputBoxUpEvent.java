/*
 * Value event that carries one integer state. Two events are equal, and hash alike, exactly when
 * their states match, so equal states count as the same event.
 */
package app.videolist;

public final class InputBoxUpEvent {

    public final int state;

    public InputBoxUpEvent(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "InputBoxUpEvent(state=" + this.state + ")";
    }

    @Override
    public int hashCode() {
        return this.state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof InputBoxUpEvent))
            return false;
        else {
            InputBoxUpEvent ibue = (InputBoxUpEvent)obj;
            return this.state == ibue.state;
        }
    }
}
