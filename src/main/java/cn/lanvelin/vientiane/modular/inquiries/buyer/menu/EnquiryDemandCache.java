/*
 * Keeps, in one process-wide instance, the goods of the demand being built. It holds a parallel
 * list of attribute strings for each good and compare templates by position. Goods and attribute
 * lists share indexes, because add, set and remove each change both lists at the same index. A
 * good whose attribute template equals another stored good's template is not stored.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.menu;

import android.util.SparseArray;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareTemplateModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryDemandGoodModel;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class EnquiryDemandCache {
    private static EnquiryDemandCache instance;
    private final ArrayList<EnquiryDemandGoodModel> goods = new ArrayList<>();
    private final ArrayList<List<String>> attrLists = new ArrayList<>();
    private final SparseArray<EnquiryCompareTemplateModel> templates = new SparseArray<>();

    /**
     * Double-checked creation under the class lock; later calls return the same instance.
     */
    public static EnquiryDemandCache getInstance() {
        if (instance == null) {
            synchronized (EnquiryDemandCache.class) {
                if (instance == null) {
                    instance = new EnquiryDemandCache();
                }
            }
        }
        return instance;
    }

    private EnquiryDemandCache() {
    }

    public void putTemplate(int position, EnquiryCompareTemplateModel model) {
        templates.put(position, model);
    }

    public EnquiryCompareTemplateModel getTemplate(int position) {
        return templates.get(position);
    }

    /**
     * Compares the template with every stored good except the one at index target. With three
     * goods and target 1, indexes 0 and 2 are checked, and target -1 checks them all.
     */
    public boolean hasDuplicate(int target, EnquiryCompareTemplateModel template) {
        int size = goods.size();
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (target == i) {
                continue;
            }
            EnquiryDemandGoodModel g = goods.get(i);
            if (g.getGoodsAttrTemplate().equals(template)) {
                return true;
            }
        }
        return false;
    }


    public synchronized void addGood(EnquiryDemandGoodModel good, List<String> attrList) {
        // A duplicate template makes the call do nothing, with no sign to the caller. A null
        // attribute list is stored as an empty one.
        if (!hasDuplicate(-1, good.getGoodsAttrTemplate())) {
            goods.add(good);
            if (null == attrList) {
                attrList = new ArrayList<>();
            }
            attrLists.add(attrList);
        }
    }

    public void removeGood(int position) {
        goods.remove(position);
        attrLists.remove(position);
    }

    public synchronized void setGood(int position, EnquiryDemandGoodModel good,List<String> attrList) {
        // Skips the good's own index, so replacing a good while keeping its template is allowed.
        if (!hasDuplicate(position, good.getGoodsAttrTemplate())) {
            goods.set(position, good);
            if (null == attrList) {
                attrList = new ArrayList<>();
            }
            attrLists.set(position,attrList);
        }
    }

    public EnquiryDemandGoodModel getGood(int position) {
        return goods.get(position);
    }

    public List<String> getAttrList(int position){
        return attrLists.get(position);
    }

    public List<EnquiryDemandGoodModel> getGoods() {
        return goods;
    }

    /**
     * Clears goods and attribute lists only; stored templates stay.
     */
    public void clearAll() {
        if (!CollectionUtils.isCollectionEmpty(goods)) {
            goods.clear();
        }
        if (!CollectionUtils.isCollectionEmpty(attrLists)) {
            attrLists.clear();
        }
    }
}
