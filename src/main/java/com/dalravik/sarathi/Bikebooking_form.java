package com.dalravik.sarathi;

import android.os.Bundle;

/**
 * Booking form for one bike, opened by Bike_Details' Book button with the bike's "id" extra.
 */
public class Bikebooking_form extends BaseActivity {
    String bikeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bikeid = getIntent().getStringExtra("id");
    }
}
