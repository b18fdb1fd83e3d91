package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Passenger row with pickup (jie) and drop-off (song) choices (js_item). jie_add and song_add stay
 * hidden until the choice is made; jie and song show it through their selected state.
 */
public class JSHolder extends RecyclerView.ViewHolder {
    public TextView name, num, jie_text, song_text;
    public ImageView jie, song, delete, info;
    public LinearLayout jie_add, song_add;

    public JSHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        num = itemView.findViewById(R.id.num);
        jie_text = itemView.findViewById(R.id.jie_text);
        song_text = itemView.findViewById(R.id.song_text);
        jie = itemView.findViewById(R.id.jie);
        song = itemView.findViewById(R.id.song);
        delete = itemView.findViewById(R.id.delete);
        info = itemView.findViewById(R.id.info);
        jie_add = itemView.findViewById(R.id.jie_add);
        song_add = itemView.findViewById(R.id.song_add);
    }
}
