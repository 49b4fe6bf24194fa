/*
 * Fans posts out through one shared serialized PublishSubject; toObservable filters with ofType,
 * so subscribers see instances of their class and its subclasses, posted after they subscribed.
 * reset completes every current subscriber and swaps in a fresh subject.
 */
package h.e.a.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Process-wide event bus: what is posted reaches the subscribers of its class. */
public class RxBus {
    private static volatile RxBus instance;
    private Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) instance = new RxBus();
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }

    public void reset() {
        bus.onComplete();
        bus = PublishSubject.create().toSerialized();
    }
}
