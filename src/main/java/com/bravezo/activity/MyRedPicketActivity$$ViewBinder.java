/*
 * Connects MyRedPicketActivity's seven view fields to their layout views by id. The constructor
 * does every lookup and keeps the four clickable views in their own fields. unbind then nulls the
 * activity's fields, detaches those four listeners and clears target, so it may run only once for
 * each bind.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binds each field by view id; the back, withdraw, details and rules views also route their
 * debounced clicks to onViewClicked.
 */
public class MyRedPicketActivity$$ViewBinder<T extends MyRedPicketActivity> implements ViewBinder<T> {
    /**
     * Returns a new InnerUnbinder on every call. All lookups happen in its constructor, so bind
     * throws if any required view is absent.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyRedPicketActivity> implements Unbinder {
        protected T target;

        /**
         * These are the four clickable views, kept so that unbind can detach their listeners;
         * views that only show or take text need no such reference.
         */
        private View viewBack;
        private View viewGetMoney;
        private View viewDetails;
        private View viewRule;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView is followed by castView for views that are both a field and a click
            // target, so one View object gets both the field value and the listener.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            // Views that only display text are fetched and type-checked in a single call and get
            // no listener.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
            // etMoney must be an EditText, because onViewClicked reads the withdrawal amount from
            // it.
            target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
            view = finder.findRequiredView(source, R.id.tv_get_money, "field 'tvGetMoney' and method 'onViewClicked'");
            target.tvGetMoney = finder.castView(view, R.id.tv_get_money, "field 'tvGetMoney'");
            viewGetMoney = view;
            // All four listeners forward to the same onViewClicked, which tells the views apart by
            // their id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
            target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
            viewDetails = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
            target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
            viewRule = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field the constructor set is nulled here, so the activity holds no views after
            // unbind.
            target.ivBack = null;
            target.tvTitle = null;
            target.tvMoney = null;
            target.etMoney = null;
            target.tvGetMoney = null;
            target.tvDetails = null;
            target.tvRule = null;

            // Listeners are detached in the order they were bound, and each reference is nulled
            // right after its listener goes.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewGetMoney.setOnClickListener(null);
            viewGetMoney = null;
            viewDetails.setOnClickListener(null);
            viewDetails = null;
            viewRule.setOnClickListener(null);
            viewRule = null;

            this.target = null;
        }
    }
}
