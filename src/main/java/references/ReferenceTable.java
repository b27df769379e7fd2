package references;

import java.lang.ref.Reference;

/** Open-addressed table of references; its slots start empty and are cleared as referents are collected. */
public final class ReferenceTable {
    public final Reference<?>[] slots;

    public ReferenceTable(Reference<?>[] slots) {
        this.slots = slots;
    }
}
