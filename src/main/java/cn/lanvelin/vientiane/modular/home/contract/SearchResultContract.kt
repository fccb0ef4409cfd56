/*
 * Pairs the search-results view with its presenter. The presenter loads goods by keyword, with an
 * optional category, brand and origin plus a list of channels, and also hands out the channel
 * entries. The view gets the goods list with a flag, and the category, brand and area lists as tab
 * data.
 */
package cn.lanvelin.vientiane.modular.home.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.modular.home.entity.CategoryEntity
import cn.lanvelin.vientiane.modular.home.entity.RightMenuEntity
import cn.lanvelin.vientiane.modular.home.entity.SearchResultEntity

class SearchResultContract{
    interface View: IBaseView {
        fun searchGoodsSuccess(list : MutableList<SearchResultEntity>?, b: Boolean)

        /**
         * 加载分类成功
         */
        fun loaderTabDataSuccess(categoryList: MutableList<CategoryEntity>?, brandList: MutableList<CategoryEntity>?, areaList: MutableList<CategoryEntity>?)
    }

    interface Presenter: IBasePresenter<View> {
        /**
         * 加载商品
         * @param key 关键字
         * @param selectedCategory 选择的品类
         * @param selectedBrand 选择的品牌
         * @param selectedArea 选择的产地
         */
        fun loaderGoodsListByKey(key: String?, selectedCategory: CategoryEntity?, selectedBrand: CategoryEntity?, selectedArea: CategoryEntity?, selectedChannel: List<RightMenuEntity>)

        /**
         * 获取渠道信息
         */
        fun getRightMenuList(): MutableList<RightMenuEntity>?
        fun clearPageNum()
    }
}
