/*
 * Submits codes to the repository and reports each outcome on resultSubject. search must run once
 * before submitCode, because codeSubject is a publish subject and codes sent before the
 * subscription are dropped.
 */
package app.search.presenter

import app.api.BenefitService
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SearchPresenter(private val repo: BenefitService) : BaseViewModel() {

    val resultSubject = PublishSubject.create<Resource<Any>>()
    val codeSubject = PublishSubject.create<String>()

    /**
     * Each code emits idle, then a Resource carrying code 200 on completion or the resolved error.
     * onErrorComplete keeps the code stream alive after a failed submission.
     */
    fun search() {
        addDisposable(
            codeSubject
                .doOnNext {
                    resultSubject.onNext(Resource.idle())
                }
                .flatMapCompletable { code ->
                    repo
                        .submitBenefit(code)
                        .doOnComplete {
                            resultSubject.onNext(Resource.error(200,""))
                        }
                        .doOnError {
                            resultSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
                        }
                        .onErrorComplete()
                }
                .subscribe()
        )
    }


    fun submitCode(code: String) = codeSubject.onNext(code)
    fun observeResults(): Observable<Resource<Any>> = resultSubject.hide()

}
