/*
 * Reply of the filing lookup call: a status code and a map of string values, read through getters
 * only.
 */
package com.quamedex.yidan.drawing.entity;

import java.util.Map;

/**
 * 备案查询接口返回，data 中 "list" 为记录数组的 JSON 文本
 */
public class ProviderModel {

    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
