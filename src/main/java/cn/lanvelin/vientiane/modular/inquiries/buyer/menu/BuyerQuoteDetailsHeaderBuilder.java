/*
 * Builds the header of a quote details page and fills it from a BuyerQuoteDetails. The constructor
 * looks up the six text views once, and bindDetails can then be called again with new data. Prices
 * show two decimals, and validity shows remaining days over effective days.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerQuoteDetails;
import cn.lanvelin.vientiane.util.ViewBuilder;

import java.text.DecimalFormat;

/**
 * 描述：报价明细头
 */

public class BuyerQuoteDetailsHeaderBuilder extends ViewBuilder {
    private final TextView supplierNameView;
    private final TextView createTimeView;
    private final TextView goodsTotalPriceView;
    private final TextView freightView;
    private final TextView quoteTotalPriceView;
    private final TextView quoteValidityView;

    public BuyerQuoteDetailsHeaderBuilder(Context context) {
        super(context);
        supplierNameView = (TextView) findView(R.id.supplier_name);
        createTimeView = (TextView) findView(R.id.create_time);
        goodsTotalPriceView = (TextView) findView(R.id.goods_total_price);
        freightView = (TextView) findView(R.id.freight);
        quoteTotalPriceView = (TextView) findView(R.id.quote_total_price);
        quoteValidityView = (TextView) findView(R.id.quote_validity);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_buyer_quote_details_header, parent, false);
    }

    public void bindDetails(BuyerQuoteDetails details) {
        supplierNameView.setText(details.getSupplierName());
        createTimeView.setText(details.getPublishTime());
        goodsTotalPriceView.setText(formatPrice(details.getGoodsTotalPrice()));
        quoteTotalPriceView.setText(formatPrice(details.getQuoteTotalPrice()));
        freightView.setText(formatPrice(details.getCarriage()));
        // Validity is the remaining days, a slash, then the effective days: "5" and 30 give
        // "5/30".
        quoteValidityView.setText(formatValidity(details.getSurplusDaysStr(), details.getEffectiveDays()));
    }

    private String formatValidity(String surplusDays, int effectiveDays) {
        return surplusDays + "/" + effectiveDays;
    }


    private String formatPrice(double price) {
        // At least one integer digit, exactly two decimals and no grouping: 3.5 gives 3.50 and
        // 1234.567 gives 1234.57. The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("##############0.00");
        return df.format(price);
    }
}
