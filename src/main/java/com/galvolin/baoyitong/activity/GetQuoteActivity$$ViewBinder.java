/*
 * Connects GetQuoteActivity's annotated fields and its click handler to the views of the layout it
 * has just set with setContentView. bind goes through the ids in turn. For each one it gets the
 * view from source through the ButterKnife finder, casts it to the field's type and stores it on
 * the target. It then attaches a debouncing click listener to seventeen buttons, and all of them
 * forward to the single target.onClick. unbind, reached from the activity's onDestroy, sets the
 * twenty-one view fields back to null so the activity no longer holds its views.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

/**
 * The type parameter is T extends GetQuoteActivity, so a subclass of the activity can use the same
 * binder. It writes the activity's package-private fields directly, which compiles only because
 * this class is in the activity's package.
 */
public class GetQuoteActivity$$ViewBinder<T extends GetQuoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; ButterKnife.bind(this) in the activity
   * passes the activity itself. target is final so the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from the layout,
    // and the quoted description names the field in that error. The single view variable is reused
    // for every lookup in this method.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView returns the view typed as the field it is assigned to, so a layout element of
    // another class fails here, at bind time, not later inside the activity.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_city, "field 'tvGetQuoteCity'");
    target.tvGetQuoteCity = finder.castView(view, R.id.tv_get_quote_city, "field 'tvGetQuoteCity'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_insurs_company, "field 'tvGetQuoteInsursCompany'");
    target.tvGetQuoteInsursCompany = finder.castView(view, R.id.tv_get_quote_insurs_company, "field 'tvGetQuoteInsursCompany'");
    // Checkbox fields are bound the same way. The activity later registers itself as their
    // check-change listener, which needs these fields to be set first.
    view = finder.findRequiredView(source, R.id.cb_get_quote_car_loss, "field 'cbGetQuoteCarLoss'");
    target.cbGetQuoteCarLoss = finder.castView(view, R.id.cb_get_quote_car_loss, "field 'cbGetQuoteCarLoss'");
    view = finder.findRequiredView(source, R.id.tv_get_car_insurs, "field 'tvGetCarInsurs'");
    target.tvGetCarInsurs = finder.castView(view, R.id.tv_get_car_insurs, "field 'tvGetCarInsurs'");
    view = finder.findRequiredView(source, R.id.cb_get_quote_t3_insure, "field 'cbGetQuoteT3Insure'");
    target.cbGetQuoteT3Insure = finder.castView(view, R.id.cb_get_quote_t3_insure, "field 'cbGetQuoteT3Insure'");
    view = finder.findRequiredView(source, R.id.tv_get_t3_insure, "field 'tvGetT3Insure'");
    target.tvGetT3Insure = finder.castView(view, R.id.tv_get_t3_insure, "field 'tvGetT3Insure'");
    view = finder.findRequiredView(source, R.id.cb_get_quote_car_robbery, "field 'cbGetQuoteCarRobbery'");
    target.cbGetQuoteCarRobbery = finder.castView(view, R.id.cb_get_quote_car_robbery, "field 'cbGetQuoteCarRobbery'");
    view = finder.findRequiredView(source, R.id.tv_get_car_robbery, "field 'tvGetCarRobbery'");
    target.tvGetCarRobbery = finder.castView(view, R.id.tv_get_car_robbery, "field 'tvGetCarRobbery'");
    view = finder.findRequiredView(source, R.id.cb_get_quote_driver_insure, "field 'cbGetQuoteDriverInsure'");
    target.cbGetQuoteDriverInsure = finder.castView(view, R.id.cb_get_quote_driver_insure, "field 'cbGetQuoteDriverInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_driver_insure, "field 'tvGetDriverInsure'");
    target.tvGetDriverInsure = finder.castView(view, R.id.tv_get_driver_insure, "field 'tvGetDriverInsure'");
    view = finder.findRequiredView(source, R.id.cb_get_quote_passenger_insure, "field 'cbGetQuotePassengerInsure'");
    target.cbGetQuotePassengerInsure = finder.castView(view, R.id.cb_get_quote_passenger_insure, "field 'cbGetQuotePassengerInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_passenger_insure, "field 'tvGetPassengerInsure'");
    target.tvGetPassengerInsure = finder.castView(view, R.id.tv_get_passenger_insure, "field 'tvGetPassengerInsure'");
    // From here the cover rows have only a text field and no checkbox. Only the five rows above
    // have checkboxes, and the activity tracks a deductible flag for each of them.
    view = finder.findRequiredView(source, R.id.tv_get_quote_glass_insure, "field 'tvGetQuoteGlassInsure'");
    target.tvGetQuoteGlassInsure = finder.castView(view, R.id.tv_get_quote_glass_insure, "field 'tvGetQuoteGlassInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_car_body_insure, "field 'tvGetQuoteCarBodyInsure'");
    target.tvGetQuoteCarBodyInsure = finder.castView(view, R.id.tv_get_quote_car_body_insure, "field 'tvGetQuoteCarBodyInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_natural_insure, "field 'tvGetQuoteNaturalInsure'");
    target.tvGetQuoteNaturalInsure = finder.castView(view, R.id.tv_get_quote_natural_insure, "field 'tvGetQuoteNaturalInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_engine_insure, "field 'tvGetQuoteEngineInsure'");
    target.tvGetQuoteEngineInsure = finder.castView(view, R.id.tv_get_quote_engine_insure, "field 'tvGetQuoteEngineInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_special_insure, "field 'tvGetQuoteSpecialInsure'");
    target.tvGetQuoteSpecialInsure = finder.castView(view, R.id.tv_get_quote_special_insure, "field 'tvGetQuoteSpecialInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_quote_repair_insure, "field 'tvGetQuoteRepairInsure'");
    target.tvGetQuoteRepairInsure = finder.castView(view, R.id.tv_get_quote_repair_insure, "field 'tvGetQuoteRepairInsure'");
    view = finder.findRequiredView(source, R.id.tv_get_jiaoqiang_insure, "field 'tvGetJiaoQiangInsure'");
    target.tvGetJiaoQiangInsure = finder.castView(view, R.id.tv_get_jiaoqiang_insure, "field 'tvGetJiaoQiangInsure'");
    // The note is the only EditText; its trimmed text is sent as orderMark when the form is
    // submitted.
    view = finder.findRequiredView(source, R.id.et_get_quote_note, "field 'etGetQuoteNote'");
    target.etGetQuoteNote = finder.castView(view, R.id.et_get_quote_note, "field 'etGetQuoteNote'");
    // From here the lookups only wire clicks. The description says method 'onClick' and nothing is
    // stored on the target, so these buttons have no fields in the activity.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable step it posts to the main thread has run. Near-simultaneous taps therefore reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view to the same method. onClick tells the buttons
        // apart by view.getId(), so a button added here also needs a case there to have any
        // effect.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_get_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_get_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_car_loss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_t3_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_car_robbery, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_driver_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_passenger_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_glass_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_car_body_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_natural_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_engine_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_special_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_quote_repair_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is wired the same way; in the activity its id leads to getPrice instead of
    // a picker.
    view = finder.findRequiredView(source, R.id.btn_get_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_jiaoqiang_insure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the twenty-one fields set in bind. The activity reaches this through
   * ButterKnife.unbind in its onDestroy, so after that point the activity no longer references its
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvGetQuoteCity = null;
    target.tvGetQuoteInsursCompany = null;
    target.cbGetQuoteCarLoss = null;
    target.tvGetCarInsurs = null;
    target.cbGetQuoteT3Insure = null;
    target.tvGetT3Insure = null;
    target.cbGetQuoteCarRobbery = null;
    target.tvGetCarRobbery = null;
    target.cbGetQuoteDriverInsure = null;
    target.tvGetDriverInsure = null;
    target.cbGetQuotePassengerInsure = null;
    target.tvGetPassengerInsure = null;
    target.tvGetQuoteGlassInsure = null;
    target.tvGetQuoteCarBodyInsure = null;
    target.tvGetQuoteNaturalInsure = null;
    target.tvGetQuoteEngineInsure = null;
    target.tvGetQuoteSpecialInsure = null;
    target.tvGetQuoteRepairInsure = null;
    target.tvGetJiaoQiangInsure = null;
    target.etGetQuoteNote = null;
  }
}
