/*
 * Shows one page of a ConvenientBanner carousel as a single stretched ImageView, which first shows
 * a local picture and then the image fetched from a URL.
 */
package com.bravezo.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bravezo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的一页：网络图片
 */
public class NetworkImageHolderView implements Holder<String> {

    /**
     * Set only in createView, so UpdateUI on this holder needs createView to have run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Shows the default banner until Universal-Image-Loader (set up by BussinesNewFragment)
     * delivers the picture at url.
     */
    @Override
    public void UpdateUI(Context context, int position, String url) {
        // The placeholder goes in first so a reused page does not keep showing its earlier picture
        // while the new one loads.
        imageView.setImageResource(R.mipmap.banner_defauit);
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
