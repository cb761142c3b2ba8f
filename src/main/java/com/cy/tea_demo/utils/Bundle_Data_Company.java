/*
 * Wraps the list in a Serializable object so it can go into a Bundle in one piece. Serializing it
 * needs the list and each of its elements to be serializable.
 */
package com.cy.tea_demo.utils;

import com.cy.tea_demo.entity.Bean_Home;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of Bean_Home.ResultBean.ShopRecommendBean through a fragment's arguments.
 */
public class Bundle_Data_Company implements Serializable {
    private List<Bean_Home.ResultBean.ShopRecommendBean> datas;

    /**
     * Returns the stored list itself; it is null until setDatas is called.
     */
    public List<Bean_Home.ResultBean.ShopRecommendBean> getDatas() {
        return datas;
    }

    public void setDatas(List<Bean_Home.ResultBean.ShopRecommendBean> datas) {
        this.datas = datas;
    }
}
