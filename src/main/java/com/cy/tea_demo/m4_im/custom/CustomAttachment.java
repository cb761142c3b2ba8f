/*
 * Base for custom chat-message attachments. Subclasses supply parseData and packData. fromJson
 * passes them the decoded data object, and toJson wraps the packed object with the numeric type
 * through CustomParser.packData.
 */
package com.cy.tea_demo.m4_im.custom;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

//自定义消息附件基类
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type=type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public void fromJson(JSONObject data){
        if(data!=null){
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send){
        return CustomParser.packData(type, packData());
    }

    public int getType() {return type;}

}
