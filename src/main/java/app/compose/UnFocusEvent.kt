package app.compose

/** Request to drop the focus of the current input field; the target of a CallbackDispatcher of kind 29. */
class UnFocusEvent
