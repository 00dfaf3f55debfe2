/*
 * Exercises the quote request form for a new order and when editing one, the my-orders tabs with
 * their customer groups, paging and refresh, the offer screens and the quote records. Tests log
 * in, walk the screens with the helpers below and compare what is shown with the orders the server
 * stores for the seed agent. The server is only started once for the class, so an order one test
 * adds stays for the tests after it. askFor stores the request intent in the field asked and
 * answer hands the result back with it, so each askFor must be answered before the next one. Tab
 * contents are read by binding fresh view holders from each tab's adapter, so groups off screen
 * are seen too.
 */
package com.galvolin.baoyitong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvolin.baoyitong.activity.*;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.InsurCompanyBean;
import com.galvolin.baoyitong.bean.OfferIntentionBean;
import com.galvolin.baoyitong.fragment.order.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Ask for a quote (new and edit), my orders, offers, quote records. */
public class QuoteJobsTest extends JobTest {
    /**
     * The five deductible flags, each at the same index as its checkbox in BOXES.
     */
    private static final String[] MIANS = {"jiCheSunMian", "jiSanZeMian", "jiCheDaoMian", "jiSiWeiMian", "jiKeWeiMian"};
    private static final int[] BOXES = {R.id.cb_get_quote_car_loss, R.id.cb_get_quote_t3_insure,
            R.id.cb_get_quote_car_robbery, R.id.cb_get_quote_driver_insure, R.id.cb_get_quote_passenger_insure};
    /** Each cover: its picker button and title, the field sent, a value to pick. */
    private static final Object[][] COVERS = {
            {R.id.btn_get_quote_car_loss, R.string.car_loss, "jiCheSun", "不投保"},
            {R.id.btn_get_quote_t3_insure, R.string.t3_insure, "jiSanZe", "100万"},
            {R.id.btn_get_quote_car_robbery, R.string.car_robbery, "jiCheDao", "投保"},
            {R.id.btn_get_quote_driver_insure, R.string.driver_insure, "jiSiWei", "5万"},
            {R.id.btn_get_quote_passenger_insure, R.string.passenger_insure, "jiKeWei", "2万"},
            {R.id.btn_get_quote_glass_insure, R.string.glass_insure, "fuChuang", "进口玻璃"},
            {R.id.btn_get_quote_car_body_insure, R.string.car_body_insure, "fuShen", "1万"},
            {R.id.btn_get_quote_natural_insure, R.string.natural_insure, "fuHuo", "投保"},
            {R.id.btn_get_quote_engine_insure, R.string.engine_insure, "fuShui", "投保"},
            {R.id.btn_get_quote_special_insure, R.string.special_insure, "teSan", "不投保"},
            {R.id.btn_get_quote_repair_insure, R.string.repair_insure, "teChang", "投保"},
            {R.id.btn_get_jiaoqiang_insure, R.string.jiaoqiang_insure, "jiaoQiang", "不投保"}};
    /**
     * The intent of the last request made by askFor; answer replies to this request.
     */
    private Intent asked;

    /** New order: the chosen covers and deductible flags are what the server stores. */
    @Test
    public void askForQuoteFromCarOpensMyOrders() {
        // Starts from the customer tab with the first car of the named customer; the form's city
        // starts from that data.
        GetQuoteActivity q = quoteFromCar(login(), "王小明");
        assertEquals("北京", text(q, R.id.tv_get_quote_city));
        HomeSelectCityActivity city = askFor(q, R.id.btn_get_quote_get_city, HomeSelectCityActivity.class);
        // Position 1 of the city grid, checked by name two lines down.
        itemClick(city.findViewById(R.id.gv_home_select_city), 1); // 上海
        answer(q, city);
        assertEquals("上海", text(q, R.id.tv_get_quote_city));
        // chooseCompanies ticks rows in list order, so the label follows the list rather than the
        // order of the arguments.
        chooseCompanies(q, "中国平安", "阳光保险");
        assertEquals("阳光保险 中国平安", text(q, R.id.tv_get_quote_insurs_company));
        for (Object[] c : COVERS) pick(q, (int) c[0], (int) c[1], (String) c[3]);
        click(q, R.id.cb_get_quote_car_loss); // on (starts off)
        click(q, R.id.cb_get_quote_t3_insure); // off (starts on)
        // The surrounding spaces are dropped before sending; the stored orderMark is checked
        // without them.
        type(q, R.id.et_get_quote_note, " 周五前报价 ");
        // The new order is appended, so it will sit at index count of the stored list.
        int count = orders().size();
        MyOrderActivity orders = submit(q);

        JSONObject o = orders().get(count);
        // Customer and car ids come from the chosen car, the city is the one picked above, and
        // status 1 means asking for a quote.
        assertEquals(Arrays.asList("c1", "car1", "上海", "周五前报价", 1), Arrays.asList(o.getString("insuredId"),
                o.getString("carId"), o.getString("insurCity"), o.getString("orderMark"), o.getIntValue("orderStatus")));
        assertEquals(Arrays.asList("阳光保险", "中国平安"), o.getJSONArray("insurIntention"));
        for (Object[] c : COVERS) assertEquals(c[3], o.getString((String) c[2]));
        // The flags start 0 1 1 1 1; the two clicks turn loss on and the third-party flag off,
        // giving 1 0 1 1 1.
        assertEquals(Arrays.asList(1, 0, 1, 1, 1), mians(o));
        // One offer for each of the two insurers chosen.
        assertEquals(2, o.getJSONArray("offerIntention").size());
        // The new order appears under its customer's group in the applying tab.
        assertTrue(ids(groups(tab(orders, ApplyPriceFragment.class)).get("王小明")).contains(o.getString("id")));
    }

    /** Edit from 申请报价: the form restores the order's flags and sends them back with the changes. */
    @Test
    public void askForQuoteAgainFromOrderEditsIt() {
        MyOrderActivity orders = myOrders(login());
        for (String id : new String[]{"o1", "o2"}) { // flags o1: 1 1 1 1 1, o2: 0 1 0 0 0; the form starts 0 1 1 1 1
            JSONObject before = order(id);
            GetQuoteActivity q = editFromOrders(orders, id);
            // The company label is the stored intentions joined by spaces.
            assertEquals(String.join(" ", before.getJSONArray("insurIntention").toJavaList(String.class)),
                    text(q, R.id.tv_get_quote_insurs_company));
            for (int i = 0; i < BOXES.length; i++)
                assertEquals(id + MIANS[i], before.getIntValue(MIANS[i]) == 1, ((CheckBox) q.findViewById(BOXES[i])).isChecked());
            if (id.equals("o2")) { // o1 goes back untouched
                chooseCompanies(q, "中国人保", "太平洋保险");
                pick(q, R.id.btn_get_quote_t3_insure, R.string.t3_insure, "20万");
                click(q, R.id.cb_get_quote_t3_insure);
                type(q, R.id.et_get_quote_note, "改三者");
                // The expected values are changed in the stored copy itself; 1 minus the flag
                // mirrors the click, so o2's 1 becomes 0.
                before.fluentPut("jiSanZe", "20万").fluentPut("jiSanZeMian", 1 - before.getIntValue("jiSanZeMian"))
                        .fluentPut("orderMark", "改三者").fluentPut("insurIntention", Arrays.asList("太平洋保险", "中国人保"));
            }
            int count = orders().size();
            // Submitting opens a new order screen, which the next pass of the loop uses.
            orders = submit(q);
            JSONObject o = order(id);
            // Editing changes the order in place and adds none.
            assertEquals(count, orders().size());
            assertEquals(mians(before), mians(o));
            for (Object[] c : COVERS) assertEquals(before.getString((String) c[2]), o.getString((String) c[2]));
            assertEquals(before.getString("orderMark"), o.getString("orderMark"));
            assertEquals(before.getJSONArray("insurIntention"), o.getJSONArray("insurIntention"));
            // The offers are rebuilt with one per intended insurer.
            assertEquals(o.getJSONArray("insurIntention").size(), o.getJSONArray("offerIntention").size());
        }
    }

    /** Rule: without a company GetQuote sends nothing; InsuranceCompany lists insurers by Chinese name and needs one ticked. */
    @Test
    public void companyIsRequired() {
        GetQuoteActivity q = quoteFromCar(login(), "李华");
        int count = orders().size();
        // Without a company the form only shows a toast: it stays open and the stored count is
        // unchanged.
        click(q, R.id.btn_get_price);
        assertEquals("请选择意向保险公司!", ShadowToast.getTextOfLatestToast());
        assertFalse(q.isFinishing());
        assertEquals(count, orders().size());

        InsuranceCompanyActivity c = askFor(q, R.id.btn_get_quote_get_company, InsuranceCompanyActivity.class);
        ListView lv = c.findViewById(R.id.lv_insurance_company);
        // Insurers arrive from the server, so the list is empty at first.
        waitFor(() -> lv.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) names.add(((InsurCompanyBean.InsurInfo) lv.getItemAtPosition(i)).getName());
        assertEquals(Arrays.asList("太平洋保险", "阳光保险", "中国平安", "中国人保", "中华联合"), names);
        // A second click on the same row unticks it, leaving none chosen.
        itemClick(lv, 2);
        itemClick(lv, 2); // ticked and unticked
        click(c, R.id.btn_insurance_company_confirm);
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    /** My orders: tabs, groups by customer, row buttons, paging (pull up), pull to refresh; each tab's statuses. */
    @Test
    public void myOrdersGroupedByCustomerPagedWithRowActions() {
        synchronized (server.store()) { // 20 more completed orders of 赵敏: the 完成 tab gets two pages
            // Copies of a completed order with new ids and another customer's ids make the
            // completed tab longer than one page.
            for (int i = 1; i <= 20; i++) server.store().getJSONArray("orders").add(JSON.parseObject(order("o6").toJSONString())
                    .fluentPut("id", "p" + i).fluentPut("insuredId", "c3").fluentPut("carId", "car3"));
        }
        MyOrderActivity orders = myOrders(login());
        ((ViewGroup) orders.findViewById(R.id.nts_order_manager_title)).getChildAt(1).performClick(); // 出单
        assertEquals(1, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.nsvp_order_manager)).getCurrentItem());
        // Each entry holds the tab's fragment class and the lowest and highest order status it
        // shows.
        Object[][] tabs = {{ApplyPriceFragment.class, 1, 3}, {IssueFragment.class, 4, 6}, {CompleteFragment.class, 10, 10}};
        for (Object[] tab : tabs) { // 申请报价 1-3, 出单 4-6, 完成 10 (a page of 20 at most)
            List<String> shown = new ArrayList<>();
            for (ListView lv : groups(tab(orders, (Class<?>) tab[0])).values()) shown.addAll(ids(lv));
            int expected = 0;
            for (JSONObject o : orders()) {
                int s = o.getIntValue("orderStatus");
                if (s >= (int) tab[1] && s <= (int) tab[2]) expected++;
                else assertFalse(tab[0] + " shows " + o.getString("id"), shown.contains(o.getString("id")));
            }
            // A page holds at most 20; for the completed tab 22 orders match, so 20 are shown.
            assertEquals(Math.min(expected, 20), shown.size());
        }

        OrderBaesFragment issue = tab(orders, IssueFragment.class);
        // The group for this customer holds only o3 in the issued tab.
        assertEquals(Arrays.asList("o3"), ids(groups(issue).get("王小明")));
        View o3 = row(issue, "o3");
        assertEquals("中国人保 ￥" + order("o3").getString("price"),
                text(o3, R.id.tv_item_order_insur_company) + " " + text(o3, R.id.tv_item_order_insur_price));
        // The complete button is kept invisible on issued rows.
        assertEquals(View.INVISIBLE, o3.findViewById(R.id.btn_item_order_complete_order).getVisibility());
        tap(o3, R.id.btn_item_order_pay, "去支付");
        // The pay button passes the order's pay link to the QR screen.
        assertEquals("/pay/o3/qr.png", started(orders, Paymen2DimensionalActivity.class).getStringExtra("payLink"));
        o3.performClick();
        // A row click in the issued tab opens the offer screen with from set to 3.
        assertEquals("3", started(orders, IssueAndCompleteActivity.class).getStringExtra("from"));
        tap(row(issue, "o4"), R.id.btn_item_order_pay, "去支付");
        assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());

        OrderBaesFragment done = tab(orders, CompleteFragment.class);
        // First page sizes per named group; a group absent from the page counts 0, so 1 + 19 + 0
        // fills the 20.
        assertEquals(List.of(1, 19, 0), sizes(done, "王小明", "赵敏", "周杰"));
        View o6 = row(done, "o6");
        assertEquals(View.GONE, o6.findViewById(R.id.btn_item_order_again_com).getVisibility());
        tap(o6, R.id.btn_item_order_view_details, "查看详情");
        assertEquals("o6", ((ContentBean) started(orders, OrderDetailsActivity.class).getSerializableExtra("contentBean")).getId());
        // With the app offline, the pull for page 2 fails with a toast.
        offline();
        drag(done, -400); // page 2 without answer: asked for again by the next pull
        waitForToast("访问服务器失败");
        online();
        // Page 2 brings the other two completed orders, giving 1, 20, 1.
        pull(done, -400); // up at the end: page 2
        assertEquals(List.of(1, 20, 1), sizes(done, "王小明", "赵敏", "周杰"));
        // The adapter is replaced on load, yet the list must not jump back to its top.
        assertTrue("the list keeps its place", rv(done).computeVerticalScrollOffset() > 0);
        // A pull down at the top reloads page 1 alone, as before.
        pull(done, 400); // down: page 1 afresh
        assertEquals(List.of(1, 19, 0), sizes(done, "王小明", "赵敏", "周杰"));
    }

    /** Offers: the offer's detail shows only the covers the order takes. */
    @Test
    public void offersShowTakenCoversAndGoOnToConfirm() {
        MyOrderActivity orders = myOrders(login());
        tap(row(tab(orders, ApplyPriceFragment.class), "o1"), R.id.btn_item_order_view_price, "查看报价");
        // Copies the started intent before next consumes it, so the offers screen can be opened
        // again later.
        Intent toOffers = new Intent(shadowOf(orders).peekNextStartedActivity());
        QuotationResultActivity offers = next(orders, QuotationResultActivity.class);
        JSONObject o1 = order("o1");
        JSONObject offer = o1.getJSONArray("offerIntention").getJSONObject(0);
        assertEquals("查询完毕,共2家公司给出报价(注*表示不支持某些险种)", text(offers, R.id.tv_quotation_result_total));
        // Row 0 is built with getView, as are the other rows this test reads.
        View first = row(offers.findViewById(R.id.lv_quotation_restult_infos), 0);
        assertEquals("中国人保 ￥" + offer.getDouble("totalPrice"),
                text(first, R.id.tv_item_quotation__company) + " " + text(first, R.id.tv_item_quotation_result_price));

        tap(first, R.id.btn_itme_quotation_look_price, "查看报价");
        IssueAndCompleteActivity detail = next(offers, IssueAndCompleteActivity.class);
        assertEquals("中国人保报价", text(detail, R.id.tv_title_bar_title));
        // The third-party price is built from a double, the compulsory one from the stored string,
        // matching how the screen formats each.
        assertEquals("￥" + offer.getDouble("jiSanZePrice"), text(detail, R.id.tv_issue_di_3_zhe_price));
        assertEquals("￥" + offer.getString("jiaoQiangPrice"), text(detail, R.id.tv_issue_jiaoqiang_insure_price));
        int[] rows = {R.id.rl_che_sun, R.id.rl_san_zhe, R.id.rl_dao_qiang, R.id.rl_si_wei, R.id.rl_ke_wei, R.id.rl_glass,
                R.id.rl_che_shen, R.id.rl_huo, R.id.rl_shui, R.id.rl_te_san, R.id.rl_te_chang, R.id.rl_jiao_qiang};
        // COVERS and rows share their order, so a row is hidden exactly when its cover's value is
        // 不投保.
        for (int i = 0; i < rows.length; i++) { // o1 takes the first six and 交强险 (with 车船税), not the other five
            int shown = "不投保".equals(o1.getString((String) COVERS[i][2])) ? View.GONE : View.VISIBLE;
            assertEquals((String) COVERS[i][2], shown, detail.findViewById(rows[i]).getVisibility());
        }
        // The vehicle tax row shows too, since the compulsory cover is taken.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_che_chuan_shui).getVisibility());
        assertEquals("50万 国产玻璃", text(detail, R.id.tv_issue_di_3_zhe) + " " + text(detail, R.id.tv_issue_glass));
        tap(detail.getWindow().getDecorView(), R.id.btn_issue_ok, "立即投保");
        assertConfirm(started(detail, ConfirmOrderActivity.class), "中国人保");

        // Reopens offers from the saved intent, since the first screen's started queue was already
        // read.
        offers = start(QuotationResultActivity.class, toOffers);
        // Row 1's quick button goes straight to the confirm screen without the detail screen.
        tap(row(offers.findViewById(R.id.lv_quotation_restult_infos), 1), R.id.btn_itme_quotation_insure, "马上投保");
        assertConfirm(started(offers, ConfirmOrderActivity.class), "中国平安");
    }

    /** 查价记录 lists the quoted (status 1) orders, newest first. */
    @Test
    public void quoteRecordsListTheQuotedOrders() {
        MainActivity main = login();
        // The records entry is reached after switching to the mine tab.
        click(main, R.id.tv_main_mine);
        click(main, R.id.tv_main_record);
        CheckPriceRecordActivity records = next(main, CheckPriceRecordActivity.class);
        List<JSONObject> quoted = new ArrayList<>();
        // Inserting at 0 reverses the stored order, and the stable sort then keeps that reversal
        // among orders with the same insDt.
        for (JSONObject o : orders()) if (o.getIntValue("orderStatus") == 1) quoted.add(0, o);
        quoted.sort(Comparator.comparing((JSONObject o) -> o.getString("insDt")).reversed());
        ListView lv = records.findViewById(R.id.lv_check_price_record);
        waitFor(() -> lv.getCount() > 0);
        List<String> expected = new ArrayList<>();
        for (JSONObject o : quoted) expected.add(o.getString("id"));
        assertEquals(expected, ids(lv));
        // The first row shows the newest order's car plate and city.
        JSONObject car = quoted.get(0).getJSONObject("car");
        assertEquals(car.getString("carPlate") + " 承保城市: " + car.getString("address"),
                text(row(lv, 0), R.id.tv_item_car_plate) + " " + text(row(lv, 0), R.id.tv_item_car_city));
    }

    // ---------------------------------------------------------------- walking the screens

    /** 客户 tab, the customer's row, the quote button of the first car. */
    private static GetQuoteActivity quoteFromCar(MainActivity main, String name) {
        // The customer list exists only once the tab is shown and its data has loaded.
        click(main, R.id.tv_main_customer);
        waitFor(() -> main.findViewById(R.id.lv_custome_infos) != null
                && ((ListView) main.findViewById(R.id.lv_custome_infos)).getCount() > 0);
        ListView customers = main.findViewById(R.id.lv_custome_infos);
        int pos = 0;
        while (!name.equals(((CustomeInfo) customers.getItemAtPosition(pos)).getName())) pos++;
        itemClick(customers, pos);
        CustomeInfoActivity info = next(main, CustomeInfoActivity.class);
        ListView cars = info.findViewById(R.id.lv_custome_cars);
        waitFor(() -> cars.getAdapter() != null && cars.getCount() > 0);
        // The quote button of the first car row starts the form.
        row(cars, 0).findViewById(R.id.btn_item_quote).performClick();
        return next(info, GetQuoteActivity.class);
    }

    private static MyOrderActivity myOrders(MainActivity main) {
        // The order entry sits under the mine tab.
        click(main, R.id.tv_main_mine);
        click(main, R.id.tv_main_order);
        return next(main, MyOrderActivity.class);
    }

    private static GetQuoteActivity editFromOrders(MyOrderActivity orders, String id) {
        // The apply-price button on an applying row reopens the form with that order.
        tap(row(tab(orders, ApplyPriceFragment.class), id), R.id.btn_item_order_apply_price, "申请报价");
        return next(orders, GetQuoteActivity.class);
    }

    /** 获取报价: the form closes and the order list opens. */
    private static MyOrderActivity submit(GetQuoteActivity q) {
        click(q, R.id.btn_get_price);
        // The form finishes only after the server accepts the order.
        waitFor(q::isFinishing);
        return next(q, MyOrderActivity.class);
    }

    private void chooseCompanies(GetQuoteActivity q, String... names) {
        // Ticks every listed insurer whose name is given, confirms, and answers the form through
        // asked.
        InsuranceCompanyActivity c = askFor(q, R.id.btn_get_quote_get_company, InsuranceCompanyActivity.class);
        ListView lv = c.findViewById(R.id.lv_insurance_company);
        waitFor(() -> lv.getCount() > 0);
        for (int i = 0; i < lv.getCount(); i++)
            if (Arrays.asList(names).contains(((InsurCompanyBean.InsurInfo) lv.getItemAtPosition(i)).getName())) itemClick(lv, i);
        click(c, R.id.btn_insurance_company_confirm);
        answer(q, c);
    }

    /** Opens a cover's picker (checking its title), taps the option, then 完成. */
    private static void pick(Activity a, int button, int title, String option) {
        click(a, button);
        // Cover pickers show as dialogs, so the latest dialog's views are searched.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The title check ensures the dialog belongs to this cover.
        assertNotNull(a.getString(title), withText(picker, a.getString(title)));
        withText(picker, option).performClick();
        withText(picker, "完成").performClick();
        idle();
    }

    private <T extends Activity> T askFor(Activity from, int button, Class<T> cls) {
        // Reading the request removes it from the caller's queue, so the request is kept in asked.
        click(from, button);
        asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), asked.getComponent().getClassName());
        return start(cls, new Intent(asked));
    }

    /** Hands the closed screen's result back to the screen that asked for it. */
    private void answer(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        // Hands back asked, so it answers the last askFor whatever screen is given.
        shadowOf(from).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // Consumes the next started intent; it must be of the given class.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void assertConfirm(Intent i, String company) {
        // The confirm screen gets the chosen offer and order o1 as extras.
        assertEquals(company, ((OfferIntentionBean) i.getSerializableExtra("OfferIntention")).getInsurCompany());
        assertEquals("o1", ((ContentBean) i.getSerializableExtra("contentBean")).getId());
    }

    // ---------------------------------------------------------------- order tabs

    private static OrderBaesFragment tab(MyOrderActivity orders, Class<?> cls) {
        // Finds the tab among the pager's fragments and waits until its list has an adapter.
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) {
                waitFor(() -> rv(f).getAdapter() != null);
                return (OrderBaesFragment) f;
            }
        throw new AssertionError("no tab " + cls);
    }

    private static RecyclerView rv(Fragment f) {
        // Needs the fragment's view to exist.
        return f.getView().findViewById(R.id.recView);
    }

    /** Customer name -> the list of that customer's orders, as the tab binds its groups. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<String, ListView> groups(OrderBaesFragment f) {
        RecyclerView.Adapter a = rv(f).getAdapter();
        Map<String, ListView> out = new TreeMap<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Binds each position into a new holder of view type 0 instead of reading laid-out
            // children, so every group is read.
            RecyclerView.ViewHolder h = a.createViewHolder(rv(f), 0);
            a.bindViewHolder(h, i);
            // The map is sorted by name; assertNull fails on a second group with the same name.
            assertNull(out.put(text(h.itemView, R.id.tv_item_custome_name), h.itemView.findViewById(R.id.item_order_list)));
        }
        return out;
    }

    private static List<String> ids(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int j = 0; j < lv.getCount(); j++) out.add(((ContentBean) lv.getItemAtPosition(j)).getId());
        return out;
    }

    private static View row(OrderBaesFragment f, String id) {
        // Returns a fresh row view from the group list holding the id.
        for (ListView lv : groups(f).values()) if (ids(lv).contains(id)) return row(lv, ids(lv).indexOf(id));
        throw new AssertionError("no row " + id);
    }

    private static List<Integer> sizes(OrderBaesFragment f, String... names) {
        List<Integer> out = new ArrayList<>();
        // A group missing from the tab counts as 0.
        for (String n : names) out.add(groups(f).containsKey(n) ? groups(f).get(n).getCount() : 0);
        return out;
    }

    /** A drag on the tab's refresh layout (dy < 0 up at the list's end, dy > 0 down at its top); waits for the new list. */
    private static void pull(OrderBaesFragment f, int dy) {
        RecyclerView rv = rv(f);
        RecyclerView.Adapter<?> old = rv.getAdapter();
        drag(f, dy);
        // Each load sets a new adapter, so a changed adapter means the answer has arrived.
        waitFor(() -> rv.getAdapter() != old);
    }

    private static void drag(OrderBaesFragment f, int dy) {
        RecyclerView rv = rv(f);
        // Scrolls to the pulled end first, at most 100 steps of 2000 px.
        int end = dy < 0 ? 1 : -1; // the list is first taken to the end the drag pulls at
        for (int i = 0; i < 100 && rv.canScrollVertically(end); i++) rv.scrollBy(0, 2000 * end);
        View layout = f.getView().findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up; for dy -400 the y values are 300, 200, -100 and -100, at x 100.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 4}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, 300 + m[1], 0));
    }

    // ---------------------------------------------------------------- small helpers

    private static List<JSONObject> orders() {
        // The phone is the seed agent's, the same one login uses.
        return server.orders("13800000000");
    }

    private static JSONObject order(String id) {
        for (JSONObject o : orders()) if (id.equals(o.getString("id"))) return o;
        // Throws when the id is absent, while OrderJobsTest's order returns null.
        throw new AssertionError("no order " + id);
    }

    private static List<Integer> mians(JSONObject o) {
        List<Integer> out = new ArrayList<>();
        for (String m : MIANS) out.add(o.getIntValue(m));
        return out;
    }

    private static View row(AdapterView<?> lv, int pos) {
        // A null convert view builds a new row each time.
        return lv.getAdapter().getView(pos, null, lv);
    }

    private static void itemClick(AdapterView<?> lv, int pos) {
        // The position doubles as the item id.
        lv.performItemClick(row(lv, pos), pos, pos);
        idle();
    }

    /** Checks a button's label, then taps it. */
    private static void tap(View root, int id, String label) {
        // The label check confirms the right button is tapped.
        assertEquals(label, text(root, id));
        root.findViewById(id).performClick();
        idle();
    }

    private static View withText(View v, String s) {
        // Depth-first search: the first view whose text matches wins.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), s);
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        // Runs what clicks and results posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
