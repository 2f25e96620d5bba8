/*
 * Static slots shared by the splash flow: the main-looper handler that runs AppDataTask and
 * delivers API answers, the loaded flag, the current task and service handles.
 */
package admanager;

import android.content.Context;
import android.os.Looper;

import app.ads.MessageHandler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrovia.vpnmasterapp.GetData.APIInterface;

public class ApiHolder {
    public static final MessageHandler handler = new MessageHandler(Looper.getMainLooper());
    public static volatile boolean dataLoaded = false;
    public static AppDataTask dataTask;
    public static APIInterface apiInterface;
    public static FirebaseAnalytics firebaseAnalytics;
    public static Context context;
}
