/*
 * Serializable model of course entries arranged in groups: each group has an id, a title and its
 * own list of items. Each item has a cover, an address, a subtitle, a sortIndex, an id and a
 * title. @Keep stops R8/ProGuard shrinking from removing or renaming these classes and members.
 */
package com.calvetec.hohempro.entity.v2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CourseOperationInfo implements Serializable {
    /**
     * The outer list holds groups, and each group holds its items in its own field, also named
     * lists.
     */
    public List<ListsBeanGroup> lists;

    @Keep
    public static class ListsBeanGroup implements Serializable {
        public List<ListsBean> lists;
        public String groupId;
        public String groupTitle;

        @Keep
        public static class ListsBean implements Serializable {
            /**
             * All fields are public and mutable, with no defaults beyond Java's: null for Strings
             * and 0 for sortIndex.
             */
            public String cover;
            public String address;
            public String subTitle;
            public int sortIndex;
            public String id;
            public String title;

            @Override
            public String toString() {
                return "ListsBean{" +
                        "cover='" + cover + '\'' +
                        ", address='" + address + '\'' +
                        ", subTitle='" + subTitle + '\'' +
                        ", sortIndex=" + sortIndex +
                        ", id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Prints only the group count, or null when lists is null.
        return "CourseOperationInfo{" +
                "lists=" + (lists == null ? "null" : String.valueOf(lists.size())) +
                '}';
    }
}
