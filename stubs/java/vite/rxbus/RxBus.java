// Stand-in for the vite.rxbus library (RxBus), which no registry here serves.
package vite.rxbus;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tag-routed event bus on RxJava 2. a(target) loads the target's {@code <Class>$$Proxy} and
 * subscribes its routes, b(target) disposes them, a(tag, event) posts to the subscribers of that
 * tag (a null event arrives as a {@link DefaultObject}), a() drops every registration.
 */
public final class RxBus {

    private static final Map<String, Subject<Object>> TAGS = new ConcurrentHashMap<>();
    private static final Map<Object, BusProxy<Object>> PROXIES = new IdentityHashMap<>();

    private RxBus() {
    }

    static Observable<Object> events(String tag) {
        Subject<Object> subject = TAGS.get(tag);
        if (subject == null) {
            subject = PublishSubject.create().toSerialized();
            Subject<Object> before = TAGS.putIfAbsent(tag, subject);
            if (before != null) {
                subject = before;
            }
        }
        return subject;
    }

    /** Posts an event under a tag. */
    public static void a(String tag, Object event) {
        Subject<Object> subject = TAGS.get(tag);
        if (subject != null) {
            subject.onNext(event == null ? new DefaultObject() : event);
        }
    }

    /** Registers a subscriber through its generated proxy. */
    @SuppressWarnings("unchecked")
    public static void a(Object target) {
        BusProxy<Object> proxy;
        try {
            proxy = (BusProxy<Object>) Class.forName(target.getClass().getName() + "$$Proxy")
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No bus proxy for " + target.getClass().getName(), e);
        }
        proxy.register(target);
        synchronized (PROXIES) {
            PROXIES.put(target, proxy);
        }
    }

    /** Unregisters a subscriber. */
    public static void b(Object target) {
        BusProxy<Object> proxy;
        synchronized (PROXIES) {
            proxy = PROXIES.remove(target);
        }
        if (proxy != null) {
            proxy.unregister();
        }
    }

    /** Unregisters every subscriber. */
    public static void a() {
        synchronized (PROXIES) {
            for (BusProxy<Object> proxy : PROXIES.values()) {
                proxy.unregister();
            }
            PROXIES.clear();
        }
    }
}
