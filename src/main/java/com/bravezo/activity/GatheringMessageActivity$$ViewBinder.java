/*
 * Wires GatheringMessageActivity to its layout: each annotated field is filled from source by view
 * id, and the five clickable views (back, account type, bank name, tv_sq, next) get listeners that
 * all call target.onViewClicked, which then dispatches on the view id. bind returns an
 * InnerUnbinder that keeps those five views so that unbind can later clear both the fields and the
 * listeners; unbind may run only once per bind.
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

public class GatheringMessageActivity$$ViewBinder<T extends GatheringMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener setup happen in the InnerUnbinder constructor, so a missing view id
    // fails here, at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target is null after unbind,
   * and that is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends GatheringMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener after target.ivBack has already been
     * nulled.
     */
    private View ivBackView;

    private View etAccountTypeView;

    private View etBankNameView;

    private View tvSqView;

    private View btnNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from source; the description string names
      // the field and method in that error message.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener ignores further clicks, on any such listener, until the main
      // thread has run the re-enable it posts, so a double tap fires onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_title has no click handler, so it is looked up and cast in one step and not retained.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.et_account_type, "field 'etAccountType' and method 'onViewClicked'");
      target.etAccountType = finder.castView(view, R.id.et_account_type, "field 'etAccountType'");
      etAccountTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCkrName = finder.findRequiredViewAsType(source, R.id.et_ckr_name, "field 'etCkrName'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName' and method 'onViewClicked'");
      target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
      etBankNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etBankOpen = finder.findRequiredViewAsType(source, R.id.et_bank_open, "field 'etBankOpen'", EditText.class);
      target.etBankAccountNumber = finder.findRequiredViewAsType(source, R.id.et_bank_account_number, "field 'etBankAccountNumber'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_sq, "field 'tvSq' and method 'onViewClicked'");
      target.tvSq = finder.castView(view, R.id.tv_sq, "field 'tvSq'");
      tvSqView = view;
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
      // A second unbind finds target null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etAccountType = null;
      target.etCkrName = null;
      target.etBankName = null;
      target.etBankOpen = null;
      target.etBankAccountNumber = null;
      target.tvSq = null;
      target.btnNext = null;

      // Listeners are removed through the retained views because the matching target fields were
      // already cleared above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etAccountTypeView.setOnClickListener(null);
      etAccountTypeView = null;
      etBankNameView.setOnClickListener(null);
      etBankNameView = null;
      tvSqView.setOnClickListener(null);
      tvSqView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      // Clearing target last marks this unbinder as spent.
      this.target = null;
    }
  }
}
