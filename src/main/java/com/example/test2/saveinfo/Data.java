/*
 * Keeps one static String that any code can read or replace; nothing saves it to storage.
 */
package com.example.test2.saveinfo;

//常量类
public class Data {

    private static String qiang = "chun";

    public static String getQiang() {
        return qiang;
    }


    public static void setQiang(String qiang) {
        Data.qiang = qiang;
    }


}
