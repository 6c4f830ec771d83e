/*
 * Binds HomeActivity's layout views into its fields and sends clicks on the two tab containers to
 * its onViewClicked, then undoes all of it on unbind. bind creates an InnerUnbinder, whose
 * constructor does every lookup and listener setup against the given source. The caller keeps the
 * returned Unbinder and calls unbind once when the views go away.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the business tab after the target's fields
     * are nulled.
     */
    private View llBusinessView;

    private View llMeView;

    /**
     * Each required lookup takes a description naming the field, and the method where a listener
     * is attached, for the error raised when the id is missing from the layout.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBusiness = finder.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
      target.llBusiness = (LinearLayout) finder.castView(view, R.id.ll_business, "field 'llBusiness'");
      llBusinessView = view;
      // The debouncing listener passes the click on to target.onViewClicked. Both tabs share that
      // method, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivMe = finder.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_me, "field 'llMe' and method 'onViewClicked'");
      target.llMe = (LinearLayout) finder.castView(view, R.id.ll_me, "field 'llMe'");
      llMeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBusiness = finder.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
      target.tvMe = finder.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so unbind may be called only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBusiness = null;
      target.llBusiness = null;
      target.ivMe = null;
      target.llMe = null;
      target.tvBusiness = null;
      target.tvMe = null;

      llBusinessView.setOnClickListener(null);
      llBusinessView = null;
      llMeView.setOnClickListener(null);
      llMeView = null;

      this.target = null;
    }
  }
}
