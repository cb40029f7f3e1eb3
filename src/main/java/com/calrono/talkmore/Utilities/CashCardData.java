package com.calrono.talkmore.Utilities;

import com.calrono.cellfish.R;

/**
 * The pages of the add-cash card pager, in the order they are shown. COUPONS stays last: the pager
 * leaves out the last page while there are no coupons.
 */
public enum CashCardData {
    CASH_INFO(R.layout.cash_card_info),
    COUPONS(R.layout.cash_card_coupons);

    private final int layoutResId;

    CashCardData(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
