/*
 * Renders each DataList as a row of the rowitem layout. The title is drawn in a bundled font that
 * is loaded once per adapter, and the description, song name and image name are shown as text. The
 * row's image is looked up among the drawables by that image name. Main fills the list and reads
 * the SongRes text back from the tapped row.
 */
package com.dorlerel.laguanakindonesia1;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<DataList>  {

    /**
     * This is the same list passed to super, so items added through ArrayAdapter.add in Main are
     * the ones getView reads with data.get.
     */
    private ArrayList<DataList> data;
    private Context con;
    private Typeface tf;

    public ListAdapter(Context context, int textViewResourceId, ArrayList<DataList> objects) {
        super(context, textViewResourceId, objects);
        data = objects;
        con = context;
        // Loaded once here rather than in getView, which runs for every row that scrolls into
        // view.
        tf = Typeface.createFromAsset(context.getAssets(), "5yearsoldfont.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // convertView is a recycled row offered by the ListView. A new row is inflated only when
        // none is offered, and a reused row has every field overwritten below.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.rowitem, null);
        }

        DataList x = data.get(position);
        if (x != null) {
            TextView judul = (TextView) v.findViewById(R.id.judul);
            TextView stuff = (TextView) v.findViewById(R.id.tvdesc);
            TextView songRes = (TextView) v.findViewById(R.id.SongRes);
            TextView imgRes = (TextView) v.findViewById(R.id.imgRes);
            ImageView img = (ImageView) v.findViewById(R.id.imageView1);

            judul.setTypeface(tf, Typeface.BOLD);
            judul.setText(x.getTitle());
            stuff.setText(x.getDesc());
            // The song name is kept as row text so Main.onItemClick can read it back from the
            // tapped view.
            songRes.setText(x.getSongResId());
            imgRes.setText(x.getImgResId());
            // The drawable is found by the name just written into imgRes. getIdentifier returns 0
            // when no drawable has that name.
            img.setImageResource(con.getResources().getIdentifier(imgRes.getText().toString(), "drawable", con.getPackageName()));
        }

        return v;

    }
}
