/*
 * Builds its ViewPager and indicator row in code. setPages installs an adapter that asks
 * holderCreator for one Holder per page, setPageIndicator supplies the two point images, and
 * startTurning and stopTurning start or end a self-reposting Runnable. The page-change listener
 * keeps the points in step with both automatic turns and swipes. setPages and setPageIndicator may
 * come in either order, because each rebuilds the points.
 */
package com.bravezo.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: a ViewPager of holder views with a row of indicator points at the bottom. Pages turn
 * on a main-thread Handler while turning is on, wrapping from the last page to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private ViewPager viewPager;
    private LinearLayout loPageTurningPoint;
    /**
     * Read by the adapter, the points and the turning task; setPages replaces the list rather than
     * changing it in place.
     */
    private List<T> mDatas = new ArrayList<T>();
    private CBViewHolderCreator holderCreator;
    /**
     * [0] unselected point, [1] selected point; null until setPageIndicator.
     */
    private int[] page_indicatorId;
    private List<ImageView> mPointViews = new ArrayList<ImageView>();
    private OnItemClickListener onItemClickListener;

    /**
     * Bound to the main looper, so the turning task runs on the UI thread, where the ViewPager may
     * be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long autoTurningTime;
    private boolean turning;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stopTurning has cleared the flag, so no further post is made.
            if (!turning) {
                return;
            }
            int count = mDatas.size();
            if (count > 1) {
                // Example: with 3 pages and page 2 shown, (2 + 1) % 3 = 0 goes back to the first;
                // with one page or none the task only reposts itself.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(10);
        addView(loPageTurningPoint, pointParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Shows one page per item, each drawn by a holder from holderCreator. Calling it again
     * replaces the pages and starts from the first.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // A copy, so the caller may clear and refill its list before the next setPages.
        this.mDatas = new ArrayList<T>(datas);
        // A new adapter makes the pager drop the old pages and start again at page 0.
        viewPager.setAdapter(new BannerPageAdapter());
        // Built after the adapter, so getCurrentItem already points at the first page when the
        // points are highlighted.
        buildPoints();
        return this;
    }

    /**
     * Turns to the next page every autoTurningTime ms until stopTurning. Calling it again only
     * restarts the timer with the new interval.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Clearing any pending post first keeps a single chain alive; two chains would turn the
        // pages twice per interval.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn comes one full interval after the call, not at once.
        handler.postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(adSwitchTask);
    }

    /**
     * page_indicatorId[0] is the point of the other pages, [1] that of the page shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        buildPoints();
        return this;
    }

    /**
     * Told the position of the page clicked.
     */
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private void buildPoints() {
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        // Without indicator ids no points are drawn; setPageIndicator calls this again once the
        // ids arrive.
        if (page_indicatorId == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(5);
            params.rightMargin = dp(5);
            loPageTurningPoint.addView(pointView, params);
            mPointViews.add(pointView);
        }
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        if (page_indicatorId == null) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            // Every point is set again on each call, so no earlier highlight is left behind.
            mPointViews.get(i).setImageResource(i == position ? page_indicatorId[1] : page_indicatorId[0]);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 * 2.75 + 0.5 = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One holder per page; a click on a page reports its position.
     */
    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object that instantiateItem returns, so the two are
            // compared by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder and view are made each time the pager asks for a page, and nothing is
            // recycled.
            Holder holder = (Holder) holderCreator.createHolder();
            View view = holder.createView(getContext());
            // position is final, so the click listener reports the page it was built for.
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The view is added to the container before it is returned, as PagerAdapter expects.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager no longer keeps, and its holder goes with it.
            container.removeView((View) object);
        }
    }
}
