/*
 * Extends the page holder with T bound to SearchResultEntity, so resultData holds search results,
 * and adds allMap with the filter lists that came with the same page.
 */
package cn.lanvelin.vientiane.modular.home.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import java.util.List;

/**
 * 商品搜索分页结果，allMap 为筛选用的类目、品牌、地区
 */
public class SearchGoodsEntity extends BasePageEntity<SearchResultEntity> {

    private AllMap allMap;

    public AllMap getAllMap() {
        return allMap;
    }

    public void setAllMap(AllMap allMap) {
        this.allMap = allMap;
    }

    /**
     * Three lists of the same CategoryEntity type, told apart only by the field that holds them;
     * any of them stays null if it was never set.
     */
    public static class AllMap {

        private List<CategoryEntity> categoryList;
        private List<CategoryEntity> brandList;
        private List<CategoryEntity> areaList;

        public List<CategoryEntity> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryEntity> categoryList) {
            this.categoryList = categoryList;
        }

        public List<CategoryEntity> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<CategoryEntity> brandList) {
            this.brandList = brandList;
        }

        public List<CategoryEntity> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<CategoryEntity> areaList) {
            this.areaList = areaList;
        }
    }
}
