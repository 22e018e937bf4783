// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served by Maven Central): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a year-month-day (or a year-month in {@link #YEAR_MONTH} mode). Hands the work on to the
 * framework's DatePickerDialog: each change of the date is reported to the OnWheelListener, OK to
 * the pick listener. Values are handed out as strings, month and day with two digits ("05").
 */
public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private final int mode;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private int topPadding;
    private boolean resetWhileWheel = true;
    private CharSequence title;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DatePickerDialog dialog;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Kept for the wheels' layout; the framework dialog lays itself out. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Kept for the wheels' layout; the framework dialog lays itself out. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Kept for the wheels; the framework dialog keeps the other fields when one changes. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = calendar(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = calendar(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** An {@link OnYearMonthDayPickListener} or an {@link OnYearMonthPickListener}. */
    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return twoDigits(selectedMonth);
    }

    public String getSelectedDay() {
        return twoDigits(selectedDay);
    }

    /**
     * The mode is never passed to the dialog. In YEAR_MONTH mode the framework dialog still shows
     * a day field, unlike AndroidPicker, whose YEAR_MONTH mode shows only the year and month
     * wheels. Only the listener type and the mode check in wheeled keep the day out of the
     * callbacks.
     */
    public void show() {
        dialog = new DatePickerDialog(activity, (view, year, month, day) -> picked(year, month + 1, day),
                selectedYear, selectedMonth - 1, selectedDay) {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                wheeled(year, month + 1, day);
            }
        };
        if (rangeStart != null) {
            dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        }
        if (rangeEnd != null) {
            rangeEnd.set(Calendar.HOUR_OF_DAY, 23);
            dialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        }
        dialog.setTitle(title);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    private void picked(int year, int month, int day) {
        setSelectedItem(year, month, day);
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    /** Reports each field that changed, after the selection holds the new date. */
    private void wheeled(int year, int month, int day) {
        int oldYear = selectedYear;
        int oldMonth = selectedMonth;
        int oldDay = selectedDay;
        setSelectedItem(year, month, day);
        if (onWheelListener == null) {
            return;
        }
        if (year != oldYear) {
            int startYear = rangeStart != null ? rangeStart.get(Calendar.YEAR) : year;
            onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
        }
        if (month != oldMonth) {
            onWheelListener.onMonthWheeled(month - 1, getSelectedMonth());
        }
        if (day != oldDay && mode != YEAR_MONTH) {
            onWheelListener.onDayWheeled(day - 1, getSelectedDay());
        }
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int yearIndex, String year);

        void onMonthWheeled(int monthIndex, String month);

        void onDayWheeled(int dayIndex, String day);
    }
}
