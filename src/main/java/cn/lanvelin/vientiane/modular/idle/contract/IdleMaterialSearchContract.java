/*
 * Pairs the search screen with its presenter. The presenter loads, saves and clears keyword
 * history and runs searches. The view shows history, first results, appended results, or a second
 * empty state.
 */
package cn.lanvelin.vientiane.modular.idle.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.idle.entity.IdleMaterialEntity;

import java.util.List;

public class IdleMaterialSearchContract {

    public interface SearchView extends BaseView{
        void showHistory(List<String> history);
        void showResults(List<IdleMaterialEntity> list);
        void showEmpty2();
        void appendResults(List<IdleMaterialEntity> list);
    }

    public interface SearchPresenter extends Presenter<SearchView> {
        void loadHistory();

        void saveKeyword(String keyword);

        void search(String keyword);

        void clearHistory();
    }
}
