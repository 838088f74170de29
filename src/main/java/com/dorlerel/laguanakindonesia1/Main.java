/*
 * Lists twenty-seven children's songs through ListAdapter, shows a banner ad, and drives an
 * interstitial ad whose listener ties loading to timing. Each completed load calls waktuShow,
 * which replaces any earlier timers with five delayed shows, and each dismissal starts a new load.
 * The timer callbacks move to the UI thread and show only an ad that is loaded. A row tap turns
 * the row's song name into an index into Isi for Lirik. Back routes through AppLain, and onDestroy
 * cancels the timers and releases both ads.
 */
package com.dorlerel.laguanakindonesia1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Song list screen with a banner and timed interstitial ads. Tapping a row opens Lirik at the
 * position of the row's song in Isi.
 */
public class Main extends Activity implements AdapterView.OnItemClickListener {

    InterstitialAd mInterstitialAd ;
    ImageView imgshare,imgrate;
    Context c;
    TextView duration, judulSong;
    private AdView adView;
    int current_index = 0;
    boolean flag = false;
    Animation animAlpha;
    private ListAdapter adapter;
    private int nowPlaying = -1;

    private MediaPlayer numSound;

    /**
     * Five one-shot timers that are always created together in waktuShow and cancelled together in
     * cancelWaktuShow, so a non-null waitTimer means the other four are set too.
     */
    private Timer waitTimer,waitTimer2,waitTimer3,waitTimer4,waitTimer5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        c = getApplicationContext();

        animAlpha = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        AnimationUtils.loadAnimation(this, R.anim.slideleft);

        imgrate = (ImageView) findViewById(R.id.rateatas);
        imgshare = (ImageView) findViewById(R.id.share);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ads);
        // The banner is built in code, placed first in the ads container, and asked for one ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adContainer.addView(adView, 0);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads at once so an ad can be ready for the next scheduled show. When that
                // load completes, onAdLoaded calls waktuShow again, which replaces the set of timers
                // with a new one.
                requestNewInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Shows the SDK's message to the user. This callback neither reloads nor touches
                // the timers, so a failed load starts no new schedule and earlier timers keep
                // running.
                Toast.makeText(Main.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Every completed load, the first one or one after a dismissal, restarts the
                // schedule of shows from this moment.
                waktuShow();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        ArrayList<DataList> results = new ArrayList<DataList>();
        ListView lv = (ListView) findViewById(R.id.list);
        // The adapter and ListAdapter's data share this list, so the add calls below fill both.
        adapter = new ListAdapter(this, R.layout.rowitem, results);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        DataList DataList1 = new DataList("playbutton",
                "Kupu Kupu Yang Lucu", "stop", "kupuyanglucu");
        DataList DataList2 = new DataList("playbutton",
                "Kring Kring Ada Sepeda", "stop", "kringadasepeda");
        DataList DataList3 = new DataList("playbutton",
                "Pelangi", "stop", "pelangi");
        DataList DataList4 = new DataList("playbutton",
                "Bintang Kecil", "stop", "bintangkecil");
        DataList DataList5 = new DataList("playbutton",
                "Topi Saya Bundar", "stop", "topibundar");
        DataList DataList6 = new DataList("playbutton",
                "Satu Satu", "stop", "satu2");
        DataList DataList7 = new DataList("playbutton",
                "Balonku Ada Lima", "stop", "balon");
        DataList DataList8 = new DataList("playbutton",
                "Satu Tambah Satu", "stop", "satutambahsatu");

        DataList DataList9 = new DataList("playbutton",
                "Abang Tukang Bakso", "stop", "bakso");
        DataList DataList10 = new DataList("playbutton",
                "Kasih Ibu", "stop", "kasihibu");
        DataList DataList11 = new DataList("playbutton",
                "Burung Kakatua", "stop", "kakatua");
        DataList DataList12 = new DataList("playbutton",
                "Naik Naik Ke Puncak Gunung", "stop", "gunung");
        DataList DataList13 = new DataList("playbutton",
                "Nina Bobo", "stop", "ninabobo");
        DataList DataList14 = new DataList("playbutton",
                "Potong Bebek Angsa", "stop", "potong");
        DataList DataList15 = new DataList("playbutton",
                "Pok Ame Ame", "stop", "pokame");
        DataList DataList16 = new DataList("playbutton",
                "Bintang Kejora", "stop", "bintangkejora");
        DataList DataList17 = new DataList("playbutton",
                "Tik Tik Bunyi Hujan", "stop", "tikbunyihujan");

        DataList DataList18 = new DataList("playbutton",
                "Aku Anak Gembala", "stop", "anakgembala");
        DataList DataList19 = new DataList("playbutton",
                "Aku Anak Sehat", "stop", "anaksehat");
        DataList DataList20 = new DataList("playbutton",
                "Dua Mata Saya", "stop", "duamata");
        DataList DataList21 = new DataList("playbutton",
                "Kelinciku", "stop", "kelinciku");
        DataList DataList22 = new DataList("playbutton",
                "Kunang Kunang", "stop", "kunang");
        DataList DataList23 = new DataList("playbutton",
                "Sipaku Gelang", "stop", "gelang");
        DataList DataList24 = new DataList("playbutton",
                "Pergi Belajar", "stop", "pergibelajar");
        DataList DataList25 = new DataList("playbutton",
                "Bangun Tidur", "stop", "banguntidur");
        DataList DataList26 = new DataList("playbutton",
                "Burung Kutilang", "stop", "burungkutilang");
        DataList DataList27 = new DataList("playbutton",
                "Ibu Pertiwi", "stop", "ibupertiwi");

        // The add() order fixes each song's row. onItemClick finds the row's song in Isi by the
        // name in SongRes, so the order does not change which song Lirik opens.
        adapter.add(DataList1);
        adapter.add(DataList2);
        adapter.add(DataList3);
        adapter.add(DataList4);
        adapter.add(DataList5);
        adapter.add(DataList6);
        adapter.add(DataList7);
        adapter.add(DataList8);
        adapter.add(DataList9);
        adapter.add(DataList10);

        adapter.add(DataList11);
        adapter.add(DataList12);
        adapter.add(DataList13);
        adapter.add(DataList14);
        adapter.add(DataList15);
        adapter.add(DataList16);
        adapter.add(DataList17);
        adapter.add(DataList18);
        adapter.add(DataList19);
        adapter.add(DataList20);

        adapter.add(DataList21);
        adapter.add(DataList22);
        adapter.add(DataList23);
        adapter.add(DataList24);
        adapter.add(DataList25);
        adapter.add(DataList26);

        adapter.add(DataList27);

        adapter.notifyDataSetChanged();

        imgshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends a plain-text message with this package's store link through a chooser, so
                // the user picks the app to share with.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Lagu Anak Indonesia di https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_SUBJECT, "Lagu Anak Indonesia");
                startActivity(Intent.createChooser(intent, "Bagikan Melalui"));
            }

        });

        imgrate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme opens this package's store listing in whichever app handles
                // that scheme.
                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivity(intent);
            }
        });

    }

    private void requestNewInterstitial() {
       mInterstitialAd.loadAd();
    }

    /**
     * Schedules up to five shows at 80, 220, 380, 650 and 850 seconds after the call. Each Timer
     * runs its single task once on its own background thread.
     */
    public Void waktuShow() {
        // The set scheduled by the last load is replaced, not left running beside the new one.
        cancelWaktuShow();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // show() is posted to the UI thread because TimerTask.run executes on the Timer's
                // own thread.
                Main.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // A slot passes without a show when no ad is ready. Trace: a load finishes
                        // at 0 s and is shown at 80 s, then dismissed, and the reload finishes at
                        // 95 s. The timers restart, so the next show is at 175 s, and the old 220
                        // s slot is gone.
                        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        }, 80000);

        waitTimer2 = new Timer();
        waitTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                Main.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        }, 220000);

        waitTimer3 = new Timer();
        waitTimer3.schedule(new TimerTask() {
            @Override
            public void run() {
                Main.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        }, 380000);

        waitTimer4 = new Timer();
        waitTimer4.schedule(new TimerTask() {
            @Override
            public void run() {
                Main.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        }, 650000);

        waitTimer5 = new Timer();
        waitTimer5.schedule(new TimerTask() {
            @Override
            public void run() {
                Main.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        }, 850000);

        // Always returns null, and the one caller, onAdLoaded, ignores the result.
        return null;
    }

    private void cancelWaktuShow() {
        // Only waitTimer is checked because all five are assigned together; before the first load
        // all five are null. A cancelled Timer cannot schedule again, which is why waktuShow makes
        // new ones each time.
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer2.cancel();
            waitTimer3.cancel();
            waitTimer4.cancel();
            waitTimer5.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial, the timed shows and the banner are released before the activity is torn
        // down. The null check covers teardown before onCreate assigned the interstitial.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        cancelWaktuShow();
        adView.destroy();
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The texts are read from the tapped view itself, which ListAdapter filled for this
        // position.
        TextView judul = (TextView) view.findViewById(R.id.judul);
        TextView desc = (TextView) view.findViewById(R.id.tvdesc);
        TextView songRes = (TextView) view.findViewById(R.id.SongRes);

        String tvJudul;
        tvJudul = judul.getText().toString();
        String tvstate = desc.getText().toString();

        Intent inti = new Intent(getApplicationContext(), Lirik.class);
        // Lirik reads Isi, so the position sent is that of the song whose raw resource name ends
        // with the row's SongRes name (pelangi is a25_pelangi).
        Isi isi = new Isi();
        // The loop does not stop at a match, so if several names end the same way the last index
        // wins. With no match, no position extra is sent. The leading underscore keeps a name such
        // as satu2 from matching a longer name that only ends in those letters.
        for (int i = 0; i < isi.isiLagu.length; i++) {
            if (getResources().getResourceEntryName(isi.isiLagu[i]).endsWith("_" + songRes.getText())) {
                inti.putExtra("position", i);
            }
        }

        startActivity(inti);
        // Replaces the default animation for the start just made, so it has to come right after
        // startActivity.
        overridePendingTransition(R.anim.slide_down, R.anim.down_out);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the list. It opens AppLain with request code 1 and waits for its
        // result.
        Intent result = new Intent(this, AppLain.class);
        startActivityForResult(result, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 closes Main and passes 1 on to whatever started Main. The request
        // code is not checked, and any other result leaves the list open.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
