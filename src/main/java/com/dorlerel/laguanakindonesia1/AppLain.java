package com.dorlerel.laguanakindonesia1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Other-apps screen. One button opens the store's search for other children's-song apps; the
 * other closes with result 1, so that a caller waiting for it closes too. Back leaves it with no
 * result.
 */
public class AppLain extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applain);

        findViewById(R.id.cari).setOnClickListener(this);
        findViewById(R.id.keluar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cari:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=lagu+anak&c=apps")));
                break;

            case R.id.keluar:
                setResult(1);
                finish();
                break;
        }
    }
}
