package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalviro.tianxing.R;

import java.util.List;

/**
 * Station names found by the search box, one row each.
 */
public class CitySearchAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    /**
     * Built in a field initialiser of the activity, so nothing here may use the context yet.
     */
    public CitySearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself; the caller refills that same list and sets it again.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
