package com.dalravik.sarathi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

/**
 * Base of the app's screens: sets the drawer layout as the content view and keeps it in drawer,
 * where each screen adds its own page.
 */
public class BaseActivity extends Activity {
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        drawer = findViewById(R.id.drawer_layout);
    }
}
