/*
 * Shows prayer times for a chosen city and date. onCreate wires the views and the calendar, then
 * getData downloads the city list from Pengaturan.API_BASE + "/kota" into the searchable spinner.
 * Picking a city stores its id in dummyID, and picking a calendar date stores it in mDate. Either
 * event calls ambilDataSholat, which requests the schedule for the current id and date pair and
 * fills the time views. All requests go through the one Volley queue that getData creates, so
 * getData must run before any schedule request.
 */
package com.car.onedirection;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.car.onedirection.Config.Pengaturan;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JadwalSholat extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * City names shown by the spinner, added in kota's order so that a spinner position is also
     * read as an index into kota.
     */
    private ArrayList<String> dataId;
    /**
     * Raw city array from the list response; getId reads the id at a spinner position from it, so
     * it must be set before any selection.
     */
    private JSONArray kota;
    private SearchableSpinner spinKota;
    FloatingActionButton fab;
    /**
     * dummyID holds the selected city id as text and is empty until a city is picked; dummyID2
     * shows the last date picked on the calendar.
     */
    TextView tvTitles, dummyID,dummyID2;
    TextView tv_subuh, tv_dzuhur,tv_ashar,tv_maghrib,tv_isya,imsyak,dhuha;

    public static final String DATA_URL = "https://api.banghasan.com/sholat/format/json/kota";
    public static final String JSON_ARRAY = "kota";
    String TAG_ID = "id";
    String TAG_NAMA = "nama";

    /**
     * Date sent in schedule requests, in yyyy-MM-dd form; it starts as today and is replaced by
     * each calendar selection.
     */
    String mDate = "", bulanDate = "";
    HorizontalCalendar horizontalCalendar;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal_sholat);
        // initTv must run first, because getData's callback fills spinKota and dataId, which are
        // created there.
        initTv();
        // getData creates requestQueue synchronously, so later schedule requests from spinner or
        // calendar events find it set.
        getData();
        klikfab();
    }

    private void initTv(){
        fab = findViewById(R.id.fab);

        dummyID = findViewById(R.id.dummyID);
        spinKota = findViewById(R.id.spinKota);
        dataId = new ArrayList<String>();

        tvTitles = findViewById(R.id.tvTitles);
        tv_subuh = findViewById(R.id.tv_subuh);
        tv_dzuhur = findViewById(R.id.tv_dzuhur);
        tv_ashar = findViewById(R.id.tv_ashar);
        tv_maghrib = findViewById(R.id.tv_maghrib);
        tv_isya = findViewById(R.id.tv_isya);
        imsyak = findViewById(R.id.imsyak);
        dhuha = findViewById(R.id.dhuha);

        spinKota = findViewById(R.id.spinKota);
        // The spinner reports selections to this activity, and each one starts a schedule fetch
        // through onItemSelected.
        spinKota.setOnItemSelectedListener(JadwalSholat.this);

        // SimpleDateFormat without a locale uses the device's default locale and time zone for
        // today's date.
        mDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        kalenderku();
    }

    private void kalenderku(){
        dummyID2 = findViewById(R.id.dummyID2);
        Calendar startDate = Calendar.getInstance();
        // The calendar spans from six months before to six months after the current moment and
        // shows five dates at a time.
        startDate.add(Calendar.MONTH, -6);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 6);

        horizontalCalendar =  new HorizontalCalendar.Builder(this, R.id.dateTimeline)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // Uses the same yyyy-MM-dd pattern as the initial mDate, so the URL's date segment
                // keeps one form.
                final String selectedDateStr = DateFormat.format("yyyy-MM-dd", date).toString();

                dummyID2.setText(selectedDateStr);

                mDate = selectedDateStr;

                // Refetches for the city currently in dummyID. If none is chosen yet, the id is
                // empty and a failed request makes the error listener say that no city is
                // selected.
                ambilDataSholat(dummyID.getText().toString());
            }
        });
    }

    private void getData(){
        final  ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Mohon Tunggu");
        progressDialog.setMessage("Sedang Menampilkan Data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Pengaturan.API_BASE + "/kota",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            kota = j.getJSONArray(JSON_ARRAY);

                            // getNama is inside the try, so a response without a "kota" array
                            // leaves the spinner empty; the dialog is still dismissed below.
                            getNama(kota);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure the dialog closes without a message and the
                        // spinner stays empty.
                        progressDialog.dismiss();
                    }
                });

        // The one queue of this screen; ambilDataSholat adds to it and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void getNama(JSONArray j){
        for(int i=0;i<j.length();i++){
            try {
                JSONObject json = j.getJSONObject(i);
                // Only the name is kept here; the id stays in kota and is looked up by position in
                // getId.
                dataId.add(json.getString(TAG_NAMA));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        spinKota.setTitle("Pilih Kota");
        spinKota.setPositiveButton("Tutup");
        spinKota.setAdapter(new ArrayAdapter<String>(JadwalSholat.this, android.R.layout.simple_spinner_dropdown_item, dataId));
    }

    private String getId(int position){
        // Returns the empty string if the position has no object or no id, and that value then
        // goes into the URL as an empty segment.
        String id="";
        try {
            JSONObject json = kota.getJSONObject(position);
            id = json.getString(TAG_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // dummyID is written before the fetch so that the error listener can tell whether a city
        // has been chosen.
        dummyID.setText(getId(position));

        ambilDataSholat(dummyID.getText().toString());

    }

    /**
     * Fetches the schedule for city id and the date in mDate, then fills the seven time views. The
     * dialog is dismissed on every path; a parse failure leaves the previous times on screen and
     * says so with a toast.
     */
    private void ambilDataSholat(final String id){
        final  ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Mohon Tunggu");
        progressDialog.setMessage("Sedang Menampilkan Data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Both parts are joined without encoding; an empty id yields a path with two adjacent
        // slashes before "tanggal".
        String url = Pengaturan.API_BASE + "/jadwal/kota/"+id+"/tanggal/"+mDate;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            // The expected shape is jadwal.data, holding one value per prayer
                            // time. A missing key throws JSONException, which jumps to the catch
                            // and skips the remaining setText calls.
                            JSONObject j2 = j.getJSONObject("jadwal");
                            JSONObject j3 = j2.getJSONObject("data");

                            tv_subuh.setText(j3.get("subuh").toString());
                            tv_dzuhur.setText(j3.get("dzuhur").toString());
                            tv_ashar.setText(j3.get("ashar").toString());
                            tv_maghrib.setText(j3.get("maghrib").toString());
                            tv_isya.setText(j3.get("isya").toString());
                            // The response key is "imsak", while the view field is named imsyak.
                            imsyak.setText(j3.get("imsak").toString());
                            dhuha.setText(j3.get("dhuha").toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(JadwalSholat.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Handle error

                        if (dummyID.getText().toString().equals("")){
                            Toast.makeText(JadwalSholat.this, "Kota belum dipilih", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }else{
                            Toast.makeText(JadwalSholat.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                });

        // Uses the queue from getData. Each call adds a new request without cancelling earlier
        // ones, and each shows its own progress dialog.
        requestQueue.add(stringRequest);

    }
    private void klikfab(){
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves the calendar's selection back to today's date.
                horizontalCalendar.goToday(false);
            }
        });
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers when the screen closes.
        requestQueue.stop();
    }
}
