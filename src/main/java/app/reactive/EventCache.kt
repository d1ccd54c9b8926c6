/*
 * Key-based refresh signal: emit pushes a key into one shared subject, and each flowable made for
 * that key signals a reload when the key arrives. getOrCreate builds on createFlowable, runs the
 * loader on the io scheduler and drops null results.
 */
package app.reactive

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * 缓存事件
 *
 * 用于监听数据是否变化，从而获取最新数据
 *
 */
object EventCache {

    private val lock = Any()

    private val subject: PublishSubject<String> = PublishSubject.create()

    private fun observeKey(key: String): Observable<String> = subject.hide().filter { it == key }

    /**
     *  第一次调用 立即触发， 第二次调用必须在 emit 事件后触发
     */
    fun createFlowable(key: String): Flowable<Any> =
        Flowable.create<Any>({
            if (!it.isCancelled) {
                val disposable = observeKey(key)
                    .doOnNext { _ ->
                        it.onNext(lock)
                    }
                    .subscribe()
                // Cancelling the flowable disposes its inner subscription to the subject.
                it.setDisposable(Disposables.fromAction({
                    disposable.dispose()
                }))
            }
            if (!it.isCancelled) {
                // With LATEST backpressure, several emits that arrive during a slow load collapse
                // into one pending reload.
                it.onNext(lock)
            }
        }, BackpressureStrategy.LATEST)


    class NullableBox<T>(val value: T?) {
        fun get() = value!!
        fun isEmpty() = (value == null)
    }

    fun <T> getOrCreate(key: String, callable: () -> T): Flowable<T> {
        return createFlowable(key)
            .subscribeOn(Schedulers.io())
            .map {
                // Boxing lets a null loader result pass through map, which rejects nulls, so the
                // next filter can drop it.
                NullableBox(callable())
            }
            .filter {
                !it.isEmpty()
            }.map {
                it.get()
            }
    }

    fun emit(key: String) {
        subject.onNext(key)
    }

}
