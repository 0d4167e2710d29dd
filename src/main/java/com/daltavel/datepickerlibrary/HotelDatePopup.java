/*
 * Shows a full-window popup calendar covering five consecutive months, in which the user picks a
 * start date and an end date. The Builder collects the activity, a start date, an anchor view, an
 * optional earlier selection and a listener; build() runs the constructor, which inflates the
 * layout, dims the activity window, builds month and day models, restores or auto-picks a range,
 * and shows the popup. The selection lives in four shared indices (a month position and a cell
 * position inside that month), which the day click handler, showRange and the confirm button all
 * read and write. Each day cell carries a status (0 plain, 1 start, 2 end) and a highlighted flag,
 * which DayAdapter turns into colours. On confirm the listener gets both date strings and the four
 * indices, so a caller can pass the indices back through setSelection.
 */
package com.daltavel.datepickerlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelDatePopup extends PopupWindow {


    private  Activity                activity;
    /**
     * Position in months of the selected start; -1 means no start is selected, and the day click
     * handler tests for -1 to choose its case.
     */
    private  int startMonthIndex   = -1;    //选择开始日期俩月月份索引
    private  int endMonthIndex     = -1;    //选择结束日期俩月月份索引
    /**
     * Position inside that month's cell list, which counts the leading blank cells, so day N of a
     * month sits at index blank + N - 1, not N - 1.
     */
    private  int startDayIndex     = -1;    //选择开始日期天位置索引
    private  int endDayIndex       = -1;    //选择结束日期天位置索引
    /**
     * Cell position of the start date inside months.get(0), set by buildCalendar; it stays -1 if
     * the calendar was not built, and autoSelectEnd then does nothing.
     */
    private  int todayIndex        = -1;    //当前天的索引
    private  DateSelectListener selectListener = null;
    /**
     * Parsed from startTime and used only to seed the calendar that buildCalendar walks forward
     * month by month.
     */
    private  Date               startDate; //开始日期
    /**
     * Held in yyyy-MM-dd form as written by the Builder; buildCalendar splits it on "-" to find
     * which cell is the start day.
     */
    private  String             startTime; //开始日期String类型
    private  View               contentView;
    private  TextView           confirmView;
    private  TextView           closeView;
    private  TextView           clearView;

    private  RecyclerView       recyclerView;

    //底部数据
    private  TextView           startDateView;
    private  TextView           startWeekView;
    private  TextView           endDateView;
    private  TextView           endWeekView;
    private  TextView           timeView;
    private  LinearLayout       endLayout;
    private  TextView           hintView;
    /**
     * Shown in the header and as the status text of the start cell; endDesc plays the same role
     * for the end cell, the hint and the disabled confirm button.
     */
    private  String startDesc;//开始描述
    private  String endDesc ;//结束描述
    /**
     * Backing list of monthAdapter, so an adapter position and an index here always refer to the
     * same month.
     */
    private List<MonthModel> months       = null;
    private MonthAdapter    monthAdapter = null;
    /**
     * When true, showRange shows the day difference between end and start; when false it shows the
     * difference plus one.
     */
    private boolean showNights = true;//是否显示间夜
    /**
     * 设置日历弹框属性
     *
     * @param builder 日历参数
     */
    private HotelDatePopup(Builder builder) {
        // Copies the builder values before initViews runs, because buildCalendar needs startTime
        // and restoreSelection needs the four indices.
        this.activity = builder.activity;
        this.startTime = builder.startDate;
        this.startDesc = builder.startDesc;
        this.endDesc = builder.endDesc;
        this.showNights = builder.showNights;
        startMonthIndex = builder.startMonth;
        startDayIndex = builder.startIndex;
        endMonthIndex = builder.endMonth;
        endDayIndex = builder.endIndex;
        this.selectListener = builder.selectListener;
        // Inflated with a null parent, so the popup's size comes from the setWidth and setHeight
        // calls below rather than from the layout root.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_hotel_date, null);
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出动画
        this.setAnimationStyle(R.style.dialogWindowAnim);
        // A focusable popup takes input focus, so its own views receive key and touch events while
        // it is shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow消失回调，将窗口背景透明度调回为不透明
        this.setOnDismissListener(new DismissListener());
        //设置PopupWindow背景色半透明
        setWindowAlpha(activity, 0.5f);
        //初始化控件
        initViews();
        //恢复之前的选数据
        restoreSelection();
        //显示在父容器底部
        this.showAt(builder.anchorView);
    }

    /**
     * 设置PopupWindow背景色半透明
     *
     * @param bgAlpha 透明度（0~1）
     */
    private void setWindowAlpha(Activity activity, float bgAlpha) {
        // The alpha applies to the whole activity window behind the popup; the changed attributes
        // only take effect once they are written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }



    /**
     * 初始化控件
     *
     */
    private void initViews() {
        // Views are looked up first because buildCalendar and restoreSelection write into them
        // straight afterwards.
        confirmView = contentView.findViewById(R.id.tv_ok);
        closeView = contentView.findViewById(R.id.btn_close);
        clearView = contentView.findViewById(R.id.btn_clear);

        startDateView = contentView.findViewById(R.id.tv_startDate);
        startWeekView = contentView.findViewById(R.id.tv_startWeek);
        endDateView = contentView.findViewById(R.id.tv_endDate);
        endWeekView = contentView.findViewById(R.id.tv_endWeek);
        timeView = contentView.findViewById(R.id.tv_time);
        endLayout = contentView.findViewById(R.id.ll_end);
        hintView = contentView.findViewById(R.id.tv_hintText);
        recyclerView = contentView.findViewById(R.id.rv);
        TextView inView = contentView.findViewById(R.id.tv_startDateDesc);
        TextView outView = contentView.findViewById(R.id.tv_endDateDesc);
        inView.setText(startDesc+"");
        outView.setText(endDesc+"");
        // The button is disabled whenever a start is picked without an end and is enabled again by
        // showRange, so this handler reads all four indices as a complete range. Dismissing
        // afterwards also triggers DismissListener, which restores the window alpha.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    // Dates are stored unpadded, so the fifth of March ends in -3-5 rather than
                    // -03-05.
                    String inDate = months.get(startMonthIndex).getDays().get(startDayIndex).getDate();
                    String outDate = months.get(endMonthIndex).getDays().get(endDayIndex).getDate();
                    selectListener.onSelected(inDate, outDate,
                            startMonthIndex, startDayIndex,
                            endMonthIndex, endDayIndex);
                }
                dismiss();

            }
        });
        // Only dismisses; the listener is not called, so the caller keeps whatever selection it
        // already had.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Running initViews again replaces months and monthAdapter with fresh models whose
        // statuses are all 0, which removes the old marks; autoSelectEnd then overwrites the four
        // indices with the default range.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除所有，自动选择今天和明天
                initViews();
                //从今天开始,自动选中一个时间段
                autoSelectEnd();
            }
        });


        // A vertical list with one row per month; each row holds its own seven-column grid, set up
        // in MonthAdapter.convert.
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        months = new ArrayList<MonthModel>();
        monthAdapter = new MonthAdapter(months);
        recyclerView.setAdapter(monthAdapter);
        // Keeps up to 200 bound month rows before recycling, so scrolling back does not run
        // convert again; convert builds a new DayAdapter and click listener on every bind.
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        buildCalendar();

    }

    /**
     * 构建日历ui
     *  从开始日期所在月起，共5个月
     */
    @SuppressLint("SimpleDateFormat")
    private void buildCalendar() {
        Throwable throwable;
        SimpleDateFormat sff = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // With no start string the method returns before any month is added, so months stays
            // empty and todayIndex stays -1.
            if (startTime == null) {
                throwable = new Throwable("please set one start time");
                return;
            }
            // startTime was produced by a SimpleDateFormat with this same pattern in the Builder,
            // so the two formats match.
            startDate = sff.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDate);
        // Calendar.MONTH is zero-based, so 1 is added for titles and date strings.
        int currentMonth = calendar1.get(Calendar.MONTH) + 1;
        int currentDay = calendar1.get(Calendar.DAY_OF_MONTH);
        int currentWeek = calendar1.get(Calendar.DAY_OF_WEEK);
        // Number of days in the start month, for example 28 or 29 for February depending on the
        // year.
        int monthDays = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);

        MonthModel monthModel = new MonthModel();
        List<DayModel> days = new ArrayList<DayModel>();
        // The year and month are joined with no separator between them.
        monthModel.setTitle(calendar1.get(Calendar.YEAR) + "" + currentMonth + "");
        // The number of empty leading cells is one less than the value DateUtils.getFirstWeekday
        // returns for this year-month string; these cells push day 1 into its column of the
        // seven-wide grid.
        int blank = DateUtils.getFirstWeekday(calendar1.get(
                Calendar.YEAR) + "" + (calendar1.get(Calendar.MONTH) + 1) + "") - 1;
        // Blank cells have empty text and an empty date and are disabled, so the click guards
        // reject them and the range lookup in showRange never matches them.
        for (int i = 0; i < blank; i++) {
            DayModel model = new DayModel();
            model.setDayText("");
            model.setEnabled(false);
            model.setDate("");
            days.add(model);
        }
        for (int i = 1; i <= monthDays; i++) {
            DayModel model = new DayModel();
            model.setDayText(i + "");
            model.setDate(calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1) + "-" + i);
            // The start string is split again on every pass, but the values are the same each
            // time; only the cell whose year, month and day all match sets todayIndex.
            int startYear = Integer.parseInt(startTime.split("-")[0]);
            int startMonth = Integer.parseInt(startTime.split("-")[1]);
            int startDay = Integer.parseInt(startTime.split("-")[2]);
            if (startYear == calendar1.get(Calendar.YEAR) && startMonth == calendar1.get(Calendar.MONTH) + 1
                    && startDay == i) {
                // Read before the add, so the size equals the new cell's position, blank +
                // currentDay - 1.
                todayIndex = days.size();
            }
            // Days before the start day in the first month are disabled; the start day and later
            // days stay selectable.
            if (i < currentDay) {
                model.setEnabled(false);
            } else {
                model.setEnabled(true);
            }
            days.add(model);
        }
        monthModel.setDays(days);
        months.add(monthModel);

        // Adds four more months, five in all. Calendar.add carries the year over, so a start in
        // November yields November, December, January, February, March, with the year going up at
        // January. Only year and month are read afterwards, so clamping the day of month (for
        // example from the 31st to the 30th) has no effect.
        for (int i = 1; i < 5; i++) {
            calendar1.add(Calendar.MONTH, 1);
            MonthModel monthModel1 = new MonthModel();
            List<DayModel> daysTemp = new ArrayList<DayModel>();
            int monthDaysTemp = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);
            monthModel1.setTitle(calendar1.get(Calendar.YEAR) + "" + (calendar1.get(Calendar.MONTH) + 1) + "");
            int blankTemp = DateUtils.getFirstWeekday(calendar1.get(
                    Calendar.YEAR) + "" + (calendar1.get(Calendar.MONTH) + 1) + "") - 1;
            for (int j = 0; j < blankTemp; j++) {
                DayModel model = new DayModel();
                model.setDayText("");
                model.setEnabled(false);
                model.setDate("");
                daysTemp.add(model);
            }
            for (int j = 0; j < monthDaysTemp; j++) {
                DayModel model = new DayModel();
                model.setDayText((j + 1) + "");
                // Every day in the later months is enabled; only the first month has disabled past
                // days.
                model.setEnabled(true);
                model.setDate(calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1) + "-" + (j + 1));
                daysTemp.add(model);
            }
            monthModel1.setDays(daysTemp);
            months.add(monthModel1);
        }
        // One full refresh after all five months are added, since the list grew from empty.
        monthAdapter.refresh();
    }

    /**
     * 恢复之前选择的状态
     */
    private void restoreSelection() {
        // Checks the restored indices against the lists that were just built. The Builder defaults
        // of -1, or any position past the end, fall back to the automatic range.
        if (startMonthIndex < 0 || startMonthIndex >= months.size() || endMonthIndex < 0 || endMonthIndex >= months.size()) {
            autoSelectEnd();
            return;
        }
        int endDayCount = months.get(endMonthIndex).getDays().size();
        int startDayCount = months.get(startMonthIndex).getDays().size();

        if (startDayIndex < 0 || startDayIndex >= startDayCount || endDayIndex < 0 || endDayIndex >= endDayCount) {
            autoSelectEnd();
            return;
        }
        markSelection();
    }

    /**
     * 标记选择的状态
     */
    private void markSelection() {
        // Status 1 draws the start style and status 2 the end style in DayAdapter;
        // notifyDataSetChanged rebinds every month row so both marks appear even when they are in
        // different months.
        months.get(startMonthIndex).getDays().get(startDayIndex).setStatus(1);
        months.get(endMonthIndex).getDays().get(endDayIndex).setStatus(2);
        monthAdapter.notifyDataSetChanged();
        // Passing true highlights every day after the start up to the end; this must run while the
        // indices still point at the new range, because showRange walks from them.
        showRange(months.get(startMonthIndex).getDays().get(startDayIndex).getDate(),
                months.get(endMonthIndex).getDays().get(endDayIndex).getDate(), true);
        // Scrolls to the start month so a restored range is visible when the popup opens.
        recyclerView.scrollToPosition(startMonthIndex);
    }

    /**
     * 从今天开始,自动选中一个时间段
     */
    @SuppressLint("SimpleDateFormat")
    private void autoSelectEnd() {
        //传的日期并没有时间，所以今天默认0点
        if (todayIndex == -1) {
            // -1 means buildCalendar found no start day, so there is no today cell to anchor a
            // range on.
            return;
        }

        //获取到今天
        String date = months.get(0).getDays().get(todayIndex).getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = null;
        try {
            // The stored date is padded to yyyy-MM-dd by formatDate before it is parsed; if
            // parsing fails, today stays null and the method returns below.
            today = sdf.parse(formatDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (today == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // cal now holds the day after the start; comparing its year and month with the start's
        // decides whether that day is still in the first month.
        cal.add(Calendar.DATE, 1);
        //明天仍在本月则选中今天到明天，否则选中今天到下月第一天
        int todayYear = Integer.parseInt(date.split("-")[0]);
        int todayMonth = Integer.parseInt(date.split("-")[1]);
        // Example: a start on the 10th of a 30-day month gives an end cell at todayIndex + 1, the
        // 11th; a start on the 30th rolls cal into the next month, so the else branch ends the
        // range on day 1 of months.get(1).
        if (todayYear == cal.get(Calendar.YEAR) && todayMonth == cal.get(Calendar.MONTH) + 1
                && todayIndex < months.get(0).getDays().size() - 1
                ) {
            startMonthIndex = 0;
            startDayIndex = todayIndex;
            endMonthIndex = 0;
            // Day cells are consecutive with no blanks after day 1, so the next index is always
            // the next day.
            endDayIndex = todayIndex + 1;
            markSelection();
            return;
        } else {
            // The first cell with a non-empty date is day 1, found just after that month's blank
            // cells.
            for (int i = 0; i < months.get(1).getDays().size(); i++) {
                if (!TextUtils.isEmpty(months.get(1).getDays().get(i).getDate())) {
                    startMonthIndex = 0;
                    startDayIndex = todayIndex;
                    endMonthIndex = 1;
                    endDayIndex = i;
                    markSelection();
                    return;
                }
            }
        }
    }

    /**
     * 显示选择的区间
     *
     * @param inDate  入住日期
     * @param outDate 离店日期
     * @param isIn    是否点亮区间内的日期
     */
    @SuppressLint("")
    private void showRange(String inDate, String outDate, boolean isIn) {

        // The header shows month and day joined with no separator, plus the weekday name from
        // DateUtils.
        Calendar calIn = DateUtils.parseCalendar(inDate);
        Calendar calOut = DateUtils.parseCalendar(outDate);
        startDateView.setText((calIn.get(Calendar.MONTH) + 1) + "" + calIn.get(Calendar.DAY_OF_MONTH) + "");
        startWeekView.setText("" + DateUtils.getWeekName(inDate));
        endDateView.setText((calOut.get(Calendar.MONTH) + 1) + "" + calOut.get(Calendar.DAY_OF_MONTH) + "");
        endWeekView.setText("" + DateUtils.getWeekName(outDate));
        // The arguments run end first, so a positive count means the end is after the start; for a
        // start on the 5th and an end on the 8th the count is 3. A negative count leaves the
        // header dates updated but changes nothing else.
        int result = Integer.parseInt(DateUtils.daysBetween(outDate, inDate));//计算出相距多少天
        if (result < 0) {
            return;
        }
        // With the 5th to the 8th, true shows 3 (nights) and false shows 4 (days, both ends
        // counted).
        if (showNights) {
            timeView.setText(""+ result +"");
        }else {
            timeView.setText(""+(result+1) +"");
        }

        // Switches the footer from the prompt to the finished range and enables confirm, which the
        // click handler disabled while only a start was chosen.
        endLayout.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        confirmView.setText("");
        confirmView.setEnabled(true);
        confirmView.setBackgroundResource(R.drawable.img_btn_bg_y);

        //中间天数点亮状态
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();//初始化时间
        // The walk starts from the cell at the current start indices, not from inDate, so callers
        // must call this before changing those indices, as the click handler does when it clears a
        // range.
        DayModel dayModel = months.get(startMonthIndex).getDays().get(startDayIndex);
        try {
            calendar.setTime(spf.parse(dayModel.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Marks the result days after the start, which includes the end cell itself; DayAdapter
        // draws status 2 without looking at the highlighted flag, so the end keeps its end style.
        for (int i = 0; i < result; i++) {
            calendar.add(Calendar.DATE, 1);//加一天，加入列表
            int mm = calendar.get(Calendar.MONTH) + 1;//月
            int d = calendar.get(Calendar.DATE);//天
            int y = calendar.get(Calendar.YEAR);//年
            // Built unpadded, in the same form as DayModel dates, so the equals check below can
            // match.
            String tmpDate = y + "-" + mm + "-" + d;
            boolean pointFlag = false;
            // A month is found by its last cell, which is always a real day because no blank cells
            // follow the days. Days past the fifth month match no month and are skipped.
            for (int n = 0; n < months.size(); n++) {
                int lastDayIndex = months.get(n).getDays().size() - 1;
                DayModel maxDay = months.get(n).getDays().get(lastDayIndex);
                String maxDate = maxDay.getDate();
                if (!TextUtils.isEmpty(maxDate)
                        && Integer.valueOf(maxDay.getDate().split("-")[0]) == calendar.get(Calendar.YEAR)
                        && Integer.valueOf(maxDay.getDate().split("-")[1]) == (calendar.get(Calendar.MONTH) + 1)) {
                    for (int i1 = 0; i1 < months.get(n).getDays().size(); i1++) {
                        DayModel day = months.get(n).getDays().get(i1);
                        if (day.getDate().equals(tmpDate)) {
                            day.setHighlighted(isIn);
                            pointFlag = true;
                            break;
                        }
                    }
                }
                if (pointFlag) {
                    // Rebinds only the month that changed, then stops searching because each date
                    // belongs to exactly one month.
                    monthAdapter.notifyItemChanged(n);
                    break;
                }
            }
        }
    }

    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every way the popup closes (confirm, close, or outside touch), so the window
            // always returns to full opacity.
            setWindowAlpha(activity, 1f);
        }

    }

    /**
     * Binds one day cell. Every branch sets the visibility of all three text views, because
     * recycled cells still carry the state of the day they showed before.
     */
    private class DayAdapter extends BaseQuickAdapter<DayModel, BaseViewHolder> {

        public DayAdapter(@Nullable List<DayModel> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DayModel item) {
            String dayText = item.getDayText();
            boolean isHighlighted = item.isHighlighted();
            boolean isEnabled = item.isEnabled();
            int status = item.getStatus();
            helper.setText(R.id.tv_date, dayText);
            // Status 0 with the highlight drawn is an in-range day; status 1 and 2 draw start and
            // end with their description text under the day number.
            if (status == 0) {
                if (isHighlighted) {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                    helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.title_bg2));
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            } else if (status == 1) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.title_bg));
            } else if (status == 2) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, endDesc);
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.title_bg));
            }

            // Start, end and in-range cells are finished; only plain cells go on to the enabled or
            // disabled styling below.
            if (isHighlighted || status != 0) {
                return;
            }

            // Disabled cells with no text are the leading blanks and show nothing; past days show
            // their number in the tv_dateDel view, in the text_enable colour, in place of the
            // normal number.
            if (isEnabled == false) {
                TextView dateDelView = helper.getView(R.id.tv_dateDel);
                if (TextUtils.isEmpty(dayText)) {
                    dateDelView.setVisibility(View.GONE);
                } else {
                    dateDelView.setText(dayText);
                    dateDelView.setVisibility(View.VISIBLE);
                }
                dateDelView.setTextColor(activity.getResources().getColor(R.color.text_enable));
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
                helper.getView(R.id.tv_status).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
            }

        }
    }

    private class MonthAdapter extends BaseQuickAdapter<MonthModel, BaseViewHolder> {

        public MonthAdapter(@Nullable List<MonthModel> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }


        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The title is set after the base class binds the row, and it reads months by
            // position, which only works because months is this adapter's data list.
            super.onBindViewHolder(holder, position);
            TextView titleView = holder.getView(R.id.tv_date);
            titleView.setText(months.get(position).getTitle());
        }

        @Override
        protected void convert(final BaseViewHolder holder, final MonthModel item) {
            // Each bind creates a new grid adapter over the month's own day list, so status
            // changes made on the models show up the next time the row is notified.
            RecyclerView child = holder.getView(R.id.rv_date);
            GridLayoutManager layout = new GridLayoutManager(activity, 7);
            child.setLayoutManager(layout);
            final DayAdapter dayAdapter = new DayAdapter(item.getDays());
            child.setAdapter(dayAdapter);
            child.setItemViewCacheSize(200);
            child.setHasFixedSize(true);
            child.setNestedScrollingEnabled(false);
            dayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Disabled days, blank cells and cells without a date are all ignored; a click
                    // on a cell whose status is already 1 or 2 matches none of the cases below, so
                    // it does nothing.
                    if (!item.getDays().get(position).isEnabled()) {
                        return;
                    }

                    if (TextUtils.isEmpty(item.getDays().get(position).getDayText())) {
                        return;
                    }

                    if (TextUtils.isEmpty(item.getDays().get(position).getDate())) {
                        return;
                    }

                    int status = item.getDays().get(position).getStatus();
                    //情况1  选择开始日期，状态为未选中 && startMonthIndex|| startDayIndex== -1 && isEnabled == true
                    if (status == 0 && startMonthIndex == -1 && startDayIndex == -1
                            && item.getDays().get(position).isEnabled() == true) {
                        item.getDays().get(position).setStatus(1);
                        adapter.notifyItemChanged(position);
                        // getAdapterPosition gives this month row's current position, which is
                        // also its index in months.
                        startMonthIndex = holder.getAdapterPosition();
                        startDayIndex = position;
                        // This local holds display text only; the field of the same name is not
                        // changed.
                        String startTime = DateUtils.toDisplayDate(item.getDays().get(position).getDate());

                        startDateView.setText(startTime);
                        startWeekView.setText("" + DateUtils.getWeekName(item.getDays().get(position).getDate()));
                        //清空结束时间
                        timeView.setText(""+ endDesc + "");
                        confirmView.setEnabled(false);
                        confirmView.setText(""+endDesc + "");
                        confirmView.setBackgroundResource(R.drawable.img_btn_bg_n);

                        //结束状态
                        endLayout.setVisibility(View.GONE);
                        hintView.setText(endDesc + "");
                        hintView.setVisibility(View.VISIBLE);
                        //情况2  结束日期可单选
                    } else if (status == 0 && endMonthIndex == -1 && endDayIndex == -1) {
                        String endDate = item.getDays().get(position).getDate();//结束时间
                        String startDate = months.get(startMonthIndex).getDays().get(startDayIndex).getDate();//开始时间
                        int result = Integer.parseInt(DateUtils.daysBetween(endDate, startDate));//计算出相距多少天
                        // A day before the start moves the start there; the old start's month row
                        // is rebound so its mark clears, and the method still waits for an end.
                        if (result < 0) {
                            //点击的日期在开始日期之前，改为新的开始日期
                            months.get(startMonthIndex).getDays().get(startDayIndex).setStatus(0);//恢复开始日期
                            monthAdapter.notifyItemChanged(startMonthIndex);
                            item.getDays().get(position).setStatus(1);//设置结束为开始时间
                            startMonthIndex = holder.getAdapterPosition();
                            startDayIndex = position;
                            String time = DateUtils.toDisplayDate(item.getDays().get(position).getDate());
                            startDateView.setText(time);
                            startWeekView.setText("" + DateUtils.getWeekName(item.getDays().get(position).getDate()));
                            adapter.notifyItemChanged(position);
                            //清空结束时间
                            timeView.setText(""+ endDesc + "");
                            confirmView.setText(""+endDesc + "");
                            confirmView.setEnabled(false);
                            confirmView.setBackgroundResource(R.drawable.img_btn_bg_n);

                            //结束状态
                            endLayout.setVisibility(View.GONE);
                            hintView.setText(endDesc + "");
                            hintView.setVisibility(View.VISIBLE);
                        } else {
                            // On or after the start: mark the end, store its indices, then
                            // showRange highlights the days between and enables confirm.
                            item.getDays().get(position).setStatus(2);
                            adapter.notifyItemChanged(position);
                            endMonthIndex = holder.getAdapterPosition();
                            endDayIndex = position;
                            showRange(months.get(startMonthIndex).getDays().get(startDayIndex).getDate(),
                                    months.get(endMonthIndex).getDays().get(endDayIndex).getDate(), true);
                        }

                        //情况3& 当既有开始时间，又有结束时间的时候点击选择开始
                        //移除现有的时间区间，以点击的日期为新的开始时间
                    } else if (status == 0 && endMonthIndex != -1 && endDayIndex != -1
                            && startDayIndex != -1 && startMonthIndex != -1) {

                        //点击为开始日期
                        months.get(startMonthIndex).getDays().get(startDayIndex).setStatus(0);
                        months.get(endMonthIndex).getDays().get(endDayIndex).setStatus(0);
                        monthAdapter.notifyItemChanged(startMonthIndex);
                        monthAdapter.notifyItemChanged(endMonthIndex);
                        // Called with false before the indices change, so it walks the old range
                        // and removes the highlighting.
                        showRange(months.get(startMonthIndex).getDays().get(startDayIndex).getDate(),
                                months.get(endMonthIndex).getDays().get(endDayIndex).getDate(), false);
                        item.getDays().get(position).setStatus(1);
                        adapter.notifyItemChanged(position);

                        String time = DateUtils.toDisplayDate(item.getDays().get(position).getDate());
                        startDateView.setText(time);
                        startWeekView.setText("" + DateUtils.getWeekName(item.getDays().get(position).getDate()));
                        startMonthIndex = holder.getAdapterPosition();
                        startDayIndex = position;
                        // Resetting the end to -1 sends the next tap to the second case.
                        endMonthIndex = -1;
                        endDayIndex = -1;
                        //清空结束时间
                        timeView.setText(""+endDesc + "");
                        confirmView.setText(""+endDesc + "");
                        confirmView.setEnabled(false);
                        confirmView.setBackgroundResource(R.drawable.img_btn_bg_n);

                        //结束状态
                        endLayout.setVisibility(View.GONE);
                        hintView.setText(endDesc + "");
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        /**
         * Rebinds every month row; used after buildCalendar fills the list.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

    }

    /**
     * 日历数据更新监听
     */
    public interface DateSelectListener {
        /**
         * The indices are month and cell positions with blank cells counted, so they can be passed
         * back unchanged to Builder.setSelection.
         */
        void onSelected(
                String startTime,
                String endTime,
                int startMonthIndex,
                int startDayIndex,
                int endMonthIndex,
                int endDayIndex);
    }

    /**
     * 设置月日历时间数据
     */
    public static class Builder {
        private Activity             activity;//activity
        private String               startDate;//开始时间
        private View anchorView;
        private int startIndex = -1;    //选择开始日期天位置索引
        private int endIndex = -1;    //选择结束日期天位置索引
        private int startMonth = -1;    //选择开始日期俩月月份索引
        private int endMonth = -1;    //选择结束日期俩月月份索引
        private DateSelectListener selectListener = null;
        private String startDesc;//开始描述
        private String endDesc ;//结束描述
        private boolean showNights = true;//是否显示间夜



        @SuppressLint("SimpleDateFormat")
        public Builder(Activity activity, Date stimeDate, View anchorView) {
            // Formatting to yyyy-MM-dd drops the time of day; the popup parses this string back
            // and splits it on "-".
            this.startDate = new SimpleDateFormat("yyyy-MM-dd").format(stimeDate);
            this.activity = activity;
            this.anchorView = anchorView;
            this.startDesc = "";
            this.endDesc = "";
            this.showNights = true;
        }

        /**
         * 新建日历
         */
        public HotelDatePopup build() {
            // The constructor shows the popup itself, so each call creates and shows a new popup
            // with no separate show step.
            return new HotelDatePopup(this);
        }

        /**
         *
         * @param startMonth 选择开始日期俩月月份索引
         * @param startIndex 选择开始日期天位置索引
         * @param endMonth 选择结束日期俩月月份索引
         * @param endIndex 选择结束日期天位置索引
         */
        public Builder setSelection(int startMonth, int startIndex, int endMonth, int endIndex) {
            // Positions as delivered by onSelected; any value outside the built calendar makes the
            // popup fall back to the automatic range.
            this.startMonth = startMonth;
            this.startIndex = startIndex;
            this.endMonth = endMonth;
            this.endIndex = endIndex;
            return this;
        }

        /**
         * 是否显示酒店行业属性参数：入住离店、间夜
         */
        public Builder setShowNights(boolean isShowNights) {
            // Decides whether showRange counts nights or inclusive days.
            this.showNights = isShowNights;
            if(showNights){
                this.startDesc = "";
                this.endDesc = "";
            }else {
                this.startDesc = "";
                this.endDesc = "";
            }
            return this;
        }



        /**
         * 返回选择的日期
         */
        public Builder setListener(DateSelectListener listener){
            // With no listener set, confirm just dismisses the popup.
            this.selectListener = listener;
            return this;
        }

    }

    /**
     * 显示在父容器底部
     * @param anchorView 弹出位置
     */
    private void showAt(View anchorView) {
        // The anchor only supplies the window; with MATCH_PARENT width and height the popup fills
        // it, and the bottom gravity positions the enter animation's content.
        this.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 格式化时间
     * @param date 日期，如 2017-8-9
     * @return 补零后的日期，如 2017-08-09
     */
    private String formatDate(String date) {

        // Empty input, such as a blank cell's date, returns an empty string instead of being
        // split.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Pads month and day to two digits and leaves the year as it is, so month 3 and day 12
        // become -03-12. Input with fewer than three dash-separated parts throws
        // ArrayIndexOutOfBoundsException.
        return new StringBuffer().append(date.split("-")[0]).append("-")
                .append(date.split("-")[1].length()<2?"0"+date.split("-")[1]:date.split("-")[1]).append("-")
                .append(date.split("-")[2].length()<2?"0"+date.split("-")[2]:date.split("-")[2]).toString();

    }
}
