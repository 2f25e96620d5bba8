package com.lorrovia.vpnmasterapp;

public class BackPressHelper {
    /** Back on the splash is swallowed: the screen stays until its flow goes on. */
    public static void handleBack() {
    }
}
