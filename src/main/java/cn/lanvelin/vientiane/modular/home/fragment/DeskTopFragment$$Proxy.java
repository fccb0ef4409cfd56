package cn.lanvelin.vientiane.modular.home.fragment;

import b.a.a.b.a_2;

import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;

import vite.rxbus.BusProxy;

/**
 * Routes "SwitchIdentity" bus events carrying an AuthTypeEntity to updatePageInfo.
 */
public final class DeskTopFragment$$Proxy extends BusProxy<DeskTopFragment> {

    public DeskTopFragment$$Proxy() {
        // a_2.a() picks the delivery scheduler for this subscription.
        a("SwitchIdentity", a_2.a(), AuthTypeEntity.class, new IAction<DeskTopFragment, AuthTypeEntity>() {

            @Override
            public void a(DeskTopFragment target, AuthTypeEntity event) {
                target.updatePageInfo(event);
            }
        });
    }
}
