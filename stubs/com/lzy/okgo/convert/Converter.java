/*
 * Stand-in for OkGo 2.x's Converter (com.lzy.okgo.convert): turns a reply into the callback's type.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
