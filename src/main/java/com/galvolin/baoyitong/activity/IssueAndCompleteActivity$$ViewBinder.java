/*
 * Connects an IssueAndCompleteActivity instance to the views of its content layout and later lets
 * go of them. bind looks up each id in source through the finder, casts the view to the type of
 * the matching target field and stores it. It also sets click listeners on three views, and all
 * three forward to target.onClick. unbind sets to null every field that bind filled, so bind must
 * run before the fields are read, and unbind only once the views are no longer needed.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class IssueAndCompleteActivity$$ViewBinder<T extends IssueAndCompleteActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call throws when the id is absent from source, so a layout missing any
   * one of these ids stops bind at that id and leaves every later field unset. The description
   * string only appears in that error message, naming the field and, for buttons, the method too.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so for a clickable id the listener must be attached right
    // after its cast, before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView takes its target type from the assignment, so a layout element of another class
    // under this id fails here rather than later when the field is used.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_issue_che_sun, "field 'tvIssueCheSun'");
    target.tvIssueCheSun = finder.castView(view, R.id.tv_issue_che_sun, "field 'tvIssueCheSun'");
    view = finder.findRequiredView(source, R.id.tv_issue_di_3_zhe, "field 'tvIssueDi3Zhe'");
    target.tvIssueDi3Zhe = finder.castView(view, R.id.tv_issue_di_3_zhe, "field 'tvIssueDi3Zhe'");
    view = finder.findRequiredView(source, R.id.tv_issue_di_3_zhe_price, "field 'tvIssueDi3ZhePrice'");
    target.tvIssueDi3ZhePrice = finder.castView(view, R.id.tv_issue_di_3_zhe_price, "field 'tvIssueDi3ZhePrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_dao_qiang_price, "field 'tvIssueDaoQiangPrice'");
    target.tvIssueDaoQiangPrice = finder.castView(view, R.id.tv_issue_dao_qiang_price, "field 'tvIssueDaoQiangPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_si_zuo, "field 'tvIssueSiZuo'");
    target.tvIssueSiZuo = finder.castView(view, R.id.tv_issue_si_zuo, "field 'tvIssueSiZuo'");
    view = finder.findRequiredView(source, R.id.tv_issue_si_zuo_price, "field 'tvIssueSiZuoPrice'");
    target.tvIssueSiZuoPrice = finder.castView(view, R.id.tv_issue_si_zuo_price, "field 'tvIssueSiZuoPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_cheng_zuo, "field 'tvIssueChengZuo'");
    target.tvIssueChengZuo = finder.castView(view, R.id.tv_issue_cheng_zuo, "field 'tvIssueChengZuo'");
    view = finder.findRequiredView(source, R.id.tv_issue_cheng_zuo_price, "field 'tvIssueChengZuoPrice'");
    target.tvIssueChengZuoPrice = finder.castView(view, R.id.tv_issue_cheng_zuo_price, "field 'tvIssueChengZuoPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_glass, "field 'tvIssueGlass'");
    target.tvIssueGlass = finder.castView(view, R.id.tv_issue_glass, "field 'tvIssueGlass'");
    view = finder.findRequiredView(source, R.id.tv_issue_glass_price, "field 'tvIssueGlassPrice'");
    target.tvIssueGlassPrice = finder.castView(view, R.id.tv_issue_glass_price, "field 'tvIssueGlassPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_car_body, "field 'tvIssueCarBody'");
    target.tvIssueCarBody = finder.castView(view, R.id.tv_issue_car_body, "field 'tvIssueCarBody'");
    view = finder.findRequiredView(source, R.id.tv_issue_car_body_price, "field 'tvIssueCarBodyPrice'");
    target.tvIssueCarBodyPrice = finder.castView(view, R.id.tv_issue_car_body_price, "field 'tvIssueCarBodyPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_zi_ran_price, "field 'tvIssueZiRanPrice'");
    target.tvIssueZiRanPrice = finder.castView(view, R.id.tv_issue_zi_ran_price, "field 'tvIssueZiRanPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_engine_insure_price, "field 'tvIssueEngineInsurePrice'");
    target.tvIssueEngineInsurePrice = finder.castView(view, R.id.tv_issue_engine_insure_price, "field 'tvIssueEngineInsurePrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_special_insure_price, "field 'tvIssueSpecialInsurePrice'");
    target.tvIssueSpecialInsurePrice = finder.castView(view, R.id.tv_issue_special_insure_price, "field 'tvIssueSpecialInsurePrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_repair_insure_price, "field 'tvIssueRepairInsurePrice'");
    target.tvIssueRepairInsurePrice = finder.castView(view, R.id.tv_issue_repair_insure_price, "field 'tvIssueRepairInsurePrice'");
    // btn_issue_ok is both stored and clicked, which is why its description names the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.btn_issue_ok, "field 'btnIssueOk' and method 'onClick'");
    target.btnIssueOk = finder.castView(view, R.id.btn_issue_ok, "field 'btnIssueOk'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and re-enabled, so a quick double tap reaches onClick once. That gate is shared by
    // every such listener, so near-simultaneous taps on different buttons are also collapsed into
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, and onClick tells the three sources apart by its id
        // because every listener calls the same method.
        target.onClick(p0);
      }
    });
    // btn_issue_complete is wired to the same onClick, whose case posts the confirm for this offer.
    view = finder.findRequiredView(source, R.id.btn_issue_complete, "field 'btnIssueComplete' and method 'onClick'");
    target.btnIssueComplete = finder.castView(view, R.id.btn_issue_complete, "field 'btnIssueComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on only labels and rows remain, and none of them gets a listener.
    view = finder.findRequiredView(source, R.id.tv_issue_and_complete_note, "field 'tvIssueAndComNote'");
    target.tvIssueAndComNote = finder.castView(view, R.id.tv_issue_and_complete_note, "field 'tvIssueAndComNote'");
    view = finder.findRequiredView(source, R.id.tv_issue_jiaoqiang_insure_price, "field 'tvJiaoQiangPrice'");
    target.tvJiaoQiangPrice = finder.castView(view, R.id.tv_issue_jiaoqiang_insure_price, "field 'tvJiaoQiangPrice'");
    view = finder.findRequiredView(source, R.id.tv_issue_chechuan_shui_price, "field 'tvCheChuanShuiPrice'");
    target.tvCheChuanShuiPrice = finder.castView(view, R.id.tv_issue_chechuan_shui_price, "field 'tvCheChuanShuiPrice'");
    // The rl fields hold whole rows cast to RelativeLayout, which the activity shows as one unit
    // per kind of cover.
    view = finder.findRequiredView(source, R.id.rl_che_sun, "field 'rlCheSun'");
    target.rlCheSun = finder.castView(view, R.id.rl_che_sun, "field 'rlCheSun'");
    view = finder.findRequiredView(source, R.id.rl_san_zhe, "field 'rlSanZhe'");
    target.rlSanZhe = finder.castView(view, R.id.rl_san_zhe, "field 'rlSanZhe'");
    view = finder.findRequiredView(source, R.id.rl_dao_qiang, "field 'rlDaoQiang'");
    target.rlDaoQiang = finder.castView(view, R.id.rl_dao_qiang, "field 'rlDaoQiang'");
    view = finder.findRequiredView(source, R.id.rl_si_wei, "field 'rlSiWei'");
    target.rlSiWei = finder.castView(view, R.id.rl_si_wei, "field 'rlSiWei'");
    view = finder.findRequiredView(source, R.id.rl_ke_wei, "field 'rlKeWei'");
    target.rlKeWei = finder.castView(view, R.id.rl_ke_wei, "field 'rlKeWei'");
    view = finder.findRequiredView(source, R.id.rl_glass, "field 'rlGlass'");
    target.rlGlass = finder.castView(view, R.id.rl_glass, "field 'rlGlass'");
    view = finder.findRequiredView(source, R.id.rl_che_shen, "field 'rlCheShen'");
    target.rlCheShen = finder.castView(view, R.id.rl_che_shen, "field 'rlCheShen'");
    view = finder.findRequiredView(source, R.id.rl_huo, "field 'rlHuo'");
    target.rlHuo = finder.castView(view, R.id.rl_huo, "field 'rlHuo'");
    view = finder.findRequiredView(source, R.id.rl_shui, "field 'rlShui'");
    target.rlShui = finder.castView(view, R.id.rl_shui, "field 'rlShui'");
    view = finder.findRequiredView(source, R.id.rl_te_san, "field 'rlTeSan'");
    target.rlTeSan = finder.castView(view, R.id.rl_te_san, "field 'rlTeSan'");
    view = finder.findRequiredView(source, R.id.rl_te_chang, "field 'rlTeChang'");
    target.rlTeChang = finder.castView(view, R.id.rl_te_chang, "field 'rlTeChang'");
    view = finder.findRequiredView(source, R.id.rl_jiao_qiang, "field 'rlJiaoQiang'");
    target.rlJiaoQiang = finder.castView(view, R.id.rl_jiao_qiang, "field 'rlJiaoQiang'");
    view = finder.findRequiredView(source, R.id.rl_che_chuan_shui, "field 'rlCheChuanShui'");
    target.rlCheChuanShui = finder.castView(view, R.id.rl_che_chuan_shui, "field 'rlCheChuanShui'");
    // iv_title_bar_back is looked up only to attach its listener and has no field, so a missing
    // view still fails bind but nothing is stored.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same fields that bind set, in the same order, so the activity holds no views after
   * this. The back view had no field, and the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvIssueCheSun = null;
    target.tvIssueDi3Zhe = null;
    target.tvIssueDi3ZhePrice = null;
    target.tvIssueDaoQiangPrice = null;
    target.tvIssueSiZuo = null;
    target.tvIssueSiZuoPrice = null;
    target.tvIssueChengZuo = null;
    target.tvIssueChengZuoPrice = null;
    target.tvIssueGlass = null;
    target.tvIssueGlassPrice = null;
    target.tvIssueCarBody = null;
    target.tvIssueCarBodyPrice = null;
    target.tvIssueZiRanPrice = null;
    target.tvIssueEngineInsurePrice = null;
    target.tvIssueSpecialInsurePrice = null;
    target.tvIssueRepairInsurePrice = null;
    // Clearing btnIssueOk and btnIssueComplete drops only these references; their listeners are
    // not removed here.
    target.btnIssueOk = null;
    target.btnIssueComplete = null;
    target.tvIssueAndComNote = null;
    target.tvJiaoQiangPrice = null;
    target.tvCheChuanShuiPrice = null;
    target.rlCheSun = null;
    target.rlSanZhe = null;
    target.rlDaoQiang = null;
    target.rlSiWei = null;
    target.rlKeWei = null;
    target.rlGlass = null;
    target.rlCheShen = null;
    target.rlHuo = null;
    target.rlShui = null;
    target.rlTeSan = null;
    target.rlTeChang = null;
    target.rlJiaoQiang = null;
    target.rlCheChuanShui = null;
  }
}
