// Stand-in for bigkoo ConvenientBanner's CBViewHolderCreator: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes the holder that draws one banner page. */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
