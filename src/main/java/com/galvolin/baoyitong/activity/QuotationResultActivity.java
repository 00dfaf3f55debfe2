/*
 * Shows the quotation results passed in the starting intent. initView reads the serialized
 * ContentBean extra, writes the count of its offer intentions into the summary line and hands the
 * bean to QuotationResultAdapter for the list. The back icon finishes the activity.
 */
package com.galvolin.baoyitong.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.view.adapter.QuotationResultAdapter;

public class QuotationResultActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_quotation_result_total)
    TextView tvQuotationResultTotal;
    @Bind(R.id.lv_quotation_restult_infos)
    ListView lvQuotationRestultInfos;
    private QuotationResultAdapter quotationResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_result);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses the fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("报价结果");
        ContentBean contentBean = (ContentBean) getIntent().getSerializableExtra("contentBean");
        // Without the extra, only the title is set and the list gets no adapter.
        if (null != contentBean) {
            // Three offer intentions give 查询完毕,共3家公司给出报价 followed by the note in brackets.
            tvQuotationResultTotal.setText("查询完毕,共" + contentBean.getOfferIntention().size() + "家公司给出报价(注*表示不支持某些险种)");
            quotationResultAdapter = new QuotationResultAdapter(this, contentBean);
            lvQuotationRestultInfos.setAdapter(quotationResultAdapter);
        }
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
