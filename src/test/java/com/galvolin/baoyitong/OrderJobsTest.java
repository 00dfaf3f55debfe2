/*
 * Drives the order screens under Robolectric against the StubServer that JobTest provides:
 * confirming an offer by courier or by outlet pick-up, paying through the QR screen, and opening a
 * completed order's details. Tests log in and walk my-orders to the offer screens with the private
 * helpers. Results of screens started for a result are handed back by hand through answer. The UI
 * is checked, and so are the orders the server now stores, read with order. Confirming and paying
 * move orders on, so a new server replaces the old one before each test.
 */
package com.galvolin.baoyitong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvolin.baoyitong.activity.ConfirmOrderActivity;
import com.galvolin.baoyitong.activity.InputAddrActivity;
import com.galvolin.baoyitong.activity.IssueAndCompleteActivity;
import com.galvolin.baoyitong.activity.MainActivity;
import com.galvolin.baoyitong.activity.MyOrderActivity;
import com.galvolin.baoyitong.activity.OrderDetailsActivity;
import com.galvolin.baoyitong.activity.PayTypeActivity;
import com.galvolin.baoyitong.activity.Paymen2DimensionalActivity;
import com.galvolin.baoyitong.activity.QuotationResultActivity;
import com.galvolin.baoyitong.activity.SelectCityActivity;
import com.galvolin.baoyitong.activity.SelectNetActivity;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.NetBean;
import com.galvolin.baoyitong.bean.OfferIntentionBean;
import com.galvolin.baoyitong.view.adapter.TabViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an order (courier or outlet, pay mode), pay by QR, order details. */
public class OrderJobsTest extends JobTest {

    /**
     * JobTest's Before method runs before this one and points the app at the server about to be
     * stopped, so the property must be set again here for the new one.
     */
    @Before
    public void freshServer() {
        // The tests move orders on (confirm, pay): each starts from the seed again.
        server.stop();
        // The static field is reassigned, so JobTest's AfterClass stops whichever server is
        // current last.
        server = new StubServer().start(0);
        System.setProperty("baoyitong.url", server.getUrl());
    }

    @Test
    public void confirmByCourierWithPayModeOpensIssuedTab() {
        // The receiver name starts filled with the insured's name, which the next line checks.
        ConfirmOrderActivity confirm = confirmFromOffer("o2", "太平洋保险");
        assertEquals("李华", text(confirm, R.id.et_confirm_receive_name));  // the insured by default
        type(confirm, R.id.et_confirm_receive_phone, "13900000002");
        click(confirm, R.id.btn_order_confirm_receive_addr);
        InputAddrActivity addr = next(confirm, InputAddrActivity.class);
        type(addr, R.id.et_input_addr, "上海市徐汇区漕溪北路1号");
        click(addr, R.id.btn_input_addr_confirm);
        // InputAddrActivity was started for a result and finished itself; answer passes its result
        // code and intent to the confirm screen.
        answer(confirm, addr);
        click(confirm, R.id.btn_order_confirm_pay_mode);
        PayTypeActivity pay = next(confirm, PayTypeActivity.class);
        pick(pay, R.id.lv_pay_types, "银行转账");
        answer(confirm, pay);
        assertEquals("银行转账", text(confirm, R.id.tv_order_confirm_pay_mode));

        // With name, phone, address and pay mode all set, the submit goes through and the screen
        // finishes once the server answers.
        click(confirm, R.id.btn_order_confirm);
        waitFor(confirm::isFinishing);
        MyOrderActivity orders = next(confirm, MyOrderActivity.class);
        // Item 1 of the pager is the issued tab, which myOrders' doc names as tab 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.nsvp_order_manager)).getCurrentItem());
        row(orders, "o2");  // listed there now
        JSONObject o = order("o2");
        // Status 4 is the lowest of the issued range 4 to 6 that QuoteJobsTest checks per tab.
        assertEquals(4, o.getIntValue("orderStatus"));
        assertEquals("太平洋保险", o.getString("insurCompany"));
        // Five stored fields are joined with spaces and compared as one string; the mode reads 快递
        // because no pick-up mode was chosen.
        assertEquals("李华 13900000002 上海市徐汇区漕溪北路1号 快递 银行转账", o.getString("deliverName") + " "
                + o.getString("deliverTel") + " " + o.getString("deliverAddr") + " " + o.getString("deliverMode")
                + " " + o.getString("payMode"));
    }

    @Test
    public void confirmChecksReceiverAndOutletThenSendsOutlet() {
        // The checks on submit come in a fixed order: receiver name, then phone, then address,
        // and, in pick-up mode, the outlet. Each toast is read right after the click, before the
        // next field is filled.
        ConfirmOrderActivity confirm = confirmFromOffer("o1", "中国人保");
        type(confirm, R.id.et_confirm_receive_name, "");
        click(confirm, R.id.btn_order_confirm);
        assertEquals("请输入收件人姓名!", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.et_confirm_receive_name, "王小明");
        click(confirm, R.id.btn_order_confirm);
        assertEquals("请输入收件人电话!", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.et_confirm_receive_phone, "13900000001");
        // The address label still holds its placeholder, so the address check fails.
        click(confirm, R.id.btn_order_confirm);  // the address still reads 请选择
        assertEquals("请选择收件地址", ShadowToast.getTextOfLatestToast());

        // Pick-up mode answered without an outlet.
        click(confirm, R.id.btn_order_confirm_get_mode);
        PayTypeActivity mode = next(confirm, PayTypeActivity.class);
        // A result with only deliverMode skips the city and outlet screens, so the form knows the
        // mode but has no outlet.
        shadowOf(confirm).receiveResult(mode.getIntent(), Activity.RESULT_OK, new Intent().putExtra("deliverMode", "网点自取"));
        click(confirm, R.id.btn_order_confirm);
        assertEquals("请选择取件网点", ShadowToast.getTextOfLatestToast());
        // Status still 1 shows that the failed check sent nothing to the server.
        assertEquals(1, order("o1").getIntValue("orderStatus"));

        // 取单方式 -> 网点自取 -> city -> outlet.
        click(confirm, R.id.btn_order_confirm_get_mode);
        mode = next(confirm, PayTypeActivity.class);
        // Picking pick-up mode opens the city list, and the city opens the outlet list, so three
        // screens are stacked above the confirm screen.
        pick(mode, R.id.lv_pay_types, "网点自取");
        SelectCityActivity city = next(mode, SelectCityActivity.class);
        pick(city, R.id.lv_select_city, "北京");
        SelectNetActivity net = next(city, SelectNetActivity.class);
        pick(net, R.id.lv_pay_types, "人保北京海淀营业部");
        // Results go back from the innermost screen outwards, outlet to city, city to mode, mode
        // to confirm; each answer needs that screen to have finished.
        answer(city, net);
        answer(mode, city);
        answer(confirm, mode);
        // Choosing pick-up hides the courier block.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_confirm_kuai_di).getVisibility());
        click(confirm, R.id.btn_order_confirm);
        waitFor(confirm::isFinishing);
        next(confirm, MyOrderActivity.class);
        JSONObject o = order("o1");
        assertEquals(4, o.getIntValue("orderStatus"));
        // String concatenation turns a missing deliverName into the text null, so the check also
        // proves that no receiver name is stored in pick-up mode.
        assertEquals("网点自取 人保北京海淀营业部 北京市海淀区中关村大街27号 null", o.getString("deliverMode") + " "
                + o.getString("netName") + " " + o.getString("netAddr") + " " + o.getString("deliverName"));
    }

    @Test
    public void completeButtonConfirmsTheOffer() {
        // The complete button on the offer screen confirms the order without the confirm form; the
        // next lines check it lands in the issued tab with status 4.
        IssueAndCompleteActivity offer = offer("o1", "中国平安");
        click(offer, R.id.btn_issue_complete);
        waitFor(offer::isFinishing);
        MyOrderActivity orders = next(offer, MyOrderActivity.class);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.nsvp_order_manager)).getCurrentItem());
        JSONObject o = order("o1");
        assertEquals(4, o.getIntValue("orderStatus"));
        assertEquals("中国平安", o.getString("insurCompany"));
    }

    @Test
    public void payShowsAndSavesQrThenReportsPaid() throws Exception {
        // Storage is marked mounted so that saving can write to the public DCIM folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyOrderActivity orders = myOrders(1);
        row(orders, "o3").findViewById(R.id.btn_item_order_pay).performClick();
        Paymen2DimensionalActivity pay = next(orders, Paymen2DimensionalActivity.class);
        // The QR image loads asynchronously; the wait ends once the ImageView has a drawable.
        waitFor(() -> ((ImageView) pay.findViewById(R.id.iv_pay_2_dimension)).getDrawable() != null);

        click(pay, R.id.btn_save_2dimension);
        // The dialog read straight after the click is the download progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(progress.getWindow().getDecorView()).innerText().contains("正在下载中"));
        waitFor(() -> !progress.isShowing());
        // Exactly one file must be in DCIM, and it must match, byte for byte, the image the server
        // serves for o3's pay link.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        try (InputStream qr = new URL(server.getUrl() + "/pay/o3/qr.png").openStream()) {
            assertArrayEquals(qr.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }

        // The title bar's right button reports the order as paid.
        click(pay, R.id.tv_title_bar_right);  // 已支付
        waitForToast("提交数据成功");
        assertTrue(pay.isFinishing());
        // Status 6 is the top of the issued range.
        assertEquals(6, order("o3").getIntValue("orderStatus"));
        // A fresh order screen, started directly on tab 1, reloads the list, so o3's pay button
        // now sees the paid status.
        orders = start(MyOrderActivity.class, new Intent().putExtra("from", 1));
        row(orders, "o3").findViewById(R.id.btn_item_order_pay).performClick();
        assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payButtonNeedsPayLinkAndUnpaidOrder() {
        // Empties o3's stored offers while holding the store's lock, so only the status decides
        // the button label.
        synchronized (server.store()) { // o3 has no offer: its row still opens
            for (Object o : server.store().getJSONArray("orders"))
                if ("o3".equals(((JSONObject) o).getString("id"))) ((JSONObject) o).put("offerIntention", new JSONArray());
        }
        MyOrderActivity orders = myOrders(1);
        row(orders, "o3").performClick();
        assertEquals("立即支付", text(next(orders, IssueAndCompleteActivity.class), R.id.btn_issue_ok));
        row(orders, "o4").performClick();
        IssueAndCompleteActivity issued = next(orders, IssueAndCompleteActivity.class);
        assertEquals("立即支付", text(issued, R.id.btn_issue_ok));
        click(issued, R.id.btn_issue_ok);
        assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());
        // An already paid order only shows a toast and starts no screen.
        assertNull(shadowOf(issued).getNextStartedActivity());

        // An unpaid order whose QR the server has not made yet.
        ContentBean noLink = JSON.parseObject(JSON.toJSONString(issued.getIntent().getSerializableExtra("contentBean")), ContentBean.class);
        // Status 4 is unpaid, so the pay path is taken; with no link the screen stops at a toast.
        noLink.setOrderStatus(4);
        noLink.setPayLink(null);
        // The new intent keeps the old extras and replaces contentBean with the edited copy.
        issued = start(IssueAndCompleteActivity.class, new Intent(issued.getIntent()).putExtra("contentBean", noLink));
        click(issued, R.id.btn_issue_ok);
        assertEquals("暂时无支付二维码!请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(issued).getNextStartedActivity());
    }

    @Test
    public void completedOrderDetailsOpenItsOffer() {
        // Tab 2 is the completed tab.
        MyOrderActivity orders = myOrders(2);
        row(orders, "o6").findViewById(R.id.btn_item_order_view_details).performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        JSONObject offer = order("o6").getJSONArray("offerIntention").getJSONObject(0);
        // The expected price comes from the offer's totalPrice as a double, so a whole amount
        // reads with a trailing .0.
        assertEquals("京A12345 北京 中国人保 ￥" + offer.getDoubleValue("totalPrice"),
                text(details, R.id.tv_order_details_car_plate) + " " + text(details, R.id.tv_order_details_city) + " "
                        + text(details, R.id.tv_order_details_company) + " " + text(details, R.id.tv_order_details_price));
        click(details, R.id.btn_order_deatils);
        IssueAndCompleteActivity issue = next(details, IssueAndCompleteActivity.class);
        // The offer screen opened from details has the insurer's title and a hidden action button.
        assertEquals("中国人保报价", text(issue, R.id.tv_title_bar_title));
        assertEquals(View.GONE, issue.findViewById(R.id.btn_issue_ok).getVisibility());
    }

    // ------------------------------------------------------------------ walking helpers

    /** 我的 -> 我的订单, on tab 0 申请报价, 1 出单 or 2 完成. */
    private static MyOrderActivity myOrders(int tab) {
        // Logs in with the seed agent and opens my orders from the main screen's order button; the
        // tab is switched before row is called.
        MainActivity main = login();
        click(main, R.id.tv_main_order);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.nsvp_order_manager)).setCurrentItem(tab);
        return orders;
    }

    /** The row of that order in the current tab, once the list has come. */
    private static View row(MyOrderActivity orders, String id) {
        // Searches the current tab's fragment view until the row appears, since the list comes
        // from the server after the tab is shown.
        ViewPager pager = orders.findViewById(R.id.nsvp_order_manager);
        View[] row = new View[1];
        // Scroll position carried across polls, in an array so that the lambda can change it.
        int[] scroll = {0};
        waitFor(() -> {
            // The fragment's view is null until it has been created, and the loop skips the search
            // until then.
            View page = ((TabViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            RecyclerView groups = page == null ? null : page.findViewById(R.id.recView);
            for (int g = 0; groups != null && g < groups.getChildCount(); g++) {
                // Each child of the RecyclerView is one customer group holding its orders in a
                // ListView.
                ListView list = groups.getChildAt(g).findViewById(R.id.item_order_list);
                // A ListView child at index k shows adapter position firstVisible plus k, which is
                // how the child's bean is read.
                for (int k = 0; k < list.getChildCount(); k++)
                    if (id.equals(((ContentBean) list.getItemAtPosition(list.getFirstVisiblePosition() + k)).getId()))
                        row[0] = list.getChildAt(k);
            }
            if (row[0] == null && groups != null && groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0)
                groups.scrollToPosition(scroll[0]++ % groups.getAdapter().getItemCount());  // bring the next group in
            return row[0] != null;
        });
        return row[0];
    }

    /** 我的订单: the order's 查看报价, then that insurer's 查看报价 (IssueAndCompleteActivity from "1"). */
    private static IssueAndCompleteActivity offer(String id, String insurer) {
        MyOrderActivity orders = myOrders(0);
        row(orders, id).findViewById(R.id.btn_item_order_view_price).performClick();
        QuotationResultActivity result = next(orders, QuotationResultActivity.class);
        // Offers are matched by the bean's insurer, and the button is clicked on a view built with
        // getView, so the row need not be laid out.
        ListView offers = result.findViewById(R.id.lv_quotation_restult_infos);
        for (int i = 0; i < offers.getCount(); i++)
            if (insurer.equals(((OfferIntentionBean) offers.getItemAtPosition(i)).getInsurCompany()))
                offers.getAdapter().getView(i, null, offers).findViewById(R.id.btn_itme_quotation_look_price).performClick();
        return next(result, IssueAndCompleteActivity.class);
    }

    /** The offer's 立即投保. */
    private static ConfirmOrderActivity confirmFromOffer(String id, String insurer) {
        IssueAndCompleteActivity offer = offer(id, insurer);
        // The offer's main button reads 立即投保 for an order still asking for a quote.
        assertEquals("立即投保", text(offer, R.id.btn_issue_ok));
        click(offer, R.id.btn_issue_ok);
        return next(offer, ConfirmOrderActivity.class);
    }

    /** Waits until the list shows that text, then taps its row. */
    private static void pick(Activity a, int listId, String text) {
        // Index of the last row whose text matches, or -1 while the list has not loaded it.
        ListView list = a.findViewById(listId);
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // Outlet entries are compared by name and other items are compared directly with
                // the string.
                if (text.equals(item instanceof NetBean.NetEntity ? ((NetBean.NetEntity) item).getName() : item)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // Clicks through the ListView with a freshly built row view, using the position as id.
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        // Runs what the click posted, such as the next screen's start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of a screen started for a result back to its caller. */
    private static void answer(Activity caller, Activity screen) {
        // The result code and intent are only final once the screen has finished.
        assertTrue(screen.isFinishing());
        // The screen's own intent marks which of the caller's requests this result answers.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject order(String id) {
        // Searches the orders the server stores for the seed agent's phone; null when the id is
        // absent.
        for (JSONObject o : server.orders("13800000000")) if (id.equals(o.getString("id"))) return o;
        return null;
    }
}
