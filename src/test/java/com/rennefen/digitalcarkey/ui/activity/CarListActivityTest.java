/*
 * Robolectric test that drives the car list screen against BackendTest's backend. It logs in,
 * registers six cars and waits for the list to load. It then filters the list by typing a plate,
 * taps the one row left and checks the current car in the app-wide view model. A second instance
 * of the screen is built afterwards to show the pick survives a reload, since the current-car
 * value is shared across both screens.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.kte.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// the car list, searched by plate, and a car picked as the current one
@RunWith(RobolectricTestRunner.class)
public class CarListActivityTest extends BackendTest {

    @Test
    public void searchFiltersByPlateAndATapMakesTheCarCurrent() throws Exception {
        login("13800000000");
        // Adds plates A00001 to A00006, so the list has rows that the filter must drop.
        for (int i = 1; i <= 6; i++) addCar("A0000" + i, "T0000" + i);
        ActivityController<CarListActivity> screen = Robolectric.buildActivity(CarListActivity.class).setup();
        CarListActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The list loads asynchronously, so the test polls until all six rows are there before
        // checking the search bar.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());

        ((EditText) activity.findViewById(R.id.et_search)).setText("a00003");
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        // Runs the main looper's pending work, so the click has reached the view model before the
        // assertion.
        idle();
        assertEquals("A00003", AppViewModelsKt.getAppViewModel().getCurrentCar().getValue().getPlateNo());
        screen.pause().stop().destroy();

        // the list loaded again keeps the car picked
        screen = Robolectric.buildActivity(CarListActivity.class).setup();
        RecyclerView again = screen.get().findViewById(R.id.rv_list);
        // The second screen's reload must not reset the current car to another entry.
        waitFor(() -> again.getAdapter().getItemCount() == 6);
        assertEquals("A00003", AppViewModelsKt.getAppViewModel().getCurrentCar().getValue().getPlateNo());
        screen.pause().stop().destroy();
    }
}
