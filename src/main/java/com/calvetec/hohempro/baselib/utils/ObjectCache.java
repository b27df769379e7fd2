/*
 * Process-wide hand-off store: put keeps a value under a key, and take returns it and removes it,
 * so each stored value can be taken once.
 */
package com.calvetec.hohempro.baselib.utils;

import java.util.Hashtable;

public final class ObjectCache {

    public static ObjectCache instance;
    public static Hashtable cache;

    /**
     * Arguments come value first; an empty key or a null value is ignored, and a null key throws.
     */
    public static void put(Object v, String k) {
        if (k.equals("")) return;
        if (v == null) return;
        if (instance == null) {
            init();
        }

        cache.put(k, v);
    }


    public static Object take(String k) {
        if (instance == null) {
            init();
        }

        Object result = cache.get(k);
        cache.remove(k);
        return result;
    }



    public static void init() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {

                    ObjectCache created = new ObjectCache();

                    cache = new Hashtable();
                    instance = created;
                }
            }
        }
    }
}
