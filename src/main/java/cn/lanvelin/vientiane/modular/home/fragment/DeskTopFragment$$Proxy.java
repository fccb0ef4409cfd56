package cn.lanvelin.vientiane.modular.home.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;

import vite.rxbus.BusProxy;

/**
 * Registers DeskTopFragment for the "SwitchIdentity" event, so each AuthTypeEntity posted under
 * that tag is delivered on the Android main thread to updatePageInfo.
 */
public final class DeskTopFragment$$Proxy extends BusProxy<DeskTopFragment> {

    public DeskTopFragment$$Proxy() {
        // AndroidSchedulers.mainThread() picks the delivery scheduler for this subscription.
        a("SwitchIdentity", AndroidSchedulers.mainThread(), AuthTypeEntity.class, new IAction<DeskTopFragment, AuthTypeEntity>() {

            @Override
            public void a(DeskTopFragment target, AuthTypeEntity event) {
                // The event is passed through unchanged; thread and event type are fixed by the
                // registration above.
                target.updatePageInfo(event);
            }
        });
    }
}
