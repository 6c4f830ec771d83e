/*
 * Wires a LabelKeyBordView to the views of its inflated layout and undoes that wiring later. bind
 * only creates an InnerUnbinder, whose constructor does all the work. Fourteen keys each go
 * through four steps: find the required view by id, cast it into the matching field of the target,
 * keep the raw View in a private field, and attach a debouncing click listener. Six LinearLayout
 * rows and containers are only looked up and stored, with no listener. unbind reverses this once:
 * it nulls the twenty target fields, removes the fourteen listeners, then drops the target, and a
 * second call throws.
 */
package com.bravezo.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * The returned Unbinder is the only handle for releasing the bindings, so the caller must keep it
 * and call unbind when the view is torn down.
 */
public class LabelKeyBordView$$ViewBinder<T extends LabelKeyBordView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each clickable View so that unbind can still reach the listeners after
   * the target's typed fields have been nulled.
   */
  protected static class InnerUnbinder<T extends LabelKeyBordView> implements Unbinder {
    protected T target;
    /**
     * One raw View per clickable key, kept apart from the target's field because unbind clears the
     * target fields before it removes listeners.
     */
    private View tvOneView;
    private View tvTwoView;
    private View tvThreeView;
    private View tvFourView;
    private View tvFiveView;
    private View tvSixView;
    private View tvSevenView;
    private View tvEightView;
    private View tvNineView;
    private View tvPointView;
    private View tvZeroView;
    private View ivKeybordView;
    private View ivBackView;
    private View tvSureView;

    /**
     * The target must already have its layout inflated: any id that is missing makes
     * findRequiredView fail, and the constructor then stops part way through the bindings.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text names both the field and the click method, so a failure message shows
      // which binding needed the id.
      view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
      target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
      tvOneView = view;
      // The debouncing base class filters rapid repeat clicks and only then calls doClick, so a
      // quick double tap on a key does not insert its character twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All fourteen keys forward to the same target method, which decides what to do by
          // reading the clicked view's id.
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
      target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
      tvTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
      target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
      tvThreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Rows and containers receive no listener, so only the target field is set and no raw View
      // is kept for unbind.
      target.rowOne = finder.findRequiredViewAsType(source, R.id.row_one, "field 'rowOne'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'onViewClicked'");
      target.tvFour = finder.castView(view, R.id.tv_four, "field 'tvFour'");
      tvFourView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'onViewClicked'");
      target.tvFive = finder.castView(view, R.id.tv_five, "field 'tvFive'");
      tvFiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_six, "field 'tvSix' and method 'onViewClicked'");
      target.tvSix = finder.castView(view, R.id.tv_six, "field 'tvSix'");
      tvSixView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.rowTwo = finder.findRequiredViewAsType(source, R.id.row_two, "field 'rowTwo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onViewClicked'");
      target.tvSeven = finder.castView(view, R.id.tv_seven, "field 'tvSeven'");
      tvSevenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_eight, "field 'tvEight' and method 'onViewClicked'");
      target.tvEight = finder.castView(view, R.id.tv_eight, "field 'tvEight'");
      tvEightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_nine, "field 'tvNine' and method 'onViewClicked'");
      target.tvNine = finder.castView(view, R.id.tv_nine, "field 'tvNine'");
      tvNineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.rowThree = finder.findRequiredViewAsType(source, R.id.row_three, "field 'rowThree'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'onViewClicked'");
      target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
      tvPointView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_zero, "field 'tvZero' and method 'onViewClicked'");
      target.tvZero = finder.castView(view, R.id.tv_zero, "field 'tvZero'");
      tvZeroView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The keyboard icon gets the same forwarding listener as the digit keys, and any handling
      // for it is left to onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_keybord, "field 'ivKeybord' and method 'onViewClicked'");
      target.ivKeybord = finder.castView(view, R.id.iv_keybord, "field 'ivKeybord'");
      ivKeybordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.rowFour = finder.findRequiredViewAsType(source, R.id.row_four, "field 'rowFour'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llBack = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
      // The confirm key is bound in the same way and its clicks also reach onViewClicked, though
      // llSure after it is only stored.
      view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
      target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
      tvSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llSure = finder.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    }

    /**
     * Must be called at most once per bind.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so this check makes a repeated call fail instead
      // of dereferencing the Views it has already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls all twenty bound fields in the order they were bound, including the six rows that
      // have no listener.
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
      target.rowOne = null;
      target.tvFour = null;
      target.tvFive = null;
      target.tvSix = null;
      target.rowTwo = null;
      target.tvSeven = null;
      target.tvEight = null;
      target.tvNine = null;
      target.rowThree = null;
      target.tvPoint = null;
      target.tvZero = null;
      target.ivKeybord = null;
      target.rowFour = null;
      target.ivBack = null;
      target.llBack = null;
      target.tvSure = null;
      target.llSure = null;

      // Removing each listener drops the reference from the view back to the target, and the field
      // is then cleared.
      tvOneView.setOnClickListener(null);
      tvOneView = null;
      tvTwoView.setOnClickListener(null);
      tvTwoView = null;
      tvThreeView.setOnClickListener(null);
      tvThreeView = null;
      tvFourView.setOnClickListener(null);
      tvFourView = null;
      tvFiveView.setOnClickListener(null);
      tvFiveView = null;
      tvSixView.setOnClickListener(null);
      tvSixView = null;
      tvSevenView.setOnClickListener(null);
      tvSevenView = null;
      tvEightView.setOnClickListener(null);
      tvEightView = null;
      tvNineView.setOnClickListener(null);
      tvNineView = null;
      tvPointView.setOnClickListener(null);
      tvPointView = null;
      tvZeroView.setOnClickListener(null);
      tvZeroView = null;
      ivKeybordView.setOnClickListener(null);
      ivKeybordView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvSureView.setOnClickListener(null);
      tvSureView = null;

      // Clearing the target last arms the guard at the top for any later call.
      this.target = null;
    }
  }
}
