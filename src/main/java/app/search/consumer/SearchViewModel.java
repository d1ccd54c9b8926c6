/*
 * Loads search suggestions, search history and a recommendation block from two services, and
 * republishes each through its own BehaviorSubject so a view that subscribes late still receives
 * the latest value. subscribe() starts the three loads, observeUpdates() adds a second source for
 * the same detail subject, and dispose() clears every subscription held in the shared
 * CompositeDisposable. Views read the data through searchResults, historyResults and detailResult.
 */
package app.search.consumer;

import app.viewmodel.BaseViewModel;
import app.api.RecommendService;
import app.api.SearchService;
import app.book.model.RecommendBlock;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

public class SearchViewModel extends BaseViewModel {
    public SearchService repository;
    public RecommendService api;
    public BehaviorSubject<List<String>> searchSubject = BehaviorSubject.create();
    public BehaviorSubject<List<String>> historySubject = BehaviorSubject.create();
    public BehaviorSubject<RecommendBlock> detailSubject = BehaviorSubject.create();
    /**
     * Gathers the Disposables from subscribe() and observeUpdates(). clear() in dispose() cancels
     * them but leaves the container usable for a later subscribe().
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public SearchViewModel(SearchService repository, RecommendService api) {
        this.repository = repository;
        this.api = api;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public void subscribe() {
        Observable<List<String>> searchObservable = searchObservable();
        Consumer<List<String>> onSearchResult = this::onSearchResult;
        // Errors are only printed, so a failed load leaves its subject unchanged while the other
        // loads carry on.
        Consumer<Throwable> onError = Throwable::printStackTrace;

        Disposable searchDisposable = searchObservable.subscribe(onSearchResult, onError);

        // false requests history without forcing a reload.
        Observable<List<String>> historyObservable = historyObservable(false);
        Consumer<List<String>> onHistoryResult = this::onHistoryResult;
        Disposable historyDisposable = historyObservable.subscribe(onHistoryResult, onError);

        disposables.add(searchDisposable);
        disposables.add(historyDisposable);

        Observable<RecommendBlock> detailObservable = detailObservable();
        Consumer<RecommendBlock> onDetailResult = this::onDetailResult;
        Disposable detailDisposable = detailObservable.subscribe(onDetailResult, onError);

        disposables.add(detailDisposable);
    }

    public void refreshAsync() {
        // Runs reloadData on an io() scheduler thread; this work is not added to disposables, so
        // dispose() does not stop it.
        io.reactivex.Completable.fromAction(this::reloadData).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    private void onSearchResult(List<String> strings) throws Exception {
        searchSubject.onNext(strings);
    }

    private void onHistoryResult(List<String> strings) throws Exception {
        historySubject.onNext(strings);
    }

    private void onDetailResult(RecommendBlock books) throws Exception {
        detailSubject.onNext(books);
    }

    private void reloadData() throws Exception {
        repository.clearSearchCache();
    }

    public Observable<List<String>> searchResults() {
        // hide() lets callers observe the subject without being able to cast it back and push
        // values.
        return searchSubject.hide();
    }

    public Observable<List<String>> historyResults() {
        return historySubject.hide();
    }

    public Observable<RecommendBlock> detailResult() {
        return detailSubject.hide();
    }

    public final Observable<List<String>> searchObservable() {
        return repository.getSearchSuggest(null).toObservable();
    }

    public final Observable<List<String>> historyObservable(boolean forceReload) {
        return repository.getSearchHistory(forceReload).toObservable();
    }

    public final Observable<RecommendBlock> detailObservable() {
        return api.getRecommendWithCache(
                "search",
                null,
                null
        ).toObservable();
    }

    public void observeUpdates() {
        // Emissions from this stream and from detailObservable both feed detailSubject, so
        // whichever arrives last is the value views see.
        Disposable detailObserverDisposable = api.getRecommendFlow(
                "search",
                null,
                null,
                true
        )
                .toObservable()
                .subscribe(this::onDetailUpdated, Throwable::printStackTrace);

        disposables.add(detailObserverDisposable);
    }

    private void onDetailUpdated(RecommendBlock books) {
        detailSubject.onNext(books);
    }

    public void dispose() {
        disposables.clear();
    }
}
