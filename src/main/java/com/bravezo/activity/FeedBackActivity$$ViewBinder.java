/*
 * Wires FeedBackActivity's views and clicks. bind hands the target to InnerUnbinder, whose
 * constructor looks up five required views by id, stores them in the activity's fields, and
 * attaches debounced click listeners to the commit button and the back icon. Both listeners
 * forward to onViewClicked. The two clicked views are also kept in fields so that unbind can
 * detach their listeners, clear the activity fields and refuse any later call.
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

public class FeedBackActivity$$ViewBinder<T extends com.bravezo.activity.FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so a missing or mistyped view fails at bind
    // time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.FeedBackActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the commit button only so that unbind can remove its click listener.
     */
    private View view2131230772;

    /**
     * Holds the back icon for the same reason.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
      target.suggestTv = finder.findRequiredViewAsType(source, R.id.suggest_tv, "field 'suggestTv'", TextView.class);
      // The quoted description names the field and the handler in the error raised when no view
      // with this id exists.
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      view2131230772 = view;
      // Both listeners call the same onViewClicked, which tells the two views apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so a second unbind lands here and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etInput = null;
      target.suggestTv = null;
      target.btnCommit = null;
      target.ivBack = null;
      target.tvTitle = null;

      view2131230772.setOnClickListener(null);
      view2131230772 = null;
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
