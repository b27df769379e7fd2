package states;

/** A state handed from a background step to a StateHolder on the main thread. */
public class StateValue {
}
