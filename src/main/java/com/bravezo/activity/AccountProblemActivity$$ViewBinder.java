/*
 * Binds the views of AccountProblemActivity in the ButterKnife style. bind() creates an
 * InnerUnbinder whose constructor looks up each required view by id and casts it into the
 * activity's field. It also attaches a debounced click listener to four of those views, and each
 * listener forwards to onViewClicked. The unbinder keeps its own references to those four
 * clickable views so that unbind() can detach their listeners. unbind() may run at most once,
 * because a second call finds target cleared and throws.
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

public class AccountProblemActivity$$ViewBinder<T extends AccountProblemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call creates a new unbinder, so each one owns the listeners it installed.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountProblemActivity> implements Unbinder {
    /**
     * These four view fields, named after resource ids, are kept only so that unbind() can remove
     * the click listeners set below.
     */
    private View view2131231055;

    private View view2131230859;

    private View view2131230929;

    private View view2131230772;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws with the given description if the id is missing from the layout,
      // so a bound view dropped from the layout fails here at bind time.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener suppresses rapid repeat clicks before calling doClick, which
      // routes every click to the same onViewClicked switch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.etAccountRd = finder.findRequiredViewAsType(source, R.id.et_account_rd, "field 'etAccountRd'", EditText.class);
      // The company and store fields are EditTexts that are also clickable; in the activity their
      // click starts CompanyListActivity instead of editing.
      view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'onViewClicked'");
      target.etCompany = (EditText) finder.castView(view, R.id.et_company, "field 'etCompany'");
      view2131230859 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_store, "field 'etStore' and method 'onViewClicked'");
      target.etStore = (EditText) finder.castView(view, R.id.et_store, "field 'etStore'");
      view2131230929 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
      target.suggestTv = finder.findRequiredViewAsType(source, R.id.suggest_tv, "field 'suggestTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      view2131230772 = view;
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
      // A second unbind finds target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etAccountRd = null;
      target.etCompany = null;
      target.etStore = null;
      target.etPhone = null;
      target.etInput = null;
      target.suggestTv = null;
      target.btnCommit = null;

      // The listeners are removed after the fields are cleared, because the anonymous listeners
      // capture target and would otherwise keep the activity reachable through these views.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131230859.setOnClickListener(null);
      view2131230859 = null;
      view2131230929.setOnClickListener(null);
      view2131230929 = null;
      view2131230772.setOnClickListener(null);
      view2131230772 = null;

      // Clearing target is what makes a later unbind() call throw.
      this.target = null;
    }
  }
}
