/*
 * Turns a numeric reply or HTTP code into text that can be shown to the user.
 */
package com.braledor.braledor.utils;

public class HttpStatusMessages {

    /**
     * Maps HTTP statuses and server-specific codes to display text. Codes that are not listed
     * return "". 3840 returns its own digits, and 201, 202 and 204 return text even though they
     * are success statuses.
     */
    public static String getStatusMessage(int code)
    {
        // Starts as "", and there is no default branch, so an unlisted code such as 200 or 1004
        // matches no case and returns empty text.
        String msg="";
        // The cases cover three groups: HTTP error statuses, the server's own codes from 1000 up,
        // and three success statuses listed last. The order of the cases does not affect the
        // result, since each case ends with break.
        switch (code)
        {     /*
           错误信息枚举
           HTTP 错误代码  含义
            */
            case 400:
                msg="INVALID REQUEST - [POST/PUT/PATCH]：用户发出的请求有错误，服务器没有进行新建或修改数据的操作。";
                break;
            case 401:
                msg="Unauthorized - [*]：表示用户没有权限（令牌、用户名、密码错误）。";
                break;
            case 403:
                msg="Forbidden - [*] 表示用户得到授权（与401错误相对），但是访问是被禁止的。";
                break;
            case 404:
                msg="NOT FOUND - [*]：用户发出的请求针对的是不存在的记录，服务器没有进行操作，该操作是幂等的。";
                break;
            case 406:
                msg="Not Acceptable - [GET]：用户请求的格式不可得（比如用户请求XML格式，但是只有JSON格式）。";
                break;
            case 410:
                msg="Gone -[GET]：用户请求的资源被永久删除，且不会再得到的。";
                break;
            case 422:
                msg="Unprocesable entity - [POST/PUT/PATCH] 当创建一个对象时，发生一个验证错误。";
                break;
            case 500:
                msg="INTERNAL SERVER ERROR - [*]：服务器发生错误，用户将无法判断发出的请求是否成功。";
                break;

            /*自定的错误代码*/
            case 1000:
                // The server's own codes share the int range with HTTP statuses, so a caller must
                // know which kind it holds before calling.
                msg="参数不存在，为空，token不正确";
                break;
            case 1001:
                msg=" 用户注册失败";
                break;
            case 1002:
                msg="手机号格式错误";
                break;
            case 1003:
                msg="手机号或者密码错误";
                break;
            case 1005:
                msg="请求超时";
                break;
            case 3840:
                // Concatenating with "" turns the int into its digits, so the result is the text
                // "3840" rather than a description.
                msg=3840+"";
                break;

            case 202:
                msg="Accepted - [*]：表示一个请求已经进入后台排队（异步任务）";
                break;
            case 201:
                msg="CREATED - [POST/PUT/PATCH]：用户新建或修改数据成功。";
                break;
            case 204:
                msg=" NO CONTENT - [DELETE]：用户删除数据成功";
                break;
        }
        return msg;
    }

}
