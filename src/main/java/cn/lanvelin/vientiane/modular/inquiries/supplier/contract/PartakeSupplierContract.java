package cn.lanvelin.vientiane.modular.inquiries.supplier.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;

import java.util.List;

/**
 * 参与供应商
 */
public class PartakeSupplierContract {

    /**
     * 参与供应商视图
     */
    public interface View2 extends BaseView {
        /**
         * 显示参与供应商
         *
         * @param items 集合
         */
        void showPartakeSuppliers(List<PartakeSupplierEntity> items);

    }

    /**
     * 参与供应商Presenter
     */
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        /**
         * 加载供应商
         *
         * @param priceId 询比价id
         */
        void loadPartakeSuppliers(String priceId);

    }

}
