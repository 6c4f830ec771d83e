/*
 * Binds CommonProblemActivity's tab bar. The container, the three tab icons, the three tab rows
 * and the bottom bar are looked up and assigned to the activity's fields, and each row gets a
 * debounced click listener that calls onViewClicked. unbind nulls each field and detaches the
 * three listeners, using the row views kept in private fields for that purpose.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class CommonProblemActivity$$ViewBinder<T extends com.bravezo.activity.CommonProblemActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder, which holds the only references needed to clear these bindings.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.CommonProblemActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind, so a null here means the bindings are already gone.
     */
    protected T target;

    private View view2131231183;

    private View view2131231159;

    private View view2131231169;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: a missing id or a view of the wrong class makes binding throw
      // with the quoted field description.
      target.fragment = finder.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", RelativeLayout.class);
      target.ivProbHb = finder.findRequiredViewAsType(source, R.id.iv_prob_hb, "field 'ivProbHb'", ImageView.class);
      // The row view is looked up once, cast into the field and also kept in a private field so
      // unbind can remove its listener.
      view = finder.findRequiredView(source, R.id.ll_prob_hb, "field 'llProbHb' and method 'onViewClicked'");
      target.llProbHb = finder.castView(view, R.id.ll_prob_hb, "field 'llProbHb'");
      view2131231183 = view;
      // All three rows forward to the same onViewClicked, which picks the tab by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivCreditProb = finder.findRequiredViewAsType(source, R.id.iv_credit_prob, "field 'ivCreditProb'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_credit_prob, "field 'llCreditProb' and method 'onViewClicked'");
      target.llCreditProb = finder.castView(view, R.id.ll_credit_prob, "field 'llCreditProb'");
      view2131231159 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivJxProb = finder.findRequiredViewAsType(source, R.id.iv_jx_prob, "field 'ivJxProb'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_jx_prob, "field 'llJxProb' and method 'onViewClicked'");
      target.llJxProb = finder.castView(view, R.id.ll_jx_prob, "field 'llJxProb'");
      view2131231169 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of reaching the already-nulled listener fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fragment = null;
      target.ivProbHb = null;
      target.llProbHb = null;
      target.ivCreditProb = null;
      target.llCreditProb = null;
      target.ivJxProb = null;
      target.llJxProb = null;
      target.llBottom = null;

      // Listeners are removed through the saved views, because the target's row fields were nulled
      // above.
      view2131231183.setOnClickListener(null);
      view2131231183 = null;
      view2131231159.setOnClickListener(null);
      view2131231159 = null;
      view2131231169.setOnClickListener(null);
      view2131231169 = null;

      this.target = null;
    }
  }
}
