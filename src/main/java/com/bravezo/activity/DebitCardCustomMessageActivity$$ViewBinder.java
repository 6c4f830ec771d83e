/*
 * Binds the customer-form screen's views to its fields and sends taps on ten of them to the
 * screen's single click handler, then undoes that wiring. bind creates an InnerUnbinder whose
 * constructor does all lookups against source and stores each view on the target. The ten
 * clickable views are also kept in the binder's own fields, so that unbind can remove their
 * listeners. unbind clears every target field and listener and drops the target, so it can run
 * only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Entry point used when the activity calls ButterKnife.bind; the type bound ties it to the form
 * activity's package-visible view fields.
 */
public class DebitCardCustomMessageActivity$$ViewBinder<T extends com.bravezo.activity.DebitCardCustomMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so a view missing from the layout
    // fails here, during binding, and not at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus every view that got a click listener; a null target marks a binder
   * that has already been unbound.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.DebitCardCustomMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon, kept only so unbind can detach its listener; the nine other view fields below do
     * the same job for the other clickable views.
     */
    private View view2131231055;

    private View view2131230877;

    private View view2131230880;

    private View view2131230862;

    private View view2131230878;

    private View view2131230861;

    private View view2131230851;

    private View view2131230871;

    private View view2131230874;

    private View view2131230772;

    /**
     * target is final because each anonymous listener below captures it and calls its
     * onViewClicked when its view is tapped.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the view is absent, and the description string names the field
      // and method in that error; castView then casts it to the field's declared type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener drops taps that arrive right after one it has just handled, then
      // passes the view through to onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
      // call; the binder keeps no reference of its own to these.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // Each text field bound this way is also a tap target, so the activity can open a picker or
      // popup for it instead of the keyboard.
      view = finder.findRequiredView(source, R.id.et_custom_city, "field 'etCustomCity' and method 'onViewClicked'");
      target.etCustomCity = finder.castView(view, R.id.et_custom_city, "field 'etCustomCity'");
      view2131230877 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCustomAddress = finder.findRequiredViewAsType(source, R.id.et_custom_address, "field 'etCustomAddress'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_custom_marry, "field 'etCustomMarry' and method 'onViewClicked'");
      target.etCustomMarry = finder.castView(view, R.id.et_custom_marry, "field 'etCustomMarry'");
      view2131230880 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_company_education, "field 'etCompanyEducation' and method 'onViewClicked'");
      target.etCompanyEducation = finder.castView(view, R.id.et_company_education, "field 'etCompanyEducation'");
      view2131230862 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_custom_college, "field 'etCustomCollege' and method 'onViewClicked'");
      target.etCustomCollege = finder.castView(view, R.id.et_custom_college, "field 'etCustomCollege'");
      view2131230878 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_company_city, "field 'etCompanyCity' and method 'onViewClicked'");
      target.etCompanyCity = finder.castView(view, R.id.et_company_city, "field 'etCompanyCity'");
      view2131230861 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCompanyAddress = finder.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_business_type, "field 'etBusinessType' and method 'onViewClicked'");
      target.etBusinessType = finder.castView(view, R.id.et_business_type, "field 'etBusinessType'");
      view2131230851 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Phone, income, name and address fields are plain text inputs and get no listener.
      target.etCompanyPhone = finder.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
      target.etCompanyMoney = finder.findRequiredViewAsType(source, R.id.et_company_money, "field 'etCompanyMoney'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_contacts_one_relation, "field 'etContactsOneRelation' and method 'onViewClicked'");
      target.etContactsOneRelation = finder.castView(view, R.id.et_contacts_one_relation, "field 'etContactsOneRelation'");
      view2131230871 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etContactsOneName = finder.findRequiredViewAsType(source, R.id.et_contacts_one_name, "field 'etContactsOneName'", EditText.class);
      target.etContactsOnePhone = finder.findRequiredViewAsType(source, R.id.et_contacts_one_phone, "field 'etContactsOnePhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.et_contacts_two_relation, "field 'etContactsTwoRelation' and method 'onViewClicked'");
      target.etContactsTwoRelation = finder.castView(view, R.id.et_contacts_two_relation, "field 'etContactsTwoRelation'");
      view2131230874 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etContactsTwoName = finder.findRequiredViewAsType(source, R.id.et_contacts_two_name, "field 'etContactsTwoName'", EditText.class);
      target.etContactsTwoPhone = finder.findRequiredViewAsType(source, R.id.et_contacts_two_phone, "field 'etContactsTwoPhone'", EditText.class);
      // The commit button shares the same click handler; the activity tells it apart by view id.
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      view2131230772 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rlView anchors popups and takes the keyboard-hiding call; rlCustomCollege is the row the
      // activity shows or hides depending on education.
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.rlCustomCollege = finder.findRequiredViewAsType(source, R.id.rl_custom_college, "field 'rlCustomCollege'", RelativeLayout.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target becomes null at the end of the first unbind, so a second call throws here instead
      // of dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling the target's view fields stops the activity from holding views after its layout is
      // torn down.
      target.ivBack = null;
      target.tvTitle = null;
      target.etCustomCity = null;
      target.etCustomAddress = null;
      target.etCustomMarry = null;
      target.etCompanyEducation = null;
      target.etCustomCollege = null;
      target.etCompanyName = null;
      target.etCompanyCity = null;
      target.etCompanyAddress = null;
      target.etBusinessType = null;
      target.etCompanyPhone = null;
      target.etCompanyMoney = null;
      target.etContactsOneRelation = null;
      target.etContactsOneName = null;
      target.etContactsOnePhone = null;
      target.etContactsTwoRelation = null;
      target.etContactsTwoName = null;
      target.etContactsTwoPhone = null;
      target.btnCommit = null;
      target.rlView = null;
      target.rlCustomCollege = null;
      target.etEmail = null;

      // Clearing each listener releases the anonymous object that captured target, and then the
      // binder's own reference to the view is dropped.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131230877.setOnClickListener(null);
      view2131230877 = null;
      view2131230880.setOnClickListener(null);
      view2131230880 = null;
      view2131230862.setOnClickListener(null);
      view2131230862 = null;
      view2131230878.setOnClickListener(null);
      view2131230878 = null;
      view2131230861.setOnClickListener(null);
      view2131230861 = null;
      view2131230851.setOnClickListener(null);
      view2131230851 = null;
      view2131230871.setOnClickListener(null);
      view2131230871 = null;
      view2131230874.setOnClickListener(null);
      view2131230874 = null;
      view2131230772.setOnClickListener(null);
      view2131230772 = null;

      // Cleared last so the guard above rejects any later unbind call.
      this.target = null;
    }
  }
}
