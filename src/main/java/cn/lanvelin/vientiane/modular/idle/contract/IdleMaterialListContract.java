/*
 * Declares the view and presenter roles for a paged idle-material list. The presenter loads the
 * current page or resets paging to the start. The view receives either a first page to show or a
 * next page to add.
 */
package cn.lanvelin.vientiane.modular.idle.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.idle.entity.IdleMaterialEntity;

import java.util.List;

public class IdleMaterialListContract {

    public interface ListView2 extends BaseView{
        void showFirstPage(List<IdleMaterialEntity> list);
        void showNextPage(List<IdleMaterialEntity> list);
    }

    public interface ListPresenter extends Presenter<ListView2> {
        void loadCurrentPage();

        void resetPage();
    }

}
