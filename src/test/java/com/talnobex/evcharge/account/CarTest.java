/*
 * Tests the car screens for a fresh logged-in user: adding a car through the form and picker,
 * making a car the default, refreshing an empty list, and the mine tab's default car. Cars are
 * either entered through the UI or posted straight to userVehicle/addVehicle. The list is then
 * reopened with openCars, which starts a new CarActivity and waits for its rows. Plates are listed
 * masked, so rows are found by the masked text through row.
 */
package com.talnobex.evcharge.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My cars: add one (brand and model from the picker, plate check), then see it in the list; make another the default, which 我的 shows. */
public class CarTest extends AccountTestBase {

    static CarActivity openCars() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CarActivity.class)
                .putExtra("userType", 3).putExtra("userFrom", 1);
        CarActivity cars = start(CarActivity.class, it);
        // 800 ms of looper time lets the vehicle list request return before rows are read.
        idle(800);
        return cars;
    }

    @Test
    public void addCarThenListIt() throws Exception {
        loginAs(newUser());
        CarActivity cars = openCars();
        cars.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        AddCarActivity add = follow(cars);

        add.findViewById(R.id.select_car_model).performClick();
        PickerCarBrandModelActivity picker = follow(add);
        idle(800);
        RecyclerView models = picker.findViewById(R.id.model_list);
        // Picks the row at adapter position 1 of the model list; the final assertion expects that
        // brand and model on the saved car.
        models.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.brand_model_tv).performClick();
        idle(300);
        assertTrue(picker.isFinishing());

        type(add, R.id.car_number_last, "B1");
        add.findViewById(R.id.btn_add_mycar_save).performClick();
        // A two-character tail is refused with a toast and the form stays open.
        assertEquals("车牌号码格式不正确！", toast());
        assertFalse(add.isFinishing());
        // Waits over a second before saving again, so the second save tap is not taken as a repeat
        // of the first.
        idle(1100);
        type(add, R.id.car_number_last, "B12345");
        add.findViewById(R.id.btn_add_mycar_save).performClick();
        idle(1000);
        assertTrue(add.isFinishing());
        assertFalse(spinning());

        // The list keeps the region prefix and the last two digits: 粤B12345 is shown as 粤B ***45.
        assertTrue(texts(openCars().getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("粤B ***45", "比亚迪", "秦PLUS EV")));
    }

    /** The row of the car whose masked plate is shown. */
    static View row(CarActivity cars, String plate) {
        // Only rows currently laid out are searched, since getChildCount counts attached children;
        // a car scrolled off screen gives null.
        ListView rows = ((PullToRefreshListView) cars.findViewById(R.id.listView)).getRefreshableView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), plate) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void carSetAsDefaultShowsAsDefault() throws Exception {
        UserAccount me = loginAs(newUser());
        post("userVehicle/addVehicle", Map.of("userId", me.getUserId(), "plateNumber", "粤B11111", "modelId", "101"));
        post("userVehicle/addVehicle", Map.of("userId", me.getUserId(), "plateNumber", "粤B22222", "modelId", "201"));
        CarActivity cars = openCars();
        ListView rows = ((PullToRefreshListView) cars.findViewById(R.id.listView)).getRefreshableView();
        View second = row(cars, "粤B ***22");
        // The list position is taken from the row's view, so the click reaches the right item
        // whatever the header count.
        int pos = rows.getPositionForView(second);
        rows.performItemClick(second, pos, rows.getItemIdAtPosition(pos));
        AddCarActivity edit = follow(cars);
        // The default toggle is flipped in the edit form and saved; reopening the list must then
        // show the tag only on that car.
        edit.findViewById(R.id.car_default).performClick();
        edit.findViewById(R.id.btn_add_mycar_save).performClick();
        idle(1000);
        assertTrue(edit.isFinishing());

        cars = openCars();
        assertEquals(View.VISIBLE, row(cars, "粤B ***22").findViewById(R.id.default_tag_tv).getVisibility());
        assertEquals(View.GONE, row(cars, "粤B ***11").findViewById(R.id.default_tag_tv).getVisibility());
    }

    @Test
    public void carAddedAfterAnEmptyListShowsOnPullDown() throws Exception {
        UserAccount me = loginAs(newUser());
        CarActivity cars = openCars(); // no car yet
        post("userVehicle/addVehicle", Map.of("userId", me.getUserId(), "plateNumber", "粤B33333", "modelId", "101"));
        ((PullToRefreshListView) cars.findViewById(R.id.listView)).setRefreshing();
        idle(800);
        assertTrue(row(cars, "粤B ***33") != null);
    }

    @Test
    public void mineTabShowsTheDefaultCar() throws Exception {
        UserAccount me = loginAs(newUser());
        post("userVehicle/addVehicle", Map.of("userId", me.getUserId(), "plateNumber", "粤B11111", "modelId", "101"));
        // Only the second car is posted with defaultCar 1, so the mine tab at index 2 must show
        // its masked plate rather than the first car's.
        post("userVehicle/addVehicle", Map.of("userId", me.getUserId(), "plateNumber", "粤B22222", "modelId", "201", "defaultCar", "1"));
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        idle(1500);
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(2);
        idle(1500);
        assertEquals("粤B ***22", ((TextView) home.findViewById(R.id.my_car_detail_car_number)).getText().toString());
    }
}
