// Stub: stands in for a request class of OkGo (com.lzy.net:okgo is not served); plain stand-in.
// Base request.
package com.lzy.okgo.request.base;

import java.io.Serializable;

public abstract class o_2<T, R> implements Serializable {
    public String url;
}
