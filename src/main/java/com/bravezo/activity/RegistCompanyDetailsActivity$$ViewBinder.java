/*
 * Connects a registration-details screen to its laid-out widgets and routes their taps back to the
 * screen. bind hands the finder, target and view source to InnerUnbinder. Its constructor looks up
 * every widget by resource id and stores it in a field on the target. It gives 23 tappable widgets
 * a debounced listener, and each listener calls the target's single onViewClicked(View) method,
 * which tells them apart by the View it receives. unbind must be called once after binding. It
 * nulls the target's widget fields, removes the listeners and drops the target, and a second call
 * throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.CustomRoundAngleImageView;
import com.bravezo.weight.MyListView;

/**
 * Binder for RegistCompanyDetailsActivity and its subclasses. It holds no state of its own, so
 * each bind call returns a fresh InnerUnbinder that owns that one binding.
 */
public class RegistCompanyDetailsActivity$$ViewBinder<T extends RegistCompanyDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup and listener wiring happens inside the InnerUnbinder constructor, so every target
    // field is filled by the time this returns. Keep the returned Unbinder, because it is the only
    // way to release the views and listeners later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Does the binding for one target and keeps what unbind needs to reverse it. The private View
   * fields hold only the widgets that got a click listener, since those are the ones that need the
   * listener removed.
   */
  protected static class InnerUnbinder<T extends RegistCompanyDetailsActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind. A null value therefore means unbind
     * has already run, and the guard in unbind depends on that.
     */
    protected T target;

    /**
     * Each private *View field below mirrors a clickable target field. unbind nulls the target's
     * fields before it removes listeners, so these copies are what let it still reach the widgets.
     */
    private View ivBackView;

    private View etCityView;

    private View reminderLawyerIdcardView;

    private View ivAddLawyerOnView;

    private View ivAddLawyerOffView;

    private View ivDeleteLawyerOnView;

    private View ivDeleteLawyerOffView;

    private View reminderYyzzTypeView;

    private View tvYyzzTypeView;

    private View reminderYyzzView;

    private View ivAddYyzzView;

    private View ivDeleteYyzzView;

    /**
     * Same role as the other listener-holding fields: it keeps the tappable widget reachable after
     * the matching target field has been cleared.
     */
    private View tvSqView;

    private View reminderAccountTypeView;

    private View etAccountTypeView;

    private View ivAccountTypeView;

    private View reminderCkrView;

    private View etCkrNameView;

    private View etBankNameView;

    private View etBankNameCompanyView;

    private View reminderCompanyNumbertTypeView;

    private View tvMoreStoresView;

    /**
     * Last of the 23 listener-holding fields. Every one of them is read and nulled in unbind, so a
     * new clickable widget needs a field here and a matching pair of lines there.
     */
    private View btnNextView;

    /**
     * The target parameter is final because each anonymous listener captures it. Every listener
     * therefore keeps a reference to the screen until unbind detaches it from its View.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One scratch variable is reused for every clickable widget. It must be copied into that
      // widget's own field before the next lookup overwrites it.
      View view;
      // findRequiredView throws if the id is missing from the source, and puts this description in
      // the error. A layout without iv_back therefore fails binding right here instead of leaving
      // a null field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView converts the found View to the declared type of target.ivBack. A widget of the
      // wrong class fails at this step, using the shorter field-only description.
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // Saved so unbind can still clear the listener after it has set target.ivBack to null.
      ivBackView = view;
      // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
      // step. A rapid double tap on one of these widgets therefore reaches onViewClicked only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener in the constructor calls this same method with the tapped View. Adding
          // a clickable widget also needs a matching case there, keyed on that View or its id.
          target.onViewClicked(v);
        }
      });
      // For widgets that need no listener, findRequiredViewAsType does the lookup and the class
      // check in one call. It throws if the id is absent or the View is not a TextView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.etCompanyMessageName = finder.findRequiredViewAsType(source, R.id.et_company_message_name, "field 'etCompanyMessageName'", EditText.class);
      target.etCompanyLawyer = finder.findRequiredViewAsType(source, R.id.et_company_lawyer, "field 'etCompanyLawyer'", EditText.class);
      target.etCompanyLawyerPhone = finder.findRequiredViewAsType(source, R.id.et_company_lawyer_phone, "field 'etCompanyLawyerPhone'", EditText.class);
      // This EditText-like field is also wired as a click target, so a tap on it reaches
      // onViewClicked as well as its normal input handling.
      view = finder.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
      target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
      etCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Container rows such as this one are only stored, not wired, so taps on the row outside its
      // clickable children trigger nothing here.
      target.rlCity = finder.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
      target.etStreet = finder.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
      target.etLawyerIdcard = finder.findRequiredViewAsType(source, R.id.et_lawyer_idcard, "field 'etLawyerIdcard'", EditText.class);
      target.tvFrsfz = finder.findRequiredViewAsType(source, R.id.tv_frsfz, "field 'tvFrsfz'", TextView.class);
      // The reminder_* widgets are each bound with a click listener, so every one of them also
      // reaches onViewClicked.
      view = finder.findRequiredView(source, R.id.reminder_lawyer_idcard, "field 'reminderLawyerIdcard' and method 'onViewClicked'");
      target.reminderLawyerIdcard = finder.castView(view, R.id.reminder_lawyer_idcard, "field 'reminderLawyerIdcard'");
      reminderLawyerIdcardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The lawyer add and delete images come in on and off forms, and all four are bound and
      // wired the same way. Which one is visible is decided elsewhere, but each must exist in the
      // layout or binding fails.
      view = finder.findRequiredView(source, R.id.iv_add_lawyer_on, "field 'ivAddLawyerOn' and method 'onViewClicked'");
      target.ivAddLawyerOn = finder.castView(view, R.id.iv_add_lawyer_on, "field 'ivAddLawyerOn'");
      ivAddLawyerOnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_lawyer_off, "field 'ivAddLawyerOff' and method 'onViewClicked'");
      target.ivAddLawyerOff = finder.castView(view, R.id.iv_add_lawyer_off, "field 'ivAddLawyerOff'");
      ivAddLawyerOffView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_lawyer_on, "field 'ivDeleteLawyerOn' and method 'onViewClicked'");
      target.ivDeleteLawyerOn = finder.castView(view, R.id.iv_delete_lawyer_on, "field 'ivDeleteLawyerOn'");
      ivDeleteLawyerOnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_lawyer_off, "field 'ivDeleteLawyerOff' and method 'onViewClicked'");
      target.ivDeleteLawyerOff = finder.castView(view, R.id.iv_delete_lawyer_off, "field 'ivDeleteLawyerOff'");
      ivDeleteLawyerOffView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Checked against EditText, not TextView, so the widget at tv_idcard_type must be an
      // EditText or one of its subclasses, or this lookup throws.
      target.tvIdcardType = finder.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvIdcardType'", EditText.class);
      target.rlIdcardType = finder.findRequiredViewAsType(source, R.id.rl_idcard_type, "field 'rlIdcardType'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.reminder_yyzz_type, "field 'reminderYyzzType' and method 'onViewClicked'");
      target.reminderYyzzType = finder.castView(view, R.id.reminder_yyzz_type, "field 'reminderYyzzType'");
      reminderYyzzTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The yyzz type field is clickable, like its reminder icon just above, so both reach the
      // shared handler.
      view = finder.findRequiredView(source, R.id.tv_yyzz_type, "field 'tvYyzzType' and method 'onViewClicked'");
      target.tvYyzzType = finder.castView(view, R.id.tv_yyzz_type, "field 'tvYyzzType'");
      tvYyzzTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Input field stored without a listener. Its contents are read or written by the target, not
      // reported through onViewClicked.
      target.etYyzzNumber = finder.findRequiredViewAsType(source, R.id.et_yyzz_number, "field 'etYyzzNumber'", EditText.class);
      target.tvYyzz = finder.findRequiredViewAsType(source, R.id.tv_yyzz, "field 'tvYyzz'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_yyzz, "field 'reminderYyzz' and method 'onViewClicked'");
      target.reminderYyzz = finder.castView(view, R.id.reminder_yyzz, "field 'reminderYyzz'");
      reminderYyzzView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The yyzz add and delete images are both wired; unlike the lawyer images, only one form of
      // each exists.
      view = finder.findRequiredView(source, R.id.iv_add_yyzz, "field 'ivAddYyzz' and method 'onViewClicked'");
      target.ivAddYyzz = finder.castView(view, R.id.iv_add_yyzz, "field 'ivAddYyzz'");
      ivAddYyzzView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_yyzz, "field 'ivDeleteYyzz' and method 'onViewClicked'");
      target.ivDeleteYyzz = finder.castView(view, R.id.iv_delete_yyzz, "field 'ivDeleteYyzz'");
      ivDeleteYyzzView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Another tappable text widget bound through castView, so its field type on the target
      // decides the check.
      view = finder.findRequiredView(source, R.id.tv_sq, "field 'tvSq' and method 'onViewClicked'");
      target.tvSq = finder.castView(view, R.id.tv_sq, "field 'tvSq'");
      tvSqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Plain label lookup; it gets no listener and no private copy, so unbind only nulls it on
      // the target.
      target.tvZhlx = finder.findRequiredViewAsType(source, R.id.tv_zhlx, "field 'tvZhlx'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_account_type, "field 'reminderAccountType' and method 'onViewClicked'");
      target.reminderAccountType = finder.castView(view, R.id.reminder_account_type, "field 'reminderAccountType'");
      reminderAccountTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The account-type field, its reminder and its arrow image are all wired, so a tap on any of
      // the three reaches onViewClicked.
      view = finder.findRequiredView(source, R.id.et_account_type, "field 'etAccountType' and method 'onViewClicked'");
      target.etAccountType = finder.castView(view, R.id.et_account_type, "field 'etAccountType'");
      etAccountTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_account_type, "field 'ivAccountType' and method 'onViewClicked'");
      target.ivAccountType = finder.castView(view, R.id.iv_account_type, "field 'ivAccountType'");
      ivAccountTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Label for the ckr row; only the reminder and name field after it get listeners.
      target.tvCkr = finder.findRequiredViewAsType(source, R.id.tv_ckr, "field 'tvCkr'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_ckr, "field 'reminderCkr' and method 'onViewClicked'");
      target.reminderCkr = finder.castView(view, R.id.reminder_ckr, "field 'reminderCkr'");
      reminderCkrView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.et_ckr_name, "field 'etCkrName' and method 'onViewClicked'");
      target.etCkrName = finder.castView(view, R.id.et_ckr_name, "field 'etCkrName'");
      etCkrNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Clickable name field for the personal-account bank. The company-account section further
      // down has its own separate bank field.
      view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName' and method 'onViewClicked'");
      target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
      etBankNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlBankName = finder.findRequiredViewAsType(source, R.id.rl_bank_name, "field 'rlBankName'", RelativeLayout.class);
      target.etBankOpen = finder.findRequiredViewAsType(source, R.id.et_bank_open, "field 'etBankOpen'", EditText.class);
      target.etBankAccountNumber = finder.findRequiredViewAsType(source, R.id.et_bank_account_number, "field 'etBankAccountNumber'", EditText.class);
      // The personal and company account sections are separate LinearLayouts, each bound once here
      // so the target can show or hide a whole group.
      target.llOwnAccount = finder.findRequiredViewAsType(source, R.id.ll_own_account, "field 'llOwnAccount'", LinearLayout.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
      // The company-section bank name field is wired separately from et_bank_name, so the handler
      // can tell the two apart by the View passed in.
      view = finder.findRequiredView(source, R.id.et_bank_name_company, "field 'etBankNameCompany' and method 'onViewClicked'");
      target.etBankNameCompany = finder.castView(view, R.id.et_bank_name_company, "field 'etBankNameCompany'");
      etBankNameCompanyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlBankNameConmany = finder.findRequiredViewAsType(source, R.id.rl_bank_name_conmany, "field 'rlBankNameConmany'", RelativeLayout.class);
      target.etBankOpenCompany = finder.findRequiredViewAsType(source, R.id.et_bank_open_company, "field 'etBankOpenCompany'", EditText.class);
      target.etBankAccountNumberCompany = finder.findRequiredViewAsType(source, R.id.et_bank_account_number_company, "field 'etBankAccountNumberCompany'", EditText.class);
      target.tvCompanyNumber = finder.findRequiredViewAsType(source, R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
      // Bound under the id spelling reminder_company_numbert_type. The lookup matches resource ids
      // exactly, so the layout id must match this spelling.
      view = finder.findRequiredView(source, R.id.reminder_company_numbert_type, "field 'reminderCompanyNumbertType' and method 'onViewClicked'");
      target.reminderCompanyNumbertType = finder.castView(view, R.id.reminder_company_numbert_type, "field 'reminderCompanyNumbertType'");
      reminderCompanyNumbertTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Stored without a listener; only the reminder above it in this row reports taps.
      target.etBankAccountNumberType = finder.findRequiredViewAsType(source, R.id.et_bank_account_number_type, "field 'etBankAccountNumberType'", EditText.class);
      target.ivCompanyAccountNumberType = finder.findRequiredViewAsType(source, R.id.iv_company_account_number_type, "field 'ivCompanyAccountNumberType'", ImageView.class);
      target.llCompanyAccount = finder.findRequiredViewAsType(source, R.id.ll_company_account, "field 'llCompanyAccount'", LinearLayout.class);
      // Checked against the custom MyListView class, so a plain ListView at lv_list would fail
      // this lookup.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.tvNumberCompany = finder.findRequiredViewAsType(source, R.id.tv_number_company, "field 'tvNumberCompany'", TextView.class);
      // Tapping the more-stores text goes through the same debounced listener and shared handler
      // as the form fields.
      view = finder.findRequiredView(source, R.id.tv_more_stores, "field 'tvMoreStores' and method 'onViewClicked'");
      target.tvMoreStores = finder.castView(view, R.id.tv_more_stores, "field 'tvMoreStores'");
      tvMoreStoresView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Status widgets are bound as plain fields; the target fills them and shows or hides them
      // itself.
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.llStatusDetails = finder.findRequiredViewAsType(source, R.id.ll_status_details, "field 'llStatusDetails'", LinearLayout.class);
      target.tvStatusFix = finder.findRequiredViewAsType(source, R.id.tv_status_fix, "field 'tvStatusFix'", TextView.class);
      target.tvBhResult = finder.findRequiredViewAsType(source, R.id.tv_bh_result, "field 'tvBhResult'", TextView.class);
      target.llStatusFix = finder.findRequiredViewAsType(source, R.id.ll_status_fix, "field 'llStatusFix'", LinearLayout.class);
      // The next button is the last widget to get a listener. Its tap is debounced like the rest,
      // so a quick double press calls onViewClicked once.
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
      btnNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Bound as a LinearLayout despite its rl prefix, so the layout must hold a LinearLayout or
      // subclass with id rl_view.
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", LinearLayout.class);
      target.rlBh = finder.findRequiredViewAsType(source, R.id.rl_bh, "field 'rlBh'", RelativeLayout.class);
      target.tvQyxx = finder.findRequiredViewAsType(source, R.id.tv_qyxx, "field 'tvQyxx'", TextView.class);
      // The run of rl_* rows that follows is stored only as fields, with no listeners and no
      // private copies.
      target.rlCompanyMessageName = finder.findRequiredViewAsType(source, R.id.rl_company_message_name, "field 'rlCompanyMessageName'", RelativeLayout.class);
      target.rlCompanyLawyer = finder.findRequiredViewAsType(source, R.id.rl_company_lawyer, "field 'rlCompanyLawyer'", RelativeLayout.class);
      target.rlCompanyLawyerPhone = finder.findRequiredViewAsType(source, R.id.rl_company_lawyer_phone, "field 'rlCompanyLawyerPhone'", RelativeLayout.class);
      target.rlStreet = finder.findRequiredViewAsType(source, R.id.rl_street, "field 'rlStreet'", RelativeLayout.class);
      target.rlLawyerIdcard = finder.findRequiredViewAsType(source, R.id.rl_lawyer_idcard, "field 'rlLawyerIdcard'", RelativeLayout.class);
      target.rlYyzzType = finder.findRequiredViewAsType(source, R.id.rl_yyzz_type, "field 'rlYyzzType'", RelativeLayout.class);
      target.rlYyzzNumber = finder.findRequiredViewAsType(source, R.id.rl_yyzz_number, "field 'rlYyzzNumber'", RelativeLayout.class);
      target.rlAccountType = finder.findRequiredViewAsType(source, R.id.rl_account_type, "field 'rlAccountType'", RelativeLayout.class);
      target.rlCkrName = finder.findRequiredViewAsType(source, R.id.rl_ckr_name, "field 'rlCkrName'", RelativeLayout.class);
      target.rlBankOpen = finder.findRequiredViewAsType(source, R.id.rl_bank_open, "field 'rlBankOpen'", RelativeLayout.class);
      target.rlBankAccountNumber = finder.findRequiredViewAsType(source, R.id.rl_bank_account_number, "field 'rlBankAccountNumber'", RelativeLayout.class);
      target.rlCompanyName = finder.findRequiredViewAsType(source, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
      target.rlBankOpenCompany = finder.findRequiredViewAsType(source, R.id.rl_bank_open_company, "field 'rlBankOpenCompany'", RelativeLayout.class);
      target.rlBankAccountNumberCompany = finder.findRequiredViewAsType(source, R.id.rl_bank_account_number_company, "field 'rlBankAccountNumberCompany'", RelativeLayout.class);
      target.rlBankAccountNumberType = finder.findRequiredViewAsType(source, R.id.rl_bank_account_number_type, "field 'rlBankAccountNumberType'", RelativeLayout.class);
      // The CustomRoundAngleImageView backgrounds are looked up with that exact class, so swapping
      // in a plain ImageView in the layout would make this throw.
      target.ivAddLawyerOnBg = finder.findRequiredViewAsType(source, R.id.iv_add_lawyer_on_bg, "field 'ivAddLawyerOnBg'", CustomRoundAngleImageView.class);
      target.ivAddLawyerOffBg = finder.findRequiredViewAsType(source, R.id.iv_add_lawyer_off_bg, "field 'ivAddLawyerOffBg'", CustomRoundAngleImageView.class);
      target.ivAddYyzzBg = finder.findRequiredViewAsType(source, R.id.iv_add_yyzz_bg, "field 'ivAddYyzzBg'", CustomRoundAngleImageView.class);
      target.tvStoreMessage = finder.findRequiredViewAsType(source, R.id.tv_store_message, "field 'tvStoreMessage'", TextView.class);
      target.tvGather = finder.findRequiredViewAsType(source, R.id.tv_gather, "field 'tvGather'", TextView.class);
      target.ivAddPicBg = finder.findRequiredViewAsType(source, R.id.iv_add_pic_bg, "field 'ivAddPicBg'", CustomRoundAngleImageView.class);
      target.ivAddPicCompanyBg = finder.findRequiredViewAsType(source, R.id.iv_add_pic_company_bg, "field 'ivAddPicCompanyBg'", CustomRoundAngleImageView.class);
      // Last lookup. If any earlier required lookup throws, the constructor stops partway, some
      // target fields stay unset, and no Unbinder is returned.
      target.ivCompanyRight = finder.findRequiredViewAsType(source, R.id.iv_company_right, "field 'ivCompanyRight'", ImageView.class);
    }

    /**
     * Reverses the constructor. Call it once, before the target's views are discarded, so neither
     * the target nor the listeners keep the widgets alive.
     */
    @Override
    public void unbind() {
      // A local copy is taken because this.target is set to null only at the end, after every
      // field has been cleared through it.
      T target = this.target;
      // After one successful unbind, this.target is null, so a second call throws here instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field on the target is nulled, including those without listeners. Code on the
      // target that runs after unbind must therefore expect null widgets.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etCompanyMessageName = null;
      target.etCompanyLawyer = null;
      target.etCompanyLawyerPhone = null;
      target.etCity = null;
      target.rlCity = null;
      target.etStreet = null;
      target.etLawyerIdcard = null;
      target.tvFrsfz = null;
      target.reminderLawyerIdcard = null;
      target.ivAddLawyerOn = null;
      target.ivAddLawyerOff = null;
      target.ivDeleteLawyerOn = null;
      target.ivDeleteLawyerOff = null;
      target.tvIdcardType = null;
      target.rlIdcardType = null;
      target.reminderYyzzType = null;
      target.tvYyzzType = null;
      target.etYyzzNumber = null;
      target.tvYyzz = null;
      target.reminderYyzz = null;
      target.ivAddYyzz = null;
      target.ivDeleteYyzz = null;
      target.tvSq = null;
      target.tvZhlx = null;
      target.reminderAccountType = null;
      target.etAccountType = null;
      target.ivAccountType = null;
      target.tvCkr = null;
      target.reminderCkr = null;
      target.etCkrName = null;
      target.etBankName = null;
      target.rlBankName = null;
      target.etBankOpen = null;
      target.etBankAccountNumber = null;
      target.llOwnAccount = null;
      target.tvCompanyName = null;
      target.etCompanyName = null;
      target.etBankNameCompany = null;
      target.rlBankNameConmany = null;
      target.etBankOpenCompany = null;
      target.etBankAccountNumberCompany = null;
      target.tvCompanyNumber = null;
      target.reminderCompanyNumbertType = null;
      target.etBankAccountNumberType = null;
      target.ivCompanyAccountNumberType = null;
      target.llCompanyAccount = null;
      target.lvList = null;
      target.tvNumberCompany = null;
      target.tvMoreStores = null;
      target.tvStatus = null;
      target.llStatusDetails = null;
      target.tvStatusFix = null;
      target.tvBhResult = null;
      target.llStatusFix = null;
      target.btnNext = null;
      target.rlView = null;
      target.rlBh = null;
      target.tvQyxx = null;
      target.rlCompanyMessageName = null;
      target.rlCompanyLawyer = null;
      target.rlCompanyLawyerPhone = null;
      target.rlStreet = null;
      target.rlLawyerIdcard = null;
      target.rlYyzzType = null;
      target.rlYyzzNumber = null;
      target.rlAccountType = null;
      target.rlCkrName = null;
      target.rlBankOpen = null;
      target.rlBankAccountNumber = null;
      target.rlCompanyName = null;
      target.rlBankOpenCompany = null;
      target.rlBankAccountNumberCompany = null;
      target.rlBankAccountNumberType = null;
      target.ivAddLawyerOnBg = null;
      target.ivAddLawyerOffBg = null;
      target.ivAddYyzzBg = null;
      target.tvStoreMessage = null;
      target.tvGather = null;
      target.ivAddPicBg = null;
      target.ivAddPicCompanyBg = null;
      target.ivCompanyRight = null;

      // Each stored clickable View first loses its listener and then drops its reference. Removing
      // the listener breaks the link from the View back to the target through the captured final
      // parameter.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etCityView.setOnClickListener(null);
      etCityView = null;
      reminderLawyerIdcardView.setOnClickListener(null);
      reminderLawyerIdcardView = null;
      ivAddLawyerOnView.setOnClickListener(null);
      ivAddLawyerOnView = null;
      ivAddLawyerOffView.setOnClickListener(null);
      ivAddLawyerOffView = null;
      ivDeleteLawyerOnView.setOnClickListener(null);
      ivDeleteLawyerOnView = null;
      ivDeleteLawyerOffView.setOnClickListener(null);
      ivDeleteLawyerOffView = null;
      reminderYyzzTypeView.setOnClickListener(null);
      reminderYyzzTypeView = null;
      tvYyzzTypeView.setOnClickListener(null);
      tvYyzzTypeView = null;
      reminderYyzzView.setOnClickListener(null);
      reminderYyzzView = null;
      ivAddYyzzView.setOnClickListener(null);
      ivAddYyzzView = null;
      ivDeleteYyzzView.setOnClickListener(null);
      ivDeleteYyzzView = null;
      tvSqView.setOnClickListener(null);
      tvSqView = null;
      reminderAccountTypeView.setOnClickListener(null);
      reminderAccountTypeView = null;
      etAccountTypeView.setOnClickListener(null);
      etAccountTypeView = null;
      ivAccountTypeView.setOnClickListener(null);
      ivAccountTypeView = null;
      reminderCkrView.setOnClickListener(null);
      reminderCkrView = null;
      etCkrNameView.setOnClickListener(null);
      etCkrNameView = null;
      etBankNameView.setOnClickListener(null);
      etBankNameView = null;
      etBankNameCompanyView.setOnClickListener(null);
      etBankNameCompanyView = null;
      reminderCompanyNumbertTypeView.setOnClickListener(null);
      reminderCompanyNumbertTypeView = null;
      tvMoreStoresView.setOnClickListener(null);
      tvMoreStoresView = null;
      // The next button is released last among the clickable widgets. Any new listener-holding
      // field added to this class needs a matching pair of lines here, or its listener stays
      // attached.
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      // Clearing the target last marks this Unbinder as used, which makes the guard above reject
      // later calls.
      this.target = null;
    }
  }
}
