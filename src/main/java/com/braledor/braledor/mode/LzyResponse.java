/*
 * Wraps every reply. code carries the status, data the typed payload and msg the server's text;
 * the fields are public, so Gson fills them directly.
 */
package com.braledor.braledor.mode;

import java.io.Serializable;

/*
 * 统一返回结构
 * 支持调用成功和失败 结构统一
 */
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    /**
     * The value must be Serializable, or serializing a response with non-null data fails.
     */
    public T data;
    public String msg;
}
