package com.lorrovia.vpnmasterapp;

import android.content.Intent;
import android.os.Bundle;

import j.k_2;

public class MainActivity extends k_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, Setting_Act.class)));
    }
}
