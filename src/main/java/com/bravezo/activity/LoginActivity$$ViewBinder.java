/*
 * Looks up the seven required views of a LoginActivity and stores them in its fields when bind is
 * called, then nulls the same fields on unbind. No click listeners are attached here;
 * LoginActivity sets its own in initView.
 */
package com.bravezo.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails during bind if the view is missing or has another type, and the string
      // names the field in that error.
      target.et_Account = finder.findRequiredViewAsType(source, R.id.et_account, "field 'et_Account'", EditText.class);
      target.et_Password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_Password'", EditText.class);
      target.ivAccount = finder.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
      target.ivPassword = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
      target.tvProblem = finder.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
      target.tvRegistPwd = finder.findRequiredViewAsType(source, R.id.tv_regist_pwd, "field 'tvRegistPwd'", TextView.class);
      target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls this.target at the end, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_Account = null;
      target.et_Password = null;
      target.ivAccount = null;
      target.ivPassword = null;
      target.tvProblem = null;
      target.tvRegistPwd = null;
      target.tvVersion = null;

      this.target = null;
    }
  }
}
