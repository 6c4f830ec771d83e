/*
 * Connects DebitCardSMSCodeActivity's fields to the views in its layout and sends clicks on the
 * back icon, the resend control and the commit button to the activity's single onViewClicked
 * handler. bind creates an InnerUnbinder, and its constructor does all the lookups and listener
 * setup in one pass. The returned Unbinder may be called at most once, after which the activity's
 * view fields are null again.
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
 * Binds the annotated views of DebitCardSMSCodeActivity by id and wires iv_back, iv_get_countdown, btn_commit to onViewClicked.
 * Every lookup is required, so each id listed here must exist in the layout.
 */
public class DebitCardSMSCodeActivity$$ViewBinder<T extends DebitCardSMSCodeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the three clickable views so that unbind can detach the listeners
     * installed here; the display-only views need no such reference.
     */
    protected static class InnerUnbinder<T extends DebitCardSMSCodeActivity> implements Unbinder {
        protected T target;

        private View ivBackView;
        private View ivGetCountdownView;
        private View btnCommitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The same View instance is cast into the typed field and also kept in ivBackView,
            // because its listener must later be removed from exactly this view.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
            // itself, so a quick double tap reaches onViewClicked once. The anonymous listener
            // captures target, which is why unbind removes it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
            target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
            target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
            // ivGetCountdown is declared as a TextView in the activity, and castView takes its
            // type from the field being assigned, so the field's declared type decides the cast.
            view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
            target.ivGetCountdown = finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
            ivGetCountdownView = view;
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
            // A second unbind finds target already null and throws, so callers must unbind exactly
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.tvPhone = null;
            target.etAuthCode = null;
            target.tvCountDown = null;
            target.ivGetCountdown = null;
            target.btnCommit = null;

            // Removing the listeners drops the activity reference captured by the anonymous
            // listeners; the view references are then nulled so this unbinder holds nothing
            // either.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            ivGetCountdownView.setOnClickListener(null);
            ivGetCountdownView = null;
            btnCommitView.setOnClickListener(null);
            btnCommitView = null;

            this.target = null;
        }
    }
}
