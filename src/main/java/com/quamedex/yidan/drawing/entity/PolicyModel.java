/*
 * Models a response with public mutable fields. The constants give codes 1, 200 and 0, and the
 * nested Obj holds only privContent. Object fields start null.
 */
package com.quamedex.yidan.drawing.entity;

public class PolicyModel {

    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;

    public static class Obj {

        public String privContent;
    }

    public int code;
    public String msg;
    public Obj obj;
}
