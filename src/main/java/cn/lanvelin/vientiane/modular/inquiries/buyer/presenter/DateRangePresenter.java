/*
 * Checks a filter's date range: both bounds are parsed as yyyy-MM-dd and the end must not come
 * before the start.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.text.TextUtils;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryFilterContract;
import cn.lanvelin.vientiane.util.DateUtils;

/**
 * 询价时间范围
 *
 */

public class DateRangePresenter extends BasePresenter<EnquiryFilterContract.View> implements EnquiryFilterContract.Presenter {

    public DateRangePresenter(EnquiryFilterContract.View view) {
        super(view);
    }

    @Override
    public boolean checkFilter(String start, String end) {
        // If either bound is empty the range is accepted. Equal dates pass because the test is e
        // >= s.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // 结束时间不能小于开始时间
            long s = DateUtils.stringToMillis(start, "yyyy-MM-dd");
            long e = DateUtils.stringToMillis(end, "yyyy-MM-dd");
            return e >= s;
        }
        return true;
    }
}
