package com.fenrolix.oncutegirl;

import java.util.ArrayList;

/**
 * One promoted app: its name, package id and icon URL. The static exit list keeps the apps that
 * MyFirstAct fetched, for the exit screen.
 */
public class MyData {
    private static ArrayList<MyData> arrAdDataExit = new ArrayList<>();

    String app_name;
    String package_name;
    String app_icon;

    public static ArrayList<MyData> getArrAdDataExit() {
        return arrAdDataExit;
    }

    public static void setArrAdDataExit(ArrayList<MyData> arrAdDataExit) {
        MyData.arrAdDataExit = arrAdDataExit;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }
}
