package com.dalravik.sarathi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens Bike_Details under Robolectric for the bike id in -Dbike.id, prints
 * what the screen then shows and presses Book. start.sh runs it with the API stand-in behind the
 * HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBikeDetails {
    @Test
    public void show() throws Exception {
        Bike_Details page = Bike_DetailsTest.open(System.getProperty("bike.id"));
        for (Spinner spinner : Bike_DetailsTest.spinners(page)) {
            System.out.println(String.join("\n  ", Bike_DetailsTest.rows(spinner)));
        }
        System.out.println("slider pages: " + (page.viewPager.getAdapter() == null ? 0 : page.viewPager.getAdapter().getCount()));
        System.out.println("dots (1 = filled): " + Bike_DetailsTest.dots(page));
        page.book.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        Bikebooking_form form = Robolectric.buildActivity(Bikebooking_form.class, next).setup().get();
        System.out.println("Book opened " + form.getLocalClassName() + " with id " + form.bikeid);
    }
}
