/*
 * Binds the views of RegistAccountSuccessActivity for ButterKnife. bind creates an InnerUnbinder
 * whose constructor looks up each required view in source, stores it in the activity's fields, and
 * sends clicks on the back icon and the tv_regist text to the activity's onViewClicked. The
 * unbinder keeps the two clickable views so that unbind can detach their listeners. unbind may run
 * only once, because a second call finds target null and throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

@SuppressWarnings("ALL")
public class RegistAccountSuccessActivity$$ViewBinder<T extends RegistAccountSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind, plus the two views that got listeners, because unbind clears
   * the activity's fields before it removes those listeners.
   */
  protected static class InnerUnbinder<T extends RegistAccountSuccessActivity> implements Unbinder {
    protected T target;

    private View boundIvBack;

    private View boundTvRegist;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      //find函数位于 Finder类
      View findView = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      //对target中的字段赋值
      target.ivBack = finder.castView(findView, R.id.iv_back, "field 'ivBack'");
      // Kept apart from target.ivBack so unbind can still reach this view after it has nulled the
      // activity field.
      boundIvBack = findView;
      //设置点击事件, target.onViewClicked()为 RegistAccountSuccessActivity中的函数
      findView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
      findView = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
      target.tvRegist = finder.castView(findView, R.id.tv_regist, "field 'tvRegist'");
      boundTvRegist = findView;
      findView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and the exception stops a second pass from calling
      // setOnClickListener on views that were already nulled.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivBack = null;
      target.tvTitle = null;
      target.tvMessage = null;
      target.tvRegist = null;

      boundIvBack.setOnClickListener(null);
      boundIvBack = null;
      boundTvRegist.setOnClickListener(null);
      boundTvRegist = null;

      this.target = null;
    }
  }
}
