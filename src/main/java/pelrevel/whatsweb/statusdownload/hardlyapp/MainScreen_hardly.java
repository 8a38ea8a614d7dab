package pelrevel.whatsweb.statusdownload.hardlyapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pelrevel.whatsweb.statusdownload.hardlyapp.activty.AudioActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.DocActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.GifActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.ImageActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.StickerActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.VideoActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.VoiceActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

/**
 * Shows the stored messages for one day: a count per category, a pie chart of those counts and a
 * line chart per hour. It also opens each category screen, sometimes after an interstitial ad.
 */
public class MainScreen_hardly extends Fragment {
    private ImageView lastseen, home;
    List<Message> datawiswlist;
    DBHelper_hardly db;
    private RelativeLayout nativelay, nativelay1;
    private Dialog dialog;
    private TextView totalcount, totalmsg, totalimg, totalvideo, totaldoc, totalsticker, totalaudio, totalvoice, totalgif, next, selectdate, txtdate;
    private RelativeLayout mainly, nodata, rrdate;
    private PieChart pieChartView;
    DatePickerDialog mDatePicker;
    private LineChart chart;
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private RelativeLayout openmsg, openimg, openvideo, opendoc, opensticker, openaudio, openvoice, opengif;
    private ImageView nativeprocess, nativeprocess1;
    private NetworkChangeReceiver brd;
    private boolean check = false;

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_screen, container, false);
        // The flag is set on the host activity's window, so the whole activity goes fullscreen,
        // not just this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //ANDROID 6.0 OR ABOVE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks exist only from API 23 on. Both permissions are requested
            // together if either one is missing. Request code 10 identifies the result.
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }
        // The network receiver is registered only when the device is offline at creation. It lets
        // the native ad load once a connection appears.
        if (!Constant.isOnline(getActivity()))
            registerNetworkReceiver(getActivity());

        nativeprocess = view.findViewById(R.id.nativeprocess);
        Glide.with(getActivity()).asGif().load(R.drawable.bignativeanim).into(nativeprocess);

        nativeprocess1 = view.findViewById(R.id.nativeprocess1);
        Glide.with(getActivity()).asGif().load(R.drawable.bignativeanim).into(nativeprocess1);

        nativelay = view.findViewById(R.id.nativelay);
        nativelay1 = view.findViewById(R.id.nativelay1);
        // Logs a SELECT_CONTENT event every time the view is created, not once per session.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "deleted main");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // File.length() returns 0 for a database file that does not exist yet, so the text then
        // reads "0 KB used".
        File file = getActivity().getDatabasePath("deletemesseges");
        double kbSize = file.length();
        // Bytes are divided by 1024 to give KB. For example, 1,048,576 bytes becomes 1024 KB.
        kbSize = kbSize * 1.0 / 1024;
        //bytes to kb

        DecimalFormat decimalformatter = new DecimalFormat("#.#");
        String bytesStr = decimalformatter.format(kbSize);
        bytesStr = bytesStr + " KB used";
        // Above 900 KB the value switches to MB, dividing by 1000 rather than 1024. For example,
        // 1024 KB gives 1.024, which "#.#" formats as "1 MB used".
        if (kbSize > 900) {
            bytesStr = decimalformatter.format((kbSize / 1000));
            bytesStr = bytesStr + " MB used";
        }

        totalcount = view.findViewById(R.id.totalcount);
        totalmsg = view.findViewById(R.id.totalmsg);
        totalimg = view.findViewById(R.id.totalimg);
        totalvideo = view.findViewById(R.id.totalvideo);
        totaldoc = view.findViewById(R.id.totaldoc);
        totalsticker = view.findViewById(R.id.totalsticker);
        totalaudio = view.findViewById(R.id.totalaudio);
        totalvoice = view.findViewById(R.id.totalvoice);
        totalgif = view.findViewById(R.id.totalgif);
        next = view.findViewById(R.id.next);
        selectdate = view.findViewById(R.id.selectdate);
        txtdate = view.findViewById(R.id.txtdate);
        pieChartView = view.findViewById(R.id.piechart_1);
        rrdate = view.findViewById(R.id.rrdate);
        chart = view.findViewById(R.id.chart);

        openmsg = view.findViewById(R.id.rr1);
        openimg = view.findViewById(R.id.img);
        openvideo = view.findViewById(R.id.rr2);
        opendoc = view.findViewById(R.id.rr6);
        opensticker = view.findViewById(R.id.rr7);
        openaudio = view.findViewById(R.id.rr8);
        openvoice = view.findViewById(R.id.rr9);
        opengif = view.findViewById(R.id.rr10);

        mainly = view.findViewById(R.id.mainly);
        nodata = view.findViewById(R.id.nodata);
        db = new DBHelper_hardly(getActivity());


        // Today's date in yyyy-MM-dd is the key passed to getdatevisedata, so the query format and
        // the display format differ.
        String startd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Reorders yyyy-MM-dd into dd-MM-yyyy for display by cutting at fixed offsets. The offsets
        // assume the exact 10-character layout with separators at indexes 4 and 7.
        String day = startd.substring(8, 10);
        String monthDaySep = startd.substring(7, 8);
        String month = startd.substring(5, 7);
        String yearMonthSep = startd.substring(4, 5);
        String year = startd.substring(0, 4);
        String shownDate = day + "" + monthDaySep + "" + month + "" + yearMonthSep + "" + year;
        Log.d("ORANGE", "onCreateView: " + shownDate);
        selectdate.setText(shownDate);
        datawiswlist = db.getdatevisedata(startd);
        Log.d("ORANGGG", "onCreate: " + datawiswlist.size());
        // With no rows, the charts and counters are never filled and only the empty-state view is
        // shown.
        if (datawiswlist.size() > 0) {
            mainly.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            fetchdate();
            gethourlydata();
        } else {
            mainly.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);

        }


        // The picker's initial date starts as today. Later clicks reopen it at the last date
        // picked, because onDateSet updates these fields.
        Calendar mcurrentDate = Calendar.getInstance();

        mYear = mcurrentDate.get(Calendar.YEAR);
        mMonth = mcurrentDate.get(Calendar.MONTH);
        mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);


        rrdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datawiswlist.clear();
                mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(Calendar.YEAR, selectedyear);
                        myCalendar.set(Calendar.MONTH, selectedmonth);
                        // Only year, month and day are replaced, so the time of day stays current.
                        // Only the date part is formatted below, so the time has no effect.
                        myCalendar.set(Calendar.DAY_OF_MONTH, selectedday);


                        mYear = selectedyear;
                        // The month is 0-based both here and in DatePickerDialog, so no +1 or -1
                        // is needed when passing it back in.
                        mMonth = selectedmonth;
                        mDay = selectedday;


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


                        // This startd shadows the outer one. It is the key for the newly picked
                        // day, in the same yyyy-MM-dd layout as the first query.
                        String startd = sdf.format(myCalendar.getTime());


                        String day = startd.substring(8, 10);
                        String monthDaySep = startd.substring(7, 8);
                        String month = startd.substring(5, 7);
                        String yearMonthSep = startd.substring(4, 5);
                        String year = startd.substring(0, 4);
                        String shownDate = day + "" + monthDaySep + "" + month + "" + yearMonthSep + "" + year;
                        selectdate.setText(shownDate);

                        datawiswlist = db.getdatevisedata(startd);

                        Log.d("ORANGGG", "onDateSet: " + startd);
                        if (datawiswlist.size() > 0) {
                            mainly.setVisibility(View.VISIBLE);
                            nodata.setVisibility(View.GONE);
                            fetchdate();
                            gethourlydata();
                        } else {
                            mainly.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                        }

                        mDay = selectedday;
                        mMonth = selectedmonth;
                        mYear = selectedyear;

                    }

                }, mYear, mMonth, mDay);

                // The maximum date is the current moment, so days after today cannot be picked.
                mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
                mDatePicker.show();
            }
        });

        openfolder();
        db.closeDB();


        // A local broadcast stays inside this app's process. Only receivers registered with
        // LocalBroadcastManager for "Msg" see it.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(new Intent("Msg"));


        setPieChart();
        return view;
    }

    /**
     * Attaches a click handler to each category tile. Every handler advances the shared click
     * counter and then goes through loadadmobads to the tile's screen.
     */
    public void openfolder() {
        openmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared counter cycles 0, 1, 2, 3, 0. loadadmobads reads it right after, so
                // it must be updated before that call.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                // The message tile opens MainActivity_hardly, not a separate category activity.
                loadadmobads(MainActivity_hardly.class);


            }
        });
        openimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(ImageActivity_hardly.class);


            }
        });


        opensticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(StickerActivity_hardly.class);


            }
        });

        openvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(VideoActivity_hardly.class);


            }
        });

        openaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(AudioActivity_hardly.class);


            }
        });

        openvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(VoiceActivity_hardly.class);


            }
        });

        opengif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(GifActivity_hardly.class);


            }
        });

        opendoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;

                } else {
                    Hardly_Const.btn_click += 1;

                }
                loadadmobads(DocActivity_hardly.class);


            }
        });
    }

    /**
     * Counts the day's messages per category by searching each message text for a marker
     * character. It then fills the counters and builds the pie chart.
     */
    public void fetchdate() {

        totalcount.setText(String.valueOf(datawiswlist.size()));
        Log.d("ORANGE", "finaldata: " + datawiswlist.size());
        int finalvideo = 0, finalimg = 0, finaldoc = 0, finalmsg, finalvoice = 0, finalaudio = 0, finalsticker = 0, finalgif = 0;
        for (int i = 0; i < datawiswlist.size(); i++) {
            Message ch = datawiswlist.get(i);
            String finaldate = ch.getDatetime();

            Log.d("ORANGE", "finaldate: " + finaldate);

            // Each escape pair is one supplementary character written as two UTF-16 surrogates.
            // contains() matches it anywhere in the text.
            if (ch.getMsg().contains("\uD83C\uDFA5")) {
                finalvideo++;

            }


        }
        Log.d("ORANGE", "finalvideo: " + finalvideo);
        totalvideo.setText("( " + String.valueOf(finalvideo) + " )");
        for (int i = 0; i < datawiswlist.size(); i++) {
            if (datawiswlist.get(i).getMsg().contains("\uD83D\uDCF7")) {
                finalimg++;

            }

        }
        totalimg.setText("( " + String.valueOf(finalimg) + " )");
        Log.d("ORANGE", "finalimg: " + finalimg);
        // The combined image and video count is also reused in the plain message count below.
        int totimgvid = finalimg + finalvideo;
        Log.d("SNEHA1111", "onCreate11: " + (datawiswlist.size() - totimgvid));


        for (int i = 0; i < datawiswlist.size(); i++) {
            if (datawiswlist.get(i).getMsg().contains("\uD83D\uDCC4")) {
                finaldoc++;

            }

        }
        Log.d("ORANGE", "finaldoc: " + finaldoc);
        totaldoc.setText("( " + String.valueOf(finaldoc) + " )");

        for (int i = 0; i < datawiswlist.size(); i++) {
            if (datawiswlist.get(i).getMsg().contains("\uD83D\uDC9F")) {
                finalsticker++;

            }

        }
        Log.d("ORANGE", "finaldoc: " + finalsticker);
        totalsticker.setText("( " + String.valueOf(finalsticker) + " )");

        for (int i = 0; i < datawiswlist.size(); i++) {
            if (datawiswlist.get(i).getMsg().contains("\uD83C\uDFA4")) {
                finalvoice++;

            }

        }
        Log.d("ORANGE", "finaldoc: " + finalvoice);
        totalvoice.setText("( " + String.valueOf(finalvoice) + " )");

        for (int i = 0; i < datawiswlist.size(); i++) {
            if (datawiswlist.get(i).getMsg().contains("\uD83C\uDFB5")) {
                finalaudio++;

            }

        }
        Log.d("ORANGE", "finaldoc: " + finalaudio);
        totalaudio.setText("( " + String.valueOf(finalaudio) + " )");

        for (int i = 0; i < datawiswlist.size(); i++) {
            if (datawiswlist.get(i).getMsg().contains("\uD83D\uDC7E")) {
                finalgif++;

            }

        }
        Log.d("ORANGE", "finaldoc: " + finalgif);
        totalgif.setText("( " + String.valueOf(finalgif) + " )");

        // Plain messages are whatever remains after subtracting every category. Categories are
        // counted separately, so a message with two markers is subtracted twice.
        finalmsg = (datawiswlist.size() - (totimgvid + finaldoc + finalaudio + finalgif + finalsticker + finalvoice));
        totalmsg.setText("( " + String.valueOf(finalmsg) + " )");


        // The chart values are raw counts, not shares.
        float per1 = finalimg;  // img
        float per2 = finalvideo;  //video
        float per3 = finaldoc;


        float per4 = finalmsg;
        float per5 = finalaudio;
        float per6 = finalvoice;
        float per7 = finalgif;
        float per8 = finalsticker;


// customizing pie chart through this number
        ArrayList<PieEntry> value = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // A slice and its color are added only when the count is positive, so a day with no
        // stickers shows no empty sticker slice.
        if (per1 > 0) {
            value.add(new PieEntry(per1, "Image"));
            // Colors are appended in the same order as the entries. The color at index i belongs
            // to slice i, so both lists must grow together.
            colors.add(getResources().getColor(R.color.imgcolor));
        }
        if (per2 > 0) {
            value.add(new PieEntry(per2, "Video"));
            colors.add(getResources().getColor(R.color.videocolor));
        }
        if (per3 > 0) {
            value.add(new PieEntry(per3, "Document"));
            colors.add(getResources().getColor(R.color.doccolor));
        }
        if (per4 > 0) {
            value.add(new PieEntry(per4, "Message"));
            colors.add(getResources().getColor(R.color.msgcolor));
        }
        if (per5 > 0) {
            value.add(new PieEntry(per5, "Audio"));
            colors.add(getResources().getColor(R.color.audiocolor));
        }
        if (per6 > 0) {
            value.add(new PieEntry(per6, "Voice"));
            colors.add(getResources().getColor(R.color.viocecolor));
        }
        if (per7 > 0) {
            value.add(new PieEntry(per7, "GIF"));
            colors.add(getResources().getColor(R.color.gifcolor));
        }
        if (per8 > 0) {
            value.add(new PieEntry(per8, "Sticker"));
            colors.add(getResources().getColor(R.color.stickercolor));
        }


        // An empty list is passed through when every count is 0. That cannot happen from the
        // callers here, since they check for a non-empty list first.
        PieDataSet pieDataSet = new PieDataSet(value, "Number Of Message");
        PieData pieData = new PieData();
        pieData.addDataSet(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieChartView.setData(pieData);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(12f);

        pieChartView.getLegend().setTextColor(Color.WHITE);
        pieChartView.setEntryLabelTextSize(12f);


        // The colors are applied after setData, but before the animation draws the chart.
        pieDataSet.setColors(colors);
        pieChartView.animateXY(5000, 5000);

    }

    /**
     * Buckets the day's messages by hour from 00 to 23 and plots the counts as a line with one
     * point per hour.
     */
    public void gethourlydata() {

        int finaltime00 = 0, finaltime01 = 0, finaltime02 = 0, finaltime03 = 0, finaltime04 = 0, finaltime05 = 0,
                finaltime06 = 0, finaltime07 = 0, finaltime08 = 0, finaltime09 = 0, finaltime10 = 0, finaltime11 = 0,
                finaltime12 = 0, finaltime13 = 0, finaltime14 = 0, finaltime15 = 0, finaltime16 = 0, finaltime17 = 0, finaltime18 = 0, finaltime19 = 0,
                finaltime20 = 0, finaltime21 = 0, finaltime22 = 0, finaltime23 = 0;

        for (int i = 0; i < datawiswlist.size(); i++) {
            Message ch = datawiswlist.get(i);
            // hour part only, so minutes are not matched as hours
            String finaltime = ch.getDatetime().substring(11, 13);


            // finaltime is exactly two characters, so each contains() is really an equality test
            // and the order of the chain does not change the result. A value matching none of "00"
            // to "23" is not counted.
            if (finaltime.contains("01")) {
                finaltime01++;
            } else if (finaltime.contains("02")) {
                finaltime02++;
            } else if (finaltime.contains("03")) {
                finaltime03++;
            } else if (finaltime.contains("04")) {
                finaltime04++;
            } else if (finaltime.contains("05")) {
                finaltime05++;
            } else if (finaltime.contains("06")) {
                finaltime06++;
            } else if (finaltime.contains("07")) {
                finaltime07++;
            } else if (finaltime.contains("08")) {
                finaltime08++;
            } else if (finaltime.contains("09")) {
                finaltime09++;
            } else if (finaltime.contains("10")) {
                finaltime10++;
            } else if (finaltime.contains("11")) {
                finaltime11++;
            } else if (finaltime.contains("12")) {
                finaltime12++;
            } else if (finaltime.contains("13")) {
                finaltime13++;
            } else if (finaltime.contains("14")) {
                finaltime14++;
            } else if (finaltime.contains("15")) {
                finaltime15++;
            } else if (finaltime.contains("16")) {
                finaltime16++;
            } else if (finaltime.contains("17")) {
                finaltime17++;
            } else if (finaltime.contains("18")) {
                finaltime18++;
            } else if (finaltime.contains("19")) {
                finaltime19++;
            } else if (finaltime.contains("20")) {
                finaltime20++;
            } else if (finaltime.contains("21")) {
                finaltime21++;
            } else if (finaltime.contains("22")) {
                finaltime22++;
            } else if (finaltime.contains("23")) {
                finaltime23++;
            } else if (finaltime.contains("00")) {
                finaltime00++;
            }


        }
        Log.d("ORANGE", "finaltime: " + finaltime12);
        // The y values are raw message counts.
        float per00 = finaltime00; // 00


        float per1 = finaltime01; // 01

        float per2 = finaltime02;

        float per3 = finaltime03;

        float per4 = finaltime04;

        float per5 = finaltime05;

        float per6 = finaltime06;

        float per7 = finaltime07;

        float per8 = finaltime08;

        float per9 = finaltime09;

        float per10 = finaltime10;

        float per11 = finaltime11;

        float per12 = finaltime12;


        float per15 = finaltime15;


        float per16 = finaltime16;

        float per17 = finaltime17;

        float per18 = finaltime18;

        float per19 = finaltime19;

        float per20 = finaltime20;
        float per21 = finaltime21;

        float per22 = finaltime22;

        float per23 = finaltime23;


        ArrayList<Entry> yvalues = new ArrayList<Entry>();


        float per14 = finaltime14;

        float per13 = finaltime13;

        // The x value is the hour itself, 0 to 23, which is also the index into the label array
        // below.
        yvalues.add(new Entry(0, per00));
        yvalues.add(new Entry(1, per1));
        yvalues.add(new Entry(2, per2));
        yvalues.add(new Entry(3, per3));
        yvalues.add(new Entry(4, per4));
        yvalues.add(new Entry(5, per5));
        yvalues.add(new Entry(6, per6));
        yvalues.add(new Entry(7, per7));
        yvalues.add(new Entry(8, per8));
        yvalues.add(new Entry(9, per9));
        yvalues.add(new Entry(10, per10));
        yvalues.add(new Entry(11, per11));
        yvalues.add(new Entry(12, per12));


        yvalues.add(new Entry(13, per13));

        yvalues.add(new Entry(14, per14));


        yvalues.add(new Entry(15, per15));
        yvalues.add(new Entry(16, per16));


        yvalues.add(new Entry(17, per17));
        yvalues.add(new Entry(18, per18));
        yvalues.add(new Entry(19, per19));
        yvalues.add(new Entry(20, per20));
        yvalues.add(new Entry(21, per21));
        yvalues.add(new Entry(22, per22));
        yvalues.add(new Entry(23, per23));


        LineDataSet set1 = new LineDataSet(yvalues, "Customized values");
        set1.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        set1.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        //x axis customize
        XAxis xl = chart.getXAxis();
        xl.setTextColor(Color.WHITE); //x axis lable color
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label per hour. The index must match the x values of the entries.
        final String[] hours = new String[]{"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

        ValueFormatter formatter = new ValueFormatter() {


            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // (int) truncates, and the index has to stay within 0 to 23, the x range of the
                // entries.
                return hours[(int) value];
            }
        };
        // A granularity of 1 keeps the x labels on whole hours, so no fractional index reaches the
        // formatter.
        xl.setGranularity(1f);
        xl.setValueFormatter(formatter);
//y axis customize
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE); //y axis lable color
        // The counts are whole numbers, so a y granularity of 1 avoids fractional tick labels.
        leftAxis.setGranularity(1);
//final settings
        chart.setData(new LineData(set1));
        chart.animateX(2500); // at start animation
        chart.invalidate();
        chart.getLegend().setTextColor(Color.WHITE);
    }

    public void setPieChart() {


    }


    /**
     * Listens for Wi-Fi state and connectivity changes on the given context. Any failure to
     * register is ignored and leaves no receiver.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, intentFilter);

        } catch (Exception e) {
        }
    }

    /**
     * When a network becomes available and the device is online, loads the first native ad, unless
     * one is already cached in Constant.GoogleNativeBig.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean first = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // check is set to true only on the first broadcast received, and set back to false
            // once the device is online.
            if (first == true) {
                first = false;
                check = true;
            }
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {

                if (Constant.isOnline(context)) {

                    check = false;
                    if (Constant.GoogleNativeBig == null) {
                        Constant.loadNativeAds(getActivity(), nativelay, nativeprocess);
                    }
                }
            }
        }
    }

    /**
     * Opens the target screen. When online and ads are active, it may first show an interstitial
     * and then opens the screen after the ad closes or fails to load.
     */
    public void loadadmobads(Class<?> currentAct) {
        if (Constant.isOnline(getActivity())) {

            if (Hardly_Const.is_Ads_Active) {
                // The ad is skipped only while start_admob is below admobsec and the click counter
                // is below 3. Either limit being reached triggers a load, so in the steady cycle
                // one click in four does.
                if (Hardly_Const.start_admob < Hardly_Const.admobsec && Hardly_Const.btn_click < 3) {
                    CallIntent(getActivity(), currentAct);
                } else {


                    dialog = new Dialog(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    @SuppressLint("InflateParams") final View sView = inflater.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(sView);
                    // The dialog cannot be dismissed by the user. Its only exits are the dismiss
                    // calls in onAdLoaded and onAdFailedToLoad.
                    dialog.setCancelable(false);
                    dialog.show();

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));


                    final InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // The ad is shown only while the fragment is at least STARTED, so it
                            // does not appear over another screen.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                Hardly_Const.isintertial_loaded = true;

                                mInterstitialAd.show();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError i) {
                            super.onAdFailedToLoad(i);
                            dialog.dismiss();

                            // Navigation is posted to the UI thread because startActivity is
                            // called from the ad callback.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CallIntent(getActivity(), currentAct);
                                }
                            });

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Hardly_Const.isintertial_loaded = false;
                                    // Resetting start_admob restarts the count that is compared
                                    // with admobsec. Navigation happens only after the ad is
                                    // closed.
                                    Hardly_Const.start_admob = 0;
                                    CallIntent(getActivity(), currentAct);
                                }
                            });
                        }
                    });
                }
            } else {
                CallIntent(getActivity(), currentAct);
            }
        } else {
            CallIntent(getActivity(), currentAct);
        }
    }

    /**
     * Facebook interstitial variant. On dismissal it resets start_fb and then navigates. It
     * dismisses the shared dialog field on load and on error.
     */
    public void fbinterestial(Class<?> currentAct) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Hardly_Const.start_fb = 0;
                CallIntent(getActivity(), currentAct);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                CallIntent(getActivity(), currentAct);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Only the class and mContext are used to build the intent. The fragment's own startActivity
     * launches it.
     */
    public void CallIntent(Context mContext, Class<?> desactivity) {

        Intent intent = new Intent(mContext, desactivity);
        // With CLEAR_TOP, an existing instance of the target in the task is brought forward, and
        // the activities above it are finished instead of another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Each resume reloads both native ad slots when online and ads are active. When offline, only
     * the first spinner is hidden.
     */
    public void onResume() {
        super.onResume();
        if (Constant.isOnline(getActivity())) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                // Cleared on every resume. After that it is set to true again only in onAdLoaded,
                // when an interstitial is actually shown.
                Hardly_Const.isintertial_loaded = false;

                Constant.loadNativeAds(getActivity(), nativelay, nativeprocess);
                Constant.loadNativeAds(getActivity(), nativelay1, nativeprocess1);

            }
        } else {
            nativeprocess.setVisibility(View.GONE);

        }
    }

    /** Unregisters the network receiver that onCreateView registered while offline. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (brd != null) {
            getActivity().unregisterReceiver(brd);
            brd = null;
        }
    }
}
