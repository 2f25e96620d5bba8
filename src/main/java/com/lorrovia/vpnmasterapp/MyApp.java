/*
 * Publishes the Application object in a static field once onCreate runs.
 */
package com.lorrovia.vpnmasterapp;

import android.app.Application;

public class MyApp extends Application {
    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
