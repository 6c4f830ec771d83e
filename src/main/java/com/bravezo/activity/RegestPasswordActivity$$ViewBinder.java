/*
 * Connects the password-reset screen's views to a RegestPasswordActivity and later releases them.
 * bind only constructs an InnerUnbinder, and that constructor does the work: it finds each
 * required view in source through the Finder and stores it in the matching activity field. It also
 * gives the back icon and the confirm button click listeners that call onViewClicked. unbind
 * clears those fields and listeners, and it may run once per bind.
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

public class RegestPasswordActivity$$ViewBinder<T extends RegestPasswordActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound target and the two views that received click listeners; one instance serves
   * one bind/unbind cycle.
   */
  protected static class InnerUnbinder<T extends RegestPasswordActivity> implements Unbinder {
    private View view2131231055;

    private View view2131230779;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error quoting the description string when the id is absent
      // from source, so a layout without iv_back or btn_sure cannot be bound.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The library listener debounces taps and then routes them to onViewClicked, which tells the
      // views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etNowPwd = finder.findRequiredViewAsType(source, R.id.et_now_pwd, "field 'etNowPwd'", EditText.class);
      target.etNewPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
      target.etSurePwd = finder.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePwd'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = (Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      view2131230779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of working on
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etNowPwd = null;
      target.etNewPwd = null;
      target.etSurePwd = null;
      target.btnSure = null;
      target.etAccount = null;

      // Each anonymous listener captures target, so listeners are detached before the view
      // references are dropped; otherwise the views would keep the activity reachable.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131230779.setOnClickListener(null);
      view2131230779 = null;

      this.target = null;
    }
  }
}
