/*
 * Connects ChuangInputActivity's layout to its fields. bind hands the work to InnerUnbinder, whose
 * constructor looks each id up in source through Finder and stores the view in the matching target
 * field. The three clickable views are also kept in their own fields and given a listener that
 * forwards to target.onViewClicked. This lets unbind detach those listeners after it has cleared
 * every target field and the target itself.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binds ChuangInputActivity's views and sends clicks on iv_back, tv_comboo and btn_commit to
 * onViewClicked.
 */
public class ChuangInputActivity$$ViewBinder<T extends com.bravezo.activity.ChuangInputActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between construction and unbind; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.ChuangInputActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack so the listener can still be removed after the target field
     * has been nulled.
     */
    private View viewIvBack;

    private View viewTvComboo;

    private View viewBtnCommit;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and its handler for the error the Finder raises
      // when the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
      // and passes the clicked view on to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that are only displayed or read are fetched and cast in one step; they get no
      // listener.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", EditText.class);
      target.etCustomIdcord = finder.findRequiredViewAsType(source, R.id.et_custom_idcord, "field 'etCustomIdcord'", EditText.class);
      target.etCustomPhone = finder.findRequiredViewAsType(source, R.id.et_custom_phone, "field 'etCustomPhone'", EditText.class);
      target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
      target.etImei = finder.findRequiredViewAsType(source, R.id.et_imei, "field 'etImei'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_comboo, "field 'tvComboo' and method 'onViewClicked'");
      target.tvComboo = finder.castView(view, R.id.tv_comboo, "field 'tvComboo'");
      viewTvComboo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      viewBtnCommit = view;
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
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etCustomName = null;
      target.etCustomIdcord = null;
      target.etCustomPhone = null;
      target.etGoodsName = null;
      target.etImei = null;
      target.tvComboo = null;
      target.btnCommit = null;

      // Listeners are removed through the saved views, because the target fields were nulled just
      // above.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvComboo.setOnClickListener(null);
      viewTvComboo = null;
      viewBtnCommit.setOnClickListener(null);
      viewBtnCommit = null;

      this.target = null;
    }
  }
}
