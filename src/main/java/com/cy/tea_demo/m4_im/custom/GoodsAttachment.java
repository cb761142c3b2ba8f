/*
 * Goods-card attachment of type 5. parseData re-serializes the data object and binds it to
 * GoodsData, and packData converts it back, creating an empty GoodsData first when none is set.
 */
package com.cy.tea_demo.m4_im.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

//商品自定义消息
public class GoodsAttachment extends CustomAttachment {

    private GoodsData goods;

    GoodsAttachment() {
        super(5);
    }

    public GoodsData getGoods() {
        return goods;
    }

    @Override
    protected void parseData(JSONObject data) {
        goods = JSON.parseObject(data.toJSONString(), GoodsData.class);
    }

    @Override
    protected JSONObject packData() {
        if (goods == null) goods = new GoodsData();
        return JSONObject.parseObject(JSON.toJSONString(goods));
    }

}
