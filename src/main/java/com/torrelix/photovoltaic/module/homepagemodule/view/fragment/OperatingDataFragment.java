/*
 * Shows one station's operating data: a row of summary figures and a chart whose period is chosen
 * with day, month, year and all-time tabs. The presenter is asked for the summary and for chart
 * data. The summary comes back through showData, and chart data comes back through showDataAt,
 * which passes it to renderChart with a type code. Type 0 draws a three-series line chart, type 1
 * a combined bar and line chart, and any other type a bar chart shown in a one-row ListView. The
 * selectedDate field is shared by the pickers, the chart requests and the marker text, so each
 * picker init sets it before loadChartData reads it.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.log.AppContext;
import com.torrelix.common.log.DateUtils;
import com.torrelix.common.log.LogUtils;
import com.torrelix.common.log.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.contract.MvpFragment;
import com.torrelix.photovoltaic.common.customview.ChartHelper;
import com.torrelix.photovoltaic.module.homepagemodule.bean.GoodsCategory;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunDataMap;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.bean.basechart.OperatingDataMarkerView;
import com.torrelix.photovoltaic.module.homepagemodule.presenter.OperatingDataPresenter;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.HomePageView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

/**
 * Implements HomePageView so the presenter can return results through showData, showDataAt and
 * finishRefresh. The presenter comes from createPresenter and is cast back to
 * OperatingDataPresenter wherever it is used.
 */
public class OperatingDataFragment extends MvpFragment implements HomePageView {
    /**
     * Live power value and its unit, filled from the summary bean in showData; the other summary
     * views below are filled the same way.
     */
    @BindView(R.id.tv_current_kw)
    TextView mCurrentKwTv;
    @BindView(R.id.tv_current_kw_unit)
    TextView mCurrentKwUnitTv;
    // 日发电量
    @BindView(R.id.tv_today_kw)
    TextView mDailyYieldTv;
    @BindView(R.id.tv_today_kw_unit)
    TextView mDailyYieldUnitTv;
    //PR 值
    @BindView(R.id.tv_today_pr)
    TextView mPrTv;
    //总发电量
    @BindView(R.id.tv_all_kw)
    TextView mTotalYieldTv;
    @BindView(R.id.tv_all_kw_unit)
    TextView mTotalYieldUnitTv;
    /**
     * Container for the one chart currently shown; every render path empties it before adding a
     * new chart view.
     */
    @BindView(R.id.ll_target_chart)
    LinearLayout mTargetChartLl;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_all_time)
    TextView mAllTimeTv;
    @BindView(R.id.tv_year)
    TextView mYearTv;
    @BindView(R.id.tv_month)
    TextView mMonthTv;
    @BindView(R.id.tv_day)
    TextView mDayTv;
    @BindView(R.id.tv_chart_time)
    TextView mChartTimeTv;
    /**
     * Rebuilt by initDayPicker or initMonthPicker, so it holds whichever of those two modes was
     * set up last.
     */
    private DatePicker datePicker;
    /**
     * Created only by initYearPicker. OnClick shows it when selectedDate is four characters or
     * fewer.
     */
    private SinglePicker<GoodsCategory> yearPicker;
    @BindView(R.id.ll_select_time)
    LinearLayout mChartTimeLl;
    /**
     * Period for chart requests and marker titles. It holds year-month-day in day mode, year-month
     * in month mode, the year alone in year mode, and an empty string in all-time mode. Its length
     * decides which picker the time selector opens.
     */
    private String selectedDate;  //选择的时间
    /**
     * Guards initPresenter so the first load and the refresh listener are set up only once per
     * fragment instance.
     */
    private boolean firstLoad = true;
    @BindView(R.id.iv_select_time)
    ImageView mSelectTimeIv;
    private String stationId;
    private String stationName;
    private NumberFormat numberFormat = new DecimalFormat("#.#");

    /**
     * Packs the page number, station id and name into the arguments bundle so they survive
     * fragment re-creation; onCreate reads them back.
     */
    public static OperatingDataFragment newInstance(int pagNum, String id, String name) {
        OperatingDataFragment fragment = new OperatingDataFragment();
        final Bundle args = new Bundle();
        args.putInt("pagNum", pagNum);
        args.putString("id",id);
        args.putString("name",name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // pagNum is used only in the log line. A missing id becomes an empty string, and a
            // missing name becomes "0".
            int pagNum = arguments.getInt("pagNum", 0);
            stationId = arguments.getString("id","");
            stationName = arguments.getString("name","0");
            LogUtils.log("TAG", "onCreate: " + pagNum + "," + stationId + ",mStationNmae" + stationName );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_stationinfo;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Whatever this returns becomes the presenter, and every cast of presenter in this class
     * assumes it is an OperatingDataPresenter.
     */
    protected OperatingDataPresenter createOperatingDataPresenter() {
        return new OperatingDataPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOperatingDataPresenter();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The flag is cleared before any loading starts, so later calls to initPresenter skip this
        // whole block.
        if (firstLoad) {
            firstLoad = false;
            ((OperatingDataPresenter) presenter).loadStationRunData(this, stationId);
            // initDayPicker must run before loadChartData because it resets selectedDate to today,
            // and the chart request sends that value.
            initDayPicker();
            selectTab(mDayTv);
            loadChartData(0);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh always returns to the day view. It resets the picker to
                    // today, selects the day tab, shows the selector again (all-time mode hides
                    // it), and then reloads both the summary and the chart. showData, showDataAt
                    // or finishRefresh stops the spinner.
                    mSwipeRefreshLayout.setRefreshing(true);
                    initDayPicker();
                    selectTab(mDayTv);
                    mChartTimeLl.setVisibility(View.VISIBLE);
                    ((OperatingDataPresenter) presenter).loadStationRunData(OperatingDataFragment.this, stationId);
                    loadChartData(0);

                }
            });

        }


    }

    /**
     * 加载图表数据
     */
    private void loadChartData(int type) {
        ((OperatingDataPresenter) presenter).loadStationRunDataPowerList(this, stationId, selectedDate, type);
    }

    /**
     * 日期选择器监听
     */
    public void initDayPicker() {

        // selectedDate and the chart label start at today's date, with year, month and day joined
        // by hyphens.
        String year = DateUtils.getYear();
        String month = DateUtils.getMonth();
        String day = DateUtils.getDay();
        selectedDate = year + "-" + month + "-" + day;
        mChartTimeTv.setText(selectedDate);
        datePicker = new DatePicker(getActivity());
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));
        // The selectable range ends today, so no future day can be picked; the start bound is set
        // on the next line.
        datePicker.setRangeEnd(Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()), Integer.parseInt(DateUtils.getDay()));
        datePicker.setRangeStart(1990, 1, 1);
        datePicker.setSelectedItem(Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()), Integer.parseInt(DateUtils.getDay()));
        // The title shows the preselected date and is kept in step with the wheels by the listener
        // below.
        datePicker.setTitleText(DateUtils.getYear() + "-" + datePicker
                .getSelectedMonth() + "-" + datePicker.getSelectedDay());
        datePicker.setResetWhileWheel(false);
        // Confirming a day replaces selectedDate, updates the label and reloads the day chart with
        // type 0.
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                selectedDate = year + "-" + month + "-" + day;
                mChartTimeTv.setText(selectedDate);
                loadChartData(0);
            }
        });
        // Dismissing the picker turns the selector arrow back down; OnClick turned it up when it
        // showed the picker.
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectTimeIv.setBackgroundResource(R.mipmap.icon_triangle_down);
            }
        });
        // Each callback rebuilds the title from the wheel that just moved plus the picker's
        // current values for the other wheels, so the title previews the date before it is
        // confirmed.
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override

            public void onYearWheeled(int index, String year) {

                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());

            }


            @Override

            public void onMonthWheeled(int index, String month) {

                datePicker.setTitleText(datePicker.getSelectedYear() + "-" +
                        month + "-" + datePicker.getSelectedDay());

            }


            @Override

            public void onDayWheeled(int index, String day) {

                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker
                        .getSelectedMonth() + "-" + day);

            }

        });

    }

    /**
     * Month-mode counterpart of initDayPicker. selectedDate becomes year-month, the picker is
     * built with a second argument of 1 and a year-month pick listener, and a confirmed pick
     * reloads the chart with type 1.
     */
    public void initMonthPicker() {
        String month = DateUtils.getMonth();
        String year = DateUtils.getYear();
        selectedDate = year + "-" + month;
        mChartTimeTv.setText(selectedDate);
        datePicker = new DatePicker(getActivity(), 1);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));
        datePicker.setRangeEnd(Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()), Integer.parseInt(DateUtils.getDay()));
        datePicker.setRangeStart(1990, 1, 1);
        // Only the year and month are preselected, matching the year-month value just stored in
        // selectedDate.
        datePicker.setSelectedItem(Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()));
        datePicker.setTitleText(DateUtils.getYear() + "-" + datePicker
                .getSelectedMonth());
        datePicker.setResetWhileWheel(false);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                selectedDate = year + "-" + month;
                mChartTimeTv.setText(selectedDate);
                loadChartData(1);
            }
        });
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectTimeIv.setBackgroundResource(R.mipmap.icon_triangle_down);
            }
        });
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override

            public void onYearWheeled(int index, String year) {

                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth());

            }


            @Override

            public void onMonthWheeled(int index, String month) {

                datePicker.setTitleText(datePicker.getSelectedYear() + "-" +
                        month);

            }


            // Day-wheel events still write only year-month into the title, so the title keeps the
            // month format.
            @Override

            public void onDayWheeled(int index, String day) {

                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker
                        .getSelectedMonth());

            }

        });
    }

    /**
     * Sets selectedDate to the current year and builds a single-column year picker; a confirmed
     * pick reloads the year chart with type 2.
     */
    public void initYearPicker() {
        selectedDate = DateUtils.getYear();
        mChartTimeTv.setText(selectedDate);
        List<GoodsCategory> list = new ArrayList<>();
        int year = Integer.parseInt(selectedDate);
        // Builds 27 entries with ids 1 to 27, counting back from the current year. If the current
        // year is Y, index 0 is Y and index 26 is Y-26.
        for (int i = 1; i < 28; i++) {
            list.add(new GoodsCategory(i, year + ""));
            year--;
        }
        yearPicker = new SinglePicker<>(getBaseActivity(), list);
        // Unlike the date pickers, tapping outside does not dismiss this picker.
        yearPicker.setCanceledOnTouchOutside(false);
        // Index 0 is the current year, which matches the selectedDate value set above.
        yearPicker.setSelectedIndex(0);
        yearPicker.setCycleDisable(false);
        yearPicker.setTitleText(DateUtils.getYear());
        yearPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory itemObject) {
                // The title takes the picker's selected item, while selectedDate takes the picked
                // item passed to the callback; the year chart is then reloaded.
                GoodsCategory goodsCategory = yearPicker.getSelectedItem();
                yearPicker.setTitleText(goodsCategory.getName());
                selectedDate = itemObject.getName();
                mChartTimeTv.setText(selectedDate);
                loadChartData(2);

            }
        });
        // While the wheel scrolls, the title tracks the item currently under selection.
        yearPicker.setOnWheelListener(new SinglePicker.OnWheelListener() {
            @Override
            public void onWheeled(int id, Object item) {
                GoodsCategory goodsCategory = yearPicker.getSelectedItem();
                yearPicker.setTitleText(goodsCategory.getName());
            }
        });
    }

    /**
     * 渲染图表
     */
    private void renderChart(StationRunDataMap data) {
        // Three colours and three fill drawables, one of each per series, used in the order the
        // series are added to lineLists below.
        int[] colors = new int[3];
        Drawable[] drawables = new Drawable[3];
        drawables[0] = (ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_green));
        drawables[1] = (ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_blue));
        drawables[2] = (ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_orange));
        int colorBlue = Color.parseColor("#0780ED"); // 蓝色
        int colorGreen = Color.parseColor("#1BA200"); // 绿色
        int colorOrange = Color.parseColor("#FF9200"); // 橙色
        colors[0] = colorBlue;
        colors[1] = colorGreen;
        colors[2] = colorOrange;
        // A fresh line-chart layout is inflated and replaces whatever chart the container held.
        View view = getLayoutInflater().inflate(R.layout.item_chart_linechart,
                null);
        mTargetChartLl.removeAllViews();
        if (mTargetChartLl != null) {
            mTargetChartLl.addView(view);
        }
        TextView tvLeftUnit = (TextView) view
                .findViewById(R.id.tv_chart_unit);
        TextView tvRightUnit = (TextView) view
                .findViewById(R.id.tv_chart_right_unit);
        // Each unit label is hidden when its unit is empty or null, and shown with the unit text
        // otherwise.
        if (StringUtils.isEmpty(data.getInstantPowerUnit())) {
            //如果是空或者（null)就让它不显示
            tvLeftUnit.setVisibility(View.GONE);
        } else {
            tvLeftUnit.setVisibility(View.VISIBLE);
            tvLeftUnit.setText(""+data.getInstantPowerUnit());
        }
        if (StringUtils.isEmpty(data.getRadiationValueUnit())) {
            //如果是空或者（null)就让它不显示
            tvRightUnit.setVisibility(View.GONE);
        } else {
            tvRightUnit.setVisibility(View.VISIBLE);
            tvRightUnit.setText(""+data.getRadiationValueUnit());
        }
        LineChart lineChart = (LineChart) view.findViewById(R.id.item_chart);
        // One empty label for each of the three series passed to ChartHelper.
        List<String> labels = new ArrayList<String>();
        labels.add("");
        labels.add("");
        labels.add("");
        ArrayList<List<Float>> lineLists = new ArrayList<List<Float>>();
        List<Float> instantPowers = new ArrayList<>();
        List<Float> ratedPowers = new ArrayList<>();
        List<Float> radiationValues = new ArrayList<>();
        // Each value is converted through its string form, so any element whose text is numeric
        // works. Non-numeric text throws NumberFormatException, which nothing in this method
        // catches.
        for (int j = 0; j < data.getInstantPower().size(); j++) {
            float instantPower = Float.parseFloat(data.getInstantPower().get(j) + "");
            instantPowers.add(instantPower);
        }
        // This loop runs as many times as the radiation list has entries, so getRatedPower must
        // hold at least that many.
        for (int j = 0; j < data.getRadiationValue().size(); j++) {
            float ratedPower = Float.parseFloat(data.getRatedPower().get(j) + "");
            ratedPowers.add(ratedPower);
        }
        for (int j = 0; j < data.getRadiationValue().size(); j++) {
            float radiationValue = Float.parseFloat(data.getRadiationValue().get(j) + "");
            radiationValues.add(radiationValue);
        }
        // The series order here (instant, rated, radiation) pairs each series with the colour and
        // drawable at the same index.
        lineLists.add(instantPowers);
        lineLists.add(ratedPowers);
        lineLists.add(radiationValues);
        // The marker truncates the touched x position to an index, and indexes outside
        // instantPower leave the previous text. For example, x = 3.7 gives index 3, and the title
        // becomes selectedDate, two spaces, then the fourth time label. The rated and radiation
        // lists are read at that same index.
        final OperatingDataMarkerView mv = new OperatingDataMarkerView(getAppContext(), R.layout.item_operatiog_data_marker);
        mv.setCallBack(new OperatingDataMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String value) {
                int  index = (int) x;
                if (index>= 0 && index < data.getInstantPower().size()) {
                    mv.getTvTime().setText(selectedDate + "  " + data.getTime().get(index));
                    mv.getTvPower().setText("实时功率：" + data.getInstantPower().get(index) + " " + data.getInstantPowerUnit());
                    mv.getTvRatedPower().setText("额定功率：" + data.getRatedPower().get(index) + " " + data.getInstantPowerUnit());
                    mv.getTvRadiation().setText("辐射值：" + data.getRadiationValue().get(index) + " " + data.getRadiationValueUnit());
                }
            }

        });
        mv.setChartView(lineChart); // For bounds control
        // ChartHelper builds the stacked line chart from the time labels, the three series, the
        // colours, the fills and this marker.
        ChartHelper.setStackLinesChart(lineChart, data.getTime(), lineLists, 1, labels, colors, drawables, mv);
    }

    /**
     * Marks the given tab selected and clears the other three. An id that is none of the four tabs
     * changes nothing.
     */
    private void selectTab(View tvStage) {
        switch (tvStage.getId()) {
            case R.id.tv_all_time:
                tvStage.setSelected(true);
                mYearTv.setSelected(false);
                mMonthTv.setSelected(false);
                mDayTv.setSelected(false);
                break;
            case R.id.tv_year:
                tvStage.setSelected(true);
                mAllTimeTv.setSelected(false);
                mMonthTv.setSelected(false);
                mDayTv.setSelected(false);
                break;
            case R.id.tv_month:
                tvStage.setSelected(true);
                mAllTimeTv.setSelected(false);
                mYearTv.setSelected(false);
                mDayTv.setSelected(false);
                break;
            case R.id.tv_day:
                tvStage.setSelected(true);
                mAllTimeTv.setSelected(false);
                mYearTv.setSelected(false);
                mMonthTv.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public <E> void showData(E t) {
        mSwipeRefreshLayout.setRefreshing(false);
        StationRunRespObj.DataBean dataBean = (StationRunRespObj.DataBean) t;

        mCurrentKwTv.setText(dataBean.getInstantPower());
        mCurrentKwUnitTv.setText(dataBean.getInstantPowerUnit());
        mDailyYieldTv.setText(dataBean.getDailyYield());
        mDailyYieldUnitTv.setText(dataBean.getDailyYieldUnit());
        mPrTv.setText(dataBean.getPr());
        mTotalYieldTv.setText(dataBean.getTotalYield());
        mTotalYieldUnitTv.setText(dataBean.getTotalYieldUnit());


    }

    @Override
    public <E> void showDataAt(E t, int type) {
        mSwipeRefreshLayout.setRefreshing(false);
        renderChart((StationRunDataMap) t, type);

    }

    @Override
    public void finishRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 渲染图标的方法
     */
    private void renderChart(StationRunDataMap data, int type) {
        // A null map or one with no time entries leaves the chart area empty instead of drawing an
        // empty chart.
        if (data == null) {
            mTargetChartLl.removeAllViews();
        } else if (data.getTime() == null || data.getTime().size() < 1) {
            mTargetChartLl.removeAllViews();
        } else {
            // Type 0 draws the three-line chart. Type 1 draws the combined bar and line
            // chart. Any other value draws the bar chart list.
            if (type == 0) {
                // The day chart needs at least one instant-power value; otherwise the area is
                // cleared.
                if (data.getInstantPower() == null || data.getInstantPower().size() < 1){
                    mTargetChartLl.removeAllViews();
                }else {
                    renderChart(data);
                }

            } else if (type == 1) {
                // The combined chart needs yield, planYield and pr all non-empty; if any is
                // missing or empty, the area is cleared.
                if (data.getYield() == null || data.getYield().size() < 1 ) {
                    //暂无图标
                    mTargetChartLl.removeAllViews();
                }  else if (data.getPlanYield() == null || data.getPlanYield().size() < 1) {
                    mTargetChartLl.removeAllViews();
                 }else if (data.getPr() == null || data.getPr().size() < 1) {
                    mTargetChartLl.removeAllViews();
                } else {
                    View view = getLayoutInflater().inflate(R.layout.list_barchart_combin,
                            null);
                    CombinedChart chart = (CombinedChart) view.findViewById(R.id.combineChart);
                    List<String> names = new ArrayList<String>();

                    List<List<Float>> barLists = new ArrayList<List<Float>>();
                    List<Float> yieldValues = new ArrayList<>();
                    List<Float> planYieldValues = new ArrayList<>();
                    List<List<Float>> lineLists = new ArrayList<List<Float>>();
                    List<Float> prValues = new ArrayList<>();
                    //X轴与图表数据
                    for (int i = 0; i < data.getTime().size(); i++) {
                        String time = i + "";
                        names.add(time);
                        yieldValues.add(Float.parseFloat(data.getYield().get(i)));
                        planYieldValues.add(Float.parseFloat(data.getPlanYield().get(i)));
                        prValues.add(Float.parseFloat(data.getPr().get(i)));
                    }
                    // Two bar series, actual yield then plan yield, sit side by side; pr is drawn
                    // as the single line series.
                    barLists.add(yieldValues);
                    barLists.add(planYieldValues);
                    String[] barNames = {"", ""};//图例
                    //左侧柱形图数据
                    int[] barColors = {R.color.orange_F6674E, R.color.color_0050E2};
                    lineLists.add(prValues);


                    String[] lineNames = {""};
                    int[] lineColors = {R.color.colorPrimary};
                    //所有标签
                    final OperatingDataMarkerView mv = new OperatingDataMarkerView(getAppContext(), R.layout.item_operatiog_data_marker);
                    mv.setCallBack(new OperatingDataMarkerView.CallBack() {
                        @Override
                        public void onCallBack(float x, String value) {
                            int  index = (int) x;
                            if (index >= 0 && index < data.getTime().size()) {
                                mv.getTvTime().setText(selectedDate + "-" + data.getTime().get(index));
                                mv.getTvPower().setText("实际发电量：" + data.getYield().get(index) + " " + data.getYieldUnit());
                                mv.getTvRatedPower().setText("理论发电量：" + data.getPlanYield().get(index) + " " + data.getPlanYieldUnit());
                                mv.getTvRadiation().setText("系统PR：" + data.getPr().get(index) + " %");
                            }

                        }

                    });
                    mv.setChartView(chart); // For bounds control
                    chart.setMarker(mv);
                    ChartHelper.setCombineChart(chart, names, barLists, barNames, barColors, lineLists, lineNames, lineColors, null);

                    // The new chart view replaces the previous one only after ChartHelper has
                    // configured it.
                    mTargetChartLl.removeAllViews();
                    if (mTargetChartLl != null) {
                        mTargetChartLl.addView(view);
                    }
                }

            } else {
                //显示图表
                ArrayList<BarEntry> entries = new ArrayList<>();
                // A NumberFormatException stops parsing at the bad row but keeps the entries
                // already added, so the chart shows the rows before it. Here x comes from the time
                // value itself rather than from the index.
                try {

                    for (int i=0;i< data.getTime().size(); i++) {
                        float yearTime = Float.parseFloat(data.getTime().get(i));
                        float yearYield = Float.parseFloat(data.getYield().get(i));
                        entries.add(new BarEntry(yearTime, yearYield));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                BarDataSet barDataSet = new BarDataSet(entries, "");
                int colorBlue = Color.parseColor("#0780ED");
                barDataSet.setColors(new int[]{colorBlue});
                barDataSet.setBarShadowColor(Color.WHITE);
                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);

                BarData barData = new BarData(dataSets);
                // With time values one unit apart, each bar fills 90% of its slot, leaving a small
                // gap between neighbours.
                barData.setBarWidth(0.9f);
                List<BarData> chartDatas = new ArrayList<>();
                chartDatas.add(barData);
                // Exactly one BarData goes into the list, so the ListView shows a single chart
                // row. labelCount is the number of bars that were parsed.
                final BarChartAdapter barChartAdapter = new BarChartAdapter(getActivity(), chartDatas, entries.size(), data);
                View view = getLayoutInflater().inflate(R.layout.listview_bar_chart,
                        null);
                ListView barChartListView = (ListView) view.findViewById(R.id.lv_bar_chart);
                barChartListView.setAdapter(barChartAdapter);

                mTargetChartLl.removeAllViews();
                if (mTargetChartLl != null) {
                    mTargetChartLl.addView(view);
                }
            }
        }
    }

    @OnClick({R.id.ll_select_time, R.id.tv_all_time, R.id.tv_day, R.id.tv_month, R.id.tv_year})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_time:
                mSelectTimeIv.setBackgroundResource(R.mipmap.icon_triangle_up);
                // A year on its own is four characters long and opens the year picker; longer day
                // or month values open the date picker.
                if (selectedDate.length() > 4) {
                    datePicker.show();
                } else {
                    yearPicker.show();
                }
                break;
            case R.id.tv_all_time:
                // The first tap on this tab registers this listener, which replaces the one bound
                // through @OnClick for this view, and runs it; later taps go straight to it.
                mAllTimeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(v);
                        // All-time requests send an empty date and hide the time selector, because
                        // there is no period to pick.
                        selectedDate = "";
                        mChartTimeLl.setVisibility(View.INVISIBLE);
                        loadChartData(3);
                    }
                });
                view.callOnClick();
                break;
            case R.id.tv_day:
                mDayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(v);
                        // initDayPicker resets selectedDate to today, so returning to this tab
                        // always starts at the current day.
                        initDayPicker();
                        mChartTimeLl.setVisibility(View.VISIBLE);
                        loadChartData(0);
                    }
                });
                view.callOnClick();

                break;
            case R.id.tv_month:
                mMonthTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(v);
                        // initMonthPicker sets selectedDate to the current year-month before the
                        // type 1 request reads it.
                        initMonthPicker();
                        mChartTimeLl.setVisibility(View.VISIBLE);
                        loadChartData(1);

                    }
                });
                view.callOnClick();
                break;
            case R.id.tv_year:
                mYearTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(v);
                        // initYearPicker sets selectedDate to the current year before the type 2
                        // request reads it.
                        initYearPicker();
                        mChartTimeLl.setVisibility(View.VISIBLE);
                        loadChartData(2);
                    }
                });
                view.callOnClick();
                break;
            default:
                break;
        }
    }

    //柱状图列表适配器
    private class BarChartAdapter extends ArrayAdapter<BarData> {
        /**
         * Number of x-axis labels requested for the bar chart, which is the count of parsed bars.
         */
        int labelCount;
        /**
         * Source of the yield unit shown above the chart.
         */
        StationRunDataMap data;

        public BarChartAdapter(Context context, List<BarData> list, int labelCount, StationRunDataMap data) {
            super(context, 0, list);
            this.labelCount = labelCount;
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row view and its holder are reused when convertView is given. The chart is fully
            // reconfigured on every call, so recycled rows get the same settings.
            BarData item = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_barchart, null);
                holder.chart = (BarChart) convertView.findViewById(R.id.chart);
                holder.unitTv = (TextView) convertView.findViewById(R.id.tv_bar_chart_unit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.unitTv.setText(data.getYieldUnit());
            item.setValueTextSize(8.0F);
            item.setValueTextColor(Color.parseColor("#0780ED"));
            holder.chart.getDescription().setEnabled(false);
            holder.chart.setDrawGridBackground(false);
            XAxis xAxis = holder.chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Asks for one x label per bar without forcing that count, and the formatter drops the
            // fraction. For example, a bar at 7.0 is labelled 7.
            xAxis.setLabelCount(labelCount, false);
            xAxis.setTextColor(Color.parseColor("#666666"));
            xAxis.setDrawGridLines(false);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + (int) value;
                }
            });
            YAxis axisLeft = holder.chart.getAxisLeft();
            // The left axis starts at zero, with up to ten labels and 15% spare space above the
            // tallest bar.
            axisLeft.setLabelCount(10, false);
            axisLeft.setSpaceTop(15.0F);
            axisLeft.setTextColor(Color.parseColor("#999999"));
            axisLeft.setAxisMinimum(0.0F);
            YAxis axisRight = holder.chart.getAxisRight();
            axisRight.setAxisLineWidth(0.0F);
            // The right axis draws its labels in white, and the formatter below blanks the zero
            // label.
            axisRight.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
            axisRight.setAxisLineColor(ContextCompat.getColor(AppContext.getContext(), R.color.gray_ee));
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            axisRight.setDrawGridLines(false);
            axisRight.setAxisMinimum(0.0F);
            //右侧坐标轴 0 不显示
            axisRight.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // For example, 0 becomes an empty label and 12.8 becomes "12".
                    return value == 0.0F ? "" : "" + (int) value;
                }
            });
            holder.chart.setData(item);
            // Scaling and tap or drag highlighting are turned off, so the chart is display-only.
            holder.chart.setFitBars(false);
            holder.chart.setScaleEnabled(false);
            holder.chart.setHighlightPerTapEnabled(false);
            holder.chart.setHighlightPerDragEnabled(false);
            // The Y animation replays every time the row is bound.
            holder.chart.animateY(700);
            return convertView;
        }

        /**
         * Caches the chart and unit views of one row so findViewById runs only when a row is first
         * inflated.
         */
        private class ViewHolder {
            BarChart chart;
            TextView unitTv;
        }
    }
}
