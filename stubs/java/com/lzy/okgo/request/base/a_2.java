// Stub: stands in for a request class of OkGo (com.lzy.net:okgo is not served); plain stand-in.
// Request without a body.
package com.lzy.okgo.request.base;

public abstract class a_2<T, R> extends o_2<T, R> {
}
