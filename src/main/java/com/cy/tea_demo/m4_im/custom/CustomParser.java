/*
 * Converts between an attachment JSON string and a CustomAttachment in both directions. parse
 * reads the type and data fields, picks a subclass by type and fills it through fromJson; packData
 * writes the same two keys for outgoing messages.
 */
package com.cy.tea_demo.m4_im.custom;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

//自定义消息附件解析器
public class CustomParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";


    @Override
    public MsgAttachment parse(String json) {
        Log.d("解析消息：", "parse: "+json);
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Only type 5 maps to GoodsAttachment, so any other type leaves attachment null and
            // parse returns null.
            switch (type) {
                case 5:
                    attachment=new GoodsAttachment();
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    public static String packData(int type,JSONObject data){
        JSONObject object=new JSONObject();
        object.put(KEY_TYPE,type);
        // A null data object leaves out the data key, e.g. type 5 with no data gives {"type":5}.
        if(data!=null){
            object.put(KEY_DATA,data);
        }
        return object.toJSONString();
    }
}
