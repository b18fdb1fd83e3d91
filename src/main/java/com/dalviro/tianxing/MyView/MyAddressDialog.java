/*
 * Builds a dialog for entering an address: three spinners pick province, city and county from
 * fixed nested arrays, and a text field holds the detailed address. create inflates the layout,
 * fills each spinner with the first entries and registers the builder as listener. Choosing a
 * province swaps the city list and stores its index; choosing a city then uses that stored index
 * to swap the county list. On the ok button, the three selections and the detail text are joined
 * into one string and handed to MyDialogListener.
 */
package com.dalviro.tianxing.MyView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.ToastUtil;

public class MyAddressDialog extends Dialog {

    public MyAddressDialog(Context context) {
        super(context);
    }

    public MyAddressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener, AdapterView.OnItemSelectedListener {

        private Context context;

        private EditText details;
        private Button ok;

        private Spinner provinceSpinner;
        private Spinner citySpinner;
        private Spinner countySpinner;

        /**
         * Each adapter is replaced with a new one whenever the level above changes, rather than
         * having its contents edited in place.
         */
        ArrayAdapter<String> provinceAdapter = null;
        ArrayAdapter<String> cityAdapter = null;
        ArrayAdapter<String> countyAdapter = null;


        /**
         * Index of the selected province; the city spinner's callback only knows the city
         * position, so this is needed to index county[provincePosition][cityPosition].
         */
        int provincePosition = 0;

        private MyDialogListener myDialogListener;

        /**
         * The arrays must stay aligned: city[i] lists the cities of province[i], and county[i][j]
         * lists the counties of city j in province i. For example, province 0 has two cities, so
         * county[0] holds two lists, while province 1 has one city and county[1] holds one list.
         */
        private String[] province = {"辽宁省", "吉林省",};
        private String[][] city = {{"沈阳市", "营口市"}, {"通化市"}};
        private String[][][] county = {{{"沈河区", "和平区", "大东区", "皇姑区", "铁西区", "苏家屯区", "于洪区", "沈北新区", "浑南区"}, {"鲅鱼圈区"}},
                {{"东昌区", "二道江区", "梅河口市", "集安市", "通化县", "快大茂镇", "辉南县", "朝阳镇", "柳河县", "柳河镇"}}};

        public Builder(Context context) {
            this.context = context;

        }

        /**
         * Must be called before the ok button is tapped with text entered, because onClick calls
         * the listener without a null check.
         */
        public void setMyDialogListener(MyDialogListener myDialogListener) {
            this.myDialogListener = myDialogListener;
        }

        /**
         * Wires the builder's fields to views in the new layout, so the callbacks below only work
         * after this has run.
         */
        public MyAddressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 通过LayoutInflater获取dialog布局
            // 指定Dialog样式
            final MyAddressDialog dialog = new MyAddressDialog(context, R.style.AddressDialog);

            View layout = inflater.inflate(R.layout.address_dialog, null);
            // 添加Dialog的内容布局
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            provinceSpinner = layout.findViewById(R.id.province);
            citySpinner = layout.findViewById(R.id.city);
            countySpinner = layout.findViewById(R.id.area);
            details = layout.findViewById(R.id.details);
            ok = layout.findViewById(R.id.ok);

            provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, province);
            provinceSpinner.setAdapter(provinceAdapter);
            // All three spinners start at index 0, matching the initial city[0] and county[0][0]
            // lists.
            provinceSpinner.setSelection(0, true);


            cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, city[0]);
            citySpinner.setAdapter(cityAdapter);
            citySpinner.setSelection(0, true);

            countyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, county[0][0]);
            countySpinner.setAdapter(countyAdapter);
            countySpinner.setSelection(0, true);

            // The county spinner gets no listener because nothing depends on it; its value is read
            // only when ok is tapped.
            provinceSpinner.setOnItemSelectedListener(this);
            citySpinner.setOnItemSelectedListener(this);
            ok.setOnClickListener(this);

            dialog.setContentView(layout);
            return dialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ok:
                    // Only an exactly empty detail field is rejected, and the dialog stays open
                    // with a toast; text made only of spaces passes.
                    if ("".equals(details.getText().toString())) {
                        ToastUtil.showShort(context, "请填写详细地址");
                    } else {
                        // Parts are joined with no separator, in the order province, city, county,
                        // details. This method does not dismiss the dialog; that is left to the
                        // listener.
                        myDialogListener.closeDialog(provinceSpinner.getSelectedItem().toString() + citySpinner.getSelectedItem().toString() + countySpinner.getSelectedItem().toString() + details.getText().toString());
                    }
                    break;

            }

        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            // One callback serves both spinners, so the view id decides which level changed.
            switch (adapterView.getId()) {
                case R.id.province:
                    LogUtil.e("ceshi", "province");
                    // Shows the cities of the chosen province; position indexes city directly, so
                    // it must be within province.length.
                    cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, city[position]);
                    citySpinner.setAdapter(cityAdapter);
                    // Stored for the city case below, which indexes county with it.
                    provincePosition = position;
                    break;

                case R.id.city:
                    LogUtil.e("ceshi", "city");
                    // Position is the index within the current city list, so together with
                    // provincePosition it selects one county list, for example county[0][1] for
                    // the second city of the first province.
                    countyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, county[provincePosition][position]);
                    countySpinner.setAdapter(countyAdapter);
                    break;

            }

        }

        /**
         * Left empty, so when nothing is selected the lower spinners keep their current lists.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

        /**
         * Receives the joined address string when ok is tapped with detail text present.
         */
        public interface MyDialogListener {
            void closeDialog(String address);
        }
    }
}
