package com.talnobex.evcharge.money;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileIncomeActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListActivity;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pile owners (older screens, titan1 paths): the owner's piles and the income chart. */
public class ElectricPileTest extends MoneyTestBase {

    @Test
    public void ownerSeesOwnPilesAndIncomeChart() throws Exception {
        login("13800000000");
        ElectricPileListActivity list = start(ElectricPileListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileListActivity.class));
        idle(1500);
        ListView piles = list.findViewById(R.id.listview_electricpile_list);
        assertEquals(2, piles.getAdapter().getCount());

        ElectricPileIncomeActivity income = start(ElectricPileIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileIncomeActivity.class));
        idle(1500);
        LinearLayout chart = income.findViewById(R.id.chart_show);
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);
        assertTrue(texts(income.getWindow().getDecorView()).size() > 3);
    }
}
