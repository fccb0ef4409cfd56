/*
 * Wires the bus event "RefreshConstructFragment" to VisibleProjectConstructFragment. The
 * constructor passes the name, the main-thread scheduler, the DefaultObject payload type and an
 * action that calls refreshProjectConstructInfo on the carrier.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import vite.rxbus.BusProxy;
import vite.rxbus.DefaultObject;

public final class VisibleProjectConstructFragment$$Proxy extends BusProxy<VisibleProjectConstructFragment> {

    public VisibleProjectConstructFragment$$Proxy() {
        super();
        a("RefreshConstructFragment", AndroidSchedulers.mainThread(), DefaultObject.class, new IAction<VisibleProjectConstructFragment, DefaultObject>() {
            @Override
            public void a(VisibleProjectConstructFragment carrier, DefaultObject arg) {
                // The DefaultObject argument is ignored, because the event only signals that a
                // reload is wanted.
                carrier.refreshProjectConstructInfo();
            }
        });
    }
}
