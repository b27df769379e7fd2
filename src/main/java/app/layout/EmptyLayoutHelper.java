/*
 * A SingleLayoutHelper whose l(int) override returns false for every argument.
 */
package app.layout;

public final class EmptyLayoutHelper extends SingleLayoutHelper {

    @Override
    public final boolean l(int i) {
        return false;
    }
}
