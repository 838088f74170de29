/*
 * Plays one song at a time from a list of raw audio resources and shows the lyric image,
 * backgrounds and animated GIFs that share its position. The index `get` points into every array
 * of `isi`, so audio and visuals stay in step. `onCreate` reads the starting index and starts
 * playback. The buttons, the completion listener and `autoplay` move the index and rebuild the
 * player and visuals. Button alpha and clickability follow the index, falling emoji run in
 * `mContainer`, and banner and interstitial ads are loaded alongside.
 */
package com.dorlerel.laguanakindonesia1;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.InterstitialAd;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Lirik extends Activity implements View.OnClickListener{
	private static final String TAG = null;
	private MediaPlayer mp;
	
	Context c;
	
	private int jmlLagu;
	private String[] lirikList, juduList;
	
	boolean flag=false;
	private AnimationDrawable animAtas,animBawah;
	
	private EmojiRainLayout mContainer;
	ImageView lirik, animbGbr,bgLand,anim3Gbr;
	TextView lirikSong, judulSong;
	RelativeLayout bgLirik;
	
	private int jmlGbr=0;
	
	ImageView play,prev,next;
	private final Handler handler=new Handler();
	/**
	 * `get` is the current song index and must stay between 0 and jmlLagu - 1 whenever the `isi`
	 * arrays are read.
	 */
	int current_index,get;
	
	int[] songs;
	Isi isi=new Isi();
	
	private BannerAdView adView;
	/**
	 * Counts clicks since the last interstitial. interHelper keeps it between 0 and 3.
	 */
	int clickNumber=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lagulayout);
		
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ads);
		adView = new BannerAdView(this);
		rootLayout.addView(adView);
		// Load the Ad (starts retrieving an ad from our ad server)
		adView.load();
		// Get an ad to display on the screen.
		InterstitialAd.fetch();
		InterstitialAd.display(this);
		

		c=getApplicationContext();
		
		play=(ImageView) this.findViewById(R.id.playpause);
		next=(ImageView) this.findViewById(R.id.nextBtn);
		prev=(ImageView) this.findViewById(R.id.prevBtn);
		lirik=(ImageView) this.findViewById(R.id.textGbr);
		bgLand=(ImageView) this.findViewById(R.id.land);
		bgLirik=(RelativeLayout) this.findViewById(R.id.backs);
		
		play.setOnClickListener(this);
		next.setOnClickListener(this);
		prev.setOnClickListener(this);
		
		
		// The song count is the bound for every index check and for the wrap-around in autoplay.
		jmlLagu=isi.isiLagu.length;
		jmlGbr=isi.isiGambar.length;
		
		// The caller must put an int "position" in the intent extras, and it must be a valid index
		// into every `isi` array.
		get = this.getIntent().getExtras().getInt("position");
		updateNextButton();
		updatePreviousButton();
		
		bgLirik.setBackgroundResource(isi.isiBg[get]);
		lirik.setImageResource(isi.isiGambar[get]);
		bgLand.setImageResource(isi.isiLand[get]);
		
		// MediaPlayer.create returns an already prepared player that is not yet playing, so the
		// start branch below is the one taken.
		mp=MediaPlayer.create(getApplicationContext(), isi.isiLagu[get]);
		if(!mp.isPlaying()){
			mp.start();
			play.setImageResource(R.drawable.pause_btn);
		}else{
			mp.pause();
			play.setImageResource(R.drawable.play_btn);
		}
		// When the track ends, autoplay reuses this same player instance rather than creating a
		// new one.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				autoplay();
			}
		});
		
		mContainer = ((EmojiRainLayout) findViewById(R.id.group_emoji_container));
		mContainer.addEmoji(R.drawable.emoji_2_3);
		mContainer.addEmoji(R.drawable.emoji_3_3);
		mContainer.addEmoji(R.drawable.emoji_4_3);
		mContainer.addEmoji(R.drawable.emoji_5_3);
		mContainer.setPer(7);
		mContainer.setDuration(400000);
		mContainer.setDropDuration(15000);
		mContainer.setDropFrequency(2000);
		mContainer.startDropping();
		
		updateGifAtas();

		}
	
	

	@Override
	public void onClick(View v) {		
		// Every click counts toward the interstitial, including taps on the GIF views registered
		// in updateGifAtas. Their ids match no case below, so they only count.
		interHelper();
		
		switch(v.getId()){
		case R.id.playpause:
			if(mp.isPlaying()){
				mp.pause();
				play.setImageResource(R.drawable.play_btn);
			}else{
				mp.start();
				play.setImageResource(R.drawable.pause_btn);
			}
			break;
			
		case R.id.nextBtn:
			// The old player is stopped and released here, before gotoNext assigns a freshly
			// created one.
			stopPlaying();
			mContainer.startDropping();
			gotoNext();
			
			break;
		case R.id.prevBtn:	
			stopPlaying();
			mContainer.startDropping();
			gotoPrev();

			break;
		}		
	}
	
	private void gotoNext(){
		get++;
		updateNextButton();
		updatePreviousButton();
		// Next is made unclickable at the last index, so in normal use the incremented index lands
		// inside this range.
		if ((get >= 0) && (get < jmlLagu)) {
			
			lirik.setImageResource(isi.isiGambar[get]);
			bgLirik.setBackgroundResource(isi.isiBg[get]);
			bgLand.setImageResource(isi.isiLand[get]);
			
			bgLand.setImageResource(isi.isiLand[get]);
			updateGifAtas();
			
			mp=MediaPlayer.create(this, isi.isiLagu[get]);
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					autoplay();
					
				}
			});
		}
	}

	private void gotoPrev() {
		
		get--;
		updateNextButton();
		updatePreviousButton();
		if ((get >= 0) && (get < jmlLagu)) {
			
			lirik.setImageResource(isi.isiGambar[get]);
			bgLirik.setBackgroundResource(isi.isiBg[get]);
			bgLand.setImageResource(isi.isiLand[get]);
			
			updateGifAtas();
			
			mp=MediaPlayer.create(this, isi.isiLagu[get]);
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					autoplay();
					
				}
			});
		}
	}
	
	/**
	 * With 10 songs and get = 9, next is dimmed to half alpha and made unclickable. At any other
	 * index it is fully restored.
	 */
	private void updateNextButton() {
		if (get == (jmlLagu - 1)) {
			next.setAlpha(0.5f);
			next.setClickable(false);
		} else {
			next.setAlpha(1.0f);
			next.setClickable(true);
		}
	}
	
	private void updatePreviousButton() {
		if (get == 0) {
			prev.setAlpha(0.5f);
			prev.setClickable(false);
		} else {
			prev.setAlpha(1.0f);
			prev.setClickable(true);
		}
	}
	

	public void startGerak(){
	}  
	
	
	/**
	 * Reloads the five GIF views for the current index. Each decode has its own try block, so a
	 * missing or unreadable resource only leaves that one view unchanged. Four of the views get
	 * this activity as click listener, which feeds interHelper.
	 */
	public void updateGifAtas(){
		
		GifImageView tanahKanan=(GifImageView)findViewById(R.id.tanahKanan);
		try {
			GifDrawable gd=new GifDrawable(getResources(),isi.isitanahKanan[get]);
			tanahKanan.setImageDrawable(gd);
			} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		GifImageView tanahTengah=(GifImageView) findViewById(R.id.tanahTengah);
		tanahTengah.setOnClickListener(this);
		
		try {
			GifDrawable gd=new GifDrawable(getResources(),isi.isitanahTengah[get]);
			tanahTengah.setImageDrawable(gd);
			} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		GifImageView sunMoon=(GifImageView) findViewById(R.id.sunMoon);
		sunMoon.setOnClickListener(this);
		
		try {
			GifDrawable gd=new GifDrawable(getResources(),isi.isiAnima[get]);
			sunMoon.setImageDrawable(gd);
			} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		GifImageView animTengah=(GifImageView) findViewById(R.id.animTengah);
		animTengah.setOnClickListener(this);
		
		try {
			GifDrawable gd=new GifDrawable(getResources(),isi.isiGifatas[get]);
			animTengah.setImageDrawable(gd);
			} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		GifImageView animKiri= (GifImageView) findViewById(R.id.tanahKiri);
		animKiri.setOnClickListener(this);
		
		try {
			GifDrawable gd=new GifDrawable(getResources(),isi.isiAnimb[get]);
			animKiri.setImageDrawable(gd);
			} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
	}
	
	
	/**
	 * Advances to the next song after one finishes and wraps to the first after the last. With 10
	 * songs, get = 9 gives (9 + 1) % 10 = 0, and the previous button is then disabled.
	 */
	public void autoplay(){
		mContainer.stopDropping();
		
		// Wraps around to the first song after the last one
		get=(get+1)% jmlLagu;
		updateNextButton();
		updatePreviousButton();
		
		// Play the next audio
        AssetFileDescriptor afd = c.getResources().openRawResourceFd(isi.isiLagu[get]);
        try {
            // The order is required by MediaPlayer's state machine: reset returns to Idle,
            // setDataSource moves to Initialized, and prepare moves to Prepared before start.
            mp.reset();
            // The raw resource is passed as a file descriptor plus offset and length, because raw
            // resources sit inside the APK rather than as standalone files.
            mp.setDataSource(
                afd.getFileDescriptor(),
                afd.getStartOffset(),
                afd.getDeclaredLength());
            mp.prepare();
            mp.start();
            afd.close();
        }
        catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
        catch (IllegalStateException e) {
            Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
        catch (IOException e) {
            Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
		
		// Visuals and the emoji animation are refreshed only while `flag` is false. The audio
		// switch above happens either way.
		if(!flag){
			lirik.setImageResource(isi.isiGambar[get]);
			bgLirik.setBackgroundResource(isi.isiBg[get]);
			
			bgLand.setImageResource(isi.isiLand[get]);
			mContainer.startDropping();		
		
			updateGifAtas();
		}
	}
	
	// Shows an interstitial ad on every fourth click
	public void interHelper(){
		// Clicks one to three raise the count to 3. The fourth shows the ad and resets the count
		// to 0, so the cycle repeats.
		if(clickNumber==3){
			InterstitialAd.display(this);
			clickNumber=0;
		}else{
			clickNumber++;
		}
	}
	
	private void stopPlaying() {
		mContainer.stopDropping();
		// The null check lets this run when no player exists, and nulling afterwards prevents
		// using a released player.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The player is released when the activity is destroyed, so its native resources are freed
		// even if playback is still running.
		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
