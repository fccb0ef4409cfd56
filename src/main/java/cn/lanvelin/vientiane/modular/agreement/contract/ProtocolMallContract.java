/*
 * Links the protocol-mall list view with a presenter that loads pages by page number, page size
 * and keyword. The view hands its RecyclerView and prompt layout to the presenter so the presenter
 * can work on them directly. Results arrive with a map of customer info keyed by string, or as an
 * error message.
 */
package cn.lanvelin.vientiane.modular.agreement.contract;

import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.agreement.entity.EntCustInfoEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

import java.util.List;
import java.util.Map;

public class ProtocolMallContract {
    public interface ProtocolMallView extends BaseView {
        RecyclerView getRecyclerView();

        ExceptionPromptLayout getPromptLayout();

        void showProtocolMalls(List<ProtocolMallEntity.ProtocolMallItem> protocolMallItems, Map<String, EntCustInfoEntity> entCustInfoEntityMap);

        void showError(String errorMessage);
    }

    public interface ProtocolMallPresenter extends Presenter<ProtocolMallView> {
        void loadProtocolMalls(int page, int pageCount, String keyword);
    }
}
