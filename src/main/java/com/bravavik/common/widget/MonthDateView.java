/*
 * Shows one month as a 7-column grid whose row count follows the shown month. It highlights the
 * selected day and today, greys later days and puts a dot under listed dates. onDraw rebuilds
 * daysString, a cell-to-day table, on every pass, and a tap reads that table, so taps only select
 * a day once a draw has happened; a horizontal swipe of at least 50 px moves one month back or
 * forward. Year and month fields are 1-based while setCurrShowYearMonth takes a 0-based month, and
 * both setters change the shown month and the selection together.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MonthDateView extends View {

	private TextView tv_date;

	// 按下时的坐标
	private int downX = 0, downY = 0;

	/**
	 * Day number in each [row][column] cell for the month drawn last; 0 marks an empty cell.
	 */
	private final int[][] daysString = new int[6][7];

	private final Paint mPaint;
	private final Paint mBusinessPaint;

	private final Paint mLinePaint;
	private final Paint mCirclePaint;

	private int mColumnSize, mRowSize;
	private int mCircleRadius = 6;
	private int mCircleColor = Color.parseColor("#ff0000");
	private final Calendar calendar = Calendar.getInstance();

	private int mCurrShowYear;
	private int mCurrShowMonth;
	private int mSelYear, mSelMonth;
	private int mCurrYear, mCurrMonth;
	private int mSelDay, mCurrDay;

	private static final int NUM_COLUMNS = 7;

	/**
	 * Row count for the grid; being static, a month set in one instance changes the row height of
	 * every other instance.
	 */
	private static int NUM_ROWS = 6;

	private OnDateClickListener dateClick;

	/**
	 * Chooses which source draws markers: LINE uses daysHasThingList, CIRCLE uses daysHasThingMap.
	 */
	private MarkType mType = MarkType.LINE;

	/**
	 * Entries are matched against strings built as year-MM-dd with a two-digit month and day.
	 */
	private List<String> daysHasThingList;

	private Map<String,Object> daysHasThingMap;
	private final Paint mBusinessBgPaint;

	public MonthDateView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint();

		mPaint.setTextSize(ScreenUtils.sp2px(16));
		mPaint.setAntiAlias(true);
		mPaint.setColor(getResources().getColor(R.color.app_main_text_color));

		mBusinessPaint = new Paint();
		mBusinessPaint.setTextSize(ScreenUtils.sp2px(9));
		mBusinessPaint.setAntiAlias(true);
		mBusinessPaint.setColor(getResources().getColor(R.color.color_white));

		mBusinessBgPaint = new Paint();
		mBusinessBgPaint.setAntiAlias(true);
		mBusinessBgPaint.setColor(getResources().getColor(R.color.color_fab400));

		mCirclePaint = new Paint();
		mCirclePaint.setStrokeWidth(3);
		mCirclePaint.setAntiAlias(true);

		mLinePaint = new Paint();
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStrokeWidth(3);
		mLinePaint.setColor(getResources().getColor(R.color.app_main_color));

		// Today's year, month (stored 1-based) and day are read once here and also become the
		// first selection.
		mCurrYear = mSelYear = calendar.get(Calendar.YEAR);
		mCurrMonth = mSelMonth = calendar.get(Calendar.MONTH) + 1;
		mCurrDay = mSelDay = calendar.get(Calendar.DAY_OF_MONTH);
		// setCurrShowYearMonth 需要从0开始的月份
		setCurrShowYearMonth(mCurrYear, mCurrMonth-1, mCurrDay);
	}

	private void doClickAction(int x, int y) {

		// Cell sizes are 0 until the first draw, so returning here avoids dividing by zero.
		if (mRowSize == 0) {
			return;
		}
		final int clickRow = y / mRowSize;
		final int clickColumn = x / mColumnSize;

		/**
		 * 防止透明区域点击,array越界
		 */
		int safeRow = clickRow >= 6 ? 5 : clickRow;
		// Coordinates past the grid are clamped to the last row of the 6-row table and the last
		// column; with 100 px rows a y of 650 gives row 6, which is read as row 5.
		int safeColumn = clickColumn >= NUM_COLUMNS ? NUM_COLUMNS - 1 : clickColumn;

		int currDay = daysString[safeRow][safeColumn];

		// A click in an empty cell reads 0 and is ignored.
		if (currDay == 0) {
			return;
		}
		// The tapped day becomes the selection in the shown month; onDateClick passes no
		// arguments, so listeners read getSelYear, getSelMonth and getSelDay.
		setSelYearMonth(mCurrShowYear, mCurrShowMonth, currDay);
		invalidate();
		if (dateClick != null) {
			dateClick.onDateClick();
		}
	}

	private void initSize() {
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		// Integer division leaves any remainder unused at the right and bottom: a 1000 px wide
		// view gets 142 px columns and a 6 px strip.
		mColumnSize = viewWidth / NUM_COLUMNS;
		
		mRowSize = viewHeight / NUM_ROWS;
	}

	public int getSelDay() {
		return mSelDay;
	}

	public int getSelMonth() {
		// Returns the shown month, 1-based; both setters assign the shown and selected month
		// together, so the two match.
		return mCurrShowMonth;
	}

	public int getSelYear() {
		return mCurrShowYear;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		initSize();
		// Clearing first keeps days of a longer earlier month out of cells that this month leaves
		// empty.
		for (int[] row : daysString) {
			Arrays.fill(row, 0);
		}

		int showDays = DateUtils.getMonthDays(mCurrShowYear, mCurrShowMonth);
		int firstDayWeek = DateUtils.getFirstDayWeek(mCurrShowYear, mCurrShowMonth);

		LogAppUtils.debug("SUN 日历View: DateView:"+mCurrShowMonth+"月1号周"+firstDayWeek);
		int count = 0;
		for (int i = 0; i < showDays; i++) {
			count = i + 1;
			// The cell index follows the weekday of the 1st: with firstDayWeek 3, day 1 goes to
			// column 2 of row 0 and day 6 wraps to column 0 of row 1.
			int start = i + firstDayWeek - 1;
			int cx = (start) % NUM_COLUMNS;
			int cy = (start) / NUM_COLUMNS;
			daysString[cy][cx] = count;
			//每个格子画好控件(数字，圆圈，符号)
			int x = (int) (mColumnSize * cx + (mColumnSize - mPaint.measureText("" + count)) / 2);
			int y = (int) (mRowSize * cy + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);

			//设置当前日期(年.月.日) ---------------------------------------start
			StringBuffer dateSb=new StringBuffer(mCurrShowYear);
			// The int passed to StringBuffer only sets its capacity, so the year text comes from
			// the first append; month 3 and day 7 produce -03-07 after the year.
			dateSb.append(mCurrShowYear).append("-").append(mCurrShowMonth>9?mCurrShowMonth:("0"+mCurrShowMonth)).append("-").append(count>9?count:("0"+count));
			String dateStr = dateSb.toString();
			//设置当前日期(年.月.日) ---------------------------------------end

			//选择的日期 ---------------------------------------start
			if (mCurrShowYear == mSelYear && mCurrShowMonth == mSelMonth && count == mSelDay) {
				//设置选择的画笔
				mCirclePaint.setColor(getResources().getColor(R.color.app_main_color));
				// The branches are checked in order, so a selected day is drawn as selected even
				// when it is today, and only days that are neither get the past or future text
				// colour.
				mCirclePaint.setStyle(Paint.Style.FILL);
				// The circle is centred in the cell: column 2 with 140 px columns gives 3*140 - 70
				// = 350.
				float rx = (1 + cx) * mColumnSize * 1.0f - mColumnSize * 1.0f / 2;
				float ry = (1 + cy) * mRowSize * 1.0f - mRowSize * 1.0f / 2;
				//画选择的圆圈
				canvas.drawCircle(rx, ry, ScreenUtils.dip2px(12), mCirclePaint);
				//设置文字颜色
				mPaint.setColor(getResources().getColor(R.color.app_white_text_color));

			}else
			//当前日期 ---------------------------------------start
			if (mCurrShowYear == mCurrYear && mCurrShowMonth == mCurrMonth && count == mCurrDay) {
				//设置当前的画笔
				mCirclePaint.setColor(getResources().getColor(R.color.color_20ff9237));
				mCirclePaint.setStyle(Paint.Style.FILL);
				float rx = (1 + cx) * mColumnSize * 1.0f - mColumnSize * 1.0f / 2;
				float ry = (1 + cy) * mRowSize * 1.0f - mRowSize * 1.0f / 2;
				// 画选择
				canvas.drawCircle(rx, ry, ScreenUtils.dip2px(12), mCirclePaint);
				//设置文字颜色
				mPaint.setColor(getResources().getColor(R.color.color_ff9237));

			} else
			//今天及以前的日期---------------------------------------start
				if (mCurrShowYear <= mCurrYear && (mCurrShowYear != mCurrYear || mCurrShowMonth <= mCurrMonth) &&
					(mCurrShowYear != mCurrYear || mCurrShowMonth != mCurrMonth || count <= mCurrDay)) {
					//设置文字颜色
					mPaint.setColor(getResources().getColor(R.color.app_main_text_color));
				} else
			//今天以后的日期---------------------------------------start
				{
					// Days after today, including every day of later months and years, fall
					// through to this grey; the colour set by the branch that ran stays on the
					// paint for this cell's text.
					mPaint.setColor(getResources().getColor(R.color.tips_text_color));//以后的日期 灰色
				}

			/*------------------------日历中日期下面的标记点------------------------start*/
			if (daysHasThingList != null && daysHasThingList.size() > 0) {
				// A marker needs the type that matches its source, so a list set with LINE draws
				// nothing after setDaysHasThingMap switches the type to CIRCLE.
				if (daysHasThingList.contains(dateStr) && mType == MarkType.LINE) {
					float cx1 = cx * mColumnSize + mColumnSize * 1.0f / 2;
					// The dot sits below the text baseline by the text's ascent-plus-descent
					// distance, centred in the column.
					float cy1 = y - (mPaint.ascent() + mPaint.descent());
					//日期下画圆点
					canvas.drawCircle(cx1, cy1, ScreenUtils.dip2px(3), mBusinessBgPaint);
				}
			}
			/*------------------------日历中日期下面的标记点------------------------end*/

			/*------------------------日历中日期下面的圆点------------------------start*/
			if (daysHasThingMap != null && daysHasThingMap.size() > 0) {
				for (Map.Entry<String, Object> entry : daysHasThingMap.entrySet()) {
					// Walks every map entry for each day and draws for the key equal to this
					// cell's date; the values are never read.
					if (entry.getKey().equals(dateStr) && mType == MarkType.CIRCLE) {
						float cx1 = cx * mColumnSize + mColumnSize * 1.0f / 2;
						float cy1 = y - (mPaint.ascent() + mPaint.descent());
						//日期下画圆点
						canvas.drawCircle(cx1, cy1, ScreenUtils.dip2px(3), mBusinessBgPaint);
					}
				}
			}
			/*------------------------日历中日期下面的圆点------------------------end*/

			canvas.drawText("" + count, x, y, mPaint);
			// The title is rewritten on each day pass with the shown year and month and the
			// selected day, not the day just drawn.
			if (tv_date != null) {
				String date = getResources().getString(R.string.calender_title,
						mCurrShowYear, mCurrShowMonth, mSelDay);
				tv_date.setText(date);
			}
		}
	}
	
	public void onLeftSwiftCalendar() {
		int year = mCurrShowYear;
		// month is now 0-based, like the Calendar constants: shown month 1 gives 0 and wraps to
		// December of the previous year, while shown month 5 becomes 3, which setCurrShowYearMonth
		// turns back into 4.
		int month = mCurrShowMonth - 1;
		//当月的日历是一月份的---切换左滑到上一年的12月份
		if (month == 0) {
			year = year - 1;
			month = Calendar.DECEMBER;
		} else {
			month = month - 1;
		}
		// Passing 1 moves the selection to the 1st of the new month.
		setCurrShowYearMonth(year, month, 1);
		invalidate();
	}

	public void onRightSwiftCalendar() {
		int year = mCurrShowYear;
		// For shown month 12 the 0-based value equals Calendar.DECEMBER and wraps to January of
		// the next year.
		int month = mCurrShowMonth - 1;
		//当月是12月的日历---切换右滑的到下一年的1月份
		if (month == Calendar.DECEMBER) {
			year = year + 1;
			month = 0;
		} else {
			month = month + 1;
		}
		setCurrShowYearMonth(year, month, 1);

		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			break;

		case MotionEvent.ACTION_UP:

			int moveX = (int) event.getX();
			int moveY = (int) event.getY();

			/**
			 * 偏移量小于10px 为点击事件 否则为滑动事件
			 */
			if (Math.abs(moveX - downX) < 10 && Math.abs(moveY - downY) < 10) {
				performClick();

				/**
				 * 由于在单元格边缘,手指抖动,引起点击位置不准
				 */
				int x = (moveX + downX) / 2;
				int y = (moveY + downY) / 2;
				doClickAction(x, y);
			} else {
				// Dragging right by 50 px or more shows the previous month and dragging left shows
				// the next; vertical moves and horizontal ones under 50 px are ignored.
				if (moveX - downX >= 50) {// 向右滑动
					onLeftSwiftCalendar();
				} else if (downX - moveX >= 50) {// 向左滑动
					onRightSwiftCalendar();
				}
			}

			break;

		default:
			break;
		}

		// Returning true for ACTION_DOWN is what makes the view receive the matching ACTION_UP.
		return true;
	}

	/**
	 * 表示当前所展示的日历
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setCurrShowYearMonth(int year, int month, int day) {
		// The month arrives 0-based and is stored 1-based; the selection moves to the given day in
		// the same month.
		month += 1;
		mCurrShowYear = year;
		mCurrShowMonth = month;
		mSelYear = year;
		mSelMonth = month;
		mSelDay = day;
		// Setting the day to 1 before the year and month keeps a lenient Calendar from rolling
		// over when the current day does not exist in the target month, such as 31 in a 30-day
		// month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		//calender的月份从0開始
		calendar.set(Calendar.MONTH, mCurrShowMonth - 1);
		// The number of week rows the month spans in this Calendar; initSize turns it into the row
		// height on the next draw.
		NUM_ROWS = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
		LogAppUtils.debug("SUN 日历View: ---mCurrShowYear:"+mCurrShowYear+";mCurrShowMonth:"+mCurrShowMonth);
	}

	public void setDateClick(OnDateClickListener dateClick) {
		this.dateClick = dateClick;
	}

	/*日历下面的消息提示*/
	public void setDaysHasThingList(List<String> daysList) {
		// The type is forced to LINE and no redraw is requested, so the markers appear on the next
		// invalidate.
		mType = MarkType.LINE;
		this.daysHasThingList = daysList;
	}

	/*日历下面的消息提示*/
	public void setDaysHasThingMap(MarkType type, Map<String, Object> daysMap) {
		// Only CIRCLE shows the map entries; passing LINE shows the list markers instead.
		this.mType = type;
		this.daysHasThingMap = daysMap;
		invalidate();//刷新
	}

	public void setSelYearMonth(int year, int month, int day) {
		// Unlike setCurrShowYearMonth this takes a 1-based month, and it leaves NUM_ROWS and the
		// redraw to the caller.
		mCurrShowYear = year; mCurrShowMonth = month;
		mSelYear = year; mSelMonth = month; mSelDay = day;
	}

	public void setTextView(TextView tvMonth) {
		this.tv_date = tvMonth;
		invalidate();
	}

	/*回到今天的日期*/
	public void setTodayToView() {
		// Converts the stored 1-based month back to the 0-based form that setCurrShowYearMonth
		// expects.
		setCurrShowYearMonth(mCurrYear, mCurrMonth - 1, mCurrDay);
		invalidate();
	}

	public interface OnDateClickListener {
		void onDateClick();
	}

	public enum MarkType {
		LINE, CIRCLE
	}

}
