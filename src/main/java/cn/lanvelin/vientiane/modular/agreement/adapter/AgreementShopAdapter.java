/*
 * Binds agreement mall goods to list rows: name, agreement price, a unit label, the supplier count
 * and a picture.
 */
package cn.lanvelin.vientiane.modular.agreement.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementShop;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 描述：协议商城-商品列表
 */

public class AgreementShopAdapter extends BaseRecyclerViewAdapter<AgreementShop, BaseViewHolder> {
  public AgreementShopAdapter(Context context) {
    super(R.layout.item_agreementshop_list, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, AgreementShop item, int position) {
    helper.setText(R.id.goods_name,item.getMaterialName());
    helper.setText(R.id.agreement_price,item.getUNIT_PRICE());
    // For unit 吨 the label reads "元／吨  起".
    helper.setText(R.id.agreement_unit,"元／"+item.getUnitName()+"  起");
    helper.setText(R.id.supplier_num,item.getNum());
    // An empty icon URL falls back to the bundled agreement_mall image; otherwise the image is
    // loaded from the URL.
    if (StringUtils.isEmpty(item.getIconUrl())){
      helper.setImageResource(R.id.goods_img, R.mipmap.agreement_mall);
    }else{
      helper.setImageUrl(R.id.goods_img, item.getIconUrl());
    }
  }
}
