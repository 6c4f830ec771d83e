/*
 * Binds StoresMessageActivity's back button, title, four store text fields and next button by id,
 * and sends clicks on back and next to the activity's onViewClicked. The InnerUnbinder made by
 * bind keeps the activity and the two clickable views, so that unbind can null every bound field
 * and remove both listeners.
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

public class StoresMessageActivity$$ViewBinder<T extends StoresMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StoresMessageActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept only so unbind can take their listeners off.
     */
    private View ivBackView;

    private View btnNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id throws with the quoted description, so binding stops at the first absent
      // view.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The four inputs get no listener; the activity only fills and reads them.
      target.etStoreName = finder.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
      target.etStoreAddress = finder.findRequiredViewAsType(source, R.id.et_store_address, "field 'etStoreAddress'", EditText.class);
      target.etStoreManager = finder.findRequiredViewAsType(source, R.id.et_store_manager, "field 'etStoreManager'", EditText.class);
      target.etStorePhone = finder.findRequiredViewAsType(source, R.id.et_store_phone, "field 'etStorePhone'", EditText.class);
      // The same onViewClicked serves back and next, so the handler must tell them apart by view
      // id.
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
      btnNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once; after target is cleared, another call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etStoreName = null;
      target.etStoreAddress = null;
      target.etStoreManager = null;
      target.etStorePhone = null;
      target.btnNext = null;

      // Removing each listener before dropping the view reference stops the anonymous listeners
      // from keeping target reachable.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      this.target = null;
    }
  }
}
