/*
 * Shows a single-choice dialog with a title and one tappable row per name. setNameList must be
 * called before create, because create inflates one row per entry and keeps it in viewList.
 * Tapping a row hides every row's image through resetImg, shows that row's image and records its
 * index in selectPos. OK either shows a toast while nothing is selected or passes the chosen name
 * to MyDialogListener.
 */
package com.dalviro.tianxing.MyView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SYAddressDialog extends Dialog {

    public SYAddressDialog(Context context) {
        super(context);
    }

    public SYAddressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private TextView title;
        private Button ok;
        private MyDialogListener myDialogListener;
        private List<String> nameList = new ArrayList<>();
        private LinearLayout llAdd;
        // 999 means nothing has been selected yet
        private int selectPos = 999;

        public Builder(Context context) {
            this.context = context;
        }

        public void setNameList(List<String> nameList) {
            this.nameList = nameList;
        }

        public void setMyDialogListener(MyDialogListener myDialogListener) {
            this.myDialogListener = myDialogListener;
        }

        public SYAddressDialog create(String name) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            SYAddressDialog dialog = new SYAddressDialog(context, R.style.AddressDialog);
            View layout = inflater.inflate(R.layout.sy_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = layout.findViewById(R.id.title);
            title.setText(name);
            ok = layout.findViewById(R.id.ok);
            llAdd = layout.findViewById(R.id.llAdd);
            ok.setOnClickListener(this);
            dialog.setContentView(layout);
            // Each row is a fixed 150-pixel-high view. Its click listener captures the row's own
            // image and index, so later taps only change selectPos and the visible marker.
            for (int i = 0; i < nameList.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
                View view = inflater.inflate(R.layout.test, null);
                view.setLayoutParams(lp);
                viewList.add(view);
                TextView tv = view.findViewById(R.id.tv);
                ImageView img = view.findViewById(R.id.img);
                tv.setText(nameList.get(i));
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetImg();
                        img.setVisibility(View.VISIBLE);
                        selectPos = finalI;
                    }
                });
                llAdd.addView(view);
            }
            return dialog;
        }

        /**
         * viewList is initialised when the Builder is constructed, so it is ready before create
         * adds rows to it. It lists rows in the same order as nameList.
         */
        List<View> viewList = new ArrayList<>();

        private void resetImg() {
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                ImageView img = view.findViewById(R.id.img);
                img.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    // selectPos always indexes nameList as it was when create ran. Replacing the
                    // list after create would make this lookup use the new list.
                    if(selectPos==999){
                        ToastUtil.showShort(context,"请选择一个上车点");
                    }else {
                        myDialogListener.closeDialog(nameList.get(selectPos));
                    }
                    break;
            }
        }

        public interface MyDialogListener {
            public void closeDialog(String select);
        }
    }

}
