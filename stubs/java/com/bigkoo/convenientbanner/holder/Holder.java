// Stand-in for bigkoo ConvenientBanner's Holder: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Draws one banner page: createView once, UpdateUI for the page's data. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
