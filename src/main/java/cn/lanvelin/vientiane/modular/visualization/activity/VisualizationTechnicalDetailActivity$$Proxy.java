/*
 * Links the event tag "RefreshTechnicalDetail" to VisualizationTechnicalDetailActivity. The
 * constructor passes BusProxy.a that tag, the Android main-thread scheduler, the DefaultObject
 * type and an action that calls refreshPageData on the activity.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import vite.rxbus.BusProxy;
import vite.rxbus.DefaultObject;

public final class VisualizationTechnicalDetailActivity$$Proxy
        extends BusProxy<VisualizationTechnicalDetailActivity> {
    public VisualizationTechnicalDetailActivity$$Proxy() {
        a("RefreshTechnicalDetail", AndroidSchedulers.mainThread(), DefaultObject.class,
                (IAction<VisualizationTechnicalDetailActivity, DefaultObject>) (p, event) -> p.refreshPageData());
    }
}
