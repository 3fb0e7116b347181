/*
 * Lists the past 364 days as tappable dates and opens QueDetails for the chosen day, with an
 * interstitial ad shown before some taps. init builds two lists in the same order: display labels
 * for the adapter and yy/MM/dd strings sent in the intent, so a row position indexes both. loadAds
 * fetches one interstitial using an ad unit id decrypted from Prefs. When that ad is dismissed or
 * fails to show, its callback opens the date saved in posSel and loads the next ad. The type
 * argument is passed to both the adapter and QueDetails.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavel.haryanapradeshgk.MyApplication;
import com.bralavel.haryanapradeshgk.QueDetails;
import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.adapter.AllDateListAdapter;
import com.bralavel.haryanapradeshgk.helper.Prefs;
import com.bralavel.haryanapradeshgk.listener.RecyclerItemClickListener;
import com.bralavel.haryanapradeshgk.modal.DateModel;
import com.bralavel.haryanapradeshgk.modal.Item;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AllDateFrag extends Fragment {


    RecyclerView recyclerView;
    AllDateListAdapter allDateListAdapter;
    ArrayList<Item> listDate;
    ArrayList<String> listDateSend;
    /**
     * Last tapped position, kept in a field so the ad callback, which runs later, can open the
     * same date.
     */
    int posSel;
    String type;
    Prefs prefs ;
    AlertDialog spotsDialog;

    // interstitial ads
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alldatefrag, container, false);
    }

    /**
     * Requires arguments holding "type"; with no arguments set, getArguments returns null and this
     * throws. The dialog shown here is dismissed at the end of init, which runs synchronously from
     * onViewCreated, so it stays up only while the lists are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        spotsDialog = new SpotsDialog.Builder()
                .setContext(getActivity())
                .setCancelable(true)
                .build();
        spotsDialog.setMessage("loading");
        spotsDialog.show();
        type = getArguments().getString("type");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    void init(View view) {

        prefs = new Prefs(getActivity());
        listDate = new ArrayList<Item>();
        listDateSend = new ArrayList<String>();
        recyclerView = view.findViewById(R.id.recycle_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // one entry per past day, starting yesterday
        for (int i = 1; i < 365; i++) {
            // i runs from 1 to 364, giving 364 rows: row 0 is yesterday and row 363 is 364 days
            // back. Each step starts from the current time, so the subtraction does not
            // accumulate.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -i);
            Date pastDate = calendar.getTime();
            // Short form sent to QueDetails; a midnight time is appended to it when a row is
            // tapped.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");

            // Display label with the day, the full month name and a four-digit year; month names
            // follow the default locale.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMMM-yyyy");
            String dateText = dateFormat2.format(pastDate);
            String dateSend = dateFormat.format(pastDate);
            DateModel dateModel = new DateModel();
            dateModel.setDateText(dateText);
            listDate.add(dateModel);
            // Both lists get exactly one entry per step, which keeps them aligned by index.
            listDateSend.add(dateSend);

        }

        allDateListAdapter = new AllDateListAdapter(listDate, getActivity(), type);
        recyclerView.setAdapter(allDateListAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                posSel = position;
                // An ad shows only when one is loaded and the position is a positive multiple of
                // 3. Taps on rows 3, 6 and 9 show it; taps on rows 0, 1, 2 and 4 go straight
                // through. For an ad tap, the intent is sent later from
                // onAdDismissedFullScreenContent.
                if (mInterstitialAd != null && posSel % 3 == 0 && posSel>0) {
                    mInterstitialAd.show(getActivity());
                } else {

                    Intent intent = new Intent(getActivity(), QueDetails.class);
                    intent.putExtra("senddate", listDateSend.get(posSel) + " 00:00:00");
                    intent.putExtra("sendlang", "0");
                    intent.putExtra("type", type);
                    startActivity(intent);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        try{

            // Built once and reused by every loadAds call, including the reloads made from the
            // dismiss callback.
            adRequest = new AdRequest.Builder().build();
            loadAds();

        }catch (Exception e){
            e.printStackTrace();
        }

        spotsDialog.dismiss();

    }


    /**
     * Any exception, including a failed decrypt of the stored ad unit id, is swallowed and no ad
     * is requested, so taps keep opening dates directly while mInterstitialAd is null.
     */
    void loadAds(){

        try {

            InterstitialAd.load(
                    getActivity(),
                    MyApplication.decrypt(prefs.getAds1()),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // Stored only on success; until then the null check in onItemClick
                            // sends every tap straight to QueDetails.
                            mInterstitialAd = interstitialAd;

                            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // the tap still opens the date, and the spent ad is replaced
                                    mInterstitialAd = null;
                                    onAdDismissedFullScreenContent();

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // Cleared as soon as the ad shows, because an interstitial can
                                    // be shown only once. A tap made before the reload finishes
                                    // opens its date directly.
                                    mInterstitialAd = null;

                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    super.onAdDismissedFullScreenContent();

                                    // posSel still holds the position tapped before the ad, so
                                    // this opens that date.
                                    Intent intent = new Intent(getActivity(), QueDetails.class);
                                    intent.putExtra("senddate", listDateSend.get(posSel) + " 00:00:00");
                                    intent.putExtra("sendlang", "0");
                                    intent.putExtra("type", type);
                                    startActivity(intent);

                                    // Requests the next ad, so later multiples of 3 can show one.
                                    loadAds();
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }
                            };

                            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load is not retried here, so later taps open dates without
                            // ads.
                            mInterstitialAd = null;
                        }
                    }
            );



        }catch (Exception e){

        }

    }
}
