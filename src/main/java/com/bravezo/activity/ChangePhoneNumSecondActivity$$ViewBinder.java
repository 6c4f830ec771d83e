/*
 * Binds the views of ChangePhoneNumSecondActivity to its fields and sends clicks on the back image
 * and the confirm button to the activity's onViewClicked. bind only creates an InnerUnbinder. Its
 * constructor looks up each required view through the Finder and assigns it to the target. It also
 * keeps the two clickable views so unbind can detach their listeners later. unbind clears
 * everything once, and a second call throws.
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

public class ChangePhoneNumSecondActivity$$ViewBinder<T extends ChangePhoneNumSecondActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePhoneNumSecondActivity> implements Unbinder {
    protected T target;

    /**
     * The raw view is kept here because unbind nulls the target's field first but still needs this
     * view to remove its listener.
     */
    private View ivBackView;

    private View btnSureView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Both listeners forward the clicked view itself, so onViewClicked can tell the two buttons
      // apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // A view that is missing or of the wrong type makes the Finder fail here, during
      // construction, rather than later on first use.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      btnSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivBack = null;
      target.tvTitle = null;
      target.etPassword = null;
      target.btnSure = null;

      // Removing the listeners drops the anonymous callbacks that hold the target, so the activity
      // is no longer reachable through these views.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnSureView.setOnClickListener(null);
      btnSureView = null;

      this.target = null;
    }
  }
}
