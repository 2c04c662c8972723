package com.braledor.braledor.mode;

import java.io.Serializable;

/*
 * 通用请求响应结构
 * 有些请求响应只返回是否成功
 */

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;

    /*
     * 转为通用请求响应
     * 如果要用Response中的code 进行判断
     */
    public LzyResponse toLzyResponse() {
        // Builds a new raw LzyResponse on each call. Only code and msg are copied, so data stays
        // null.
        LzyResponse response = new LzyResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
