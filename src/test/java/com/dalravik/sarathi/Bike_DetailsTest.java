/*
 * Robolectric tests of the bike-details screen that point the JVM's HTTP proxy at either a port
 * with nothing listening or a child process running stubs/ApiStub.java on a data file. open builds
 * the activity, then pumps the main looper until the slider's JsonArrayRequest has finished on the
 * shared Volley queue and no dialog is showing. The helpers spinners, rows and dots flatten the
 * screen into lists and strings for the assertions and are also called from StartBikeDetails.
 */
package com.dalravik.sarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dalravik.sarathi.Slider.CustomVolleyRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Bike_DetailsTest {
    /**
     * The child process of the current test, if any, destroyed after each test so its port is
     * freed.
     */
    Process stub;

    @After
    public void stopStub() {
        if (stub != null) {
            stub.destroy();
        }
    }

    /** Starts stubs/ApiStub.java on the given data file and points the JVM's HTTP proxy at it. */
    void startStub(String data) throws Exception {
        // Port 0 lets ApiStub pick a free port; stderr is merged so its output comes through the
        // one stream read below.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiStub.java", "0", data)
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        proxyAt(line.substring(line.lastIndexOf(':') + 1));
    }

    /** Points the JVM's HTTP proxy at the given port on this machine. */
    static void proxyAt(Object port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Points the JVM's HTTP proxy at a port where nothing listens. */
    static void apiDown() throws Exception {
        // Binding port 0 and closing the socket at once leaves a port where, as a rule, nothing
        // listens, so every request fails to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            proxyAt(free.getLocalPort());
        }
    }

    /** Opens Bike_Details for id and runs the main looper until every fetch has come back. */
    static Bike_Details open(String id) throws Exception {
        AtomicBoolean sliderDone = new AtomicBoolean();
        CustomVolleyRequest.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue()
                .addRequestFinishedListener(new RequestQueue.RequestFinishedListener<JSONArray>() {
                    @Override
                    public void onRequestFinished(Request<JSONArray> request) {
                        // compareAndSet from false only, so the flag turns true at the first
                        // finished JsonArrayRequest and never goes back.
                        sliderDone.compareAndSet(false, request instanceof JsonArrayRequest);
                    }
                });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bike_Details.class).putExtra("id", id);
        Bike_Details page = Robolectric.buildActivity(Bike_Details.class, intent).setup().get();
        // The fetches finish on Volley's threads, so the main looper has to be idled for their
        // replies and dialog dismissals to run.
        waitFor(() -> sliderDone.get() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return page;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms; on timeout it returns quietly and the asserts that follow
        // report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Spinner[] spinners(Bike_Details page) {
        return new Spinner[] {page.sp_engine, page.sp_trans, page.sp_susp, page.sp_brake,
                page.sp_wheel, page.sp_elec, page.sp_dimen};
    }

    static List<String> rows(Spinner spinner) {
        List<String> rows = new ArrayList<>();
        // A spinner with no adapter gives an empty list instead of throwing.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            rows.add((String) spinner.getAdapter().getItem(i));
        }
        return rows;
    }

    /** The slider's dots, 1 for filled and 0 for nonfilled. */
    static String dots(Bike_Details page) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < page.sliderDotspanel.getChildCount(); i++) {
            ImageView dot = (ImageView) page.sliderDotspanel.getChildAt(i);
            // A dot counts as filled when its drawable was created from R.drawable.filled, e.g.
            // "010" when the second of three is filled.
            dots.append(shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.filled ? 1 : 0);
        }
        return dots.toString();
    }

    @Test
    public void opensInDrawerAndStaysEmptyWithApiDown() throws Exception {
        apiDown();
        Bike_Details page = open("1");

        // The screen's page is the drawer's first child, so each view is looked up there, not on
        // the activity.
        View content = page.drawer.getChildAt(0);
        for (int id : new int[] {R.id.book, R.id.viewPager, R.id.SliderDots, R.id.engine, R.id.transmission,
                R.id.suspension, R.id.brakes, R.id.wheels, R.id.electricals, R.id.dimensions}) {
            assertNotNull(content.findViewById(id));
        }
        for (Spinner spinner : spinners(page)) {
            // With every request refused, no spinner, pager adapter, dot or timer may be set up.
            assertNull(spinner.getAdapter());
        }
        assertNull(page.viewPager.getAdapter());
        assertEquals("", dots(page));
        assertNull(page.timer);
    }

    @Test
    public void closingBeforeTheRepliesDismissesTheLoadingDialogs() throws Exception {
        // The socket accepts connections but never answers, so every request stays pending while
        // the dialogs show.
        try (ServerSocket silent = new ServerSocket(0)) {
            proxyAt(silent.getLocalPort());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bike_Details.class).putExtra("id", "1");
            ActivityController<Bike_Details> page = Robolectric.buildActivity(Bike_Details.class, intent).setup();
            // Seven loading dialogs are expected to be showing before any reply arrives.
            assertEquals(7, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

            // Destroying the activity must leave none of them showing.
            page.destroy();
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        }
    }

    @Test
    public void spinnersShowTheBikesRows() throws Exception {
        startStub("stubs/bikes.properties");
        Bike_Details page = open("1");

        // Each spinner's first row is its heading and the rest are "Label:- value" rows taken from
        // the data file for bike 1.
        assertEquals(Arrays.asList("ENGINE", "Bore Stroke:- 57 x 58.6 mm", "Type:- 4 Stroke, Air Cooled",
                "Displacement:- 149.5 cc", "Max Power:- 14 PS @ 8500 rpm", "Max Torque:- 13.4 Nm @ 6000 rpm",
                "Fuel System:- Carburettor", "Fuel Metering:- Manual Choke", "Starting Type:- Self & Kick",
                "Ignition:- DC-CDI", "Carburettor:- UCAL BS26", "Oil Grade:- SAE 10W 30",
                "Air Filtration:- Paper Filter"), rows(page.sp_engine));
        assertEquals(Arrays.asList("TRANSMISSION", "Clutch:- Wet Multi Plate", "Type:- Double Cradle",
                "Gear Box:- 5 Speed"), rows(page.sp_trans));
        assertEquals(Arrays.asList("SUSPENSION", "Front:- Telescopic", "Rear:- Twin Shock"), rows(page.sp_susp));
        assertEquals(Arrays.asList("BRAKES", "Front Brake:- Disc 260 mm", "Rear Brake:- Drum 130 mm"),
                rows(page.sp_brake));
        assertEquals(Arrays.asList("WHEELS & TYRES", "TypeFront:- 90/90-17", "TypeRear:- 120/80-17"),
                rows(page.sp_wheel));
        assertEquals(Arrays.asList("ELECTRICALS", "Battery:- 12V 5Ah", "Head Lamp:- 35/35W", "Tail Lamp:- LED",
                "Turn Signal Lamp:- 10W"), rows(page.sp_elec));
        assertEquals(Arrays.asList("DIMENSION", "Length:- 2050 mm", "Width:- 750 mm", "Height:- 1100 mm",
                "Saddle Height:- 790 mm", "Wheelbase:- 1320 mm", "Grond Clearance:- 165 mm",
                "Fuel Tank Capacity:- 15 L", "Reserve:- 2 L", "Kerb Wieght:- 142 kg", "Max Payload:- 130 kg"),
                rows(page.sp_dimen));
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) page.sp_dimen.getAdapter();
        // The heading row is enabled and the first data row is not.
        assertTrue(adapter.isEnabled(0));
        assertEquals(false, adapter.isEnabled(1));
    }

    @Test
    public void sliderShowsEachImageAndAdvancesWithItsDot() throws Exception {
        startStub("stubs/bikes.properties");
        Bike_Details page = open("1");

        assertEquals(3, page.viewPager.getAdapter().getCount());
        // Three slides give three dots with the first filled.
        assertEquals("100", dots(page));
        // Waits for the page to advance on its own, then expects the filled dot to have moved with
        // it.
        waitFor(() -> page.viewPager.getCurrentItem() == 1);
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("010", dots(page));
        // With the current item at 1, ViewPager's default offscreen limit of one keeps pages 0 to
        // 2 as children; the wait lasts until the third image has arrived.
        waitFor(() -> page.viewPager.getChildCount() == 3
                && ((ImageView) page.viewPager.getChildAt(2)).getDrawable() != null);
        // Each slide's top-left pixel must equal its entry here, in list order.
        int[] colours = {0xffc62828, 0xff2e7d32, 0xff1565c0};
        for (int i = 0; i < 3; i++) {
            ImageView slide = (ImageView) page.viewPager.getChildAt(i);
            assertEquals(colours[i], ((BitmapDrawable) slide.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void sliderKeepsAPageAndDotForAnElementWithoutImageUrl() throws Exception {
        Path data = Files.createTempFile("bikes", ".properties");
        // Blanking the middle slide makes ApiStub send "{}" for it, an element without image_url.
        Files.writeString(data, Files.readString(Path.of("stubs/bikes.properties"))
                .replace("slides=slide1.png,slide2.png,slide3.png", "slides=slide1.png,,slide3.png"));
        data.toFile().deleteOnExit();
        startStub(data.toString());
        Bike_Details page = open("1");

        assertEquals(3, page.viewPager.getAdapter().getCount());
        // The element without a URL still gets a page and a dot.
        assertEquals("100", dots(page));
    }

    @Test
    public void bookOpensTheBookingFormWithTheBikesId() throws Exception {
        apiDown();
        Bike_Details page = open("2");

        // The API is down, so this checks that Book works without any fetched data.
        page.book.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(new ComponentName(page, Bikebooking_form.class), next.getComponent());
        assertEquals("2", next.getStringExtra("id"));
        // The id extra has to reach the form's bikeid once that activity is created.
        assertEquals("2", Robolectric.buildActivity(Bikebooking_form.class, next).setup().get().bikeid);
    }
}
