/*
 * Robolectric tests that fill the home tab's form in MainActivity, pass through the city and
 * plate-head pickers to FillInformationActivity, and check the customer and car the server then
 * stores. Other tests check the banner page count, the URL the towing page's WebView loads, the
 * order in which the form and the plate-head screen validate, and the fill-information photo grid.
 * The one helper taps list or grid rows and idles the main looper, so each step's posted work has
 * run before the next assertion.
 */
package com.galvolin.baoyitong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvolin.baoyitong.activity.FillInformationActivity;
import com.galvolin.baoyitong.activity.HomeSelectCityActivity;
import com.galvolin.baoyitong.activity.MainActivity;
import com.galvolin.baoyitong.activity.MyOrderActivity;
import com.galvolin.baoyitong.activity.SelectCarPlateHaedActivity;
import com.galvolin.baoyitong.activity.YiDianActivity;
import com.torvedor.tuoche.manager.API;
import com.torvedor.tuoche.manager.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's form (city, plate head, fill information with photos), banner, my quotes, towing page. */
public class HomeJobsTest extends JobTest {

    @Test
    public void homeFormAddsCustomerWithCarAndPhotos() {
        MainActivity main = login();
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        // Banner: one page for each /api/app/user/logo image.
        FrameLayout banner = home.findViewById(R.id.banner_home);
        // The banner's adapter is set only after the images load, so the page count is read after
        // it appears.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(server.store().getJSONArray("banners").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        type(main, R.id.et_home_name, "王小明");
        click(main, R.id.btn_home_select_city);
        forResult(main, HomeSelectCityActivity.class, city -> tap(city, R.id.gv_home_select_city, 4)); // 杭州
        assertEquals("杭州", text(home, R.id.tv_home_city));
        click(main, R.id.ll_home_select_car_head);
        forResult(main, SelectCarPlateHaedActivity.class, head -> {
            tap(head, R.id.lv_select_car_plate_city, 0); // 京
            // The region is picked first, then the letter. Together they give 京B.
            tap(head, R.id.gv_select_car_plate, 1);      // B
        });
        assertEquals("京B", text(home, R.id.tv_home_car_plate_head));
        type(main, R.id.et_home_car_plate, "12345");
        click(main, R.id.btn_home_see);

        FillInformationActivity fill = next(main, FillInformationActivity.class);
        assertEquals("王小明", text(fill.getWindow().getDecorView(), R.id.tv_fill_info_name));
        assertEquals("京B12345", text(fill.getWindow().getDecorView(), R.id.tv_fill_info_car_plate));
        AdapterView<?> photos = fill.findViewById(R.id.gv_fill_info_photo);
        for (int slot = 0; slot < 2; slot++) {
            tap(fill, R.id.gv_fill_info_photo, slot);
            String picked = pickImage(fill, false);
            // The grid shows the picked image in its slot before the upload answers.
            assertEquals(picked, photos.getAdapter().getItem(slot));
            waitForToast("照片上传成功");
            // The toast is reset so that the next slot waits for its own success toast.
            ShadowToast.reset();
        }
        click(fill, R.id.btn_fill_info_submit);
        waitFor(fill::isFinishing);
        assertEquals("添加客户成功", ShadowToast.getTextOfLatestToast());

        JSONObject customer = null;
        // The loop keeps the last match, so the newest customer named 王小明 is checked.
        for (JSONObject c : server.customers("13800000000")) if ("王小明".equals(c.getString("name"))) customer = c;
        assertNotNull(customer);
        assertTrue(customer.getString("idCardA").startsWith("/upload/"));
        JSONObject car = customer.getJSONArray("cars").getJSONObject(0);
        assertEquals("京B12345", car.getString("carPlate"));
        assertEquals("杭州", car.getString("address"));
        // The plate switch was left on, so hasCarPlate is 1.
        assertEquals(1, car.getIntValue("hasCarPlate"));
        assertTrue(car.getString("driverLicenseA").startsWith("/upload/"));

        // 查看我的报价
        click(main, R.id.btn_home_check_price);
        next(main, MyOrderActivity.class);
    }

    @Test
    public void towingPageLoadsAddressFromConstAndManifest() {
        MainActivity main = login();
        click(main, R.id.btn_yidian);
        YiDianActivity yiDian = next(main, YiDianActivity.class);
        // manifest meta-data: debug false, sdkId baoyitong, serverPath www.app.example, appId baoyitong
        String expected = Const.RELEASE_URL + API.homePage + Const.SdkId + "baoyitong"
                + Const.ServerPath + "www.app.example" + Const.FeimaAppId + "baoyitong";
        assertEquals(expected, shadowOf((WebView) yiDian.findViewById(R.id.wv_yi_dian)).getLastLoadedUrl());
    }

    @Test
    public void homeChecksNameThenCityThenPlateOnlyWhilePlateExpected() {
        MainActivity main = login();
        click(main, R.id.btn_home_see);
        // The form checks the name first, then the city, then the plate.
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_home_name, "李四");
        click(main, R.id.btn_home_see);
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        click(main, R.id.btn_home_select_city);
        forResult(main, HomeSelectCityActivity.class, city -> tap(city, R.id.gv_home_select_city, 0)); // 北京
        click(main, R.id.btn_home_see);
        assertEquals("请完善车牌信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // New car: no plate asked, the placeholder goes on after the default head.
        click(main, R.id.sw_home_has_car_plate);
        click(main, R.id.btn_home_see);
        Intent fill = shadowOf(main).getNextStartedActivity();
        assertEquals(FillInformationActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("北京", fill.getStringExtra("city"));
        assertEquals("0", fill.getStringExtra("hasCarPlate"));
        // The default head 浙A goes before the placeholder text, and hasCarPlate is "0".
        assertEquals("浙A新车未上牌", fill.getStringExtra("carPlate"));

        // Switched back: the placeholder goes and the plate is expected again.
        click(main, R.id.sw_home_has_car_plate);
        assertEquals("", text(main, R.id.et_home_car_plate));
        ShadowToast.reset();
        click(main, R.id.btn_home_see);
        assertEquals("请完善车牌信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void plateHeadNeedsRegionAndLetterInEitherOrder() {
        SelectCarPlateHaedActivity head = start(SelectCarPlateHaedActivity.class, new Intent());
        tap(head, R.id.gv_select_car_plate, 0); // A
        // A letter with no region yet asks for the region and keeps the screen open.
        assertEquals("请选择省份简称", ShadowToast.getTextOfLatestToast());
        assertFalse(head.isFinishing());
        tap(head, R.id.lv_select_car_plate_city, 1); // 津
        // Once both parts are chosen, the screen finishes with the head as its result.
        assertTrue(head.isFinishing());
        assertEquals("津A", shadowOf(head).getResultIntent().getStringExtra("head"));

        head = start(SelectCarPlateHaedActivity.class, new Intent());
        tap(head, R.id.lv_select_car_plate_city, 2); // 沪
        // In the other order, the missing letter is asked for instead.
        assertEquals("请选择车牌首字母", ShadowToast.getTextOfLatestToast());
        assertFalse(head.isFinishing());
        tap(head, R.id.gv_select_car_plate, 2); // C
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        assertEquals("沪C", shadowOf(head).getResultIntent().getStringExtra("head"));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps row `pos` of a list or grid (its shown row, else one its adapter makes). */
    private static void tap(Activity a, int id, int pos) {
        AdapterView<?> list = a.findViewById(id);
        // Shown children are indexed from the first visible position. A row that is not laid out
        // yields null here.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) row = list.getAdapter().getView(pos, null, list);
        // The item id comes from the adapter, so the listener sees the same id as a real tap.
        list.performItemClick(row, pos, list.getAdapter().getItemId(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
