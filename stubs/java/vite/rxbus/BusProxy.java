// Stand-in for the vite.rxbus library (BusProxy), which no registry here serves.
package vite.rxbus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the {@code <Class>$$Proxy} classes: their constructor lists, per tag, which method of
 * the target takes which event type on which scheduler. Registering the target subscribes those
 * routes on the bus; unregistering disposes them.
 */
public abstract class BusProxy<T> {

    /**
     * Calls the subscriber's method for one event.
     */
    public interface IAction<T, E> {
        void a(T target, E event);
    }

    private final List<Route<T, ?>> routes = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected <E> void a(String tag, Scheduler scheduler, Class<E> eventType, IAction<T, E> action) {
        routes.add(new Route<>(tag, scheduler, eventType, action));
    }

    void register(T target) {
        for (Route<T, ?> route : routes) {
            disposables.add(route.subscribe(target));
        }
    }

    void unregister() {
        disposables.clear();
    }

    private static final class Route<T, E> {
        final String tag;
        final Scheduler scheduler;
        final Class<E> eventType;
        final IAction<T, E> action;

        Route(String tag, Scheduler scheduler, Class<E> eventType, IAction<T, E> action) {
            this.tag = tag;
            this.scheduler = scheduler;
            this.eventType = eventType;
            this.action = action;
        }

        io.reactivex.disposables.Disposable subscribe(T target) {
            return RxBus.events(tag).ofType(eventType).observeOn(scheduler)
                    .subscribe(event -> action.a(target, event));
        }
    }
}
