/*
 * Binds eight views of RegistCompanyOKActivity. The constructor looks up each required id in
 * source, casts it, and stores it in the matching activity field. The three clickable views,
 * iv_back, tv_regist and btn_next, also get a listener that forwards to onViewClicked. Those three
 * are held in the unbinder's own fields, so unbind can still remove their listeners after it has
 * set all eight activity fields to null. A second unbind throws, because target is already null by
 * then.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

@SuppressWarnings("ALL")
public class RegistCompanyOKActivity$$ViewBinder<T extends RegistCompanyOKActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target and the three bound views live only until unbind, which releases all of them.
   */
  protected static class InnerUnbinder<T extends RegistCompanyOKActivity> implements Unbinder {
    protected T target;

    private View boundIvBack;

    private View boundTvRegist;

    private View boundBtnNext;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every clickable lookup. Each result is copied into its bound field
      // before the next lookup overwrites it.
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      boundIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType finds the view and checks its type in one call. The description
      // string names the field in the error raised when the id is missing or has another type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
      target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
      boundTvRegist = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      // castView returns the type the assignment expects, here the Button field btnNext.
      target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
      boundBtnNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tvMessage2 is bound last but cleared along with the others in unbind.
      target.tvMessage2 = finder.findRequiredViewAsType(source, R.id.tv_message2, "field 'tvMessage2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivBack = null;
      target.tvTitle = null;
      target.tvStatus = null;
      target.tvMessage = null;
      target.tvRegist = null;
      target.ivIcon = null;
      target.btnNext = null;
      target.tvMessage2 = null;

      // Listeners are removed through the held views, because the activity fields were set to null
      // just above.
      boundIvBack.setOnClickListener(null);
      boundIvBack = null;
      boundTvRegist.setOnClickListener(null);
      boundTvRegist = null;
      boundBtnNext.setOnClickListener(null);
      boundBtnNext = null;

      // Nulling target marks this unbinder as spent, so the check at the top of unbind throws next
      // time.
      this.target = null;
    }
  }
}
