/*
 * Shows a grid of 45 children's song titles, with a banner ad and rate, share and more buttons,
 * and opens Lirik with the grid position of the tapped title. onCreate builds everything once: it
 * loads the ad into the ads container, wires the three buttons to onClick and shows an animated
 * GIF header. It then pairs decoded bitmaps with titles in gridArray and hands that list to
 * CustomGridViewAdapter. onClick routes each button by view id, and onBackPressed replaces the
 * normal back action with a rating dialog whose negative button finishes the activity.
 */
package com.dorlerel.laguanakindonesia1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.heyzap.sdk.ads.BannerAdView;
import com.dorlerel.laguanakindonesia1.model.CustomGridViewAdapter;
import com.dorlerel.laguanakindonesia1.model.Item;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DaftarLaguAnak extends Activity implements View.OnClickListener{
    /**
     * Backing list for the grid. An item's index here is the position value the click listener
     * sends to Lirik, so the add order below fixes which number each title carries.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    GridView gridView,gridView1;
    CustomGridViewAdapter customGridAdapter;
    ImageView ratebtn;
    ImageView morebtn;
    ImageView sharebtn;
    LinearLayout linearback;

    private BannerAdView adView;


    Context c;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daftarlagu);

        // Container from the daftarlagu layout that receives the banner. The layout must define
        // R.id.ads, or findViewById returns null and addView below throws.
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ads);

        // Create an ad.
        adView = new BannerAdView(this);

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        rootLayout.addView(adView);

        // Start loading the ad in the background.
        adView.load();


        ratebtn = (ImageView) findViewById(R.id.rate);
        morebtn = (ImageView) findViewById(R.id.more);
        sharebtn = (ImageView) findViewById(R.id.share);

        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id. A new button needs its own case there, or it falls into the default branch,
        // which opens the store page.
        sharebtn.setOnClickListener(this);
        ratebtn.setOnClickListener(this);
        morebtn.setOnClickListener(this);


        c=this.getApplicationContext();



        GifImageView judulatas = (GifImageView) findViewById(R.id.judulatas);
        GifDrawable gifFromResource3 = null;
        try {
            // The header GIF is read from a drawable resource. If loading throws, the exception is
            // only printed, the header stays without an image, and the rest of the screen still
            // builds.
            gifFromResource3 = new GifDrawable( getResources(), R.drawable.logo);
            judulatas.setImageDrawable(gifFromResource3);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each entry gets its own decoded bitmap, even where the drawable repeats. iconN goes with
        // the Nth title below, so icon3 (buttonb) is drawn beside "Hai Becak".
        Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon14 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon15 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon16 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon17 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon18 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon19 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon20 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon21 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon22 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon23 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon24 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon25 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon26 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon27 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon28 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon29 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon30 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon31 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon32 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon33 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon34 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon35 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon36 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon37 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon38 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon39 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonu);
        Bitmap icon40 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon41 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonk);
        Bitmap icon42 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon43 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonb);
        Bitmap icon44 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        Bitmap icon45 = BitmapFactory.decodeResource(this.getResources(), R.drawable.buttonh);
        //Create item and link the image along the text.
        gridArray.add(new Item(icon1, "Pergi Belajar"));
        // Titles are placed only by this order. Tapping "Hai Becak", the third entry, sends
        // position 2, so inserting or moving a line shifts the number sent for every later title.
        gridArray.add(new Item(icon2, "Aku Anak Sehat"));
        gridArray.add(new Item(icon3, "Hai Becak"));
        gridArray.add(new Item(icon4, "Potong Bebek Angsa"));
        gridArray.add(new Item(icon5, "Topi Saya Bundar"));
        gridArray.add(new Item(icon6, "Satu Satu"));
        gridArray.add(new Item(icon7, "Balonku Ada Lima"));
        gridArray.add(new Item(icon8, "Satu Tambah Satu"));
        gridArray.add(new Item(icon9, "Abang Tukang Bakso"));
        gridArray.add(new Item(icon10, "Kasih Ibu"));
        gridArray.add(new Item(icon11, "Burung Kakatua"));
        gridArray.add(new Item(icon12, "Naik Naik Ke Puncak Gunung"));
        gridArray.add(new Item(icon13, "Kring Kring Ada Sepeda"));
        gridArray.add(new Item(icon14, "Kupu Kupu Yang Lucu"));
        gridArray.add(new Item(icon15, "Pok Ame Ame"));
        gridArray.add(new Item(icon16, "Teringat Bunda"));
        gridArray.add(new Item(icon17, "Tik Tik Bunyi Hujan"));
        gridArray.add(new Item(icon18, "Aku Anak Gembala"));
        gridArray.add(new Item(icon19, "Desaku"));
        gridArray.add(new Item(icon20, "Ibu Pertiwi"));
        gridArray.add(new Item(icon21, "Kelinciku"));
        gridArray.add(new Item(icon22, "Burung Kutilang"));
        gridArray.add(new Item(icon23, "Si Paku Gelang"));
        gridArray.add(new Item(icon24, "Dua Mata Saya"));
        gridArray.add(new Item(icon25, "Pelangi"));
        gridArray.add(new Item(icon26, "Matahari Terbenam"));
        gridArray.add(new Item(icon27, "Bintang Kecil"));
        gridArray.add(new Item(icon28, "Bintang Kejora"));
        gridArray.add(new Item(icon29, "Kunang Kunang"));
        gridArray.add(new Item(icon30, "Nina Bobo"));
        gridArray.add(new Item(icon31, "Kukuruyuk"));
        gridArray.add(new Item(icon32, "Bangun Tidur"));
        gridArray.add(new Item(icon33, "Anak Kambing"));
        gridArray.add(new Item(icon34, "Cicak Cicak Di Dinding"));
        gridArray.add(new Item(icon35, "Empat Sehat Lima Sempurna"));
        gridArray.add(new Item(icon36, "Nama Nama Hari"));
        gridArray.add(new Item(icon37, "Menanam Jagung"));
        gridArray.add(new Item(icon38, "Panjang Umurnya"));
        gridArray.add(new Item(icon39, "Anak Ayam"));
        gridArray.add(new Item(icon40, "Naik Delman"));
        gridArray.add(new Item(icon41, "Naik Kereta Api"));
        gridArray.add(new Item(icon42, "Andai Aku Besar"));
        gridArray.add(new Item(icon43, "Lihat Kebunku"));
        gridArray.add(new Item(icon44, "Semut Semut Kecil"));
        gridArray.add(new Item(icon45, "Di Sini Senang Di Sana Senang"));

        gridView = (GridView) findViewById(R.id.gridView);

        // The adapter receives the already filled list together with the rowgrid layout used for
        // each cell.
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.rowgrid, gridArray);
        gridView.setAdapter(customGridAdapter);

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id){

                // Only the tapped position travels to Lirik, as an int extra under the key
                // "position"; the title text and bitmap stay here. The intent is started from the
                // activity, so no new-task flag is needed even though it is built with the
                // application context.
                Intent lagu = new Intent(getApplicationContext(), Lirik.class);
                lagu.putExtra("position", position);
                startActivity(lagu);
            }

        };

        gridView.setOnItemClickListener(itemClickListener);

    }




    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. more and share have their own cases, and every
        // other id falls to the default branch; among the registered buttons, that is only rate.
        switch(v.getId()){
            case R.id.more:
                Intent i = new Intent(this, AppLain.class);
                startActivity(i);
                // Finishing removes this grid from the back stack, so leaving AppLain does not
                // return here.
                super.finish();
                break;

            case R.id.share:
                // Builds a plain-text share whose body is a fixed label, a space and the store
                // listing address for this app's package, so the link follows the installed
                // package name.
                Intent intent = new Intent(Intent.ACTION_SEND, null);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Lagu Anak Anak" +" "+ "https://play.google.com/store/apps/details?id="+getPackageName());
                intent.putExtra(Intent.EXTRA_SUBJECT, "Lagu Anak Anak");
                // Wrapping the intent in a chooser makes the user pick the receiving app each
                // time, under the given prompt string.
                startActivity(Intent.createChooser(intent, "Bagikan Melalui"));

                break;



            default:
                // Opens the listing for this package with a view intent. Being the last case, it
                // needs no break.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                
        }
    }

    @Override
    public void onStart() {
        // onStart and onStop only forward to the superclass and add no behaviour of their own.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Replaces the default back behaviour. super.onBackPressed is never called, so pressing back
     * only shows this dialog, and leaving happens through the negative button.
     */
    public void onBackPressed()
    {
        AlertDialog.Builder mainMenu = new AlertDialog.Builder(this);
        mainMenu.setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user must choose one of its three buttons.
        mainMenu.setMessage(getResources().getString(R.string.rateMsg))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.rateOk), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent gotoMarket = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            // This starts from the activity, as the application context would need
                            // a new task. If no app can open the link, the catch below shows a
                            // short toast instead of crashing.
                            DaftarLaguAnak.this.startActivity(gotoMarket);
                        } catch (ActivityNotFoundException e) {
                            // The toast shows the no-internet message string whenever no installed
                            // app can handle the link.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternetAccess),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The neutral button does nothing beyond the dialog's own dismissal, which leaves the user
        // on the grid.
        mainMenu.setNeutralButton(getResources().getString(R.string.rateCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                return;
            }
        });
        mainMenu.setNegativeButton(getResources().getString(R.string.rateNotNow), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Finishing here is how a back press leads out of this screen.
                finish();
            }
        });
        // A new dialog is built on every back press.
        AlertDialog rateMsg = mainMenu.create();
        rateMsg.show();
    }

}
