/*
 * bind passes all work to InnerUnbinder. Its constructor stores each found view on the target's
 * fields and attaches the click listeners. Its unbind later clears those fields, removes the
 * listeners and forgets the target. The two must run in that order, and unbind only once: a second
 * call finds target already null and throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binds the annotated views of DebitCardMoreActivity by id and wires iv_back, tv_bank_name, btn_commit to onViewClicked.
 * Every lookup is required, so each id listed here must exist in the layout.
 */
public class DebitCardMoreActivity$$ViewBinder<T extends DebitCardMoreActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A new InnerUnbinder is made per call, and the returned object is the only handle that
        // can later clear these bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DebitCardMoreActivity> implements Unbinder {
        protected T target;

        /**
         * Clickable views are kept here as well as on the target because unbind nulls the target
         * fields first and still needs these references to detach their listeners.
         */
        private View ivBackView;
        private View tvBankNameView;
        private View btnCommitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string only appears in the error raised when the id is absent from
            // the layout or the view has the wrong type.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            // Each click goes through DebouncingOnClickListener before reaching the shared
            // onViewClicked, which tells the three views apart by id; clicks that come while
            // another debounced click is pending are dropped.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views with no click handler use the typed lookup, which checks the view's class at
            // bind time instead of through a separate cast.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
            target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
            tvBankNameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etBankNumber = finder.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
            target.etBankPhone = finder.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'etBankPhone'", EditText.class);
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
            // Rejects a second unbind, which would otherwise reach the view references that the
            // first call already set to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.tvCustomName = null;
            target.tvBankName = null;
            target.etBankNumber = null;
            target.etBankPhone = null;
            target.btnCommit = null;

            // Removing each listener drops the anonymous class and the target it captured, so the
            // views no longer hold on to the activity.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvBankNameView.setOnClickListener(null);
            tvBankNameView = null;
            btnCommitView.setOnClickListener(null);
            btnCommitView = null;

            // Clearing target last makes any later unbind fail fast with the exception above.
            this.target = null;
        }
    }
}
