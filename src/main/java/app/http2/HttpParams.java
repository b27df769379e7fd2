/*
 * Collects request parameters in two insertion-ordered maps from key to a list of values, one for
 * plain values and one for file values. putParam does the storing, and the int and string helpers
 * default to replacing. toString joins both maps into one key=value string, plain parameters
 * first.
 */
package app.http2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * <请求参数>
 */
public final class HttpParams implements Serializable {

    private static final long serialVersionUID = 7369819159227055048L;

    /**
     * 请求参数
     */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /**
     * 文件参数
     */
    public LinkedHashMap<String, List<Object>> fileParamsMap = new LinkedHashMap<>();

    /**
     * 解析常用的媒体类型
     */
    static {
        MediaType.parse("text/plain;charset=utf-8");
        MediaType.parse("application/json;charset=utf-8");
        MediaType.parse("application/octet-stream");
    }

    /**
     * <参数添加>
     * @param key 参数键
     * @param value 参数值
     * @param replace replace=true，如果url参数中有重复的key，后添加的替换前面的，否则允许有重复的key
     */
    public final void putParam(String key, String value, boolean replace) {
        // A null value is dropped entirely, so no empty list is created for its key.
        if (value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null) {
                values = new ArrayList<String>();
                urlParamsMap.put(key, values);
            }
            // Example: adding a=1 and then a=2 without replace gives [1, 2]; adding a=3 with
            // replace then leaves [3].
            if (replace) {
                values.clear();
            }
            values.add(value);
        }
    }

    /**
     * <整形参数添加>
     * @param key 参数键
     * @param value 参数值
     * @param type 可选，是否替换同名参数，默认替换
     */
    public final void putIntParam(String key, int value, boolean... type) {
        // Only the first flag is read, extra flags are ignored, and passing none means replace.
        if (type.length > 0) {
            putParam(key, String.valueOf(value), type[0]);
        } else {
            putParam(key, String.valueOf(value), true);
        }
    }

    /**
     * <字符串参数添加>
     * @param key 参数键
     * @param value 参数值
     * @param type 可选，是否替换同名参数，默认替换
     */
    public final void putStringParam(String key, String value, boolean... type) {
        if (type.length > 0) {
            putParam(key, value, type[0]);
        } else {
            putParam(key, value, true);
        }
    }

    /**
     * <返回String>
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            // The ampersand goes only between entries, since the builder is empty before the first
            // one.
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(entry.getKey());
            result.append("=");
            // Each list prints in its own toString form, so a→[1, 2] and b→[x] give a=[1,
            // 2]&b=[x], with nothing URL-encoded.
            result.append(entry.getValue());
        }
        for (Map.Entry<String, List<Object>> entry : fileParamsMap.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }
        return result.toString();
    }
}
