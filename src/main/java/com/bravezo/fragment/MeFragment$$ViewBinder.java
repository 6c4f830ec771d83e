/*
 * Attaches MeFragment's view fields to views found in a layout source and routes five of those
 * views' clicks to the fragment's onViewClicked, then undoes both. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and listener assignment. The caller keeps the
 * returned Unbinder and calls unbind once, when the views go away. unbind nulls the fragment's
 * fields, detaches the five listeners and clears its own target, so a second call throws.
 */
package com.bravezo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyListView;
import com.bravezo.weight.RoundImageView;

/**
 * ViewBinder for MeFragment. The bound T lets the same binder serve a MeFragment subclass.
 */
public class MeFragment$$ViewBinder<T extends com.bravezo.fragment.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All work happens in the constructor. The returned object is the only handle for releasing
    // the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.MeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each of the five view fields holds one clickable view, set once in the constructor, so
     * unbind can remove its listener without looking it up again.
     */
    private View view2131231126;

    private View view2131231649;

    private View view2131231349;

    private View view2131231351;

    private View view2131231350;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view has another type. The
      // quoted text names the field in that error.
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvBusinessAdress = finder.findRequiredViewAsType(source, R.id.tv_business_adress, "field 'tvBusinessAdress'", TextView.class);
      target.tvMendian = finder.findRequiredViewAsType(source, R.id.tv_mendian, "field 'tvMendian'", TextView.class);
      // Lookup and cast are split here because the raw view is needed twice: for the field and for
      // the click listener below.
      view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx' and method 'onViewClicked'");
      target.ivTx = (RoundImageView) finder.castView(view, R.id.iv_tx, "field 'ivTx'");
      view2131231126 = view;
      // ButterKnife's debouncing listener ignores clicks that arrive before an earlier debounced
      // click has finished being handled, then calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners call this one method, which tells the views apart by their id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
      target.tvOrder = (ImageView) finder.castView(view, R.id.tv_order, "field 'tvOrder'");
      view2131231649 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lvList2 = finder.findRequiredViewAsType(source, R.id.lv_list2, "field 'lvList2'", MyListView.class);
      target.lvList3 = finder.findRequiredViewAsType(source, R.id.lv_list3, "field 'lvList3'", MyListView.class);
      target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.tvMeName = finder.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
      target.ivIcon1 = finder.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
      target.tvMeName1 = finder.findRequiredViewAsType(source, R.id.tv_me_name1, "field 'tvMeName1'", TextView.class);
      target.ivIcon2 = finder.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
      target.tvMeName2 = finder.findRequiredViewAsType(source, R.id.tv_me_name2, "field 'tvMeName2'", TextView.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.rl_mybuss, "field 'rlMybuss' and method 'onViewClicked'");
      target.rlMybuss = (RelativeLayout) finder.castView(view, R.id.rl_mybuss, "field 'rlMybuss'");
      view2131231349 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_myredpackage, "field 'rlMyredpackage' and method 'onViewClicked'");
      target.rlMyredpackage = (RelativeLayout) finder.castView(view, R.id.rl_myredpackage, "field 'rlMyredpackage'");
      view2131231351 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_mygame, "field 'rlMygame' and method 'onViewClicked'");
      target.rlMygame = (RelativeLayout) finder.castView(view, R.id.rl_mygame, "field 'rlMygame'");
      view2131231350 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran once.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping these references keeps the fragment from holding views whose layout is being torn
      // down.
      target.tvCustomName = null;
      target.tvBusinessAdress = null;
      target.tvMendian = null;
      target.ivTx = null;
      target.tvOrder = null;
      target.lvList2 = null;
      target.lvList3 = null;
      target.ivBg = null;
      target.ivIcon = null;
      target.tvMeName = null;
      target.ivIcon1 = null;
      target.tvMeName1 = null;
      target.ivIcon2 = null;
      target.tvMeName2 = null;
      target.svView = null;
      target.rlMybuss = null;
      target.rlMyredpackage = null;
      target.rlMygame = null;

      // The anonymous listeners capture target. Removing them stops the views from keeping the
      // fragment reachable.
      view2131231126.setOnClickListener(null);
      view2131231126 = null;
      view2131231649.setOnClickListener(null);
      view2131231649 = null;
      view2131231349.setOnClickListener(null);
      view2131231349 = null;
      view2131231351.setOnClickListener(null);
      view2131231351 = null;
      view2131231350.setOnClickListener(null);
      view2131231350 = null;

      // Cleared last, so a repeat call fails at the check above instead of touching null views.
      this.target = null;
    }
  }
}
