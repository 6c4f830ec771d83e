/*
 * Wires CompanyListActivity's views for ButterKnife. bind returns an InnerUnbinder whose
 * constructor looks up each required view in source and stores it in the activity's field. It
 * gives the back, city and search views a debouncing click listener that forwards to
 * onViewClicked, and only assigns the list, layout and search box. unbind reverses all of this and
 * may run once per binding, since a second call finds target null and throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class CompanyListActivity$$ViewBinder<T extends com.bravezo.activity.CompanyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the three clickable views. The views are kept here so their listeners
   * can still be removed after the activity's fields are nulled.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.CompanyListActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvCityView;

    private View tvSearchView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails, naming the quoted field, when the id is absent from source, so the
      // layout ids and these fields must stay in step.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // ButterKnife's debouncing listener ignores further clicks until the current one has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickView) {
          target.onViewClicked(clickView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
      target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
      tvCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickView) {
          target.onViewClicked(clickView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickView) {
          target.onViewClicked(clickView);
        }
      });
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", LinearLayout.class);
      target.etInputSearch = finder.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvCity = null;
      target.tvSearch = null;
      target.lvList = null;
      target.rlView = null;
      target.etInputSearch = null;

      // Listeners are cleared through the saved views, because the activity's fields were nulled
      // just above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCityView.setOnClickListener(null);
      tvCityView = null;
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;

      this.target = null;
    }
  }
}
