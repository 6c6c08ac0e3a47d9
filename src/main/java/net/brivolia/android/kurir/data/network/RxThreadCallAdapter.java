/*
 * Wraps Retrofit's RxJava2 call adapter so that each Single a service returns is already
 * subscribed on one scheduler and observed on another. get asks the stock factory for an adapter
 * and, when it can handle the return type, wraps it in CallAdapterWrapper. The wrapper's adapt
 * lets the delegate build the Single, then applies subscribeOn and observeOn using the enclosing
 * factory's scheduler fields.
 */
package net.brivolia.android.kurir.data.network;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxThreadCallAdapter extends CallAdapter.Factory {

    public Scheduler observeScheduler;
    public Scheduler subscribeScheduler;
    /**
     * create() gives adapters whose calls execute synchronously on the subscribing thread, so the
     * thread the request runs on comes from subscribeOn below.
     */
    public RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();

    public RxThreadCallAdapter(Scheduler subscribeScheduler,
                               Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> callAdapter = adapterFactory.get(returnType, annotations, retrofit);

        // Returning null tells Retrofit this factory cannot handle the type, and Retrofit moves on
        // to its next factory.
        if (callAdapter == null) return null;

        return new CallAdapterWrapper<>(callAdapter);
    }

    /**
     * Non-static, so adapt reads the enclosing factory's scheduler fields.
     */
    public final class CallAdapterWrapper<R> implements CallAdapter<R, Single<R>> {

        public CallAdapter<R, ?> delegate;

        public CallAdapterWrapper(CallAdapter<R, ?> delegate) {
            this.delegate = delegate;
        }

        @Override public Type responseType() {
            return delegate.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override public Single<R> adapt(Call<R> call) {
            // Service methods must be declared to return Single, as the services here are, since
            // the delegate's result is cast to it; subscribeOn puts the request on the subscribe
            // scheduler and observeOn delivers the result on the observe scheduler.
            return ((Single) delegate.adapt(call)).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        }
    }
}
