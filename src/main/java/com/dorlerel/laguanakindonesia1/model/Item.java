package com.dorlerel.laguanakindonesia1.model;

import android.graphics.Bitmap;

/**
 * One grid tile: its icon and its song title.
 */
public class Item {
    private Bitmap image;
    private String title;

    public Item(Bitmap image, String title) {
        super();
        this.image = image;
        this.title = title;
    }
    public Bitmap getImage() {
        return image;
    }
    public String getTitle() {
        return title;
    }
}
