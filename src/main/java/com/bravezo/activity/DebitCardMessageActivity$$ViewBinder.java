/*
 * Looks up the views of a DebitCardMessageActivity layout, stores each one into the matching field
 * of the activity, and sends clicks on twenty-four of them to the activity's onViewClicked
 * methods. bind creates an InnerUnbinder, whose constructor does every lookup and every listener
 * hookup in one pass. The unbinder keeps the target plus a private reference to each view that got
 * a listener. A later unbind call nulls the activity's view fields, detaches each listener and
 * drops the target, so it belongs after bind and only once. A layout that lacks a listed view, or
 * holds one of another type, makes the constructor throw.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * The type parameter lets the same binder serve DebitCardMessageActivity or any subclass, since
 * every field it writes is reached through T.
 */
public class DebitCardMessageActivity$$ViewBinder<T extends DebitCardMessageActivity> implements ViewBinder<T> {
  /**
   * Does no work itself: the new InnerUnbinder does every lookup in its constructor, and the
   * returned object is the only handle for undoing the binding later. source goes to finder
   * unchanged, so finder decides how views are searched for in it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that bind creates: the target, plus one reference for each view that received
   * a click listener. unbind can then detach exactly those listeners without searching the view
   * tree again.
   */
  protected static class InnerUnbinder<T extends DebitCardMessageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind treats null here as the sign that
     * the bindings were already cleared.
     */
    protected T target;

    /**
     * Each private View field in this run remembers one view whose listener the constructor set.
     * The constructor writes each field once, and only unbind reads it, clearing the listener and
     * then nulling the field.
     */
    private View view2131231055;

    private View view2131231277;

    private View view2131231281;

    private View view2131231042;

    private View view2131231075;

    private View view2131231279;

    private View view2131231044;

    private View view2131231076;

    private View view2131231280;

    private View view2131231040;

    private View view2131231074;

    private View view2131231276;

    private View view2131231034;

    private View view2131231069;

    private View view2131230786;

    private View view2131230772;

    private View view2131231381;

    private View view2131231079;

    private View view2131231083;

    private View view2131231121;

    private View view2131231648;

    private View view2131231734;

    private View view2131231723;

    private View view2131231573;

    /**
     * Works through the views one at a time, and each step either stores a found view into target
     * or throws. A failure partway leaves the earlier target fields assigned, and no unbinder is
     * returned to undo them.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused scratch variable: each clickable view is fetched untyped, cast for the activity's
      // field, then kept as a plain View for its listener and for unbind.
      View view;
      // findRequiredView throws if the id is absent from source. The description string names both
      // the field and the handler, so the resulting message says which binding failed.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView checks the view against ImageView and, on a mismatch, reports the same id and
      // field name instead of letting a bare ClassCastException escape.
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
      // tap reaches doClick once. The anonymous class captures target, which is why unbind must
      // remove it again.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view along, so the one shared onViewClicked handler receives it and
          // must tell the many sources apart itself.
          target.onViewClicked(p0);
        }
      });
      // Views that have no click handler are fetched and type-checked in one call. The class
      // argument makes a non-TextView fail here, with the field name in the message.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvYyzzType = finder.findRequiredViewAsType(source, R.id.tv_yyzz_type_, "field 'tvYyzzType'", TextView.class);
      // The reminder images are clickable ImageViews wired the same way as ivBack. What a click on
      // one does depends wholly on how onViewClicked handles that view.
      view = finder.findRequiredView(source, R.id.reminder_imei, "field 'reminderImei' and method 'onViewClicked'");
      target.reminderImei = (ImageView) finder.castView(view, R.id.reminder_imei, "field 'reminderImei'");
      view2131231277 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Requires an EditText even though the field name starts with tv, so the layout must declare
      // this view as an EditText or a subclass of it.
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", EditText.class);
      target.tvPhoneBox = finder.findRequiredViewAsType(source, R.id.tv_phone_box, "field 'tvPhoneBox'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_phonebox, "field 'reminderPhonebox' and method 'onViewClicked'");
      target.reminderPhonebox = (ImageView) finder.castView(view, R.id.reminder_phonebox, "field 'reminderPhonebox'");
      view2131231281 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_phonebox_pic, "field 'ivAddPhoneboxPic' and method 'onViewClicked'");
      // The add-picture views are cast to CustomRoundAngleImageView, so a plain ImageView in the
      // layout would fail the cast here.
      target.ivAddPhoneboxPic = (CustomRoundAngleImageView) finder.castView(view, R.id.iv_add_phonebox_pic, "field 'ivAddPhoneboxPic'");
      view2131231042 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_phonebox, "field 'ivDeletePhonebox' and method 'onViewClicked'");
      target.ivDeletePhonebox = (ImageView) finder.castView(view, R.id.iv_delete_phonebox, "field 'ivDeletePhonebox'");
      view2131231075 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPhoneFix = finder.findRequiredViewAsType(source, R.id.tv_phone_fix, "field 'tvPhoneFix'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_phone_fix, "field 'reminderPhoneFix' and method 'onViewClicked'");
      target.reminderPhoneFix = (ImageView) finder.castView(view, R.id.reminder_phone_fix, "field 'reminderPhoneFix'");
      view2131231279 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_phonefix_pic, "field 'ivAddPhonefixPic' and method 'onViewClicked'");
      target.ivAddPhonefixPic = (CustomRoundAngleImageView) finder.castView(view, R.id.iv_add_phonefix_pic, "field 'ivAddPhonefixPic'");
      view2131231044 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_phonefix, "field 'ivDeletePhonefix' and method 'onViewClicked'");
      target.ivDeletePhonefix = (ImageView) finder.castView(view, R.id.iv_delete_phonefix, "field 'ivDeletePhonefix'");
      view2131231076 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPhoneWork = finder.findRequiredViewAsType(source, R.id.tv_phone_work, "field 'tvPhoneWork'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_phone_work_pic, "field 'reminderPhoneWorkPic' and method 'onViewClicked'");
      target.reminderPhoneWorkPic = (ImageView) finder.castView(view, R.id.reminder_phone_work_pic, "field 'reminderPhoneWorkPic'");
      view2131231280 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_phone_work_pic, "field 'ivAddPhoneWorkPic' and method 'onViewClicked'");
      target.ivAddPhoneWorkPic = (CustomRoundAngleImageView) finder.castView(view, R.id.iv_add_phone_work_pic, "field 'ivAddPhoneWorkPic'");
      view2131231040 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_phone_work, "field 'ivDeletePhoneWork' and method 'onViewClicked'");
      target.ivDeletePhoneWork = (ImageView) finder.castView(view, R.id.iv_delete_phone_work, "field 'ivDeletePhoneWork'");
      view2131231074 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvGzh = finder.findRequiredViewAsType(source, R.id.tv_gzh, "field 'tvGzh'", TextView.class);
      view = finder.findRequiredView(source, R.id.reminder_gzh_pic, "field 'reminderGzhPic' and method 'onViewClicked'");
      target.reminderGzhPic = (ImageView) finder.castView(view, R.id.reminder_gzh_pic, "field 'reminderGzhPic'");
      view2131231276 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_gzh_pic, "field 'ivAddGzhPic' and method 'onViewClicked'");
      target.ivAddGzhPic = (CustomRoundAngleImageView) finder.castView(view, R.id.iv_add_gzh_pic, "field 'ivAddGzhPic'");
      view2131231034 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_gzh, "field 'ivDeleteGzh' and method 'onViewClicked'");
      target.ivDeleteGzh = (ImageView) finder.castView(view, R.id.iv_delete_gzh, "field 'ivDeleteGzh'");
      view2131231069 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // A CheckBox toggles its own checked state when clicked before its click listener runs, so
      // onViewClicked already sees the new state.
      view = finder.findRequiredView(source, R.id.cb_box, "field 'cbBox' and method 'onViewClicked'");
      target.cbBox = (CheckBox) finder.castView(view, R.id.cb_box, "field 'cbBox'");
      view2131230786 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      view2131230772 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound like the others, but its handler differs, as the call below shows.
      view = finder.findRequiredView(source, R.id.rl_view, "field 'rlView' and method 'onViewClicked'");
      target.rlView = (RelativeLayout) finder.castView(view, R.id.rl_view, "field 'rlView'");
      view2131231381 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike every other handler here, this one calls the no-argument onViewClicked
          // overload, so the clicked view is not passed along. Changing or removing that overload
          // on the activity breaks this line.
          target.onViewClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_download_gzh, "field 'ivDownloadGzh' and method 'onViewClicked'");
      target.ivDownloadGzh = (ImageView) finder.castView(view, R.id.iv_download_gzh, "field 'ivDownloadGzh'");
      view2131231079 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      // The field has the iv prefix but is cast to TextView. The layout's view must be a TextView
      // or a subclass, for example a Button, for castView to accept it.
      target.ivGetCountdown = (TextView) finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      view2131231083 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      // rlCountDown must be a LinearLayout despite its rl prefix, while the rl fields that follow
      // must be RelativeLayouts. These containers get no listeners, so unbind only nulls them.
      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      target.rlPhoneNum = finder.findRequiredViewAsType(source, R.id.rl_phoneNum, "field 'rlPhoneNum'", RelativeLayout.class);
      target.rlYzm = finder.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYzm'", RelativeLayout.class);
      target.rlImei = finder.findRequiredViewAsType(source, R.id.rl_imei, "field 'rlImei'", RelativeLayout.class);
      target.rlPhonebox = finder.findRequiredViewAsType(source, R.id.rl_phonebox, "field 'rlPhonebox'", RelativeLayout.class);
      target.rlPhonefix = finder.findRequiredViewAsType(source, R.id.rl_phonefix, "field 'rlPhonefix'", RelativeLayout.class);
      target.rlPhonework = finder.findRequiredViewAsType(source, R.id.rl_phonework, "field 'rlPhonework'", RelativeLayout.class);
      target.rlGzh = finder.findRequiredViewAsType(source, R.id.rl_gzh, "field 'rlGzh'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
      target.ivScan = (ImageView) finder.castView(view, R.id.iv_scan, "field 'ivScan'");
      view2131231121 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These four background views are stored as plain View, with no type check and no listener,
      // so any view type in the layout is accepted.
      target.ivAddPhoneboxPicBg = finder.findRequiredView(source, R.id.iv_add_phonebox_pic_bg, "field 'ivAddPhoneboxPicBg'");
      target.ivAddPhonefixPicBg = finder.findRequiredView(source, R.id.iv_add_phonefix_pic_bg, "field 'ivAddPhonefixPicBg'");
      target.ivAddPhoneWorkPicBg = finder.findRequiredView(source, R.id.iv_add_phone_work_pic_bg, "field 'ivAddPhoneWorkPicBg'");
      target.ivAddGzhPicBg = finder.findRequiredView(source, R.id.iv_add_gzh_pic_bg, "field 'ivAddGzhPicBg'");
      // tvOne through tvFour follow the same clickable pattern and share onViewClicked with every
      // view above.
      view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
      target.tvOne = (TextView) finder.castView(view, R.id.tv_one, "field 'tvOne'");
      view2131231648 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
      target.tvTwo = (TextView) finder.castView(view, R.id.tv_two, "field 'tvTwo'");
      view2131231734 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
      target.tvThree = (TextView) finder.castView(view, R.id.tv_three, "field 'tvThree'");
      view2131231723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'onViewClicked'");
      target.tvFour = (TextView) finder.castView(view, R.id.tv_four, "field 'tvFour'");
      view2131231573 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Undoes the constructor in three steps: it nulls the target's view fields, detaches and
     * forgets each view that has a listener, then drops target. A second call throws, because the
     * first call leaves this.target null at its end and the check below then fails.
     */
    @Override public void unbind() {
      // Copied to a local so that the check and all the field writes below use one reference, even
      // though this.target is cleared at the end.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every view field the constructor wrote is set back to null, the four unchecked background
      // views included, so the activity stops referring to the layout's views after unbind.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvYyzzType = null;
      target.reminderImei = null;
      target.tvImeiNum = null;
      target.tvPhoneBox = null;
      target.reminderPhonebox = null;
      target.ivAddPhoneboxPic = null;
      target.ivDeletePhonebox = null;
      target.tvPhoneFix = null;
      target.reminderPhoneFix = null;
      target.ivAddPhonefixPic = null;
      target.ivDeletePhonefix = null;
      target.tvPhoneWork = null;
      target.reminderPhoneWorkPic = null;
      target.ivAddPhoneWorkPic = null;
      target.ivDeletePhoneWork = null;
      target.tvGzh = null;
      target.reminderGzhPic = null;
      target.ivAddGzhPic = null;
      target.ivDeleteGzh = null;
      target.cbBox = null;
      target.btnCommit = null;
      target.rlView = null;
      target.ivDownloadGzh = null;
      target.tvOrder = null;
      target.etPhone = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.rlPhoneNum = null;
      target.rlYzm = null;
      target.rlImei = null;
      target.rlPhonebox = null;
      target.rlPhonefix = null;
      target.rlPhonework = null;
      target.rlGzh = null;
      target.ivScan = null;
      target.ivAddPhoneboxPicBg = null;
      target.ivAddPhonefixPicBg = null;
      target.ivAddPhoneWorkPicBg = null;
      target.ivAddGzhPicBg = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
      target.tvFour = null;

      // Removing each listener frees the anonymous listener, and with it the captured target, from
      // views that may still be reachable elsewhere. The field is then nulled, so this unbinder
      // holds no views either.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231277.setOnClickListener(null);
      view2131231277 = null;
      view2131231281.setOnClickListener(null);
      view2131231281 = null;
      view2131231042.setOnClickListener(null);
      view2131231042 = null;
      view2131231075.setOnClickListener(null);
      view2131231075 = null;
      view2131231279.setOnClickListener(null);
      view2131231279 = null;
      view2131231044.setOnClickListener(null);
      view2131231044 = null;
      view2131231076.setOnClickListener(null);
      view2131231076 = null;
      view2131231280.setOnClickListener(null);
      view2131231280 = null;
      view2131231040.setOnClickListener(null);
      view2131231040 = null;
      view2131231074.setOnClickListener(null);
      view2131231074 = null;
      view2131231276.setOnClickListener(null);
      view2131231276 = null;
      view2131231034.setOnClickListener(null);
      view2131231034 = null;
      view2131231069.setOnClickListener(null);
      view2131231069 = null;
      view2131230786.setOnClickListener(null);
      view2131230786 = null;
      view2131230772.setOnClickListener(null);
      view2131230772 = null;
      view2131231381.setOnClickListener(null);
      view2131231381 = null;
      view2131231079.setOnClickListener(null);
      view2131231079 = null;
      view2131231083.setOnClickListener(null);
      view2131231083 = null;
      view2131231121.setOnClickListener(null);
      view2131231121 = null;
      view2131231648.setOnClickListener(null);
      view2131231648 = null;
      view2131231734.setOnClickListener(null);
      view2131231734 = null;
      view2131231723.setOnClickListener(null);
      view2131231723 = null;
      view2131231573.setOnClickListener(null);
      view2131231573 = null;

      // Cleared last, after all the views. This null is what makes a repeated unbind throw instead
      // of walking an already cleared target.
      this.target = null;
    }
  }
}
