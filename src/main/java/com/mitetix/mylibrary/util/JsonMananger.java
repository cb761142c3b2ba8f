package com.mitetix.mylibrary.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to and from beans and lists (fastjson). An empty text gives an empty list.
 */
public class JsonMananger {

    public static String ListToJson(List<?> list) {
        return JSON.toJSONString(list);
    }

    public static String beanToJson(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<>() : list;
    }
}
