/*
 * Wires ModificationStoreActivity's views and clicks for Butter Knife. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view in source and writes it into the
 * activity's package-visible fields. It sends clicks on four of those views (back, choose store,
 * commit and cancel) to the single onViewClicked method. The unbinder also keeps those four views
 * in its own fields, so unbind can detach their listeners after it has nulled the activity's
 * fields.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class ModificationStoreActivity$$ViewBinder<T extends ModificationStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call creates a new unbinder, and the returned object is the only handle for
    // releasing these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind. After unbind its target
   * is null, so the unbinder cannot be reused.
   */
  protected static class InnerUnbinder<T extends ModificationStoreActivity> implements Unbinder {
    protected T target;

    /**
     * The four View fields hold only the views that were given a click listener, so unbind can
     * still reach them once the activity's own fields are cleared.
     */
    private View view2131231055;

    private View view2131231318;

    private View view2131231312;

    private View view2131231308;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming the quoted field and method when the layout
      // lacks the id, so a mismatch shows up at bind time instead of as a later null.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener swallows repeat clicks that arrive before the current one has been
      // handled. All four listeners forward to the same onViewClicked, which branches on the
      // clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and cast in one step; a view of a different
      // class fails here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etStore = finder.findRequiredViewAsType(source, R.id.et_store, "field 'etStore'", EditText.class);
      view = finder.findRequiredView(source, R.id.rl_choose_store, "field 'rlChooseStore' and method 'onViewClicked'");
      target.rlChooseStore = finder.castView(view, R.id.rl_choose_store, "field 'rlChooseStore'");
      view2131231312 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
      target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
      view2131231318 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
      target.rlCancel = finder.castView(view, R.id.rl_cancel, "field 'rlCancel'");
      view2131231308 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOldStore = finder.findRequiredViewAsType(source, R.id.tv_old_store, "field 'tvOldStore'", TextView.class);
      target.rlMendian = finder.findRequiredViewAsType(source, R.id.rl_mendian, "field 'rlMendian'", RelativeLayout.class);
      // The layout id tv_stayus feeds the field tvStatus; the two names differ, so renaming the id
      // in the layout must be matched here.
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_stayus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etStore = null;
      target.rlChooseStore = null;
      target.rlCommit = null;
      target.rlCancel = null;
      target.tvOldStore = null;
      target.rlMendian = null;
      target.tvStatus = null;

      // Listeners are removed through the unbinder's own view references because the activity
      // fields that pointed to these views were nulled just above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231312.setOnClickListener(null);
      view2131231312 = null;
      view2131231318.setOnClickListener(null);
      view2131231318 = null;
      view2131231308.setOnClickListener(null);
      view2131231308 = null;

      this.target = null;
    }
  }
}
