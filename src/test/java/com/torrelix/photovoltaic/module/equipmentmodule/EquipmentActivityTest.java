/*
 * Drives equipment search from the query screen to the result list under Robolectric. query()
 * opens EquipmentQueryActivity with the extras EquipmentFragment sends and types a name.
 * Submitting finishes that screen and starts EquipmentActivity with search extras, and that
 * recorded Intent is then launched to check the filtered list. Waiting and view reading reuse
 * EquipmentFragmentTest's static helpers, which idle until the stub server's answers are shown. A
 * last case opens EquipmentActivity for one station with isActivity set and checks its counts,
 * list and back button.
 */
package com.torrelix.photovoltaic.module.equipmentmodule;

import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.adapter;
import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.idle;
import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.idleForList;
import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.tap;
import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Equipment search with its results, and one station's equipment, both on EquipmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static <A extends Activity> A launch(Class<A> type, Intent extras) {
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first requests are sent before the test reads them. The extras are copied onto a fresh
        // Intent naming the class, so an Intent recorded by getNextStartedActivity can be
        // relaunched as is.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    /** The search screen as EquipmentFragment opens it, with the name typed in. */
    private static EquipmentQueryActivity query(String name) {
        EquipmentQueryActivity query = launch(EquipmentQueryActivity.class, new Intent().putExtra("stationId", "S1").putExtra("stationName", "金山光伏电站"));
        ((EditText) query.findViewById(R.id.et_query_equipment)).setText(name);
        return query;
    }

    @Test
    public void searchByNameOpensTheFilteredListAndCloses() {
        EquipmentQueryActivity query = query("inv1");
        ((EditText) query.findViewById(R.id.et_query_equipment)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(query.isFinishing());
        Intent results = shadowOf(query).getNextStartedActivity();
        assertEquals(EquipmentActivity.class.getName(), results.getComponent().getClassName());

        View root = launch(EquipmentActivity.class, results).getWindow().getDecorView();
        // Of S1's fourteen inverters only INV10 to INV14 contain inv1 once case is ignored, which
        // gives five rows; INV01 does not match.
        idleForList(root, 5); // INV10 to INV14
        // In search mode the status filter bar is gone, not just hidden.
        assertEquals(View.GONE, root.findViewById(R.id.hs_list_radios).getVisibility());
        assertTrue(texts(root).contains("\ninv1\nINV10\n"));
    }

    @Test
    public void queryScreenClearsSubmitsFromTextAndIconAndGoesBack() {
        EquipmentQueryActivity query = query("INV");
        View clear = query.findViewById(R.id.iv_delete_input_query_equipment);
        // The clear icon shows while the field has text and is gone once the field is empty.
        assertEquals(View.VISIBLE, clear.getVisibility());
        tap(clear);
        assertEquals("", ((EditText) query.findViewById(R.id.et_query_equipment)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        tap(query.findViewById(R.id.iv_back));
        assertTrue(query.isFinishing());
        // Back finishes without starting anything, unlike a submit.
        assertNull(shadowOf(query).getNextStartedActivity());

        // The search text and the icon must both submit the same Intent: the typed name, the
        // station id from the query's extras, and isSearch true.
        for (int id : new int[]{R.id.tv_search_equipment, R.id.iv_query}) {
            EquipmentQueryActivity q = query("INV02");
            tap(q.findViewById(id));
            Intent results = shadowOf(q).getNextStartedActivity();
            assertEquals("INV02 S1 true", results.getStringExtra("inverterName") + " " + results.getStringExtra("stationId")
                    + " " + results.getBooleanExtra("isSearch", false));
        }
    }

    @Test
    public void searchWithoutMatchSaysNothingFound() {
        // Launched directly with search extras, skipping the query screen; zz matches no inverter,
        // so the list stays empty until the no-match text appears.
        View root = launch(EquipmentActivity.class, new Intent().putExtra("stationId", "S1").putExtra("inverterName", "zz")
                .putExtra("isSearch", true)).getWindow().getDecorView();
        idle(() -> texts(root).contains("没有找到"));
        assertEquals(0, adapter(root).getData().size());
    }

    @Test
    public void oneStationShowsItsCountsAndListWithBack() {
        EquipmentActivity activity = launch(EquipmentActivity.class, new Intent().putExtra("stationId", "S2")
                .putExtra("stationName", "张北光伏电站").putExtra("isActivity", true));
        View root = activity.getWindow().getDecorView();
        // S2's six buttons in order, 3 + 1 + 1 + 0 + 1 = 6, matching the total, and INV01 as the
        // first row.
        idle(() -> texts(root).contains("全部 6\n正常 3\n低效 1\n故障 1\n无故障停机 0\n离线 1\nINV01\n"));
        idleForList(root, 6);
        tap(root.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
