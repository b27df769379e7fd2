/*
 * Wraps one Kfweb value, which holds a title and a web URL. toString nests Kfweb's own text, or
 * prints null when kfweb is unset.
 */
package com.calvetec.hohempro.entity;

public class WebMenu{
    private Kfweb kfweb;


    /**
     * Kfweb is a non-static inner class, so each instance is bound to an enclosing WebMenu.
     */
    public class Kfweb {
        public String title;
        public String WebUrl;

        @Override
        public String toString() {
            return "Kfweb{" +
                    "title='" + title + '\'' +
                    ", WebUrl='" + WebUrl + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "WebMenu{" +
                "kfweb=" + kfweb +
                '}';
    }
}
