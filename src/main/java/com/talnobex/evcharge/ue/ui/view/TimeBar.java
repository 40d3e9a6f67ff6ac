/*
 * Draws an hour grid with short half-hour ticks, plus filled bars for appointment items, aligned
 * to a ScrollTimeBar's start time, hour width and left offset. dispatchDraw reads scrollBar on
 * every draw, so setSrcollTimeBar must run before the first draw. setData swaps the items and
 * redraws.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talnobex.evcharge.network.response.entity.GetGroupAppointmentInfoTimeItem;

import java.util.ArrayList;
import java.util.Date;

public class TimeBar extends RelativeLayout {

	private ScrollTimeBar scrollBar;
	private int hourCount = 12;
	private ArrayList<GetGroupAppointmentInfoTimeItem> items = null;

	private Paint gridPaint = new Paint();
	private Paint barPaint ;
	
	public TimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridPaint.setColor(Color.parseColor("#A0A0A0"));
		barPaint = new Paint();
		barPaint.setColor(Color.parseColor("#ff9900"));
	}

	private void drawItems(Canvas canvas, int height, int size, Date startTime) {
		int hourWidth = size;
		// The per-minute width uses integer division, so an hour width of 120 gives 2 px per
		// minute, and any width under 60 gives 0, which draws bars of zero width.
		int minWidth = hourWidth / 60;
		for (GetGroupAppointmentInfoTimeItem item : items) {
			long st = item.getStartTime() ;
			// et is the start plus orderMins in milliseconds, so the duration below comes back to
			// orderMins.
			long et = item.getStartTime() + item.getOrderMins()*60*1000 ;
			
			long duration = (et - st)/ (60*1000);
			// The offset is the minutes from the bar's start time multiplied by minWidth: 90
			// minutes at 2 px per minute gives 180 px.
			int offset = (int) ((st - startTime.getTime()) / (60 * 1000)) * minWidth;
			
			canvas.drawRect(offset,0, offset+minWidth*duration, height, barPaint);
		}
	}
	
	@ Override
	protected void dispatchDraw(Canvas canvas) {
		int height = getMeasuredHeight();
		int top = (int) (0.5*height);
		int bottom = height * 0;
		int size = scrollBar.getHourWidth();
		int left_offset = scrollBar.getLeftOffset();
		// hourWidth here is half an hour's width, so the loop below steps in half-hours.
		int hourWidth = size / 2;
		//draw short bar for start time
		if (left_offset > hourWidth) {
			float x = left_offset - hourWidth;
			canvas.drawLine(x, top, x, height, gridPaint);
		}
		// The loop draws 24 lines. Even indexes run full height only while left_offset is positive
		// (bottom is 0), and every other line runs from mid-height down.
		for (int i = 0; i < hourCount * 2; i++) {
			if (i % 2 == 0 && left_offset > 0) {
				float x = i * hourWidth + left_offset;
				canvas.drawLine(x, bottom, x, height, gridPaint);
			} else {
				float x = i * hourWidth + left_offset;
				canvas.drawLine(x, top, x, height, gridPaint);
			}
		}
		if(items != null) {
			drawItems(canvas, height,scrollBar.getHourWidth(),scrollBar.getStartTime());
		}
		// The grid and bars are drawn before the children, so the children appear on top.
		super.dispatchDraw(canvas);
	}

	public void setData(ArrayList<GetGroupAppointmentInfoTimeItem> data) {
		items = data;
		this.invalidate();
	}
	
	public void setSrcollTimeBar(ScrollTimeBar bar) {
		this.scrollBar = bar;
	}
}
