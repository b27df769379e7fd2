package tags;

/**
 * Listener of the tag choices in a FlowTagLayout; the tag click handler reads the choice from its
 * owner directly, so the interface declares no members.
 */
public interface TagSelectListener {
}
