/*
 * Binds five views from the fragment's layout into its package-visible fields by id, and clears
 * them again later. bind returns an InnerUnbinder that holds the fragment. Its constructor fills
 * every field before the fragment uses them, and unbind sets them back to null.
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

public class GXSuccessFragment$$ViewBinder<T extends GXSuccessFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GXSuccessFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType looks up the view by id and casts it to the given class. The
            // quoted field name is passed along so that a failed lookup or a wrong type can be
            // reported against that field.
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            target.btnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
            target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here, because the first one nulls the stored target below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvList = null;
            target.tvNoOrder = null;
            target.btnRefresh = null;
            target.rlView = null;
            target.tvEmpty = null;

            // Dropping the target reference is what makes a repeated unbind detectable.
            this.target = null;
        }
    }
}
