/*
 * Main screen: shows activity_main and opens Setting_Act when btnSettings is tapped.
 */
package com.lorrovia.vpnmasterapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, Setting_Act.class)));
    }
}
