/*
 * Attaches UnicomFragment's lvList, svView and tvNoData to the views with ids lv_list, sv_view and
 * tv_no_data in the source, and clears them again. bind returns an InnerUnbinder, which looks the
 * views up in its constructor and keeps the fragment until unbind.
 */
package com.bravezo.fragment.mobile_operator;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyListView;

public class UnicomFragment$$ViewBinder<T extends com.bravezo.fragment.mobile_operator.UnicomFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.mobile_operator.UnicomFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: binding fails if an id is absent or the view has another type.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws here; the nulled svView is what UnicomFragment's response callback
      // tests.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.svView = null;
      target.tvNoData = null;

      this.target = null;
    }
  }
}
