/*
 * Parses three monthly bill records with Gson, has MonthBarChartHelper fill a BarChart from them
 * with 1 as its second argument, and reads the result back from the chart's first data set and its
 * x axis formatter.
 */
package com.talnobex.evcharge.money;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnobex.evcharge.network.response.entity.MonthRecoedListData;
import com.talnobex.evcharge.ue.ui.mpandroid.MonthBarChartHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The monthly bill chart: one bar per month record after the placeholder, month labels on the x axis. */
public class MonthChartTest extends MoneyTestBase {

    @Test
    public void buildsBarsAndLabelsFromMonthRecords() {
        List<MonthRecoedListData> records = new Gson().fromJson(
                "[{\"date\":\"2024-11\",\"amount\":80},{\"date\":\"2024-12\",\"amount\":120.5},{\"date\":\"2025-01\",\"amount\":40}]",
                new TypeToken<List<MonthRecoedListData>>() { }.getType());
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        new MonthBarChartHelper(RuntimeEnvironment.getApplication(), chart, Arrays.asList("80", "120.5", "40"))
                .buildEntries(records, 1);

        // Three records give four entries, since the entry at x 0 comes ahead of them and the
        // records take x 1 to 3.
        assertEquals(4, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Index 2 holds the second record, so its x is 2 and its y is that record's amount, 120.5.
        BarEntry december = (BarEntry) chart.getData().getDataSetByIndex(0).getEntryForIndex(2);
        assertEquals(2f, december.getX(), 0f);
        assertEquals(120.5f, december.getY(), 0.001f);
        assertEquals("11月", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
        // The label at x 3 adds a year after the month, while the one at x 1 does not.
        assertEquals("1月,2025年", chart.getXAxis().getValueFormatter().getFormattedValue(3f, chart.getXAxis()));
    }
}
