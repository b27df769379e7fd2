package com.calvetec.hohempro.entity;

import java.util.Map;

/**
 * A titled group of the device-information screen; its rows are the entries of textKVMap.
 */
public class DeviceInfoBean {
    private final Map<String, String> textKVMap;
    private final String title;

    public DeviceInfoBean(Map<String, String> textKVMap, String title) {
        this.textKVMap = textKVMap;
        this.title = title;
    }

    public Map<String, String> getTextKVMap() {
        return textKVMap;
    }

    public String getTitle() {
        return title;
    }

    /** One key/value row of a group. */
    public static class DeviceInfoTextKVBean {
        private String textKey;
        private String textValue;

        public String getTextKey() {
            return textKey;
        }

        public void setTextKey(String textKey) {
            this.textKey = textKey;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }
    }
}
