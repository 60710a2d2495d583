package app.util.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers presenters subscribe and observe on: io work on {@link Schedulers#io()}, results
 * on the Android main thread. Each pair of names below returns the same two schedulers.
 */
public class SchedulerProvider {

    public SchedulerProvider() {
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler getIo() {
        return io();
    }

    public Scheduler getUi() {
        return ui();
    }

    public Scheduler ioScheduler() {
        return io();
    }

    public Scheduler uiScheduler() {
        return ui();
    }

    public Scheduler ioThread() {
        return io();
    }

    public Scheduler uiThread() {
        return ui();
    }

    public Scheduler mainThread() {
        return ui();
    }
}
