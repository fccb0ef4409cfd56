/*
 * Displays one order line item. It inflates a fixed layout, keeps its image and text views, and
 * offers setters that format values through string resources or toggle visibility. bind fills
 * every field from an OrderDetailGoodsEntity and chooses which price pair to show from the cached
 * authType preference. setData is bind without the material description. The optional pieces start
 * hidden: the original price and channel are INVISIBLE so they keep their space, while details and
 * remark are GONE.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;

public class OrderGoodsDetailsView extends LinearLayout {

    private ImageView goodsImage;

    private TextView goodsOriginalPrice;

    private TextView goodsPrice;

    private TextView channelType;

    private TextView goodsCode;

    private TextView goodsBrand;

    private TextView goodsName;

    private TextView sunnyCoin;

    private TextView goodsCount;

    private TextView goodsDetails;

    private TextView goodsRemark;

    public OrderGoodsDetailsView(Context context) {
        super(context);
        this.initViews();
    }

    public OrderGoodsDetailsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public OrderGoodsDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    public OrderGoodsDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initViews();
    }

    /**
     * Every constructor calls this, so the child views exist before any setter runs.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_order_goods_details, this);
        this.goodsImage = this.findViewById(R.id.goods_image);
        this.goodsOriginalPrice = this.findViewById(R.id.goods_layout_price);
        this.goodsPrice = this.findViewById(R.id.goods_price);
        this.channelType = this.findViewById(R.id.channel_type);
        this.goodsCode = this.findViewById(R.id.goods_code);
        this.goodsBrand = this.findViewById(R.id.goods_brand);
        this.goodsName = this.findViewById(R.id.goods_name);
        this.sunnyCoin = this.findViewById(R.id.sunny_coin);
        this.goodsDetails = this.findViewById(R.id.goods_details);
        this.goodsCount = this.findViewById(R.id.goods_count);
        this.goodsRemark = this.findViewById(R.id.goods_remark);

        // Draws the original price struck through. It becomes visible only when setGoodsPrice
        // receives two differing prices.
        this.goodsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.goodsOriginalPrice.setVisibility(View.INVISIBLE);
        this.channelType.setVisibility(View.INVISIBLE);

        this.goodsDetails.setVisibility(View.GONE);
        this.goodsRemark.setVisibility(View.GONE);
    }

    public void setGoodsImage(String path) {
        GlideUtil.loadImage(getContext(), path, this.goodsImage, GlideUtil.ImageSize.SMALL_IMAGE);
    }

    public void setGoodsName(String text) {
        this.goodsName.setText(text);
    }

    public void setGoodsBrand(String text) {
        this.goodsBrand.setText(getResources().getString(R.string.goods_brand, text));
    }

    public void setGoodsCode(String code) {
        this.goodsCode.setText(getResources().getString(R.string.goods_code, code));
    }

    /**
     * Takes up to two prices, the original and then the current one, and ignores any extras. Two
     * non-empty differing values show both, so ("12.00", "10.00") shows 12.00 struck through
     * beside 10.00. When the values are equal or exactly one is empty, only one price shows: ("",
     * "10.00") and ("10.00", "10.00") both show 10.00.
     */
    public void setGoodsPrice(String... prices) {
        switch (prices.length) {
            case 0:
                this.goodsOriginalPrice.setVisibility(View.INVISIBLE);
                this.goodsPrice.setText("");
                break;
            case 1:
                this.goodsOriginalPrice.setVisibility(View.INVISIBLE);
                this.goodsPrice.setText(prices[0]);
                break;
            default:
                if (!TextUtils.equals(prices[0], prices[1]) && !(TextUtils.isEmpty(prices[0]) ^ TextUtils.isEmpty(prices[1]))) {
                    this.goodsOriginalPrice.setVisibility(View.VISIBLE);
                    this.goodsOriginalPrice.setText(prices[0]);
                    this.goodsPrice.setText(prices[1]);
                } else {
                    this.goodsOriginalPrice.setVisibility(View.INVISIBLE);
                    // Falls back to the second price when the first is empty. If both are empty,
                    // the shown text is empty.
                    String price = TextUtils.isEmpty(prices[0]) ? prices[1] : prices[0];
                    this.goodsPrice.setText(price);
                }
                break;
        }
    }

    /**
     * Only the visibility follows channelText. The text itself is never set here.
     */
    public void setGoodsChannel(String channelText) {
        boolean isEmpty = TextUtils.isEmpty(channelText);
        this.channelType.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    public void setGoodsCount(String count, String unit) {
        this.goodsCount.setText(getContext().getResources().getString(R.string.format_goods_count, count, unit));
    }

    /**
     * Hidden views still receive their text. The remark always passes through the
     * format_goods_remark resource, even when it is empty.
     */
    public void setDetailsAndRemark(CharSequence details, CharSequence remark) {
        this.goodsDetails.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
        this.goodsRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        this.goodsDetails.setText(details);
        this.goodsRemark.setText(getContext().getResources().getString(R.string.format_goods_remark, remark));
    }

    public void setSunnyCoin(String sunnyCoinText) {
        boolean isEmpty = TextUtils.isEmpty(sunnyCoinText);
        // GONE rather than INVISIBLE, so an empty amount frees its space.
        this.sunnyCoin.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.sunnyCoin.setText(isEmpty ? "" : sunnyCoinText);
    }

    public void setData(OrderDetailGoodsEntity data) {
        bind(data, false);
    }

    /**
     * data must not be null. authType 1 shows the pay and after-unit prices, and any other value
     * shows the clearing prices. Passing false for isShowMaterialDesc sends an empty description,
     * which hides the details view.
     */
    public void bind(OrderDetailGoodsEntity data, boolean isShowMaterialDesc) {
        this.setGoodsImage(data.getGoodsPic());
        this.setGoodsName(data.getMaterialName());
        this.setGoodsBrand(data.getBrandName());
        this.setGoodsCode(data.getMaterialCode());
        this.setSunnyCoin(data.getGoodsPaySunnyCoinAmount());
        if (PreferenceCache.getInt("authType") == 1) {
            this.setGoodsPrice(data.getGoodsPayUnitPrice(), data.getAfterUnitPrice());
        } else {
            this.setGoodsPrice(data.getClearingUnitPriceShow(), data.getAfterClearingUnitPriceShow());
        }
        this.setGoodsCount(data.getGoodsCnt(), data.getGoodsUnit());
        this.setDetailsAndRemark(isShowMaterialDesc ? data.getMaterialDesc() : "", data.getMemo());
    }
}
