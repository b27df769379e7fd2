package holders;

import states.StateValue;

/** Holds the latest state a background step has handed to the main thread. */
public class StateHolder {
    public volatile StateValue current;
}
