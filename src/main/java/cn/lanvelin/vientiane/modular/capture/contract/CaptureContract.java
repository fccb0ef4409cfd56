/*
 * Pairs the scan screen with its presenter: the view sends a scanned code to queryTrace, and the
 * presenter answers through onTraceCodeScanned with the looked-up result.
 */
package cn.lanvelin.vientiane.modular.capture.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class CaptureContract {

    public interface CaptureViewContract extends BaseView {

        /**
         * 扫描二维码
         *
         * @param result
         */
        void onTraceCodeScanned(String result);
    }

    public interface CapturePresenterContract extends Presenter<CaptureViewContract> {

        /**
         * 查询追溯页面
         *
         * @param params
         */
        void queryTrace(String params);
    }

}
