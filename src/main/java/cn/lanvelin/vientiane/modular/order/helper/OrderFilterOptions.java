/*
 * Supplies per-category order filter option lists that are held in static fields for the life of
 * the process. getOptions hands back a list someone stored for product or tender. For inquiry or
 * mall it builds a default list on first read and reuses it afterward, unless setOptions put a
 * list in first. Options pair a label with a code, and each default list starts with an entry
 * whose code is empty.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

public class OrderFilterOptions {

    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_INQUIRY = 2;
    public static final int TYPE_TENDER  = 3;
    public static final int TYPE_MALL    = 4;

    /**
     * These fields are static and shared by all callers; a later setOptions call overwrites what
     * earlier callers stored.
     */
    private static ArrayList<SelectItemModel> productOptions;
    private static ArrayList<SelectItemModel> inquiryOptions;
    private static ArrayList<SelectItemModel> mallOptions;
    private static ArrayList<SelectItemModel> tenderOptions;

    /**
     * Product and tender lists stay null until they are set. Inquiry and mall lists are created
     * lazily. Codes other than 1 to 4 give null. The same list object is returned on every call,
     * so caller edits persist.
     */
    public static ArrayList<SelectItemModel> getOptions(@FilterParamMarker int type) {
        switch (type) {
            case TYPE_PRODUCT:
                return productOptions;
            case TYPE_INQUIRY:
                return buildInquiryOptions();
            case TYPE_TENDER:
                return tenderOptions;
            case TYPE_MALL:
                return buildMallOptions();
            default:
                return null;
        }
    }

    /**
     * Types outside 1 to 4 fall through without storing anything. Setting inquiry or mall to null
     * lets the defaults be rebuilt on the next read.
     */
    public static void setOptions(@FilterParamMarker int type, ArrayList<SelectItemModel> options) {
        switch (type) {
            case TYPE_PRODUCT:
                productOptions = options;
                break;
            case TYPE_INQUIRY:
                inquiryOptions = options;
                break;
            case TYPE_TENDER:
                tenderOptions = options;
                break;
            case TYPE_MALL:
                mallOptions = options;
                break;
        }
    }

    /**
     * Built only while inquiryOptions is null, so a list passed to setOptions takes precedence.
     * The codes match the inquiry type keys 2, 3, 5, 6, 8, 12 and 13.
     */
    private static ArrayList<SelectItemModel> buildInquiryOptions() {
        if (inquiryOptions != null) return inquiryOptions;

        inquiryOptions = new ArrayList<>();
        inquiryOptions.add(createOption("不限", ""));
        inquiryOptions.add(createOption("定制比价活动", "2"));
        inquiryOptions.add(createOption("集合竞价活动", "3"));
        inquiryOptions.add(createOption("询比价", "5"));
        inquiryOptions.add(createOption("增值业务", "6"));
        inquiryOptions.add(createOption("招标活动", "8"));
        inquiryOptions.add(createOption("询价活动", "12"));
        inquiryOptions.add(createOption("快速求购", "13"));
        return inquiryOptions;
    }

    /**
     * The first entry has an empty code, followed by codes 1 to 3.
     */
    private static ArrayList<SelectItemModel> buildMallOptions() {
        if (mallOptions != null) return mallOptions;

        mallOptions = new ArrayList<>();
        mallOptions.add(createOption("不限", ""));
        mallOptions.add(createOption("商城普通商品", "1"));
        mallOptions.add(createOption("超市普通商品", "2"));
        mallOptions.add(createOption("商城优选商品", "3"));
        return mallOptions;
    }

    /**
     * taxName holds the shown label and taxCode holds the value sent as the filter.
     */
    private static SelectItemModel createOption(String taxName, String taxCode) {
        SelectItemModel option = new SelectItemModel();
        option.setTaxName(taxName);
        option.setTaxCode(taxCode);
        return option;
    }

    /**
     * Retained only in source, so it places no check on the int at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    private @interface FilterParamMarker {
    }
}
