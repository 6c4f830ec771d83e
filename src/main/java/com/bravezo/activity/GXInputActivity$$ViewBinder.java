/*
 * Binds GXInputActivity's view fields through a Finder and source, and routes clicks on four of
 * those views to the activity's onViewClicked. bind creates an InnerUnbinder whose constructor
 * does every lookup and listener setup at once. The returned Unbinder's unbind later nulls the
 * activity's fields and detaches the click listeners. unbind may be called only once.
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

public class GXInputActivity$$ViewBinder<T extends com.bravezo.activity.GXInputActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the constructor, so a required view missing from the layout
    // surfaces from this call rather than later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.GXInputActivity>
      implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is set to null at the end of unbind,
     * which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The four clickable views are held apart from the target fields so their listeners can still
     * be removed after those fields have been nulled.
     */
    private View viewIvBack;

    private View viewIvGetCountdown;

    private View viewEtComboo;

    private View viewBtnCommit;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One reusable local. Each clickable view needs both a field cast and a listener, so it is
      // looked up untyped and then cast; plain fields use findRequiredViewAsType in one step.
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap on
      // back or commit reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All four listeners call the same method, and the activity tells them apart by view id.
          target.onViewClicked(v);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      target.ivGetCountdown = finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      viewIvGetCountdown = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      // The class given here must match both the activity field's type and the layout's view, or
      // the cast fails at bind time.
      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_comboo, "field 'etComboo' and method 'onViewClicked'");
      target.etComboo = finder.castView(view, R.id.et_comboo, "field 'etComboo'");
      viewEtComboo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ll11 = finder.findRequiredViewAsType(source, R.id.ll_11, "field 'll11'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      viewBtnCommit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Guards against a second unbind, which would otherwise reach the already-nulled click-view
      // fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etPhone = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.etName = null;
      target.etComboo = null;
      target.ll11 = null;
      target.btnCommit = null;
      target.rlView = null;

      // Removing the listeners stops these views from keeping the anonymous listeners, and through
      // them target, alive.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewIvGetCountdown.setOnClickListener(null);
      viewIvGetCountdown = null;
      viewEtComboo.setOnClickListener(null);
      viewEtComboo = null;
      viewBtnCommit.setOnClickListener(null);
      viewBtnCommit = null;

      this.target = null;
    }
  }
}
