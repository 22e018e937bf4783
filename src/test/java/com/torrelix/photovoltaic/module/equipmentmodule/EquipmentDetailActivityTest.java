/*
 * Opens EquipmentDetailActivity with the extras EquipmentFragment sends and checks three things:
 * the status header, the status icon, and the rows of the two tab fragments, tagged "0" for DC and
 * "1" for AC. open() waits until tab 0 exists and has rows, so every later read sees a loaded
 * detail. rows() reduces each list child to its background stripe and its texts, with decimals
 * replaced by #, so the expectations don't depend on the server's computed numbers. The tall
 * screen qualifier lets every row be laid out, since only laid-out children are read.
 */
package com.torrelix.photovoltaic.module.equipmentmodule;

import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.idle;
import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.tap;
import static com.torrelix.photovoltaic.module.equipmentmodule.EquipmentFragmentTest.texts;
import static com.torrelix.photovoltaic.module.homepagemodule.HomePageFragmentTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An inverter's status header and its DC and AC tabs, computed by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // every row on screen
public class EquipmentDetailActivityTest {
    /**
     * Set by open or tabsWaitForTheDetail; tab, rows and icon all read it, so one of those must
     * run first.
     */
    private EquipmentDetailActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private EquipmentDetailActivity launch(String stationId, String stationName, String inverterId, String inverterName) {
        return Robolectric.buildActivity(EquipmentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EquipmentDetailActivity.class)
                .putExtra("inverterId", inverterId).putExtra("inverterName", inverterName)
                .putExtra("stationId", stationId).putExtra("stationName", stationName)).setup().get();
    }

    /** Opens the detail with EquipmentFragment's extras and returns the header's texts. */
    private String open(String stationId, String stationName, String inverterId, String inverterName) {
        activity = launch(stationId, stationName, inverterId, inverterName);
        // The fragment can exist before its list has rows, so the wait covers both.
        idle(() -> tab("0") != null && !rows("0").isEmpty());
        // texts() skips views that aren't visible, so a normal inverter's header has two lines
        // while a faulty one adds its fault time.
        return texts(activity.findViewById(R.id.tv_mid_title)) + texts(activity.findViewById(R.id.tv_type_name_equipment_detail))
                + texts(activity.findViewById(R.id.tv_time_equipment_detail));
    }

    private Fragment tab(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Each row of a tab: W (white), B (blue) or - (plain), then its texts, numbers as #. */
    private List<String> rows(String tag) {
        RecyclerView list = tab(tag).getView().findViewById(R.id.rv_equipment_fragment);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row's item_detail background must be a ColorDrawable, or this cast throws.
            int color = ((ColorDrawable) list.getChildAt(i).findViewById(R.id.item_detail).getBackground()).getColor();
            // Opaque white is W and the app's blue_F8FAFC is B. Any other colour is -, as for the
            // empty row between the DC blocks.
            String stripe = color == 0xFFFFFFFF ? "W" : color == activity.getResources().getColor(R.color.blue_F8FAFC) ? "B" : "-";
            // Decimals, with an optional minus, become #, while integers such as MPPT1 or PV3
            // stay. Newlines become |, so each row is one string.
            rows.add(stripe + "|" + texts(list.getChildAt(i)).replaceAll("-?\\d+\\.\\d+", "#").replace('\n', '|'));
        }
        return rows;
    }

    private int icon() {
        // Compares the resource the drawable was created from, not its pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_type_src_equipment_detail)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void normalInverterShowsItsHeaderAndBothTabs() throws Exception {
        // INV14 has three MPPT inputs and six strings, which gives three value columns and three
        // PV rows of two.
        assertEquals("金山光伏电站-INV14\n正常\n", open("S1", "金山光伏电站", "S1-INV14", "INV14")); // 3 MPPT, 6 strings
        assertEquals(R.mipmap.icon_equipment_normal, icon());
        // Trailing empty fields such as ||| come from visible TextViews with no text, since
        // texts() still emits a newline for each.
        List<String> dc = Arrays.asList("W|路数||MPPT1|MPPT2|MPPT3|||", "B|输入电压|(V)|#|#|#|||", "W|输入电流|(A)|#|#|#|||",
                "B|输入功率|(kW)|#|#|#|||", "W|总直流功率|(kW)|#|", "-|", "W|组串电流|(A)||",
                "W|PV1|#|PV2|#|", "B|PV3|#|PV4|#|", "W|PV5|#|PV6|#|");
        assertEquals(dc, rows("0"));

        // The switch hides tab 0 instead of removing it, so both fragments keep their rows for the
        // comparison after switching back.
        tap(activity.findViewById(R.id.tv_communication_equipment_detail));
        idle(() -> tab("1") != null && tab("1").isVisible() && !rows("1").isEmpty());
        List<String> ac = Arrays.asList("W|日发电量|(kWh)|#|", "B|当月发电量|(kWh)|#|", "W|累计发电量|(kWh)|#|",
                "B|累计发电时长|(h)|#|", "W|频率|(Hz)|#|", "-|", "W|相位||A相|B相|C相|", "B|电网电压|(V)|#|#|#|",
                "W|电网电流|(A)|#|#|#|", "B|有功功率|(kW)|#|", "W|无功功率|(kvar)|#|", "B|功率因数||#|", "W|逆变器温度|(℃)|#|");
        assertEquals(ac, rows("1"));
        assertTrue(tab("0").isHidden());
        // Asks the server for the same detail directly, to check one value the # masking would
        // otherwise hide.
        JsonObject acData = answer(TestBackend.start(), "pvs/app/station/getInverterDetail",
                "{\"stationId\":\"S1\",\"inverterId\":\"S1-INV14\"}").getAsJsonObject("inverterDetailACVO");
        RecyclerView acList = tab("1").getView().findViewById(R.id.rv_equipment_fragment);
        // Child 3 is the fourth AC row; splitting on newlines gives label, unit and value.
        String[] hours = texts(acList.getChildAt(3)).split("\n"); // label, unit, value
        assertEquals("累计发电时长", hours[0]);
        // The 0.11 tolerance lets the shown value be rounded.
        assertEquals(acData.get("totalGenerateHour").getAsDouble(), Double.parseDouble(hours[2]), 0.11);

        tap(activity.findViewById(R.id.tv_direct_equipment_detail));
        assertTrue(tab("0").isVisible() && tab("1").isHidden());
        assertEquals(dc, rows("0"));
        assertEquals(ac, rows("1"));
    }

    @Test
    public void faultyInverterShowsTheAbnormalIconAndItsFaultTime() {
        // A faulty inverter's header gains a third line, its fault time, and its icon changes.
        assertEquals("金山光伏电站-INV11\n故障\n2026-12-14 10:15:32\n", open("S1", "金山光伏电站", "S1-INV11", "INV11"));
        assertEquals(R.mipmap.icon_equipment_abnormal, icon());
    }

    /** A tab tapped while the detail is loading, or after it failed, shows nothing yet. */
    @Test
    public void tabsWaitForTheDetail() {
        // INV99 doesn't exist on S1, so the detail request fails with a toast. Tabs tapped before
        // and after that failure must create neither fragment.
        activity = launch("S1", "金山光伏电站", "S1-INV99", "INV99");
        tap(activity.findViewById(R.id.tv_communication_equipment_detail));
        idle(() -> "逆变器不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity.findViewById(R.id.tv_direct_equipment_detail));
        assertNull(tab("0"));
        assertNull(tab("1"));
    }

    @Test
    public void oddLastPvStringSitsAloneInTheNextStripe() {
        // Nine strings fill four full PV rows and leave PV9 alone. The stripes keep alternating,
        // so after B for PV7 and PV8 the lone row is W with two empty fields.
        open("S2", "张北光伏电站", "S2-INV03", "INV03"); // 9 strings
        List<String> rows = rows("0");
        assertEquals(Arrays.asList("B|PV7|#|PV8|#|", "W|PV9|#|||"), rows.subList(rows.size() - 2, rows.size()));
    }
}
