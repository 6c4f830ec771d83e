/*
 * Binds EmailForSQHActivity's email field and commit button and sends debounced clicks on the
 * button to its onViewClicked; unbind undoes this, and it can run only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class EmailForSQHActivity$$ViewBinder<T extends EmailForSQHActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simplest possible butter knife unbinder.
     */
    protected static class InnerUnbinder<T extends EmailForSQHActivity> implements Unbinder {
        protected T target;

        /**
         * Kept apart from the target's field so that unbind can still remove the listener after
         * btnCommit has been nulled.
         */
        private View btnCommitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups fail at bind time if the id is missing or the view has a different
            // type.
            target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
            View view;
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
            // A second unbind throws here because the first one cleared target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etEmail = null;
            target.btnCommit = null;

            // Removing the listener drops its reference to the target.
            btnCommitView.setOnClickListener(null);
            btnCommitView = null;

            this.target = null;
        }
    }
}
