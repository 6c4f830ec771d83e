/*
 * Binds and releases the five view fields of GXReimburseFragment for ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up each view by id in the given source and casts it to the
 * field's type. unbind sets those fields back to null. The unbinder holds the target between the
 * two calls, so each bind allows a single unbind.
 */
package com.bravezo.fragment.order_gx;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class GXReimburseFragment$$ViewBinder<T extends GXReimburseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GXReimburseFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another class, and the
      // quoted field name goes into that failure's message.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      target.btnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of this method, so a second unbind fails here instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      this.target = null;
    }
  }
}
