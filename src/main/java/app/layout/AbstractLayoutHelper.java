/*
 * Abstract subclass of e_2 with no members of its own, extended by LayoutHelperParams.
 */
package app.layout;

import com.alibaba.android.vlayout.e_2;

public abstract class AbstractLayoutHelper extends e_2 {
}
