package com.diamondioridev.mowzies.mobs.ui;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
}
