/*
 * Builds fixed endpoint addresses by joining Url_Final.BASE_URL, a module prefix and an endpoint
 * name, e.g. mall_v2.goodsList is BASE_URL + "mall_v2/" + "goodsList". Each nested interface holds
 * one module's endpoints as constants.
 */
package com.cy.tea_demo.utils;

import com.mitetix.mylibrary.constant.Url_Final;

/**
 * Second group of server addresses, on the same server as Url_Final.BASE_URL.
 */
public class Url_Final_V2 {
    /**
     * Each prefix ends with a slash so it joins directly to the endpoint name. Each interface
     * below shares its name with one prefix, and inside it that name resolves to the String field,
     * because Java prefers a variable over a type when a simple name could mean either.
     */
    private static final String custom = "custom/";
    private static final String company = "company/";
    private static final String mall_v2 = "mall_v2/";
    private static final String order_v2 = "order_v2/";

    /**
     * 客服
     */
    public interface custom {
        /**
         * 客服IM账号
         */
        String serviceInfo = Url_Final.BASE_URL + custom + "serviceInfo";
    }

    /**
     * 集团
     */
    public interface company {
        /**
         * 店铺小程序码
         */
        String miniCode = Url_Final.BASE_URL + company + "miniCode";
    }

    /**
     * 商城
     */
    public interface mall_v2 {
        /**
         * 分类商品列表
         */
        String goodsList = Url_Final.BASE_URL + mall_v2 + "goodsList";
        /**
         * 商品评价
         */
        String goodsEvaluate = Url_Final.BASE_URL + mall_v2 + "goodsEvaluate";
        /**
         * 商品悬浮按钮
         */
        String goodsFloatButton = Url_Final.BASE_URL + mall_v2 + "goodsFloatButton";
        /**
         * 商品小程序码
         */
        String miniCode = Url_Final.BASE_URL + mall_v2 + "miniCode";
    }

    /**
     * 订单
     */
    public interface order_v2 {
        /**
         * 评价订单
         */
        String addEvaluate = Url_Final.BASE_URL + order_v2 + "addEvaluate";
        /**
         * 追加评价
         */
        String againEvaluate = Url_Final.BASE_URL + order_v2 + "againEvaluate";
    }
}
