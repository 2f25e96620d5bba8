/*
 * Reads and writes the private "ad_settings" preferences for any context, giving false, "" or 0
 * for a missing key. With nothing cached, callers therefore see empty unit ids and zero counts.
 * Writers apply or commit their own edits.
 */
package admanager;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static SharedPreferences of(Context context) {
        return context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context context, String key) {
        return of(context).getBoolean(key, false);
    }

    public String getString(Context context, String key) {
        return of(context).getString(key, "");
    }

    public int getInt(Context context, String key) {
        return of(context).getInt(key, 0);
    }

    public SharedPreferences.Editor edit(Context context) {
        return of(context).edit();
    }
}
