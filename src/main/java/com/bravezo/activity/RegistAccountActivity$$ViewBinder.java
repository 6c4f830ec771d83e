/*
 * Connects the registration screen's layout views to the fields of RegistAccountActivity and sends
 * their clicks to its onViewClicked method. bind creates an InnerUnbinder, whose constructor does
 * every lookup, cast and listener setup at once. The constructor keeps each clickable view in its
 * own field so that unbind can later remove the listeners. unbind clears every field of the
 * activity and every listener, then clears its own target. It works only once, and a second call
 * throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * The generic bound lets the binder assign the activity's package-private view fields directly,
 * without reflection.
 */
public class RegistAccountActivity$$ViewBinder<T extends com.bravezo.activity.RegistAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the binding work happens inside this constructor, so the activity's view fields are set
    // as soon as bind returns.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.RegistAccountActivity> implements Unbinder {
    /**
     * Non-null while bindings are active, and unbind uses it as the flag that tells whether
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Keeps the iv_back view so that unbind can detach its click listener after target.ivBack has
     * been set to null.
     */
    private View view2131231055;

    private View view2131231083;

    private View view2131231755;

    private View view2131230774;

    private View view2131230794;

    private View view2131231060;

    /**
     * The string passed with each lookup names the field or method involved and appears in the
     * error raised when a required id is missing from the layout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that has a click handler is looked up once into the shared local variable, then
      // cast into the field, stored for unbinding and given a listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // ButterKnife's debouncing listener drops a click that arrives too soon after one it has
      // just dispatched, and forwards the rest through doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same onViewClicked, and the activity picks the action by
          // switching on the view id.
          target.onViewClicked(p0);
        }
      });
      // Views without a click method are fetched and type-checked in one call, and no extra
      // reference to them is kept.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      target.ivGetCountdown = (TextView) finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      view2131231083 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
      target.etPwdFirst = finder.findRequiredViewAsType(source, R.id.et_pwd_first, "field 'etPwdFirst'", EditText.class);
      target.etPwdSecond = finder.findRequiredViewAsType(source, R.id.et_pwd_second, "field 'etPwdSecond'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_zfb_xy, "field 'tvZfbXy' and method 'onViewClicked'");
      target.tvZfbXy = (TextView) finder.castView(view, R.id.tv_zfb_xy, "field 'tvZfbXy'");
      view2131231755 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
      view2131230774 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
      target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
      view2131230794 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carmea, "field 'ivCarmea' and method 'onViewClicked'");
      target.ivCarmea = (ImageView) finder.castView(view, R.id.iv_carmea, "field 'ivCarmea'");
      view2131231060 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound last, in the same way as every other plain field.
      target.etTjrNumber = finder.findRequiredViewAsType(source, R.id.et_tjr_number, "field 'etTjrNumber'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time fails here, because the first call set this.target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields stops it from holding the view hierarchy after unbinding.
      target.ivBack = null;
      target.tvTitle = null;
      target.etName = null;
      target.etPhone = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.etEmail = null;
      target.etPwdFirst = null;
      target.etPwdSecond = null;
      target.tvZfbXy = null;
      target.btnNext = null;
      target.rlView = null;
      target.checkbox = null;
      target.ivCarmea = null;
      target.etTjrNumber = null;

      // Listeners are removed through the stored view references, because the matching activity
      // fields were already set to null above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231083.setOnClickListener(null);
      view2131231083 = null;
      view2131231755.setOnClickListener(null);
      view2131231755 = null;
      view2131230774.setOnClickListener(null);
      view2131230774 = null;
      view2131230794.setOnClickListener(null);
      view2131230794 = null;
      view2131231060.setOnClickListener(null);
      view2131231060 = null;

      // Clearing target last makes any later unbind call throw.
      this.target = null;
    }
  }
}
