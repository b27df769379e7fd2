package app.hybrid;

import java.util.Objects;

/** How many times a push command was sent under one tag; two entries are equal when their tags are. */
public final class TagCount {
    public String tag;
    public int count;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagCount)) {
            return false;
        }
        return Objects.equals(tag, ((TagCount) other).tag);
    }

    @Override
    public int hashCode() {
        return tag == null ? 0 : tag.hashCode();
    }
}
