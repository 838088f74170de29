package com.dorlerel.laguanakindonesia1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Layout laid over the song screen that rains emoji. Once started, every dropFrequency ms it drops
 * up to per emoji, picked at random from those added, each from a random place along the top;
 * each falls to the bottom in dropDuration ms and is removed when it lands. Dropping ends by
 * itself once duration ms have passed since the start.
 */
public class EmojiRainLayout extends FrameLayout {

    private ArrayList<Integer> emojis = new ArrayList<Integer>();
    private Random random = new Random();
    private int per = 1;
    private int duration;
    private int dropDuration;
    private int dropFrequency;
    private long startTime;

    private Runnable dropTask = new Runnable() {
        public void run() {
            if (SystemClock.uptimeMillis() - startTime >= duration) {
                return;
            }
            int count = random.nextInt(per) + 1;
            for (int i = 0; i < count; i++) {
                drop();
            }
            postDelayed(this, dropFrequency);
        }
    };

    public EmojiRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoji(int drawableRes) {
        emojis.add(drawableRes);
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDropDuration(int dropDuration) {
        this.dropDuration = dropDuration;
    }

    public void setDropFrequency(int dropFrequency) {
        this.dropFrequency = dropFrequency;
    }

    public void startDropping() {
        stopDropping();
        startTime = SystemClock.uptimeMillis();
        post(dropTask);
    }

    /**
     * Stops dropping at once and clears the emoji still in flight.
     */
    public void stopDropping() {
        removeCallbacks(dropTask);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }

    private void drop() {
        if (emojis.isEmpty()) {
            return;
        }
        final ImageView emoji = new ImageView(getContext());
        emoji.setImageResource(emojis.get(random.nextInt(emojis.size())));
        addView(emoji, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emoji.setTranslationX(random.nextInt(Math.max(1, getWidth())));
        emoji.animate()
                .translationY(getHeight())
                .setDuration(dropDuration)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(emoji);
                    }
                });
    }
}
