/*
 * Connects ChooseheaderPhotoActivity's back arrow, title, album and cancel views to its fields,
 * and sends taps on the three clickable ones to a single onViewClicked, which must tell them apart
 * by view id. InnerUnbinder does the lookups and sets the listeners in its constructor, keeping
 * each clickable view in its own field. unbind can then null the four activity fields, remove the
 * three listeners and mark itself spent. unbind may run only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class ChooseheaderPhotoActivity$$ViewBinder<T extends ChooseheaderPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Generic over the activity type, so the same binder serves subclasses that inherit these
   * fields.
   */
  protected static class InnerUnbinder<T extends ChooseheaderPhotoActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvAlbumView;

    private View tvCancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup names the field and method it serves; that text appears in the
      // exception if the id is missing from the layout.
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
      view = finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onViewClicked'");
      target.tvAlbum = finder.castView(view, R.id.tv_album, "field 'tvAlbum'");
      tvAlbumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The local view is reassigned for each clickable id. tvCancelView keeps this one, because
      // the local variable no longer points to it once the constructor ends.
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
      target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
      tvCancelView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvAlbum = null;
      target.tvCancel = null;

      // Listeners are detached through the kept views because the target fields were cleared just
      // above. The anonymous listeners capture target, so removing them also drops those
      // references.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvAlbumView.setOnClickListener(null);
      tvAlbumView = null;
      tvCancelView.setOnClickListener(null);
      tvCancelView = null;

      this.target = null;
    }
  }
}
