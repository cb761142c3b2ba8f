/*
 * Holds the envelope fields that every server answer shares; subclasses add their result. HttpUtil
 * compares status with STATUS_OK (10000) and toasts msg.
 */
package com.mitetix.mylibrary.entity;

/**
 * The server's answer envelope: status (10000 = done), msg, page.
 */
public class BaseBean {
    private int status;
    private String msg;
    private int page;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
