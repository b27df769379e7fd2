/*
 * Hands out random ids not returned before and records each one in a shared list. The method is
 * synchronized, so concurrent callers cannot both take the same id.
 */
package app.idgen;

import java.util.ArrayList;
import java.util.Random;

public abstract class IdGenerator {

    public static final ArrayList usedIds = new ArrayList();
    public static final Random random = new Random();

    public static synchronized int nextUniqueId(int maxId) {
        int minId;
        int id;

        while (true) {
            // 上限大于 20000 时取 [maxId-10000, maxId)，否则取 [maxId/2, maxId)
            if (maxId > 20000) {
                minId = maxId - 10000;
            } else {
                minId = maxId / 2;
            }
            // maxId 30000 gives 20000..29999 and maxId 100 gives 50..99; maxId must be positive.
            id = random.nextInt(maxId - minId) + minId;
            ArrayList usedIds = IdGenerator.usedIds;
            // 跳过保留值 1025
            if (id == 0x00000401) continue;
            if (!usedIds.contains(id)) break;
        }

        usedIds.add(id);
        return id;
    }
}
