/*
 * Holds one pushed message and its time, both as text, filled only from a reply.
 */
package com.braledor.braledor.mode;

/**
 * One message of "我的消息" (My_news).
 */
public class MsgBean {
    private String push_time;
    private String message;

    public String getPush_time() {
        return push_time;
    }

    public String getMessage() {
        return message;
    }
}
