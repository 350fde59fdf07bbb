/*
 * Shows the specification of one bike, chosen by the "id" intent extra, as seven read-only
 * spinners under an auto-advancing image slider, and opens the booking form for the same id.
 * onCreate starts seven AsyncTasks. Each posts the id to its own endpoint and shows a progress
 * dialog while it runs. When it finishes, it turns one JSON array into a header row followed by
 * "Label:- value" rows for a single spinner. Meanwhile sendRequest fetches slider image URLs
 * through Volley, then builds the pager adapter, one indicator dot per page, and a Timer that
 * advances the page every three seconds. onDestroy uses the shared dialogs list, timer and request
 * tag to stop all of this.
 */
package com.dalravik.sarathi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dalravik.sarathi.Slider.CustomVolleyRequest;
import com.dalravik.sarathi.Slider.SliderUtils;
import com.dalravik.sarathi.Slider.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bike_Details extends BaseActivity {
    /**
     * One spinner per specification group. Each is filled only by its own fetch method, once that
     * method's response has been parsed.
     */
    Spinner sp_engine,sp_trans,sp_susp,sp_brake,sp_wheel,sp_elec,sp_dimen;
    Button book;
    /**
     * Backing lists for the seven spinners. Each fetch task creates its list afresh in
     * onPostExecute, and the header is always at index 0.
     */
    ArrayList<String> worldlisteng,worldlisttrans,worldlistsusp,worldlistbrake,worldlistwheel,worldlistelec,worldlistdimen;
    /**
     * bikeid comes from the launching intent and is sent by every fetch task and passed on to the
     * booking form. result is written by each task's doInBackground, but each onPostExecute reads
     * its own argument rather than this field.
     */
    String result,bikeid;

    RequestQueue rq ;
    List<SliderUtils> sliderImg;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    LinearLayout sliderDotspanel;
    private int dotscount;
    private ImageView[] dots;
    Timer timer;
    /**
     * Collects every progress dialog the fetch tasks show, so onDestroy can dismiss any still open
     * when the screen closes.
     */
    ArrayList<ProgressDialog> dialogs=new ArrayList<>();
    /**
     * GET endpoint for the slider. It is expected to return a top-level JSON array of objects that
     * each carry an "image_url" key.
     */
    String request_url="http://api.example/api/sarthi_api/select_sliders.php";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated without a parent and inserted as the first child of the
        // inherited drawer view, not set through setContentView.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.activity_bike_details, null,false);
        drawer.addView(vi, 0);

        // The launching intent must carry extras with an "id" string. The same value is used for
        // all seven spec requests and for the booking screen.
        Bundle b = getIntent().getExtras();
        bikeid = b.getString("id");

        book = findViewById(R.id.book);
        // Booking forwards the same bike id under the same "id" key, so the form works on the bike
        // shown here.
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(Bike_Details.this,Bikebooking_form.class);
                i.putExtra("id",bikeid);
                startActivity(i);
            }
        });



        sp_engine = findViewById(R.id.engine);
        sp_trans = findViewById(R.id.transmission);
        sp_susp = findViewById(R.id.suspension);
        sp_brake = findViewById(R.id.brakes);
        sp_wheel = findViewById(R.id.wheels);
        sp_elec = findViewById(R.id.electricals);
        sp_dimen = findViewById(R.id.dimensions);


        // Each call starts an independent AsyncTask with its own dialog and its own spinner, so
        // the order in which results arrive does not matter. With the default executor of
        // execute() they run one after another on a background thread.
        fetchengine();
        fetchtransmission();
        fetchsuspension();
        fetchbrakes();
        fetchwheels();
        fetchelectricals();
        fetchdimensions();

        // Kept so onDestroy can cancel the slider request by its tag.
        rq = CustomVolleyRequest.getInstance(this).getRequestQueue();
        sliderImg = new ArrayList<>();
        viewPager=findViewById(R.id.viewPager);
        sliderDotspanel = findViewById(R.id.SliderDots);
        // Starts the asynchronous slider load. The adapter, dots and timer are all created later,
        // inside its response callback.
        sendRequest();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonfilled));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.filled));


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Loads slider image URLs with a Volley GET and, on success, sets up the pager, the auto-swipe
     * timer and the dot row. The tag set below ties the request to this activity for cancellation.
     */
    public void sendRequest() {

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, request_url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Each array element becomes one slide. If an element lacks "image_url", the
                // exception is printed and a SliderUtils without a URL is still added, so the
                // slide count always equals the array length.
                for (int i=0; i< response.length(); i++){
                    SliderUtils sliderUtils = new SliderUtils();
                    try {
                        sliderUtils.setSliderImageUrl(response.getJSONObject(i).getString("image_url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sliderImg.add(sliderUtils);
                }

                // The adapter is built only after the whole list is filled, so the pager sees
                // every slide at once.
                viewPagerAdapter = new ViewPagerAdapter(sliderImg, Bike_Details.this);

                viewPager.setAdapter(viewPagerAdapter);

                // The TimerTask runs on the Timer's own thread, so it posts the page change to the
                // ViewPager to have it run on the UI thread.
                TimerTask swipeTimer = new TimerTask() {
                    @Override
                    public void run() {
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // The size check avoids a division by zero when the response array
                                // was empty. The modulo wraps the last page back to the first:
                                // with 4 slides, item 3 becomes (3 + 1) % 4 = 0.
                                if (sliderImg.size() > 0) {
                                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % sliderImg.size());
                                }
                            }
                        });
                    }
                };

                timer = new Timer();
                // The first swipe happens 3000 ms after the response, then every 3000 ms until
                // onDestroy cancels the timer.
                timer.schedule(swipeTimer, 3000, 3000);

                // One dot per adapter page. The dots array is what onPageSelected later indexes by
                // page position.
                dotscount = viewPagerAdapter.getCount();
                dots = new ImageView[dotscount];

                for (int i = 0; i < dotscount; i++) {
                    dots[i] = new ImageView(Bike_Details.this);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonfilled));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // LayoutParams margins are in pixels, so the gap between dots is 16 px
                    // regardless of screen density.
                    params.setMargins(8, 0, 8, 0);
                    sliderDotspanel.addView(dots[i], params);
                }

                // Only the first dot starts filled, matching the pager's initial item 0. The guard
                // skips this when there are no slides.
                if (dotscount > 0) {
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.filled));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Tagging with the activity lets rq.cancelAll(this) in onDestroy match this request.
        jsonArrayRequest.setTag(this);
        CustomVolleyRequest.getInstance(this).addToRequestQueue(jsonArrayRequest);

    }

    /**
     * Cancels the swipe timer so it stops posting page changes after the activity is gone. timer
     * is null if the slider request never succeeded. A slider request still pending is cancelled,
     * so no timer is made later, and the loading dialogs still showing are dismissed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        rq.cancelAll(this);
        for (ProgressDialog loading : dialogs) {
            loading.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Loads the engine specification for bikeid and shows it in sp_engine. The other six fetch
     * methods follow the same pattern with a different URL, JSON key and field list.
     */
    private void fetchengine() {

        // A local AsyncTask subclass. It captures the activity, so it can read bikeid and reach
        // the spinner and dialogs list directly.
        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                // The request body holds the single form field "id".
                // RegisterUserClass.sendPostRequest performs the POST on the background thread,
                // and its return value becomes onPostExecute's argument.
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_one_bike.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before doInBackground starts, and dismissed in
                // onPostExecute whatever the result is, or in onDestroy if the screen goes first.
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before parsing, so the dialog closes even when parsing fails.
                loading.dismiss();
                worldlisteng= new ArrayList<String>();
                // The header row is added before parsing, but if an exception follows, the list is
                // never attached to the spinner.
                worldlisteng.add(0, "ENGINE");

                try {

                    // Expects an object holding a "vehicle" array. getString throws JSONException
                    // when any key is missing, which abandons the whole list, so the spinner is
                    // left without an adapter.
                    JSONObject json=new JSONObject(s);
                    // This local array shadows the String field result within the try block.
                    JSONArray result=json.getJSONArray("vehicle");
                    // Each element adds 12 rows in a fixed order. One vehicle object gives 1 + 12
                    // = 13 entries.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String bore_stroke=c.getString("bore_stroke");
                        String type=c.getString("type");
                        String displacement=c.getString("displacement");
                        String max_power=c.getString("max_power");
                        String max_torque=c.getString("max_torque");
                        String fuel_system=c.getString("fuel_system");
                        String fuel_metering=c.getString("fuel_metering");
                        String starting_type=c.getString("starting_type");
                        String ignition=c.getString("ignition");
                        String carburettor=c.getString("carburettor");
                        String oil_grade=c.getString("oil_grade");
                        String air_filtration=c.getString("air_filtration");
                        worldlisteng.add("Bore Stroke:- "+bore_stroke);
                        worldlisteng.add("Type:- "+type);
                        worldlisteng.add("Displacement:- "+displacement);
                        worldlisteng.add("Max Power:- "+max_power);
                        worldlisteng.add("Max Torque:- "+max_torque);
                        worldlisteng.add("Fuel System:- "+fuel_system);
                        worldlisteng.add("Fuel Metering:- "+fuel_metering);
                        worldlisteng.add("Starting Type:- "+starting_type);
                        worldlisteng.add("Ignition:- "+ignition);
                        worldlisteng.add("Carburettor:- "+carburettor);
                        worldlisteng.add("Oil Grade:- "+oil_grade);
                        worldlisteng.add("Air Filtration:- "+air_filtration);

                    }
                    // Only position 0, the header, reports enabled. The spec rows are shown in the
                    // drop-down but cannot be picked, so the spinner keeps displaying the group
                    // title.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlisteng){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    // The same custom layout serves both the closed spinner and its drop-down
                    // rows.
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_engine.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }

            }
        }
        new GetDataJSON().execute();

    }
    /**
     * Same flow as fetchengine, but for transmission data from its own endpoint. The spinner's
     * title is "TRANSMISSION".
     */
    private void fetchtransmission() {

        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_bike_transmission.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                worldlisttrans= new ArrayList<String>();
                worldlisttrans.add(0, "TRANSMISSION");

                try {

                    JSONObject json=new JSONObject(s);
                    // The response object must hold a "Transmission" array.
                    JSONArray result=json.getJSONArray("Transmission");
                    // Each element adds 3 rows: one element gives 4 entries with the header. The
                    // "Type" label is filled from the chasis_type key.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String clutch=c.getString("clutch");
                        String type=c.getString("chasis_type");
                        String gearbox=c.getString("gear_box");

                        worldlisttrans.add("Clutch:- "+clutch);
                        worldlisttrans.add("Type:- "+type);
                        worldlisttrans.add("Gear Box:- "+gearbox);

                    }

                    // As with the engine spinner, only the header row is enabled.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlisttrans){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_trans.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }

            }
        }
        new GetDataJSON().execute();

    }
    /**
     * Same flow for suspension. Each array element contributes a front row and a rear row.
     */
    private void fetchsuspension() {

        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_bike_suspension.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                worldlistsusp= new ArrayList<String>();
                worldlistsusp.add(0, "SUSPENSION");

                try {

                    JSONObject json=new JSONObject(s);
                    // The response object must hold a "Suspension" array. One element gives 1 + 2
                    // = 3 entries.
                    JSONArray result=json.getJSONArray("Suspension");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String front=c.getString("front");
                        String rear=c.getString("rear");
                        worldlistsusp.add("Front:- "+front);
                        worldlistsusp.add("Rear:- "+rear);

                    }
                    // Only the header at position 0 is enabled, so the rows are for viewing only.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlistsusp){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_susp.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }

            }
        }
        new GetDataJSON().execute();

    }
    /**
     * Same flow for brakes, reading the "brake" array and filling sp_brake.
     */
    private void fetchbrakes() {

        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_bike_brake.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                worldlistbrake= new ArrayList<String>();
                worldlistbrake.add(0, "BRAKES");

                try {

                    JSONObject json=new JSONObject(s);
                    JSONArray result=json.getJSONArray("brake");
                    // Each element adds front and rear brake rows, so one element gives 3 entries.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String front_brake=c.getString("front_brake");
                        String rear_brake=c.getString("rear_brake");

                        worldlistbrake.add("Front Brake:- "+front_brake);
                        worldlistbrake.add("Rear Brake:- "+rear_brake);

                    }
                    // Only the header at position 0 is enabled.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlistbrake){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_brake.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }

            }
        }
        new GetDataJSON().execute();

    }
    /**
     * Same flow for wheels and tyres. The JSON array key is "Tyre".
     */
    private void fetchwheels() {

        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_bike_wheeltyre.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                worldlistwheel= new ArrayList<String>();
                worldlistwheel.add(0, "WHEELS & TYRES");

                try {

                    JSONObject json=new JSONObject(s);
                    // The response object must hold a "Tyre" array.
                    JSONArray result=json.getJSONArray("Tyre");
                    // The "TypeFront" and "TypeRear" labels show the type_size_front and
                    // type_size_rear values. One element gives 3 entries.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String type_size_front=c.getString("type_size_front");
                        String type_size_rear=c.getString("type_size_rear");

                        worldlistwheel.add("TypeFront:- "+type_size_front);
                        worldlistwheel.add("TypeRear:- "+type_size_rear);

                    }
                    // Only the header at position 0 is enabled.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlistwheel){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_wheel.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }

            }
        }
        new GetDataJSON().execute();

    }
    /**
     * Same flow for electricals. This is the only fetch method whose catch also swallows
     * NullPointerException.
     */
    private void fetchelectricals() {

        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_bike_electrical.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                worldlistelec= new ArrayList<String>();
                worldlistelec.add(0, "ELECTRICALS");

                try {

                    JSONObject json=new JSONObject(s);
                    // The response object must hold an "electrical" array. Each element adds 4
                    // rows, so one element gives 5 entries.
                    JSONArray result=json.getJSONArray("electrical");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String battery=c.getString("battery");
                        String head_lamp=c.getString("head_lamp");
                        String tail_lamp=c.getString("tail_lamp");
                        String turn_signal_lamp=c.getString("turn_signal_lamp");

                        worldlistelec.add("Battery:- "+battery);
                        worldlistelec.add("Head Lamp:- "+head_lamp);
                        worldlistelec.add("Tail Lamp:- "+tail_lamp);
                        worldlistelec.add("Turn Signal Lamp:- "+turn_signal_lamp);

                    }
                    // Only the header at position 0 is enabled.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlistelec){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_elec.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException | NullPointerException e) {

                }

            }
        }
        new GetDataJSON().execute();

    }
    /**
     * Same flow for dimensions, the largest group after the engine.
     */
    private void fetchdimensions() {

        class GetDataJSON extends AsyncTask<String, Void, String> {
            RegisterUserClass re=new RegisterUserClass();
            ProgressDialog loading;
            @Override
            protected String doInBackground(String... params) {
                HashMap<String ,String> data=new HashMap<String,String>();
                data.put("id",bikeid);
                result=re.sendPostRequest("http://api.example/api/sarthi_api/select_bike_dimensions.php",data);
                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Bike_Details.this, "Uploading...","Please Wait...");
                dialogs.add(loading);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                worldlistdimen= new ArrayList<String>();
                worldlistdimen.add(0, "DIMENSION");

                try {

                    JSONObject json=new JSONObject(s);
                    // The response object must hold a "Dimensions" array. A missing key in any
                    // element drops the whole list.
                    JSONArray result=json.getJSONArray("Dimensions");
                    // Each element adds 10 rows in a fixed order. One element gives 1 + 10 = 11
                    // entries.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c=result.getJSONObject(i);
                        String length=c.getString("length");
                        String width=c.getString("width");
                        String height=c.getString("height");
                        String saddle_height=c.getString("saddle_height");
                        String wheelbase=c.getString("wheelbase");
                        String ground_clearance=c.getString("ground_clearance");
                        String fuel_tank_capacity=c.getString("fuel_tank_capacity");
                        String reserve=c.getString("reserve");
                        String kerb_weight=c.getString("kerb_weight");
                        String max_payload=c.getString("max_payload");

                        worldlistdimen.add("Length:- "+length);
                        worldlistdimen.add("Width:- "+width);
                        worldlistdimen.add("Height:- "+height);
                        worldlistdimen.add("Saddle Height:- "+saddle_height);
                        worldlistdimen.add("Wheelbase:- "+wheelbase);
                        worldlistdimen.add("Grond Clearance:- "+ground_clearance);
                        worldlistdimen.add("Fuel Tank Capacity:- "+fuel_tank_capacity);
                        worldlistdimen.add("Reserve:- "+reserve);
                        worldlistdimen.add("Kerb Wieght:- "+kerb_weight);
                        worldlistdimen.add("Max Payload:- "+max_payload);

                    }
                    // Only the header at position 0 is enabled, as in every other spec spinner.
                    final  ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(Bike_Details.this,R.layout.custom_spinner,worldlistdimen){
                        @Override
                        public boolean isEnabled(int position){
                            if(position==0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    };
                    arrayAdapter.setDropDownViewResource(R.layout.custom_spinner);
                    sp_dimen.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }

            }
        }
        // Like the other fetches, execution starts immediately from onCreate. The dialog added in
        // onPreExecute is dismissed in onPostExecute or by onDestroy.
        new GetDataJSON().execute();

    }
}
