package com.lorrovia.vpnmasterapp.ads;

public class App_Openads {
    /** True while the splash screen runs. */
    public static boolean isSplashScreen = false;
}
