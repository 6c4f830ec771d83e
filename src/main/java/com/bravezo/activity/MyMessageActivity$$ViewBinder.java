/*
 * Butter Knife binder for MyMessageActivity. The unbinder's constructor finds each required view
 * in source and writes it into the activity's fields. It sends clicks on the back arrow, the photo
 * row and the store row to onViewClicked. The unbinder also holds those three views so unbind can
 * remove their listeners after nulling the activity fields, and each unbinder can be released only
 * once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind creates a new unbinder, and the caller keeps it to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyMessageActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields hold only the clickable views; views without a handler are reachable only
     * through the activity.
     */
    private View view2131231055;

    private View view2131231311;

    private View view2131231310;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id makes findRequiredView throw with the quoted field and method names, so the
      // layout and the activity's fields must stay in step.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // Repeat clicks are debounced, and the clicked view is passed on so onViewClicked can switch
      // on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // findRequiredViewAsType also checks the view's class, so iv_arraw must be an ImageView in
      // the layout.
      target.ivArraw = finder.findRequiredViewAsType(source, R.id.iv_arraw, "field 'ivArraw'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_choose_photo, "field 'rlChoosePhoto' and method 'onViewClicked'");
      target.rlChoosePhoto = finder.castView(view, R.id.rl_choose_photo, "field 'rlChoosePhoto'");
      view2131231311 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvAccountName = finder.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
      target.tvMyCompany = finder.findRequiredViewAsType(source, R.id.tv_my_company, "field 'tvMyCompany'", TextView.class);
      target.tvMyStore = finder.findRequiredViewAsType(source, R.id.tv_my_store, "field 'tvMyStore'", TextView.class);
      target.ivIconTx = finder.findRequiredViewAsType(source, R.id.iv_icon_tx, "field 'ivIconTx'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_choose_md, "field 'rlChooseMd' and method 'onViewClicked'");
      target.rlChooseMd = finder.castView(view, R.id.rl_choose_md, "field 'rlChooseMd'");
      view2131231310 = view;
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
      // The target is nulled at the end of unbind, so a second call reaches this throw instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivArraw = null;
      target.rlChoosePhoto = null;
      target.tvUserName = null;
      target.tvAccountName = null;
      target.tvMyCompany = null;
      target.tvMyStore = null;
      target.ivIconTx = null;
      target.rlChooseMd = null;

      // Listeners are cleared through the unbinder's own references because the activity fields
      // were nulled just above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231311.setOnClickListener(null);
      view2131231311 = null;
      view2131231310.setOnClickListener(null);
      view2131231310 = null;

      this.target = null;
    }
  }
}
