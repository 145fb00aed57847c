/*
 * Exercises the geofence screens against the backend for a GPS car. The test adds a fence from
 * RailListActivity's toolbar and places it by long press and seek bar. It then edits the same
 * fence from its list row and deletes it with a long press. After every step the fence list is
 * read back from the server. The carId field links the test to fences(), so it must be set before
 * fences() is called.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.RailBean;
import com.rennefen.digitalcarkey.kte.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// geofences of the current car: add from the toolbar menu, edit from the list, delete on a long press
@RunWith(RobolectricTestRunner.class)
public class RailListActivityTest extends BackendTest {

    /**
     * Set by the test from addGpsCar before any call to fences().
     */
    private String carId;

    /**
     * Reads the car's fences from the server rather than from the screen, so each step checks what
     * was actually stored.
     */
    private List<RailBean> fences() throws Exception {
        return ((ApiResponse<List<RailBean>>) call((api, c) -> api.getFenceList(carId, c))).getResult();
    }

    /**
     * Checks that the intent targets the editor, builds it, and idles so its start-up work has run
     * before the caller touches its views.
     */
    private static AddOrEditRailActivity open(Intent intent) {
        assertEquals(AddOrEditRailActivity.class.getName(), intent.getComponent().getClassName());
        AddOrEditRailActivity a = Robolectric.buildActivity(AddOrEditRailActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Save opens a name dialog; its et_input and tv_confirm are looked up in the latest dialog,
     * and confirming must finish the editor.
     */
    private static void save(AddOrEditRailActivity a, String name) throws Exception {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addsEditsAndDeletesAFence() throws Exception {
        login("13800000000");
        carId = addGpsCar("A1", "T00001", "G00001").getCarId();
        ActivityController<RailListActivity> controller = Robolectric.buildActivity(RailListActivity.class).setup();
        RailListActivity list = controller.get();

        ((Toolbar) list.findViewById(R.id.toolbar)).findViewById(R.id.action_add).performClick();
        AddOrEditRailActivity add = open(shadowOf(list).getNextStartedActivity());
        assertEquals("Add Geofence", ((Toolbar) add.findViewById(R.id.toolbar)).getTitle().toString());
        ((Toolbar) add.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving before a center is chosen shows hint_set_center instead of the name dialog.
        assertEquals(add.getString(R.string.hint_set_center), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.md_text_message)).getText().toString());
        SupportMapFragment map = (SupportMapFragment) add.getSupportFragmentManager().findFragmentById(R.id.map);
        // A long press on the map sets the fence center at latitude 30.5, longitude 120.25.
        map.map.onMapLongClickListener.onMapLongClick(new LatLng(30.5, 120.25));
        ((SeekBar) add.findViewById(R.id.seekbar)).setProgress(5);
        // Exactly one circle is drawn for the new fence.
        assertEquals(1, map.map.circles.size());
        save(add, "Home");
        RailBean fence = fences().get(0);
        assertEquals("Home", fence.getName());
        assertEquals(30.5, fence.getLat(), 0);
        assertEquals(500, fence.getRadius());

        // A full stop and restart cycle makes the list reload the fences when it is shown again.
        controller.pause().stop().restart().start().resume();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out the RecyclerView creates the row views that getChildAt reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Longitude:120.25 Latitude:30.5 Radius:500", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        AddOrEditRailActivity edit = open(shadowOf(list).getNextStartedActivity());
        assertEquals("Edit Geofence", ((Toolbar) edit.findViewById(R.id.toolbar)).getTitle().toString());
        // Editing turns the stored radius of 500 back into a seek-bar progress of 5.
        assertEquals(5, ((SeekBar) edit.findViewById(R.id.seekbar)).getProgress());
        save(edit, "Office");
        assertEquals(1, fences().size());
        // The same fence id with one fence in total shows that editing updates the fence rather
        // than adding a new one.
        assertEquals(fence.getFenceId(), fences().get(0).getFenceId());
        assertEquals("Office", fences().get(0).getName());

        rows.getChildAt(0).findViewById(R.id.rl_item).performLongClick();
        // The long press asks for confirmation; the positive button deletes the fence.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, fences().size());
    }
}
