/*
 * Builds a date-picker dialog that shows one month as a 7-column grid: a row of weekday headers,
 * then 42 day cells (six weeks). create records the next canDayNum days from today as the
 * selectable dates, then builds the grid for the current month. The arrow buttons step the shown
 * month and rebuild the grid with initData. Each cell has a type: 0 for header, 1 for a day that
 * cannot be picked, 2 for a pickable day. Tapping a type-2 cell stores its date and tapping any
 * other cell clears it; ok then reports the stored date, or today, to MyDialogListener.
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

import com.dalviro.tianxing.Adapter.TimeAdapter;
import com.dalviro.tianxing.Bean.CanDateBean;
import com.dalviro.tianxing.Bean.DateBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTimeDialog extends Dialog {


    public MyTimeDialog(Context context) {
        super(context);
    }

    public MyTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {

        private Context context;
        private RecyclerView recyclerView;
        private TimeAdapter timeAdapter;

        private TextView dialog_text;
        private ImageView dialog_left_img, dialog_right_img;
        private Button dialog_ok;


        private MyDialogListener myDialogListener;

        /**
         * Selectable dates, filled once per create by initAllDate and searched by initData when it
         * marks cells.
         */
        private List<CanDateBean> canDateBeenList = new ArrayList<>();
        /**
         * Backs the adapter: indexes 0-6 are the weekday headers and 7-48 are the day cells, so an
         * adapter position indexes this list directly.
         */
        private List<DateBean> dateBeanList = new ArrayList<>();
        /**
         * Count of selectable days starting with today, so offsets 0 to 30 from today.
         */
        private int canDayNum = 31;

        /**
         * Month and year currently shown, changed by the arrow buttons.
         */
        private int month, year;
        /**
         * Zero in any of these means no valid date has been picked.
         */
        private int chooseYear = 0, chooseMonth = 0, chooseDay = 0;

        private int monthTurns = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMyDialogListener(MyDialogListener myDialogListener) {
            this.myDialogListener = myDialogListener;
        }

        public MyTimeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 通过LayoutInflater获取dialog布局
            // 指定Dialog样式
            final MyTimeDialog dialog = new MyTimeDialog(context, R.style.TimeDialog);

            View layout = inflater.inflate(R.layout.time_dialog, null);
            // 添加Dialog的内容布局
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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

            // initAllDate must run first, because initData marks cells by matching them against
            // canDateBeenList; both use views found above.
            initAllDate();
            initData();
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Sets the shown month to today's month and builds canDateBeenList from the dates
         * DateUtils.getYMDbyNum returns for offsets 0 to canDayNum-1 from today, each split on '/'
         * into year, month and day.
         */
        private void initAllDate() {
            month = DateUtils.getNowMonth();
            year = DateUtils.getNowYear();
            dialog_text.setText(year + "年" + month + "月");

            //可选日期为从今天起的canDayNum天
            for (int i = 0; i < canDayNum; i++) {
                CanDateBean canDateBean = new CanDateBean();
                String[] timeArr = DateUtils.getYMDbyNum(DateUtils.getNowYear() + "/" +DateUtils.getNowMonth()+ "/" + DateUtils.getNowDay(), i).split("/");
                canDateBean.setYear(Integer.parseInt(timeArr[0]));
                canDateBean.setMonth(Integer.parseInt(timeArr[1]));
                canDateBean.setDay(Integer.parseInt(timeArr[2]));
                // No second line, so initData never gives these cells a price line.
                canDateBean.setLine2(false);
                canDateBeenList.add(canDateBean);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Moving back from month 1 wraps to month 12 of the year before; otherwise the
                // month just decreases. The grid is then rebuilt, while any picked date is kept.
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
                case R.id.dialog_ok:
                    // With no date picked, ok falls back to today whenever today's cell has been
                    // found in any grid built so far; only if it never was does a toast ask for a
                    // date.
                    if (chooseDay == 0 || chooseMonth == 0 || chooseYear == 0) {
                        if (isToday != -1) {
                            if (myDialogListener != null) {
                                myDialogListener.closeDialog(DateUtils.getNowYear(), DateUtils.getNowMonth(), DateUtils.getNowDay());

                            }
                        } else {
                            ToastUtil.showShort(context, "请选择日期");
                        }
                    } else {
                        if (myDialogListener != null) {
                            myDialogListener.closeDialog(chooseYear, chooseMonth, chooseDay);

                        }
                    }
                    break;
                // Mirror of the left arrow: month 12 wraps to month 1 of the next year.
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

            }

        }

        /**
         * Grid index (0-41) of today's cell in the most recent grid that held it, or -1 if none
         * has. It is never reset, so after moving to another month it still holds the old index.
         */
        int isToday = -1;

        /**
         * Rebuilds the whole grid for year and month: clears dateBeanList, creates a new adapter
         * bound to listener, adds 7 headers and 42 day cells, then attaches the adapter with a
         * 7-column layout so each row is one week.
         */
        private void initData() {
            dateBeanList.clear();
            timeAdapter = new TimeAdapter(context,listener);

            for (int i = 0; i < 7; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setType(0);
                dateBean.setLine1Str(Week(i + 1));
                // Headers 5 and 6 are Saturday and Sunday, since labels run Monday to Sunday;
                // these two get the theme colour.
                if (i == 5 || i == 6) {
                    dateBean.setBackColor(R.color.theme_blue);
                }
                dateBean.setLineNum(1);
                dateBeanList.add(dateBean);
            }

            // Today's cell in this grid only; isToday keeps the last one seen for dialog_ok.
            int todayCell = -1;
            // 42 cells (six rows of seven) are enough for any month: at most 6 leading cells plus
            // 31 days is 37.
            for (int i = 0; i < 42; i++) {

                // Cell i is offset from the 1st of the month by i - (getWeek - 1). For example, if
                // getWeek returns 3 for the 1st, cell 0 is two days before the 1st and the 1st
                // lands in cell 2, under the third header.
                String[] timeArr = DateUtils.getYMDbyNum(year + "/" + month + "/1", -(DateUtils.getWeek(year, month, 1) - 1) + i).split("/");
                DateBean dateBean = new DateBean();
                //年
                dateBean.setYear(Integer.parseInt(timeArr[0]));
                //月
                dateBean.setMonth(Integer.parseInt(timeArr[1]));

                //日
                dateBean.setDay(Integer.parseInt(timeArr[2]));
                //判断是否是今天
                if (DateUtils.getNowYear() == Integer.parseInt(timeArr[0]) && Integer.parseInt(timeArr[1]) == DateUtils.getNowMonth() && Integer.parseInt(timeArr[2]) == DateUtils.getNowDay()) {
                    isToday = i;
                    todayCell = i;
                }
                dateBean.setLineNum(1);
                boolean isCan = false;
                // Linear search over canDateBeenList, so each grid costs 42 × 31 comparisons with
                // the default canDayNum.
                for (int j = 0; j < canDateBeenList.size(); j++) {
                    CanDateBean canDateBean = canDateBeenList.get(j);
                    if (canDateBean.getYear() == dateBean.getYear() && canDateBean.getMonth() == dateBean.getMonth() && canDateBean.getDay() == dateBean.getDay()) {
                        isCan = true;
                        if (canDateBean.isLine2()) {
                            dateBean.setLineNum(2);
                            dateBean.setLine2Str(canDateBean.getPrice());
                        }
                        break;
                    }
                }
                // Cells outside the selectable range, including days of the adjacent months shown
                // at the edges, become type 1 and reject taps.
                if (isCan) {
                    dateBean.setType(2);
                } else {
                    dateBean.setType(1);
                }
                dateBeanList.add(dateBean);
            }
            if (todayCell != -1) {
                // The 7 headers come before the day cells, so today's adapter position is its grid
                // index plus 7, and 99 lies past the last position (48) when today is not in this
                // grid.
                timeAdapter.setData(dateBeanList, todayCell + 7);

            } else {
                timeAdapter.setData(dateBeanList, 99);

            }

            recyclerView.setAdapter(timeAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        }


        /**
         * Maps 1 to 7 onto the weekday characters from Monday to Sunday; any other value gives an
         * empty string.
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

        /**
         * Receives the picked date, or today's date, when ok is tapped.
         */
        public interface MyDialogListener {
            void closeDialog(int year, int month, int day);

        }
 /**
  * Position is an adapter position that indexes dateBeanList directly. Header cells (type 0) and
  * non-selectable cells (type 1) clear any earlier pick and show a toast; a pick made in one month
  * survives moving to another month.
  */
 private TimeAdapter.OnItemClickListener listener = new TimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //dateBeanList.get(position) 是被点击的item
                if (dateBeanList.get(position).getType() == 2) {
                    chooseYear = dateBeanList.get(position).getYear();
                    chooseMonth = dateBeanList.get(position).getMonth();
                    chooseDay = dateBeanList.get(position).getDay();

                } else {
                    chooseYear = 0;
                    chooseMonth = 0;
                    chooseDay = 0;
                    ToastUtil.showShort(context, "此日期不可选");
                }
            }
        };
    }
}
