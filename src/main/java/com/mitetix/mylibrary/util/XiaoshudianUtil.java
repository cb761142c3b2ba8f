package com.mitetix.mylibrary.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps an amount being typed to two decimals: extra decimals are dropped and a leading "." becomes "0.".
 */
public class XiaoshudianUtil {

    public static void setTwo(Editable s, EditText editText) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
    }
}
