/*
 * Links the "RefreshIdleMaterialList" event tag, the Android main-thread scheduler and the
 * DefaultObject event type to an action that ignores the event and calls refreshList on the target
 * InformationFragment.
 */
package cn.lanvelin.vientiane.modular.idle.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import vite.rxbus.BusProxy;
import vite.rxbus.DefaultObject;

public final class InformationFragment$$Proxy extends BusProxy<InformationFragment> {

    public InformationFragment$$Proxy() {
        a("RefreshIdleMaterialList", AndroidSchedulers.mainThread(), DefaultObject.class, new IAction<InformationFragment, DefaultObject>() {
            @Override
            public void a(InformationFragment target, DefaultObject event) {
                target.refreshList();
            }
        });
    }

}
