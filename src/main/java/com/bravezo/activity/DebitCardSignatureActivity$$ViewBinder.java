/*
 * Wires the view fields of DebitCardSignatureActivity to views looked up by resource id. It also
 * routes nine clickable views to the activity's single onViewClicked handler, and undoes all of
 * this on unbind. bind only creates an InnerUnbinder, whose constructor does every lookup in one
 * pass. For each clickable view the unbinder keeps its own reference so the listener can be
 * removed later. unbind nulls every bound field on the target, clears the nine click listeners and
 * then drops the target, so a second call throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, because every field
 * written here is declared on DebitCardSignatureActivity.
 */
public class DebitCardSignatureActivity$$ViewBinder<T extends DebitCardSignatureActivity> implements ViewBinder<T> {
  /**
   * All the work happens in the InnerUnbinder constructor, so the returned Unbinder is the
   * caller's only handle for releasing the bindings; source is handed unchanged to the Finder for
   * each lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one View per click-bound id; these extra references exist because unbind
   * nulls the target's own fields before it removes the listeners.
   */
  protected static class InnerUnbinder<T extends DebitCardSignatureActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these nine fields keeps the view found for one clicked id, this one for
     * R.id.iv_signature_demo; the others follow the same pattern for ll_xcode, ll_commit,
     * iv_close, tv_one, tv_two, tv_three, tv_four and iv_back.
     */
    private View view2131231123;

    private View view2131231195;

    private View view2131231157;

    private View view2131231063;

    private View view2131231648;

    private View view2131231734;

    private View view2131231723;

    private View view2131231573;

    private View view2131231055;

    /**
     * Every lookup is a required one, and the description string names the field (and method), so
     * a layout without the id fails with a message naming what was missing rather than leaving a
     * null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each clickable id: the view is found once, cast into the
      // target field, remembered in this unbinder, and given a listener.
      View view;
      target.tvGg = finder.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
      target.customName = finder.findRequiredViewAsType(source, R.id.custom_name, "field 'customName'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.etPhoneType = finder.findRequiredViewAsType(source, R.id.et_phone_type, "field 'etPhoneType'", TextView.class);
      target.etMonthMoney = finder.findRequiredViewAsType(source, R.id.et_month_money, "field 'etMonthMoney'", TextView.class);
      target.tvPhoneXlh = finder.findRequiredViewAsType(source, R.id.tv_phone_xlh, "field 'tvPhoneXlh'", TextView.class);
      target.tvSignature = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
      // Clickable views are found untyped and then cast separately so that the same instance can
      // be stored here and receive a listener; castView fails if the layout's view is not of the
      // field's type.
      view = finder.findRequiredView(source, R.id.iv_signature_demo, "field 'ivSignatureDemo' and method 'onViewClicked'");
      target.ivSignatureDemo = finder.castView(view, R.id.iv_signature_demo, "field 'ivSignatureDemo'");
      view2131231123 = view;
      // The debouncing listener ignores further clicks until the first one has been handled, so a
      // rapid double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same method, and onViewClicked tells the views apart by
          // their id.
          target.onViewClicked(p0);
        }
      });
      target.tv111 = finder.findRequiredViewAsType(source, R.id.tv_111, "field 'tv111'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_xcode, "field 'llXcode' and method 'onViewClicked'");
      target.llXcode = finder.castView(view, R.id.ll_xcode, "field 'llXcode'");
      view2131231195 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view2131231157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
      target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views bound only by type get no listener, so they need no unbinder field and are only
      // nulled on unbind.
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.llGg = finder.findRequiredViewAsType(source, R.id.ll_gg, "field 'llGg'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
      target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
      view2131231648 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
      target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
      view2131231734 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
      target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
      view2131231723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'onViewClicked'");
      target.tvFour = finder.castView(view, R.id.tv_four, "field 'tvFour'");
      view2131231573 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Releases everything in a fixed order: target fields first, then listeners through the
     * unbinder's own references, then the target itself.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call is reported instead of
      // silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references into the view tree after teardown.
      target.tvGg = null;
      target.customName = null;
      target.tvCustomName = null;
      target.etPhoneType = null;
      target.etMonthMoney = null;
      target.tvPhoneXlh = null;
      target.tvSignature = null;
      target.ivSignatureDemo = null;
      target.tv111 = null;
      target.llXcode = null;
      target.llCommit = null;
      target.ivClose = null;
      target.rlView = null;
      target.llGg = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
      target.tvFour = null;
      target.ivBack = null;
      target.tvTitle = null;

      // The listeners are removed through the unbinder's own references because the matching
      // target fields were nulled just above; each reference is then dropped as well.
      view2131231123.setOnClickListener(null);
      view2131231123 = null;
      view2131231195.setOnClickListener(null);
      view2131231195 = null;
      view2131231157.setOnClickListener(null);
      view2131231157 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;
      view2131231648.setOnClickListener(null);
      view2131231648 = null;
      view2131231734.setOnClickListener(null);
      view2131231734 = null;
      view2131231723.setOnClickListener(null);
      view2131231723 = null;
      view2131231573.setOnClickListener(null);
      view2131231573 = null;
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      // Clearing the target last is what makes any later unbind call reach the exception above.
      this.target = null;
    }
  }
}
