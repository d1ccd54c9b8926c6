/*
 * Turns any error from an RxJava Completable or Single into a ResolvedErrorException, so
 * subscribers deal with one error type. Both transformers send the failure through
 * toResolvedError. HTTP errors have their error body parsed with Moshi, I/O errors become a
 * network error, resolved errors pass through unchanged, and all other errors become an unknown
 * error. A parsed HTTP error whose code is in 5003..5999 is also pushed to a shared subject, and
 * subscribeLoginExpired passes those to a callback as Message values.
 */
package com.elritix.common.transform

import app.mapper.toDomain as toMessageDomain
import app.book.model.Message
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import com.squareup.moshi.Moshi
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import retrofit2.HttpException

object ExceptionTransform {
    /**
     * Built once on first use and shared by every error-body parse.
     */
    private val serializer by lazy {
        Moshi.Builder().build()
    }

    /**
     * Every read returns the same singleton, which holds no state.
     */
    val completableErrorTransformer: CompletableTransformer
        get() = CompletableErrorTransform

    /**
     * Creates a new instance on each call so the type parameter matches the Single it is composed
     * into.
     */
    fun <T> observableErrorTransformer(): SingleTransformer<T, T> = ObservableErrorTransform<T>()

    /**
     * A PublishSubject does not replay, so an expired-login error raised before anyone subscribes
     * reaches no one.
     */
    private val loginExpiredSubject: PublishSubject<MessageModel> =
        PublishSubject.create()

    /**
     * throttleFirst passes the first event and then drops any others for five seconds, so a burst
     * of failing requests calls the action once. Disposing the returned Disposable stops delivery.
     */
    fun subscribeLoginExpired(action: (Message) -> Unit): Disposable {
        return loginExpiredSubject.hide()
            .throttleFirst(5, TimeUnit.SECONDS)
            .doOnNext(LoginExpiredConsumer(action))
            .subscribe()
    }

    object CompletableErrorTransform : CompletableTransformer {
        override fun apply(upstream: Completable): CompletableSource {
            return upstream
                .onErrorResumeNext(CompletableErrorMapper)
        }

        object CompletableErrorMapper : Function<Throwable, CompletableSource> {
            override fun apply(t: Throwable): CompletableSource {
                return Completable.error(t.toResolvedError())
            }
        }
    }

    class ObservableErrorTransform<T> : SingleTransformer<T, T> {
        override fun apply(upstream: Single<T>): SingleSource<T> {
            return upstream.onErrorResumeNext(ObservableErrorMapper<T>())
        }
    }

    class ObservableErrorMapper<T> : Function<Throwable, SingleSource<out T>> {
        override fun apply(t: Throwable): SingleSource<out T> {
            return Single.error(t.toResolvedError())
        }
    }

    class LoginExpiredConsumer(private val action: (Message) -> Unit) :
        Consumer<MessageModel> {

        override fun accept(t: MessageModel) {
            action(t.toMessageDomain().let { Message(it.code, it.desc, it.message) })
        }
    }

    private fun retrieveError(httpException: HttpException): ResolvedErrorException {
        try {
            return httpException.response()?.let {
                it.code()
                // A missing error body is parsed as an empty string. A null model, or any
                // exception below, leads to the unknown-error fallback.
                val errorString = it.errorBody()?.string() ?: ""
                val model = ErrorModelJsonAdapter(serializer).fromJson(errorString)
                return model?.let { err ->
                    // Codes in this range signal an expired login
                    if (err.code in 5003..5999) {
                        // The subject is notified before the exception is returned, so
                        // login-expired listeners run even if the caller ignores the error.
                        loginExpiredSubject.onNext(MessageModel(err.code, err.desc))
                    }
                    ResolvedErrorException(err.code, err.desc)
                } ?: ResolvedErrorException(
                    ResolvedErrorException.ERROR_UNKNOWN,
                    "UNKNOWN SYSTEM ERROR"
                )
            } ?: ResolvedErrorException(
                ResolvedErrorException.ERROR_UNKNOWN,
                "UNKNOWN SYSTEM ERROR"
            )
        } catch (e: Exception) {
            // Any failure while reading or parsing the body, such as malformed JSON, becomes the
            // unknown error instead of propagating.
            return ResolvedErrorException(
                ResolvedErrorException.ERROR_UNKNOWN,
                "UNKNOWN SYSTEM ERROR"
            )
        }
    }

    private fun Throwable.toResolvedError(): ResolvedErrorException {
        this.printStackTrace()
        // A SocketTimeoutException is an IOException, so it maps to ERROR_NETWORK. Unmatched
        // throwables keep their own message as the error text.
        return when (this) {
            is HttpException -> retrieveError(this)
            is IOException -> ResolvedErrorException(
                ResolvedErrorException.ERROR_NETWORK,
                "SERVER CONNECTION FAILED"
            )
            is ResolvedErrorException -> this
            else -> ResolvedErrorException(
                ResolvedErrorException.ERROR_UNKNOWN,
                this.message ?: "UNKNOWN ERROR"
            )
        }
    }
}
