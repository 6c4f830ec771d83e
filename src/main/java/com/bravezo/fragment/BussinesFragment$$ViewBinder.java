/*
 * Binds five views from the fragment's layout into its fields and sends clicks on four of them to
 * its onViewClicked. bind does all lookups at once by creating an InnerUnbinder. The unbinder
 * keeps the target and the four clickable views, so that unbind can later null the fields and
 * detach the listeners. A second unbind is refused.
 */
package com.bravezo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class BussinesFragment$$ViewBinder<T extends com.bravezo.fragment.BussinesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is the root view handed to ButterKnife.bind, and every lookup below searches
    // inside it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.BussinesFragment> implements Unbinder {
    /**
     * These four fields keep each clicked view so unbind can still reach it and remove its
     * listener after the target's own fields have been nulled.
     */
    private View view2131231330;

    private View view2131231345;

    private View view2131231109;

    private View view2131231110;

   protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The view is looked up once and then used both for the cast field and for the listener; the
      // quoted text only describes this binding for the required lookup's error report.
      view = finder.findRequiredView(source, R.id.rl_fenqi, "field 'rlFenqi' and method 'onViewClicked'");
      target.rlFenqi = finder.castView(view, R.id.rl_fenqi, "field 'rlFenqi'");
      view2131231330 = view;
      // The debouncing listener ignores a click that arrives while an earlier one is still being
      // dispatched, so a quick double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_loans, "field 'rlLoans' and method 'onViewClicked'");
      target.rlLoans = finder.castView(view, R.id.rl_loans, "field 'rlLoans'");
      view2131231345 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // tvTitle has no click binding, so it is found and cast in one call and is not kept for
      // unbind.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_phone_recycle, "field 'ivPhoneRecycle' and method 'onViewClicked'");
      target.ivPhoneRecycle = finder.castView(view, R.id.iv_phone_recycle, "field 'ivPhoneRecycle'");
      view2131231109 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_phone_zu, "field 'ivPhoneZu' and method 'onViewClicked'");
      target.ivPhoneZu = finder.castView(view, R.id.iv_phone_zu, "field 'ivPhoneZu'");
      view2131231110 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here rather than calling into views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlFenqi = null;
      target.rlLoans = null;
      target.tvTitle = null;
      target.ivPhoneRecycle = null;
      target.ivPhoneZu = null;

      // The listeners capture target, so removing them stops the views from keeping the fragment
      // reachable after unbind.
      view2131231330.setOnClickListener(null);
      view2131231330 = null;
      view2131231345.setOnClickListener(null);
      view2131231345 = null;
      view2131231109.setOnClickListener(null);
      view2131231109 = null;
      view2131231110.setOnClickListener(null);
      view2131231110 = null;

      this.target = null;
    }
  }
}
