/*
 * Shows a paged, filterable customer list inside a drop-down menu. onCreateView binds the views
 * and asks the server for the per-type customer counts. The first successful answer builds the
 * menu and list and loads page 1, and each later answer updates the count labels and refreshes the
 * list. The refresh and load-more listeners drive getData, which posts the shared params and fills
 * customeInfoList. Menu picks, search text and adding a contact change the filters and start a
 * refresh. A close event finishes the host activity.
 */
package com.galvolin.baoyitong.fragment.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.activity.CustomeInfoActivity;
import com.galvolin.baoyitong.bean.CloseEventBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.CustomeListBean;
import com.galvolin.baoyitong.bean.CustomeTypeBean;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.bean.UserBen;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.CustomeInfoAdapter;
import com.galvolin.baoyitong.view.adapter.ListDropDownAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerFragment extends Fragment {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab labels in menu order. A pick at position 0 writes these back to the tab instead of the
     * list item text.
     */
    private String headers[] = {"全部客户", "添加时间 由近及远"};
    /**
     * Overwritten in place with server counts. The adapter gets Arrays.asList(custome), a list
     * backed by this array, so notifyDataSetChanged shows the new labels.
     */
    private String custome[] = {"全部客户(0)", "可投保客户(0)", "重要客户 (0)"};
    /**
     * The row index plus one becomes sortType: row 0 sends 1 and row 2 sends 3.
     */
    private String times[] = {"添加时间 由近到远","车险到期时间 由近到远","报价时间 由近到远"};
    /**
     * Filled in the same order as headers: the customer-type list, then the time list.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter customeAdapter;
    private ListDropDownAdapter timeStatesAdapter;
    private View contentView;
    private List<CustomeInfo> customeInfoList;
    /**
     * This field and xrefreshview are looked up in contentView by initDropDownMenu, not bound by
     * ButterKnife.
     */
    ListView lvCustomeInfos;
    TwinklingRefreshLayout xrefreshview;
    private CustomeInfoAdapter customeInfoAdapter;
    private int page = 1;//当前页数
    private int pageSize = 20;//每页多少条
    private int insuredType = 0;//客户类型，即下拉菜单的选中位置
    private int sortType = 1;//排序方式，即下拉菜单的选中位置加一
    /**
     * One request object is shared by every list request. getData removes pageSize, insuredType
     * and sortType, and each caller removes page, before they are added again, so only the
     * current value is sent.
     */
    private RequestParams params;
    /**
     * Stays 0 until the first successful page. A load-more before then raises page to 2, which is
     * above 0, so no request is sent.
     */
    private int totalPage;

    @Bind(R.id.et_custome_seach)
    EditText etCustomeSeach;
    /**
     * Created once and reused for every list request.
     */
    private CustomProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custome, container, false);
        // Must come before getTotalCustomerType, whose callback uses the bound title field to tell
        // that the view is still alive.
        ButterKnife.bind(this, view);
        // initView and the first getData run only when this request succeeds. If it fails, the
        // menu and list are not built.
        getTotalCustomerType();
        // Paired with unregister in onDestroyView, so close events are handled only while a view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Appends the page to customeInfoList; page 1 (a refresh) replaces the list.
     */
    private void getData() {
        // params is made here on the first call and dropped in onDestroyView, so a new view starts
        // without the old name filter.
        if (params == null) {
            params = new RequestParams(Const.getURL() + API.insuredGroup);
        }
        params.removeParameter("pageSize");
        params.removeParameter("insuredType");
        params.removeParameter("sortType");
        // Values go as strings; for example, page 2 is sent as "2".
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("insuredType", "" + insuredType);
        params.addBodyParameter("sortType", "" + sortType);
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity(), "正在获取数据...");
        }
        // The dialog is shown for each request and dismissed in onSuccess and onError. onCancelled
        // leaves it as it is.
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Page 1 comes from onRefresh and later pages from onLoadMore, so this ends the
                // indicator that started the request.
                if (page==1){
                    xrefreshview.finishRefreshing();
                }else{
                    xrefreshview.finishLoadmore();
                }
                CustomeListBean customeListBean = JSON.parseObject(result, CustomeListBean.class);

                if (customeListBean.getSuccess()) {
                    // A success without content leaves both the list and totalPage unchanged.
                    if (customeListBean.getData() != null && customeListBean.getData().getContent() != null) {
                        totalPage = customeListBean.getData().getTotalPages();
                        // Page 1 (a refresh) replaces the list; later pages append, so pages 1, 2
                        // and 3 build one list in order.
                        if (page == 1) {
                            customeInfoList.clear();
                        }
                        customeInfoList.addAll(customeListBean.getData().getContent());
                        customeInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    Utils.showToast(getContext(), "获取数据失败:" + customeListBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed refresh keeps page at 1 and keeps the shown list.
                if (page==1){
                    xrefreshview.finishRefreshing();
                }else{
                    xrefreshview.finishLoadmore();
                    page--;// 这一页没有取到, 下次加载更多时重新请求
                }
                Log.e("客户", ex.toString());
                Utils.showToast(getContext(), "获取数据失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs once per view, from the first successful count request. initDropDownMenu must come
     * first because initListView uses the list view it finds.
     */
    private void initView() {
        tvTitleBarTitle.setText("客户");

        initDropDownMenu();

        initListView();

        etCustomeSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, so each keystroke starts a refresh. Unlike page and
                // the filters, "name" stays on params until the text changes again.
                String name = s.toString();
                if (TextUtils.isEmpty(name)) {
                    params.removeParameter("name");
                } else {
                    params.removeParameter("name");
                    params.addBodyParameter("name", name);
                }
                // This leads to onRefresh below, which sets page back to 1 before loading.
                xrefreshview.startRefresh();//进入自动刷新
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListView() {
        // Built anew for each view; the adapter holds this same list, so clear and addAll show
        // once it is notified.
        customeInfoList = new ArrayList<>();
        customeInfoAdapter = new CustomeInfoAdapter(getActivity(), customeInfoList);
        lvCustomeInfos.setAdapter(customeInfoAdapter);
    }

    private void initDropDownMenu() {

        // popupViews outlives the view. Clearing it stops a rebuilt menu from getting four popups.
        popupViews.clear();
        // A non-null contentView marks the menu as built; getTotalCustomerType checks it.
        contentView = View.inflate(getActivity(), R.layout.down_menu_content_view, null);
        lvCustomeInfos = contentView.findViewById(R.id.lv_custome_infos);
        xrefreshview = contentView.findViewById(R.id.xrefreshview);
        lvCustomeInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CustomeInfoActivity.class);
                // position indexes customeInfoList directly, because the adapter shows that list
                // in the same order.
                intent.putExtra("customer", customeInfoList.get(position).getId());
                // Returning from the detail screen with request 100 reaches the else branch in
                // onActivityResult, which reloads the counts and the list.
                startActivityForResult(intent, 100);
            }
        });
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // The old page value is removed so that getData's add leaves only page 1.
                params.removeParameter("page");
                // The shown list stays until page 1 arrives; onSuccess then replaces it, and a
                // failed refresh keeps it.
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page keeps growing past totalPage. For example, with totalPage 3 it becomes 4
                // and no request is sent. The next refresh sets it back to 1; a failed request
                // steps it back.
                page++;
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                } else {
                    params.removeParameter("page");
                    getData();
                }
            }
        });

        // Two plain lists act as the popups, one per tab, with no dividers.
        ListView customeView = new ListView(getActivity());
        customeAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(custome));
        customeView.setDividerHeight(0);
        customeView.setAdapter(customeAdapter);

        ListView timeView = new ListView(getActivity());
        timeStatesAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(times));
        timeView.setDividerHeight(0);
        timeView.setAdapter(timeStatesAdapter);

        popupViews.add(customeView);
        popupViews.add(timeView);

        //客户类型选择
        customeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                customeAdapter.setCheckItem(position);
                // Position 0 shows the plain header instead of the item label that carries the
                // count.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : custome[position]);
                mDropDownMenu.closeMenu();
                params.removeParameter("insuredType");
                // The row index is sent as the type: 0 for all customers, 1 and 2 for the other
                // two rows.
                insuredType = position;
                xrefreshview.startRefresh();//进入自动刷新
            }
        });

        //排序方式选择
        timeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeStatesAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : times[position]);
                mDropDownMenu.closeMenu();
                params.removeParameter("sortType");
                sortType = position + 1;
                xrefreshview.startRefresh();//进入自动刷新
            }
        });

        // Pairs each header with the popup at the same index and shows contentView below the tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    @OnClick({R.id.btn_add_custome, R.id.btn_customer_service,R.id.btn_customer_close})
    public void onClick(View view) {
        // btn_customer_service has no action.
        switch (view.getId()) {
            case R.id.btn_add_custome:
                // Opens the contacts picker; its result comes back under request code 200.
                Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 200);
                break;
            case R.id.btn_customer_service:

                break;
            case R.id.btn_customer_close:
                // Clearing the text fires onTextChanged with an empty string, which removes the
                // name filter and refreshes.
                etCustomeSeach.setText("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick adds a contact. Any other result, including a cancelled pick or
        // the return from the detail screen, reloads the counts.
        if (resultCode==Activity.RESULT_OK&&requestCode==200){
            Uri contactUri=data.getData();
            // The first entry is used as the name and the second as the phone number.
            String[] contact = Utils.getPhoneContacts(getActivity(),contactUri);
            addUserInfo(contact[0],contact[1]);
        }else{
            getTotalCustomerType();
        }
    }

    /**
     * 新增客户
     * @param userName
     * @param userTel
     */
    public void addUserInfo(String userName,String userTel){
        Log.e("用户",userName+userTel);
        // An empty name or number stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            Utils.showToast(getContext(), "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(userTel)) {
            Utils.showToast(getContext(), "请输入手机号码");
            return;
        }

        // A separate local request, so the shared list params are not touched.
        RequestParams params = new RequestParams(Const.getURL() + API.addInsured);
        SharedPreferences preferences = getActivity().getSharedPreferences(Const.SP_NAME, Context.MODE_PRIVATE);
        String userInfo = preferences.getString(Const.USER_INFO, null);
        // agentId is sent only when stored user info exists.
        if (!TextUtils.isEmpty(userInfo)) {
            UserBen userBen = JSON.parseObject(userInfo, UserBen.class);
            params.addBodyParameter("agentId", userBen.getData().getId());
        }
        params.addBodyParameter("name", userName);
        params.addBodyParameter("mobile", userTel);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (resultBean.getSuccess()) {
                    // On success only the list is refreshed. The count labels are updated on the
                    // next getTotalCustomerType.
                    xrefreshview.startRefresh();
                } else {
                    Utils.showToast(getContext(), "修改数据失败:" + resultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(getContext(), "访问网络失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Also called from onActivityResult. The first success for a view builds it; later successes
     * update the labels and refresh.
     */
    public void getTotalCustomerType() {

        RequestParams params = new RequestParams(Const.getURL() + API.customerType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The view was unbound after this request started, so the answer is dropped.
                if (tvTitleBarTitle == null) {
                    return;// 视图已销毁 (unbind)
                }
                CustomeTypeBean customeTypeBean = JSON.parseObject(result, CustomeTypeBean.class);
                if (customeTypeBean.getSuccess()) {
                    // For example, a total of 12 becomes "全部客户(12)". These labels do not have the
                    // space that the initial third label has.
                    custome[0] = "全部客户(" + customeTypeBean.getData().getTotal() + ")";
                    custome[1] = "可投保客户(" + customeTypeBean.getData().getValid() + ")";
                    custome[2] = "重要客户(" + customeTypeBean.getData().getVip() + ")";
                    // contentView is null on the first success after each onCreateView, because
                    // onDestroyView clears it.
                    if (contentView == null) {
                        initView();
                        getData();
                    } else {
                        customeAdapter.notifyDataSetChanged();
                        // The new counts show in the popup, and the list is reloaded from page 1.
                        xrefreshview.startRefresh();//进入自动刷新
                    }
                } else {
                    Utils.showToast(getContext(), "获取客户类型失败:" + customeTypeBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(getContext(), "获取数据失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 接收到消息的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBean event) {
        // Finishes the host activity on the main thread for every CloseEventBean posted while the
        // fragment is registered.
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which the pending count callback checks.
        ButterKnife.unbind(this);
        // A recreated view builds the menu and list again from the first page and the default
        // filters, as the new menus show them.
        contentView = null;
        params = null;
        page = 1;
        insuredType = 0;
        sortType = 1;
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
