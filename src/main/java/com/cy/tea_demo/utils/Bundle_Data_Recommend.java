/*
 * Wraps the list in a Serializable object so a Bundle can hold it whole; the list and every
 * element must be serializable.
 */
package com.cy.tea_demo.utils;

import com.cy.tea_demo.entity.Bean_Goods_Recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of Bean_Goods_Recommend through a fragment's arguments.
 */
public class Bundle_Data_Recommend implements Serializable {
    private List<Bean_Goods_Recommend> datas;

    public List<Bean_Goods_Recommend> getDatas() {
        return datas;
    }

    public void setDatas(List<Bean_Goods_Recommend> datas) {
        this.datas = datas;
    }
}
