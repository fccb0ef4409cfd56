/*
 * Contract for quality tracing. The presenter takes a scanned code, and the view either shows a
 * URL or an error; in QualityActivity these load the WebView or toast the message.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

/**
 * 质检溯源contract
 */
public class QualityContract {

    public interface QualityView extends BaseView {

        void showUrl(String message);

        void showError(String message);

    }

    public interface QualityPresenter extends Presenter<QualityView> {

        void loadScanCode(String scanCode);
    }
}
