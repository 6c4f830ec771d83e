/*
 * Wires the company-information registration screen to its layout. bind creates an InnerUnbinder,
 * whose constructor looks up thirteen views in source through the Finder and stores each one in
 * the matching target field. Six of those views also get a debounced click listener, and every
 * listener forwards to target.onViewClicked. The six clickable views are kept in private fields so
 * unbind can detach their listeners later. unbind may run only once after bind; it clears the
 * target fields, removes the listeners and drops the target reference.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * The type parameter T lets this binder serve RegistCompanyMessageActivity or any subclass, since
 * it only touches fields and the onViewClicked method declared there.
 */
public class RegistCompanyMessageActivity$$ViewBinder<T extends RegistCompanyMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh InnerUnbinder, so the returned Unbinder is the only handle that can
    // later release this particular binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegistCompanyMessageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as a repeated call.
     */
    protected T target;

    /**
     * Kept so unbind can still reach the view after target.ivBack has been set to null.
     */
    private View ivBackView;

    private View etCityView;

    private View ivAddLawyerOnView;

    private View ivAddLawyerOffView;

    private View ivAddYyzzView;

    private View btnNextView;

    /**
     * target is final because the anonymous listeners capture it, so each listener keeps the
     * activity reachable until unbind removes it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if source has no view with this id, and the description text names
      // the field and method in that error; castView then checks the view against the field's
      // type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a quick double tap does not reach onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which does the lookup and the
      // type check in one call and keeps no extra reference.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etCompanyMessageName = finder.findRequiredViewAsType(source, R.id.et_company_message_name, "field 'etCompanyMessageName'", EditText.class);
      target.etCompanyLawyer = finder.findRequiredViewAsType(source, R.id.et_company_lawyer, "field 'etCompanyLawyer'", EditText.class);
      target.etCompanyLawyerPhone = finder.findRequiredViewAsType(source, R.id.et_company_lawyer_phone, "field 'etCompanyLawyerPhone'", EditText.class);
      // etCity is clickable even though it only shows text; its clicks open the province and city
      // picker handled in onViewClicked.
      view = finder.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
      target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
      etCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etStreet = finder.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
      target.etLawyerIdcard = finder.findRequiredViewAsType(source, R.id.et_lawyer_idcard, "field 'etLawyerIdcard'", EditText.class);
      target.etYyzzNumber = finder.findRequiredViewAsType(source, R.id.et_yyzz_number, "field 'etYyzzNumber'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_add_lawyer_on, "field 'ivAddLawyerOn' and method 'onViewClicked'");
      target.ivAddLawyerOn = finder.castView(view, R.id.iv_add_lawyer_on, "field 'ivAddLawyerOn'");
      ivAddLawyerOnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_lawyer_off, "field 'ivAddLawyerOff' and method 'onViewClicked'");
      target.ivAddLawyerOff = finder.castView(view, R.id.iv_add_lawyer_off, "field 'ivAddLawyerOff'");
      ivAddLawyerOffView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_yyzz, "field 'ivAddYyzz' and method 'onViewClicked'");
      target.ivAddYyzz = finder.castView(view, R.id.iv_add_yyzz, "field 'ivAddYyzz'");
      ivAddYyzzView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
      btnNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etCompanyMessageName = null;
      target.etCompanyLawyer = null;
      target.etCompanyLawyerPhone = null;
      target.etCity = null;
      target.etStreet = null;
      target.etLawyerIdcard = null;
      target.etYyzzNumber = null;
      target.ivAddLawyerOn = null;
      target.ivAddLawyerOff = null;
      target.ivAddYyzz = null;
      target.btnNext = null;

      // Listeners are removed through the stored views because the target fields were cleared
      // above; this breaks each listener's reference to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etCityView.setOnClickListener(null);
      etCityView = null;
      ivAddLawyerOnView.setOnClickListener(null);
      ivAddLawyerOnView = null;
      ivAddLawyerOffView.setOnClickListener(null);
      ivAddLawyerOffView = null;
      ivAddYyzzView.setOnClickListener(null);
      ivAddYyzzView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
