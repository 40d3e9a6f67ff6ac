/*
 * Draws twelve hour labels in HH:00 form, one hour width apart and shifted by a ScrollTimeBar's
 * left offset, starting from its start time. setSrcollTimeBar must run before the first draw,
 * because dispatchDraw reads scrollBar unconditionally.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeLine extends RelativeLayout {
	private ScrollTimeBar scrollBar;
	private int hourCount = 12;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 

	public TimeLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.parseColor("#c6c6c6"));
		textPaint.setTextSize(spToPx(getContext(),12));
	}

	private int  spToPx(Context context, float sp) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts with the scaled density and rounds, so 12 sp at a density of 2.0 gives 24 px.
        return (int) (sp * fontScale + 0.5f);
	}
	
	@SuppressLint("SimpleDateFormat") @ Override
	protected void dispatchDraw(Canvas canvas) {
		int height = getMeasuredHeight();
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();  
		// Centres the text box vertically. With a height of 60, top -22 and bottom 6, the baseline
		// is (60 - 6 - 22) / 2 + 22 = 38.
		int baseline =  (height - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;		
		int left_offset = scrollBar.getLeftOffset();
		int size = scrollBar.getHourWidth();
		int hourWidth = size;
		SimpleDateFormat format = new SimpleDateFormat("HH:00");
		Date startTime = scrollBar.getStartTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startTime);
		// With a positive offset the first label is one hour after the start time.
		if(left_offset > 0) {
			calendar.add(Calendar.HOUR, 1);
		}
		for (int i = 0; i < hourCount; i++) {
			canvas.drawText(format.format(calendar.getTime()), hourWidth*i + left_offset, baseline, textPaint);
			// Each pass advances the calendar one hour, so the labels run consecutively from the
			// first.
			calendar.add(Calendar.HOUR_OF_DAY, 1);
		}
		super.dispatchDraw(canvas);
	}
	
	public void setSrcollTimeBar(ScrollTimeBar bar) {
		this.scrollBar = bar;
	}
}
