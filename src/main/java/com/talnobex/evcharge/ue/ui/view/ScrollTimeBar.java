/*
 * Shows a pile's bookings on a horizontally scrolling hour bar. onMeasure derives hourWidth so
 * that four hours fill the scroll box between the two arrows. It lays the content out as twelve
 * hours plus the minutes left until the next full hour. TimeBar and TimeLine get this view so they
 * can read hourWidth, getLeftOffset and startTime. Bookings reach TimeBar through bindStation or
 * setData, and a click on the content reports the bound pile to its listener.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.GetGroupAppointmentInfoTimeItem;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;

import com.talnobex.evcharge.util.GsonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ScrollTimeBar extends LinearLayout {

	/**
	 * Hours laid out in the scroll content; only four of them fit the visible box at once.
	 */
	public static final int VISIBLE_HOURS=12;
	
	private TimeBar timeBar;
	private TimeLine timeLine;
	private View scrollBox;
	private LinearLayout scrollContent;
	private HorizontalScrollView scrollView;
	private View leftArrow;
	private View rightArrow;
	private Context context;
	private String stationId;
	private StationPile pile;
	
	private StationDetailActivity.PileClickListener pileClickListener;
	
	/**
	 * Pixels per hour, 0 until the first measure.
	 */
	private int hourWidth = 0;
	/**
	 * Minutes from startTime to the next full hour, 1 to 60, set by setStartTime.
	 */
	private int leftOffset = 0;
	
	private Date startTime;
	
	public ScrollTimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		/* 把xml布局给装载进来 */
		LayoutInflater inflater = (LayoutInflater) (context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		inflater.inflate(R.layout.scroll_timebar, this, true);

		timeBar = (TimeBar) findViewById(R.id.time_bar);
		timeLine = (TimeLine) findViewById(R.id.time_line);
		scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
		timeBar.setSrcollTimeBar(this);
		timeLine.setSrcollTimeBar(this);

		scrollContent = (LinearLayout) findViewById(R.id.scroll_content);
		scrollBox = findViewById(R.id.scroll_box);
		leftArrow = findViewById(R.id.scroll_arrow_left);
		rightArrow = findViewById(R.id.scroll_arrow_right);
		// Starts at the current time, so leftOffset is set before the first measure.
		setStartTime(new Date());
		
		scrollContent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ((pileClickListener != null) && (pile != null)) {
					pileClickListener.onPileClick(pile);
				}
			}
		});
	}
	
	/**
	 * pile must be non-null, since its appointments are read at once.
	 */
	public void bindStation(String stationId,StationPile pile, StationDetailActivity.PileClickListener pileClickListener) {
		this.stationId = stationId;
		this.pile = pile;
		timeBar.setData(pile.getAppointments());
		this.pileClickListener = pileClickListener;
	}

	public int getHourWidth() {
		return hourWidth;
	}
	
	public int getLeftOffset() {
		// Turns leftOffset minutes into pixels using a whole-pixel minute width: hourWidth 200
		// gives 200 / 60 = 3 px per minute, so 35 minutes give 105 px.
		return leftOffset * (hourWidth / 60);
	}

	public Date getStartTime() {
		return startTime;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With 900 px measured and arrows of 50 px each, viewWidth is 800 and hourWidth 200. The
		// scroll box is then 800 px wide, and the content is 200 × 12 + 105 = 2505 px for a 10:25
		// start. Both children keep the height from the first measure pass.
		int viewWidth = getMeasuredWidth() - leftArrow.getMeasuredWidth()
				- rightArrow.getMeasuredWidth();
		hourWidth = (int) Math.floor(viewWidth / 4.0d);

		int contentWidth = (hourWidth * VISIBLE_HOURS) + getLeftOffset();
		
		final int arrowWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
				hourWidth * 4, MeasureSpec.EXACTLY);
		final int arrowHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				scrollBox.getMeasuredHeight(), MeasureSpec.EXACTLY);
		scrollBox.measure(arrowWidthMeasureSpec, arrowHeightMeasureSpec);

		final int widthMeasureSpec_content = MeasureSpec.makeMeasureSpec(contentWidth,
				MeasureSpec.EXACTLY);
		final int heightMeasureSpec_content = MeasureSpec.makeMeasureSpec(
				scrollContent.getMeasuredHeight(), MeasureSpec.EXACTLY);
		scrollContent.measure(widthMeasureSpec_content, heightMeasureSpec_content);

	}

	public void setData(ArrayList<GetGroupAppointmentInfoTimeItem> data) {
		timeBar.setData(data);
	}

	/** Bookings as the older list screens hold them (maps of startDate and endDate). */
	public void setData(List<Map<String, Object>> data) {
		ArrayList<GetGroupAppointmentInfoTimeItem> items = new ArrayList<GetGroupAppointmentInfoTimeItem>();
		for (Map<String, Object> m : data == null ? new ArrayList<Map<String, Object>>() : data) {
			// Each map needs Date values under startDate and endDate; the duration is in whole
			// minutes, so 10:00 to 11:30 gives 90. A null list clears the bar.
			long start = ((Date) m.get("startDate")).getTime(), mins = (((Date) m.get("endDate")).getTime() - start) / 60000;
			// The item is built by parsing a small JSON string with GsonHelper, with the start in
			// epoch milliseconds.
			items.add(GsonHelper.toType("{\"startTime\":" + start + ",\"orderMins\":" + mins + "}", GetGroupAppointmentInfoTimeItem.class));
		}
		setData(items);
	}

	public void setStartTime(Date dt) {
		Calendar startCal = Calendar.getInstance();
		startCal.setTime(dt);
		startCal.set(Calendar.SECOND, 0);
		startCal.set(Calendar.MILLISECOND, 0);
		startTime = startCal.getTime();
		// Seconds are dropped; at 10:25 leftOffset is 35, and at exactly 10:00 it is 60.
		// invalidate only redraws, so the content width picks up the new offset at the next
		// measure.
		leftOffset = 60 - startCal.get(Calendar.MINUTE);

		this.invalidate();
	}

}
