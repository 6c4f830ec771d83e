/*
 * Binds and releases the view fields of a BussinesNewFragment. bind hands back an InnerUnbinder,
 * whose constructor looks up each view by resource id in the given source through the Finder and
 * stores it in the target's field. unbind later nulls those same fields. The unbinder holds the
 * target only between these two calls, so unbind may run once; a second call finds the target
 * cleared and throws IllegalStateException.
 */
package com.bravezo.fragment;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.ConvenientBanner;
import com.bravezo.weight.MyGridView;

public class BussinesNewFragment$$ViewBinder<T extends com.bravezo.fragment.BussinesNewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.BussinesNewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the field's name as its description, so a failed lookup can be reported
      // against that field. viewLine is fetched without a type because its field is a plain View.
      target.cbBanner = finder.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
      target.llThree = finder.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", RelativeLayout.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      target.gvView = finder.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", MyGridView.class);
      target.gvOtherView = finder.findRequiredViewAsType(source, R.id.gv_other_view, "field 'gvOtherView'", MyGridView.class);
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.llDemo = finder.findRequiredViewAsType(source, R.id.ll_demo, "field 'llDemo'", RelativeLayout.class);
      target.tvTj = finder.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind fails loudly here instead of nulling the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbBanner = null;
      target.llThree = null;
      target.svView = null;
      target.gvView = null;
      target.gvOtherView = null;
      target.viewLine = null;
      target.llDemo = null;
      target.tvTj = null;
      target.rlView = null;

      this.target = null;
    }
  }
}
