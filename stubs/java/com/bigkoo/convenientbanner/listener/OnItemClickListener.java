// Stand-in for bigkoo ConvenientBanner's OnItemClickListener: only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** Told the position of the banner page that was clicked. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
