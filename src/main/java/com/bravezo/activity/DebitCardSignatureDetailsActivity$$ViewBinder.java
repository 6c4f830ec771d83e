/*
 * Binds DebitCardSignatureDetailsActivity's back icon, title, signature container, clear control
 * and commit button, and sends clicks on back, clear and commit to onViewClicked. The
 * InnerUnbinder constructor does every lookup once. unbind reverses it by nulling the activity's
 * fields and removing the listeners, and it may be called only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binds the annotated views of DebitCardSignatureDetailsActivity by id and wires iv_back, tv_clear, btn_commit to onViewClicked.
 * Every lookup is required, so each id listed here must exist in the layout.
 */
public class DebitCardSignatureDetailsActivity$$ViewBinder<T extends DebitCardSignatureDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the three clickable views so that unbind can remove exactly the listeners set here.
     */
    protected static class InnerUnbinder<T extends DebitCardSignatureDetailsActivity> implements Unbinder {
        protected T target;

        private View ivBackView;
        private View tvClearView;
        private View btnCommitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            // Each clickable view gets its own DebouncingOnClickListener, which captures target.
            // Repeat clicks arriving before the listener re-enables itself are dropped, so a
            // double tap on commit triggers only one upload.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // flSignature only receives the drawing view later in onCreate, so it needs a field
            // but no listener.
            target.flSignature = finder.findRequiredViewAsType(source, R.id.fl_signature, "field 'flSignature'", FrameLayout.class);
            view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
            target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
            tvClearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
            target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
            btnCommitView = view;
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
            // Throws on a second call, since target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.flSignature = null;
            target.tvClear = null;
            target.btnCommit = null;

            // Clearing the listeners releases the activity references they hold before the view
            // fields are dropped.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvClearView.setOnClickListener(null);
            tvClearView = null;
            btnCommitView.setOnClickListener(null);
            btnCommitView = null;

            this.target = null;
        }
    }
}
