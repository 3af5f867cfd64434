/*
 * Models a response envelope holding an integer code, message text and a PolicyInfoObjModel
 * payload. msg and obj start non-null, so reading obj before any setter gives an empty payload
 * rather than null. The setters still accept null.
 */
package com.quamedex.yidan.drawing.entity;

/**
 * 隐私政策内容实体类
 */
public final class PolicyInfoModel {

    private int code ;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final PolicyInfoObjModel getObj() {
        return obj;
    }

    public final void setObj( PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ")";
    }
}
