/*
 * Holds one public static list, allIds, and nothing else.
 */
package app.idgen;

import java.util.ArrayList;

public abstract class IdStore {

    public static final ArrayList allIds = new ArrayList();
}
