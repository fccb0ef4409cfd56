/*
 * Renders one order-confirmation card per seller: supplier name, total price, a nested goods list,
 * clearing member, order remark and an optional channel label. Goods rows sit in a LinearLayout
 * that is reused across binds: updateGoodsViews first makes the child count match the goods list,
 * then bindGoodsItem fills each child by index. Remarks typed into the order or goods fields are
 * written back into the entities when focus leaves, so the entities carry the user's edits.
 * Channel labels come from the map given to setChannelNames.
 */
package cn.lanvelin.vientiane.modular.agreement.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementGoodsEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 协议商城-订单确认Adapter
 */
public class AgreementOrderConfirmAdapter extends BaseRecyclerViewAdapter<AgreementConfirmOrderEntity, BaseViewHolder> {
  /**
   * Created on first use by getInflater from the adapter's context.
   */
  private LayoutInflater inflater;
  /**
   * key为 渠道id, value 为 渠道名称
   */
  private Map<String, String> channelNames;

  public AgreementOrderConfirmAdapter() {
    super(R.layout.item_inquiries_order_confirm);
  }

  @Override
  protected void convert(BaseViewHolder helper, AgreementConfirmOrderEntity item, int position) {
    helper.setText(R.id.tv_supplier_name, item.getSellerCustName())
        .setText(R.id.tv_money, item.getTotalPrice());

    LinearLayout layoutGoods = helper.getView(R.id.layout_goods);

    List<AgreementGoodsEntity> goodsInfoList = item.getGoodsInfo();

    // Must run before the loop below, which reads child j for every goods item; without matching
    // counts, getChildAt could return a missing view.
    updateGoodsViews(goodsInfoList, layoutGoods);

    for (int j = 0, size = goodsInfoList.size(); j < size; j++) {
      bindGoodsItem(goodsInfoList.get(j), layoutGoods.getChildAt(j));
    }
    //预计到货时间
    helper.addOnClickListener(R.id.tv_expect_time);
    //结算主体
    helper.setText(R.id.tv_clearing_merchant, TextUtils.isEmpty(item.getClearingMemberName()) ? "无" : item.getClearingMemberName());
    /**
     * 获取订单备注
     */
    EditText tv_remark = helper.getView(R.id.tv_remark);
    tv_remark.setText(item.getOrderMemo());
    // A View keeps one focus listener, so each bind replaces the one set for the previous item on
    // this recycled view.
    helper.getView(R.id.tv_remark).setOnFocusChangeListener((view, has) -> {
      if (!has) {
        String temp = tv_remark.getText().toString();
        item.setOrderMemo(temp);
      }
    });
    TextView tvSupplierType = helper.getView(R.id.tv_supplier_type);
    // An empty map, a missing key or an empty name hides the label. For example, channel id 12
    // looks up the key "12".
    String channelName = getChannelName(item.getChannelId());
    tvSupplierType.setVisibility(TextUtils.isEmpty(channelName) ? View.GONE : View.VISIBLE);
    tvSupplierType.setText(channelName);
  }

  private String getChannelName(long channelId) {
    String chanelName = null;
    if (channelNames != null && channelNames.size() != 0) {
      // The map is keyed by the id as text, so the long is turned into a string first.
      chanelName = channelNames.get(channelId + "");
    }
    return chanelName;
  }

  /**
   * Example: 5 old rows and 3 goods remove child 0 twice; 2 old rows and 4 goods inflate 2 more.
   * Which rows are removed does not matter, because every remaining row is rebound afterwards.
   */
  private void updateGoodsViews(List<AgreementGoodsEntity> goodsInfoList, LinearLayout layoutGoods) {
    int newNum = goodsInfoList.size();
    int oldNum = layoutGoods.getChildCount();

    if (oldNum > newNum) {
      for (int i = newNum; i < oldNum; i++) {
        layoutGoods.removeViewAt(0);
      }
    } else if (oldNum < newNum) {
      for (int i = oldNum; i < newNum; i++) {
        // Inflated with attachToRoot false and then added explicitly, so the child gets the
        // LinearLayout's layout params.
        layoutGoods.addView(getInflater().inflate(R.layout.item_order_confirm_goods, layoutGoods, false));
      }
    }
  }

  /**
   * Fills one reused goods row and hooks its remark field so edits go back to goodsEntity on focus
   * loss.
   */
  private void bindGoodsItem(AgreementGoodsEntity goodsEntity, View rootView) {
    TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
    TextView tvGoodsCode = rootView.findViewById(R.id.tv_goods_code);
    TextView tvGoodsBrand = rootView.findViewById(R.id.tv_goods_brand);
    TextView tvUnitPrice = rootView.findViewById(R.id.tv_unit_price);
    TextView tvGoodsNum = rootView.findViewById(R.id.tv_goods_num);
    TextView tvGoodsRemark = rootView.findViewById(R.id.tv_goods_remark);
    /**
     * 获取商品备注
     */
    tvGoodsName.setText(goodsEntity.getMaterialName());
    tvGoodsCode.setText(String.format("物料编码：%s", goodsEntity.getMaterialCode()));
    tvGoodsBrand.setText(String.format("品牌：%s", goodsEntity.getBrandName()));
    // The count is turned into text before display.
    tvGoodsNum.setText(goodsEntity.getGoodsCnt() + "");
    // Shows price over unit, e.g. price 12.5 and unit kg give "12.5/kg".
    tvUnitPrice.setText(String.format("%s/%s", goodsEntity.getRealUnitPrice(), goodsEntity.getGoodsUnit()));
    tvGoodsRemark.setText(goodsEntity.getMemo());
    tvGoodsRemark.setOnFocusChangeListener((view, has) -> {
      if (!has) {
        String temp = tvGoodsRemark.getText().toString();
        goodsEntity.setMemo(temp);
      }
    });
  }

  private LayoutInflater getInflater() {
    if (inflater == null) {
      inflater = LayoutInflater.from(mContext);
    }
    return inflater;
  }

  /**
   * Replaces the lookup map; rows already on screen keep their labels until they are bound again.
   */
  public void setChannelNames(Map<String, String> channelNames) {
    this.channelNames = channelNames;
  }
}
