/*
 * Robolectric tests that drive the 客户 tab of MainActivity and the customer, customer-details, car
 * and related-orders screens against the shared test server. They then check both what the views
 * show and the JSON the server stores. Most tests log in or start a screen directly, act through
 * clicks, typing, list taps and pull gestures, and wait for the asynchronous answers with waitFor
 * or waitForToast. The helpers read list rows by having the adapter build fresh views, reach the
 * drop-down menu by child index, and look customers up in the store by id or name. Holding the
 * lock on server.store() keeps the server from answering until it is released.
 */
package com.galvolin.baoyitong;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galvolin.baoyitong.activity.CarInfoActivity;
import com.galvolin.baoyitong.activity.CheckPriceRecordActivity;
import com.galvolin.baoyitong.activity.CustomeInfoActivity;
import com.galvolin.baoyitong.activity.CustomerInfoDetailsActivity;
import com.galvolin.baoyitong.activity.GetQuoteActivity;
import com.galvolin.baoyitong.activity.HomeSelectCityActivity;
import com.galvolin.baoyitong.activity.MainActivity;
import com.galvolin.baoyitong.activity.MyOrderActivity;
import com.galvolin.baoyitong.activity.RelatedOrdersActivity;
import com.galvolin.baoyitong.activity.SelectCarPlateHaedActivity;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.CustomeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 客户 tab, one customer, edit customer, add / edit car, related orders. */
public class CustomerJobsTest extends JobTest {

    @Test
    public void customersTabCountsAddFromContactsAndOpen() {
        // PhoneBook is registered under the contacts authority before the pick result is
        // delivered, so the app's contact and phone queries reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        MainActivity main = login();
        ListView list = customerList(main);
        ListAdapter types = popup(main, 0).getAdapter();
        // The seeded store gives 5 customers in all, 3 that can be insured and 2 important ones,
        // and each menu entry carries its count.
        assertEquals("全部客户(5) 可投保客户(3) 重要客户(2)", types.getItem(0) + " " + types.getItem(1) + " " + types.getItem(2));
        View first = row(list, 0);
        assertEquals("周杰 京B54321 2024-08-20", text(first, R.id.tv_item_custome_name) + " "
                + text(first, R.id.tv_item_custome_car_plate) + " " + text(first, R.id.tv_item_custome_time));

        click(main, R.id.btn_add_custome);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The returned data is the picked URI with "7" appended, so PhoneBook's contact query
        // yields id 7 and the name 张三. The phones query then yields 137 1234-5678.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(pick.intent.getData(), "7")));
        waitFor(() -> names(list).size() == 6 && names(list).get(0).equals("张三"));
        // The stored mobile has lost the spaces and the dash of the contact's number.
        assertEquals("13712345678", customer("张三").getString("mobile"));

        tapItem(list, names(list).indexOf("周杰"));
        // Tapping a row passes that customer's id (c5 for 周杰) as the "customer" extra.
        assertEquals("c5", next(main, CustomeInfoActivity.class).getIntent().getStringExtra("customer"));

        // The tab's view made again (as on a return from a back stack): menu and list are built again.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("1");
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // After the tab is detached and attached again, the rebuilt list still holds the added
        // customer, so 6 rows show.
        assertEquals(6, names(customerList(main)).size());
    }

    @Test
    public void typeFilterSortAndSearchNarrowTheList() {
        MainActivity main = login();
        ListView list = customerList(main);
        // First menu, position 1 selects 可投保客户. The header then takes the chosen entry's text with
        // its count.
        choose(main, 0, 1);
        waitFor(() -> names(list).equals(List.of("周杰", "李华", "王小明")));
        assertEquals("可投保客户(3)", tab(main, 0).getText().toString());
        choose(main, 0, 2);
        waitFor(() -> names(list).equals(List.of("赵敏", "王小明")));
        type(main, R.id.et_custome_seach, "小明");
        waitFor(() -> names(list).equals(List.of("王小明")));
        click(main, R.id.btn_customer_close);
        // The close button empties the search field, and the list falls back to the type filter
        // still chosen (重要客户).
        assertEquals("", text(main, R.id.et_custome_seach));
        waitFor(() -> names(list).equals(List.of("赵敏", "王小明")));
        choose(main, 0, 0);
        waitFor(() -> names(list).size() >= 5);
        // The second menu sorts. Only the first four names are checked.
        choose(main, 1, 1); // 车险到期时间 由近到远
        waitFor(() -> names(list).size() >= 5 && names(list).subList(0, 4).equals(List.of("李华", "周杰", "王小明", "赵敏")));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        JSONArray store = server.store().getJSONArray("customers");
        synchronized (server.store()) {
            // Tops the agent's customers up to 45 with ids p<i>. At 20 rows a page this gives
            // pages of 20, 20 and 5.
            for (int i = server.customers("13800000000").size(); i < 45; i++) {
                store.add(new JSONObject().fluentPut("id", "p" + i).fluentPut("agentId", "u1").fluentPut("name", "分页" + i)
                        .fluentPut("insDt", "2024-01-01 00:00:00") // the last one has no car yet
                        .fluentPut("cars", i == 44 ? List.of() : List.of(new JSONObject().fluentPut("id", "pc" + i))));
            }
        }
        try {
            MainActivity main = login();
            ListView list = customerList(main);
            // Only the first page is loaded at first.
            waitFor(() -> names(list).size() == 20);
            // Without answers a refresh keeps the list, and the page that failed is asked for again.
            int port = URI.create(server.getUrl()).getPort();
            server.stop();
            pull(main, true);
            waitForToast("获取数据失败");
            ShadowToast.reset();
            // A failed load-more also keeps the 20 rows and must not advance the page.
            pull(main, false);
            waitForToast("获取数据失败");
            assertEquals(20, names(list).size());
            server.start(port);
            // After the restart, load-more asks for page 2 again, so the count is 40 and not 60.
            pull(main, false);
            waitFor(() -> names(list).size() == 40);
            pull(main, false);
            waitFor(() -> names(list).size() == 45);
            pull(main, false);
            // With all 45 loaded, another pull shows no loading dialog because no further page is
            // requested.
            assertFalse("no page past the last is asked for", ShadowDialog.getLatestDialog().isShowing());
            assertEquals(45, names(list).size());
            // The 45th row belongs to a customer with no car and shows an empty plate.
            assertEquals("", text(row(list, 44), R.id.tv_item_custome_car_plate));
            // A refresh starts over at page 1, so the next load-more gives 40 again.
            pull(main, true);
            waitFor(() -> names(list).size() == 20);
            pull(main, false);
            waitFor(() -> names(list).size() == 40);
        } finally {
            synchronized (server.store()) {
                // Only the p<i> customers added above are removed, so the seeded ones stay for
                // other tests.
                store.removeIf(c -> ((JSONObject) c).getString("id").matches("p\\d+"));
            }
        }
    }

    @Test
    public void oneCustomerShowsDetailsCarsCallsAndOpensOrdersAndCar() {
        MainActivity main = login();
        ListView list = customerList(main);
        tapItem(list, names(list).indexOf("李华"));
        // forResult runs the lambda on the screen the tap started.
        forResult(main, CustomeInfoActivity.class, info -> {
            waitFor(() -> text(info, R.id.tv_custome_name).equals("李华"));
            // A customer with no note shows 无备注.
            assertEquals("无备注", text(info, R.id.tv_custome_node));
            View car = row(info.findViewById(R.id.lv_custome_cars), 0);
            assertEquals("沪B66666", text(car, R.id.tv_item_car_plate));
            assertEquals("承保城市: 上海", text(car, R.id.tv_item_car_city));
            click(info, R.id.btn_customer_phone);
            Intent dial = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The phone button opens the dialer with the customer's number rather than placing the
            // call.
            assertEquals("tel:13900000002", dial.getDataString());
            click(info, R.id.btn_customer_order);
            assertEquals("相关订单", text(next(info, RelatedOrdersActivity.class), R.id.tv_title_bar_title));
            clickIn(car, R.id.btn_item_car);
            assertEquals("沪B66666", text(next(info, CarInfoActivity.class), R.id.tv_title_bar_title));
            click(info, R.id.iv_title_bar_back);
        });
    }

    @Test
    public void customerButtonsWaitForTheCustomer() {
        // Going offline before the screen starts makes the customer load fail, so no customer is
        // ever set.
        offline();
        CustomeInfoActivity info = start(CustomeInfoActivity.class, new Intent().putExtra("customer", "c1"));
        waitForToast("访问网络失败");
        for (int id : new int[]{R.id.btn_customer_add_car, R.id.btn_customer_phone, R.id.btn_customer_set_vip,
                R.id.btn_customer_info, R.id.btn_customer_order}) click(info, id);
        // None of the five buttons starts a screen without a loaded customer.
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.iv_title_bar_back);
        // Back still works and finishes the screen.
        assertTrue(info.isFinishing());
    }

    /** Screens closed before their answers come: the answers are dropped (no crash, no toast), 查价记录's dialog closed. */
    @Test
    public void screensClosedWhileLoadingDropTheirAnswers() {
        login();
        ActivityController<CustomeInfoActivity> vip = Robolectric.buildActivity(CustomeInfoActivity.class,
                new Intent().putExtra("customer", "c2")).setup();
        waitFor(() -> text(vip.get(), R.id.tv_custome_name).equals("李华"));
        ShadowToast.reset();
        // While this lock is held, each screen's request stays unanswered, so each screen is
        // destroyed with its request still open.
        synchronized (server.store()) { // the server answers only once all are closed
            for (Class<? extends Activity> cls : List.of(MainActivity.class, MyOrderActivity.class, RelatedOrdersActivity.class))
                Robolectric.buildActivity(cls, new Intent().putExtra("customer", new CustomeInfo())).setup().pause().stop().destroy();
            Robolectric.buildActivity(CustomeInfoActivity.class, new Intent().putExtra("customer", "c1")).setup().pause().stop().destroy();
            Robolectric.buildActivity(CheckPriceRecordActivity.class).setup().pause().stop().destroy();
            // Destroying CheckPriceRecordActivity also closes its loading dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The VIP toggle for c2 is sent, and its screen is destroyed before the answer comes.
            click(vip.get(), R.id.btn_customer_set_vip);
            vip.pause().stop().destroy();
        }
        // Once the lock is released the held answers arrive. No toast may follow from any of them.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The dropped toggle still changed c2 on the server, so a second toggle sets vip back to
        // "0".
        click(customerScreen("c2"), R.id.btn_customer_set_vip); // back as it was
        waitFor(() -> "0".equals(customer("c2").getString("vip")));
    }

    @Test
    @Config(qualifiers = "xhdpi") // the star images' own density: Glide then shows them unscaled
    public void vipToggleBothWays() {
        login();
        CustomeInfoActivity info = customerScreen("c1");
        // c1 starts as VIP and shows the selected star.
        waitFor(() -> star(info, R.mipmap.star_select));
        assertEquals("老客户", text(info, R.id.tv_custome_node));
        click(info, R.id.btn_customer_set_vip);
        // One toggle stores vip "0" and swaps in the plain star. The next toggle restores "1" and
        // the selected star.
        waitFor(() -> "0".equals(customer("c1").getString("vip")) && star(info, R.mipmap.star));
        click(info, R.id.btn_customer_set_vip);
        waitFor(() -> "1".equals(customer("c1").getString("vip")) && star(info, R.mipmap.star_select));
    }

    @Test
    public void editCustomerNamePhoneAndIdPhotos() {
        MainActivity main = login();
        ListView list = customerList(main);
        tapItem(list, names(list).indexOf("陈晨"));
        forResult(main, CustomeInfoActivity.class, info -> {
            waitFor(() -> text(info, R.id.tv_custome_name).equals("陈晨"));
            click(info, R.id.btn_customer_info);
            forResult(info, CustomerInfoDetailsActivity.class, details -> {
                assertEquals("13900000004", text(details, R.id.et_customer_phone));
                // The name is checked before the phone. An empty name stops the save with its own
                // toast.
                type(details, R.id.et_customer_name, "");
                click(details, R.id.tv_title_bar_right);
                assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
                type(details, R.id.et_customer_name, "陈晨晨");
                type(details, R.id.et_customer_phone, "");
                click(details, R.id.tv_title_bar_right);
                assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
                type(details, R.id.et_customer_phone, "13911112222");
                click(details, R.id.btn_add_id_card_facade);
                pickImage(details, false);
                // performClick without idling the looper saves while the face photo upload is
                // still pending, and the save is refused.
                details.findViewById(R.id.tv_title_bar_right).performClick(); // before the upload answers
                assertEquals("身份证照片正在上传中,请稍后", ShadowToast.getTextOfLatestToast());
                waitForToast("身份证正面上传成功");
                // The refused save changed nothing on the server.
                assertEquals("陈晨", customer("c4").getString("name"));
                click(details, R.id.btn_add_id_card_back);
                pickImage(details, false);
                waitForToast("身份证反面上传成功");
                // The failed re-upload of the face photo leaves the earlier upload path in place,
                // and the save below still goes through.
                offline(); // a failed upload does not hold the save back; the face keeps its upload
                click(details, R.id.btn_add_id_card_facade);
                pickImage(details, false);
                waitForToast("上传图片失败");
                online();
                click(details, R.id.tv_title_bar_right);
                waitFor(details::isFinishing);
            });
            JSONObject c4 = customer("c4");
            assertEquals("13911112222", c4.getString("mobile"));
            assertTrue(c4.getString("idCardA").startsWith("/upload/idCardFace-"));
            assertTrue(c4.getString("idCardB").startsWith("/upload/idCardBack-"));
            // Returning from the details screen reloads the customer screen with the new name.
            waitFor(() -> text(info, R.id.tv_custome_name).equals("陈晨晨"));
            click(info, R.id.iv_title_bar_back);
        });
        // The customer list shows the new name too.
        waitFor(() -> names(list).contains("陈晨晨"));
    }

    @Test
    public void addAndEditCar() {
        login();
        CustomeInfoActivity info = customerScreen("c3");
        ListView cars = info.findViewById(R.id.lv_custome_cars);
        click(info, R.id.btn_customer_add_car);
        forResult(info, CarInfoActivity.class, car -> {
            assertEquals("添加车辆", text(car, R.id.tv_title_bar_title));
            click(car, R.id.btn_car_info);
            forResult(car, HomeSelectCityActivity.class,
                    city -> tapItem(city.findViewById(R.id.gv_home_select_city), 4));
            assertEquals("杭州", text(car, R.id.tv_car_info_addr));
            click(car, R.id.ll_home_select_car_head);
            forResult(car, SelectCarPlateHaedActivity.class, head -> {
                tapItem(head.findViewById(R.id.gv_select_car_plate), 1);
                // Letter position 1 (B) with region position 14 (浙) gives the head 浙B.
                tapItem(head.findViewById(R.id.lv_select_car_plate_city), 14);
            });
            assertEquals("浙B", text(car, R.id.tv_home_car_plate_head));
            type(car, R.id.et_home_car_plate, "12345");
            click(car, R.id.btn_add_driving_license_face);
            pickImage(car, false);
            waitForToast("驾驶证正面上传成功");
            click(car, R.id.btn_add_driving_license_back);
            pickImage(car, false);
            waitForToast("驾驶证反面上传成功");
            click(car, R.id.tv_title_bar_right);
            waitFor(car::isFinishing);
        });
        // The new car is appended after c3's existing one, at index 1.
        JSONObject added = cars("c3").getJSONObject(1);
        assertEquals("浙B12345", added.getString("carPlate"));
        assertEquals("杭州", added.getString("address"));
        assertTrue(added.getString("driverLicenseA").startsWith("/upload/drivingLicenseFacade-"));
        assertTrue(added.getString("driverLicenseB").startsWith("/upload/drivingLicenseBack-"));
        // The customer screen reloads its cars after the car screen returns.
        waitFor(() -> cars.getAdapter().getCount() == 2); // reloaded

        // Editing c3's first car loads its head, number and city into the form.
        clickIn(row(cars, 0), R.id.btn_item_car);
        forResult(info, CarInfoActivity.class, car -> {
            assertEquals("粤A", text(car, R.id.tv_home_car_plate_head));
            assertEquals("88888", text(car, R.id.et_home_car_plate));
            assertEquals("广州", text(car, R.id.tv_car_info_addr));
            // Switching the plate off fills the plate field with 新车未上牌.
            click(car, R.id.sw_home_has_car_plate);
            assertEquals("新车未上牌", text(car, R.id.et_home_car_plate));
            // Switching it on again empties the field.
            click(car, R.id.sw_home_has_car_plate); // back on: the plate is asked for again
            assertEquals("", text(car, R.id.et_home_car_plate));
            click(car, R.id.sw_home_has_car_plate);
            // Off once more hides the plate-head picker.
            assertEquals(View.GONE, car.findViewById(R.id.ll_home_select_car_head).getVisibility());
            click(car, R.id.tv_title_bar_right);
            waitFor(car::isFinishing);
        });
        // An edit replaces the car, so c3 still has 2 cars, and the first is stored with
        // hasCarPlate 0.
        assertEquals(2, cars("c3").size());
        assertEquals(0, cars("c3").getJSONObject(0).getIntValue("hasCarPlate"));
    }

    @Test
    public void carSaveChecksAddressOnlyWhenAddingAndPhotoUploading() {
        login();
        CustomeInfoActivity info = customerScreen("c4");
        click(info, R.id.btn_customer_add_car);
        CarInfoActivity add = next(info, CarInfoActivity.class);
        type(add, R.id.et_home_car_plate, "12345");
        click(add, R.id.tv_title_bar_right);
        // When adding a car, a missing city stops the save even though a plate was typed.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        clickIn(row(info.findViewById(R.id.lv_custome_cars), 0), R.id.btn_item_car);
        CarInfoActivity edit = next(info, CarInfoActivity.class);
        click(edit, R.id.tv_title_bar_right);
        // When editing, the plate is checked, but the address is not: the save below stores the
        // car with a null address.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_home_car_plate, "54321");
        click(edit, R.id.btn_add_driving_license_face);
        pickImage(edit, false);
        // The save is tried before the licence upload answers and is refused with a toast.
        edit.findViewById(R.id.tv_title_bar_right).performClick(); // before the upload answers
        assertEquals("行驶证照片正在上传中，请稍后", ShadowToast.getTextOfLatestToast());
        waitForToast("驾驶证正面上传成功");
        // The refused save left the car without a plate.
        assertNull(cars("c4").getJSONObject(0).getString("carPlate"));
        click(edit, R.id.tv_title_bar_right);
        waitFor(edit::isFinishing);
        assertEquals(1, cars("c4").size());
        // With no head chosen, the default head 浙A goes before the typed number.
        assertEquals("浙A54321", cars("c4").getJSONObject(0).getString("carPlate"));
        assertNull(cars("c4").getJSONObject(0).getString("address"));
    }

    @Test
    public void quoteButtonNeedsAddressPlateLicenceAndIdPhoto() {
        login();
        // c4 lacks plate and city, c3 lacks the ID or licence photos, and c5 has everything
        // needed.
        assertNull(quote("c4"));
        assertEquals("完善车牌信息和投保城市才能获取报价", ShadowToast.getTextOfLatestToast());
        assertNull(quote("c3"));
        assertEquals("请检查身份证照片或行驶证照片是否上传!", ShadowToast.getTextOfLatestToast());
        Intent started = quote("c5");
        assertEquals(GetQuoteActivity.class.getName(), started.getComponent().getClassName());
        // GetQuoteActivity receives the car and the customer as serializable extras.
        assertEquals("car5", ((CarBean) started.getSerializableExtra("car")).getId());
        assertEquals("c5", ((CustomeInfo) started.getSerializableExtra("customeInfo")).getId());
    }

    @Test
    public void relatedOrdersListsPaidOrdersAndRefreshes() {
        login();
        CustomeInfoActivity info = customerScreen("c5");
        click(info, R.id.btn_customer_order);
        RelatedOrdersActivity related = next(info, RelatedOrdersActivity.class);
        ListView orders = related.findViewById(R.id.lv_custome_cars);
        waitFor(() -> orders.getAdapter().getCount() == 1); // o4 (paid); o7 is complete
        assertEquals("京B54321", text(row(orders, 0), R.id.tv_item_car_plate));
        assertEquals("承保城市: 北京", text(row(orders, 0), R.id.tv_item_car_city));
        offline(); // a refresh without answer keeps the rows
        pull(related, true);
        // A refresh with no answer keeps the one row.
        waitForToast("访问服务器失败");
        assertEquals(1, orders.getAdapter().getCount());
        online();
        pull(related, true);
        // The refresh ends once its loading dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, orders.getAdapter().getCount());
        pull(related, false);
        // A load-more past the single page shows no dialog, so it asks for nothing.
        assertFalse("one page only", ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** Stand-in contacts: every contact is 张三 with the number 137 1234-5678. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A path under /data/phones gets a single number column. Any other path gets _ID and
            // DISPLAY_NAME, with the id taken from the URI's last segment.
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor c = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // Each query returns exactly one row.
            c.addRow(phones ? new Object[]{"137 1234-5678"} : new Object[]{uri.getLastPathSegment(), "张三"});
            return c;
        }

        // not asked for by the app
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the 客户 tab and waits for its list. */
    private static ListView customerList(MainActivity main) {
        // Waits for the list view and at least one row, because the fragment builds its view and
        // loads its rows asynchronously.
        click(main, R.id.tv_main_customer);
        waitFor(() -> main.findViewById(R.id.lv_custome_infos) != null && !names(main.findViewById(R.id.lv_custome_infos)).isEmpty());
        // The list is looked up again on each call, since an attach can replace the view.
        return main.findViewById(R.id.lv_custome_infos);
    }

    /** CustomeInfoActivity as the customer list opens it, once its cars show. */
    private static CustomeInfoActivity customerScreen(String id) {
        CustomeInfoActivity info = start(CustomeInfoActivity.class, new Intent().putExtra("customer", id));
        ListView cars = info.findViewById(R.id.lv_custome_cars);
        // Waits for at least one car row, so this only fits customers that already have a car.
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0);
        return info;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Each name comes from a freshly built row, so rows that are off screen are read as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(text(row(list, i), R.id.tv_item_custome_name));
        return out;
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a new row. Its listeners are bound
        // there, so clicks on it reach the app.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // The position is also passed as the id. Idling the main looper runs the work the click
        // posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** DropDownMenu (stand-in) children: the headers, a line, the content with its mask and popups. */
    private static TextView tab(MainActivity main, int index) {
        // Child 0 of the menu holds the header tabs in order.
        return (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(index);
    }

    private static ListView popup(MainActivity main, int index) {
        // Child 2 is the content. Its child 2 holds one ListView for each tab, in tab order.
        ViewGroup container = (ViewGroup) ((ViewGroup) main.findViewById(R.id.dropDownMenu)).getChildAt(2);
        return (ListView) ((ViewGroup) container.getChildAt(2)).getChildAt(index);
    }

    private static void choose(MainActivity main, int tab, int position) {
        // Opens the tab's popup, then taps the entry.
        tab(main, tab).performClick();
        tapItem(popup(main, tab), position);
    }

    /** A finger drag on the refresh layout with its list at that end: down refreshes, up loads more. */
    private static void pull(Activity a, boolean down) {
        ViewGroup layout = a.findViewById(R.id.xrefreshview);
        ListView list = (ListView) layout.getChildAt(0);
        // Scrolls the list to the end being pulled so that the layout lets the drag through.
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down pull moves from y 300 to 400 and then 700. An up pull moves to 200 and then -100.
        // The events are 10 ms apart.
        float y = 300, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Taps the quote button of the customer's first car; answers the screen it started, if any. */
    private static Intent quote(String id) {
        CustomeInfoActivity info = customerScreen(id);
        clickIn(row(info.findViewById(R.id.lv_custome_cars), 0), R.id.btn_item_quote);
        // Returns null when the tap started no screen.
        return shadowOf(info).getNextStartedActivity();
    }

    /** Whether the VIP star shows this image (Glide decodes it, so pixels are compared). */
    private static boolean star(Activity a, int res) {
        Drawable shown = ((ImageView) a.findViewById(R.id.iv_custome_vip)).getDrawable();
        // Returns false until Glide has set a bitmap drawable.
        if (shown == null || !(shown.getCurrent() instanceof GlideBitmapDrawable)) return false;
        Bitmap got = ((GlideBitmapDrawable) shown.getCurrent()).getBitmap();
        Bitmap want = BitmapFactory.decodeResource(a.getResources(), res);
        // Only the centre pixel of each image is compared. The xhdpi qualifier keeps both images
        // at the same size.
        return got.getPixel(got.getWidth() / 2, got.getHeight() / 2) == want.getPixel(want.getWidth() / 2, want.getHeight() / 2);
    }

    private static JSONObject customer(String idOrName) {
        // Searches only the customers of agent 13800000000 and returns the first match on id or
        // name.
        for (JSONObject c : server.customers("13800000000")) {
            if (idOrName.equals(c.getString("id")) || idOrName.equals(c.getString("name"))) return c;
        }
        // A failed lookup throws an AssertionError, which fails the test.
        throw new AssertionError("no customer " + idOrName);
    }

    private static JSONArray cars(String id) {
        return customer(id).getJSONArray("cars");
    }
}
