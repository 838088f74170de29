package com.dorlerel.laguanakindonesia1.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlerel.laguanakindonesia1.R;

import java.util.ArrayList;

/**
 * Adapter for the grid tiles. Each tile is inflated from the given layout and shows its item's
 * icon and title.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

    private ArrayList<Item> data;
    private int layoutResourceId;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled tile is reused as is. A new tile is inflated only when the grid hands in no
        // view.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutResourceId, parent, false);
        }

        Item item = data.get(position);
        ImageView image = (ImageView) v.findViewById(R.id.item_image);
        TextView title = (TextView) v.findViewById(R.id.item_text);
        image.setImageBitmap(item.getImage());
        title.setText(item.getTitle());

        return v;
    }
}
