package com.mitetix.mylibrary.rx_class;

/**
 * Bus event: the user is logged out (type 2: by the user, 3: kicked out by the chat service),
 * with the text to toast.
 */
public class Rxbus_Token_Faild {
    private final int type;
    private final String toast;

    public Rxbus_Token_Faild(int type, String toast) {
        this.type = type;
        this.toast = toast;
    }

    public String getToast() {
        return toast;
    }
}
