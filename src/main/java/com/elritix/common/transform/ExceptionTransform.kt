package com.elritix.common.transform

import app.core.data.mapper.toMessageDomain
import app.core.domain.model.Message
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import i.n.a.Moshi
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import k.a.a
import k.a.b0.Disposable
import k.a.c
import k.a.d_2
import k.a.e0.Consumer
import k.a.e0.Function
import k.a.u_2
import k.a.y
import k.a.z
import retrofit2.HttpException

/**
 * Turns any stream error into a ResolvedErrorException: -1 for connection failures, -2 for unknown
 * failures, otherwise the code sent by the server.
 */
object ExceptionTransform {
    private val serializer by lazy {
        Moshi.Builder().build()
    }

    val completableErrorTransformer: d_2
        get() = CompletableErrorTransform

    fun <T> observableErrorTransformer(): z<T, T> = ObservableErrorTransform<T>()

    /**
     * A PublishSubject does not replay, so a subscriber only receives expirations that happen
     * after it subscribes.
     */
    private val loginExpiredSubject: PublishSubject<MessageModel> =
        PublishSubject.create()

    /**
     * The caller must dispose of the returned Disposable to stop receiving callbacks.
     */
    fun subscribeLoginExpired(action: (Message) -> Unit): Disposable {
        return loginExpiredSubject.hide()
            .P(5, TimeUnit.SECONDS)
            .h(LoginExpiredConsumer(action))
            .subscribe()
    }

    object CompletableErrorTransform : d_2 {
        override fun a(upstream: a): c {
            return upstream
                .p(CompletableErrorMapper)
        }

        object CompletableErrorMapper : Function<Throwable, c> {
            override fun apply(t: Throwable): c {
                // The resolved exception is emitted again as an error, so downstream still sees a
                // failure.
                return a.k(t.toResolvedError())
            }
        }
    }

    class ObservableErrorTransform<T> : z<T, T> {
        override fun a(upstream: u_2<T>): y<T> {
            return upstream.w(ObservableErrorMapper<T>())
        }
    }

    class ObservableErrorMapper<T> : Function<Throwable, y<out T>> {
        override fun apply(t: Throwable): y<out T> {
            return u_2.m(t.toResolvedError())
        }
    }

    class LoginExpiredConsumer(private val action: (Message) -> Unit) :
        Consumer<MessageModel> {

        override fun accept(t: MessageModel) {
            action(t.toMessageDomain())
        }
    }

    private fun retrieveError(httpException: HttpException): ResolvedErrorException {
        try {
            return httpException.response()?.let {
                it.b()
                val errorString = it.d()?.w() ?: ""
                val model = ErrorModelJsonAdapter(serializer).c(errorString)
                return model?.let { err ->
                    // Codes in this range signal an expired login
                    if (err.code in 5003..5999) {
                        // Subscribers are notified here, but the error still goes on down the
                        // stream to the caller.
                        loginExpiredSubject.onNext(MessageModel(err.code, err.desc))
                    }
                    ResolvedErrorException(err.code, err.desc)
                } ?: ResolvedErrorException(
                    -2,
                    "UNKNOWN SYSTEM ERROR"
                )
            } ?: ResolvedErrorException(
                -2,
                "UNKNOWN SYSTEM ERROR"
            )
        } catch (e: Exception) {
            // Any failure while reading or parsing the error body gives the generic -2 error, so
            // the error mapper itself never throws.
            return ResolvedErrorException(
                -2,
                "UNKNOWN SYSTEM ERROR"
            )
        }
    }

    private fun Throwable.toResolvedError(): ResolvedErrorException {
        this.printStackTrace()
        // An existing ResolvedErrorException is passed through unchanged, so applying the
        // transformer twice never re-wraps it.
        return when (this) {
            is HttpException -> retrieveError(this)
            is IOException -> ResolvedErrorException(
                -1,
                "SERVER CONNECTION FAILED"
            )
            is ResolvedErrorException -> this
            else -> ResolvedErrorException(
                -2,
                this.message ?: "UNKNOWN ERROR"
            )
        }
    }
}
