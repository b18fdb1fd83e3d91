/*
 * Builds a month-grid date picker dialog for a trip. Available days come from the trip's price
 * list. create stores the TravelDetailsBean and runs initAllDate, which precomputes a 61-day
 * window starting today. initData then rebuilds the grid for the shown year and month, marking
 * each cell as in-window and priced or not. The arrow buttons move the shown month and rebuild the
 * grid. A tap on a priced cell stores the chosen date, and the OK button hands it to
 * MyDialogListener.
 */
package com.dalviro.tianxing.MyView;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.Adapter.TravelDialogAdapter;
import com.dalviro.tianxing.Bean.CanDateBean;
import com.dalviro.tianxing.Bean.DateBean;
import com.dalviro.tianxing.Bean.TravelDetailsBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTravelDialog extends Dialog {

    public MyTravelDialog(Context context) {
        super(context);
    }

    public MyTravelDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private RecyclerView recyclerView;
        private TravelDialogAdapter travelDialogAdapter;
        private MyDialogListener myDialogListener;
        private TextView dialog_text;
        private ImageView dialog_left_img, dialog_right_img;
        private int month, year;
        private List<CanDateBean> canDateBeenList = new ArrayList<>();
        private List<DateBean> dateBeanList = new ArrayList<>();
        private Button dialog_ok;
        /**
         * Zero in any of these three fields means no valid date is chosen; the OK handler checks
         * for that.
         */
        private int chooseYear = 0;
        private int chooseMonth = 0;
        private int chooseDay = 0;
        private String chooseStr;
        private TravelDetailsBean travelDetailsBean;
        private int monthTurns = 0;
        // number of days, starting today, that are checked for availability
        private int canDayNum = 61;
        /**
         * position indexes dateBeanList, including the 7 weekday header cells. Headers and
         * unpriced days have lineNum 1, so tapping them clears the selection and shows a toast.
         * Only cells that initData gave lineNum 2, meaning a price was found, become the
         * selection.
         */
        private TravelDialogAdapter.OnItemClickListener listener = new TravelDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String chooseTime) {
                if (dateBeanList.get(position).getLineNum() == 2) {
                    chooseYear = dateBeanList.get(position).getYear();
                    chooseMonth = dateBeanList.get(position).getMonth();
                    chooseDay = dateBeanList.get(position).getDay();
                    chooseStr = chooseTime;
                } else {
                    chooseYear = 0;
                    chooseMonth = 0;
                    chooseDay = 0;
                    ToastUtil.showShort(context, "此日期不可选");
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        public void setMyDialogListener(MyDialogListener myDialogListener) {
            this.myDialogListener = myDialogListener;
        }

        /**
         * travelDetailsBean must be stored before initAllDate reads its moto_list. initAllDate
         * must run before initData, because initData looks each cell up in canDateBeenList.
         * Calling create again on the same Builder appends another 61 entries to that list.
         */
        public MyTravelDialog create(TravelDetailsBean travelDetailsBean) {
            this.travelDetailsBean = travelDetailsBean;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyTravelDialog dialog = new MyTravelDialog(context, R.style.TimeDialog);
            View layout = inflater.inflate(R.layout.time_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView = layout.findViewById(R.id.recyclerView);
            dialog_text = layout.findViewById(R.id.dialog_text);
            dialog_left_img = layout.findViewById(R.id.dialog_left_img);
            dialog_right_img = layout.findViewById(R.id.dialog_right_img);
            dialog_left_img.setOnClickListener(this);
            dialog_right_img.setOnClickListener(this);
            dialog_ok = layout.findViewById(R.id.dialog_ok);
            dialog_ok.setOnClickListener(this);
            ImageAdapter.scaleViewSize(dialog_left_img, context);
            ImageAdapter.scaleViewSize(dialog_right_img, context);
            ImageAdapter.scaleViewSize(recyclerView, context);
            initAllDate();
            initData();
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Walks today plus offsets 0 to 60 through DateUtils.getYMDbyNum and splits each "y/m/d"
         * result into ints. Each day gets a CanDateBean. line2 is true, with a "￥" price, only
         * when a moto_list entry matches the day.
         */
        private void initAllDate() {
            month = DateUtils.getNowMonth();
            year = DateUtils.getNowYear();
            dialog_text.setText(year + "年" + month + "月");

            for (int i = 0; i < canDayNum; i++) {

                CanDateBean canDateBean = new CanDateBean();
                String time = DateUtils.getYMDbyNum(DateUtils.getNowYear() + "/" + DateUtils.getNowMonth() + "/" + DateUtils.getNowDay(), i);
                String[] timeArr = time.split("/");
                canDateBean.setYear(Integer.parseInt(timeArr[0]));
                canDateBean.setMonth(Integer.parseInt(timeArr[1]));
                canDateBean.setDay(Integer.parseInt(timeArr[2]));
                int priceIndex = -1;
                // The match compares strings, so moto_y, moto_m and moto_d must be written exactly
                // as the date parts produced here. The first matching entry wins.
                for (int j = 0; j < travelDetailsBean.getData().getMoto_list().size(); j++) {
                    TravelDetailsBean.DataBean.MotoListBean motoListBean = travelDetailsBean.getData().getMoto_list().get(j);
                    if (timeArr[0].equals(motoListBean.getMoto_y()) && timeArr[1].equals(motoListBean.getMoto_m()) && timeArr[2].equals(motoListBean.getMoto_d())) {
                        priceIndex = j;
                        break;
                    }
                }
                if (priceIndex != -1) {
                    canDateBean.setPrice("￥" + travelDetailsBean.getData().getMoto_list().get(priceIndex).getMoto_price());
                    canDateBean.setLine2(true);
                } else {
                    canDateBean.setLine2(false);
                }
                canDateBeenList.add(canDateBean);
            }
        }

        @Override
        public void onClick(View v) {
            // Both arrows wrap across years. Going left from month 1 gives month 12 of the year
            // before, and going right from 12 gives 1 of the next year. Each then rebuilds the
            // grid through initData.
            switch (v.getId()) {
                case R.id.dialog_left_img:
                    monthTurns++;
                    if (month == 1) {
                        month = 12;
                        year--;
                    } else {
                        month--;
                    }
                    dialog_text.setText(year + "年" + month + "月");
                    initData();
                    break;
                case R.id.dialog_right_img:
                    monthTurns++;
                    if (month == 12) {
                        month = 1;
                        year++;
                    } else {
                        month++;
                    }
                    dialog_text.setText(year + "年" + month + "月");
                    initData();
                    break;
                case R.id.dialog_ok:
                    // The dialog is not dismissed here. If no listener is set, a valid tap on OK
                    // does nothing.
                    if (chooseDay == 0 || chooseMonth == 0 || chooseYear == 0) {
                        ToastUtil.showShort(context, "请选择日期");
                    } else {
                        if (myDialogListener != null) {
                            myDialogListener.closeDialog(chooseYear, chooseMonth, chooseDay, chooseStr);
                        }
                    }
                    break;
            }
        }

        /**
         * Grid cell index (0 to 41) of today, or -1 when today is not in the shown grid.
         */
        int isToday = -1;

        /**
         * Rebuilds the whole list and a new adapter each time the month changes. The list holds 7
         * header cells followed by 42 day cells, read into a 7-column grid.
         */
        private void initData() {
            dateBeanList.clear();
            isToday = -1;
            travelDialogAdapter = new TravelDialogAdapter(context, listener);
            for (int i = 0; i < 7; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setType(0);
                dateBean.setLine1Str(Week(i + 1));
                // Indexes 5 and 6 are the last two headers, Saturday and Sunday, which get the
                // blue background.
                if (i == 5 || i == 6) {
                    dateBean.setBackColor(R.color.theme_blue);
                }
                dateBean.setLineNum(1);
                dateBeanList.add(dateBean);
            }

            // six weeks of cells, beginning at the start of the week containing the 1st
            for (int i = 0; i < 42; i++) {

                // Starts 6 weeks before the end of the grid, at the first column of the week that
                // holds the 1st. For example, if getWeek returns 3 for the 1st, the offsets run
                // from -2 to 39. Cells 0 and 1 are then the last two days of the previous month,
                // and cell 2 is the 1st.
                String time = DateUtils.getYMDbyNum(year + "/" + month + "/1", -(DateUtils.getWeek(year, month, 1) - 1) + i);

                String[] timeArr = time.split("/");
                DateBean dateBean = new DateBean();
                dateBean.setYear(Integer.parseInt(timeArr[0]));
                dateBean.setMonth(Integer.parseInt(timeArr[1]));
                dateBean.setDay(Integer.parseInt(timeArr[2]));
                if (DateUtils.getNowYear() == Integer.parseInt(timeArr[0]) && Integer.parseInt(timeArr[1]) == DateUtils.getNowMonth() && Integer.parseInt(timeArr[2]) == DateUtils.getNowDay()) {
                    isToday = i;
                }
                dateBean.setLineNum(1);
                boolean isCan = false;
                for (int j = 0; j < canDateBeenList.size(); j++) {
                    CanDateBean canDateBean = canDateBeenList.get(j);
                    if (canDateBean.getYear() == dateBean.getYear() && canDateBean.getMonth() == dateBean.getMonth() && canDateBean.getDay() == dateBean.getDay()) {
                        isCan = true;
                        // Days in the 61-day window get type 2 even without a price. Only priced
                        // days also get the second line and lineNum 2.
                        if (canDateBean.isLine2()) {
                            dateBean.setLineNum(2);
                            dateBean.setLine2Str(canDateBean.getPrice());
                        }
                        break;
                    }
                }
                if (isCan) {
                    dateBean.setType(2);
                } else {
                    dateBean.setType(1);
                }
                dateBeanList.add(dateBean);
            }

            // The adapter's index counts the 7 header cells, hence +7. 99 lies beyond the 49 cells
            // and is passed when today is not in the grid.
            if (isToday != -1) {
                travelDialogAdapter.setData(dateBeanList, isToday + 7);
            } else {
                travelDialogAdapter.setData(dateBeanList, 99);
            }
            recyclerView.setAdapter(travelDialogAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        /**
         * Maps 1 to 7 to the Monday-to-Sunday characters, matching the header order. Any other
         * value gives an empty string.
         */
        private String Week(int weekindex) {
            String weekStr = "";
            switch (weekindex) {
                case 1:
                    weekStr = "一";
                    break;
                case 2:
                    weekStr = "二";
                    break;
                case 3:
                    weekStr = "三";
                    break;
                case 4:
                    weekStr = "四";
                    break;
                case 5:
                    weekStr = "五";
                    break;
                case 6:
                    weekStr = "六";
                    break;
                case 7:
                    weekStr = "日";
                    break;
            }
            return weekStr;
        }

        public interface MyDialogListener {
            public void closeDialog(int chooseYear, int chooseMonth, int chooseDay, String chooseTime);
        }

    }

}
