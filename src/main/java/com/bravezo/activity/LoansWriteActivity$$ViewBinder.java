/*
 * Connects the loan form screen's views to its fields and to its click handler, and later
 * disconnects them. bind hands the work to InnerUnbinder. Its constructor looks up each view by id
 * in the source and stores it in the matching target field. For seven of those views it also
 * installs a debouncing click listener that forwards to target.onViewClicked. The same object is
 * returned as the Unbinder. Its unbind clears the target fields, removes the seven listeners and
 * drops the target, so it can succeed only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class LoansWriteActivity$$ViewBinder<T extends LoansWriteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned InnerUnbinder keeps the target and the listener views, so the caller holds it
    // to undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bound state for one target: the target reference and each view that received a click
   * listener, so that unbind can detach exactly those listeners.
   */
  protected static class InnerUnbinder<T extends LoansWriteActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack because unbind nulls the target fields first and still needs
     * this view to clear its listener.
     */
    private View ivBackView;
    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbind that has already finished, so a second call fails here
      // instead of touching the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every bound field stops the activity from holding views after unbinding; each
      // field set in the constructor has a matching null here.
      target.ivBack = null;
      target.tvTitle = null;
      target.etCustomName = null;
      target.etCity = null;
      target.etLoanMoney = null;
      target.tv_loan_month = null;
      target.ivHouseOnoff = null;
      target.etLoanPhone = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.btnSure = null;
      target.rlView = null;
      target.tvOrder = null;

      // Listeners are removed through the saved view references, which stay usable even though the
      // target's fields were just cleared.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etCityView.setOnClickListener(null);
      etCityView = null;
      loanMonthView.setOnClickListener(null);
      loanMonthView = null;
      houseOnoffView.setOnClickListener(null);
      houseOnoffView = null;
      countdownView.setOnClickListener(null);
      countdownView = null;
      btnSureView.setOnClickListener(null);
      btnSureView = null;
      orderView.setOnClickListener(null);
      orderView = null;

      // Dropping the target last makes any later unbind hit the check at the top.
      this.target = null;
    }

    /**
     * Each of these holds a view that got a click listener in the constructor, paired one to one
     * with a setOnClickListener(null) call in unbind.
     */
    private View etCityView;
    private View loanMonthView;
    private View houseOnoffView;
    private View countdownView;
    private View btnSureView;
    private View orderView;
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The target is stored before the lookups. A required lookup raises an error for an id
      // missing from the layout, and binding stops at that point.
      this.target = target;

      View view;
      // Views with a click handler are looked up as a plain View and then cast to the field's
      // type, so one reference serves both the field and the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener ignores clicks that arrive right after a previous one, so a fast
      // double tap reaches onViewClicked once. Every listener here routes to that single method,
      // which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and type-checked in one call against the given
      // class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
      target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
      etCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_loan_month, "field 'tv_loan_month' and method 'onViewClicked'");
      target.tv_loan_month = finder.castView(view, R.id.tv_loan_month, "field 'tv_loan_month'");
      loanMonthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_house_onoff, "field 'ivHouseOnoff' and method 'onViewClicked'");
      target.ivHouseOnoff = finder.castView(view, R.id.iv_house_onoff, "field 'ivHouseOnoff'");
      houseOnoffView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etLoanPhone = finder.findRequiredViewAsType(source, R.id.et_loan_phone, "field 'etLoanPhone'", EditText.class);
      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      target.ivGetCountdown = finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      countdownView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      // rl_count_down is requested as a LinearLayout, so the layout's view must be of that type or
      // the typed lookup fails.
      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      btnSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
      target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
      orderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }
}
