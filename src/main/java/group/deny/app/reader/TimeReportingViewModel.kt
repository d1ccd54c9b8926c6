/*
 * Stores the day's reading time and, on request, reports that day to the server, posting each
 * outcome to result as a Resource. saveReadingTime saves on the IO dispatcher and may push the day
 * into timeSubject. The subscription made in init filters on login, requests getShelfBookPage and
 * maps success or error. onCleared disposes that subscription, after which pushed days are
 * ignored.
 */
package group.deny.app.reader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.BookShelfService
import app.book.model.FinishResult
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import app.util.DateUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 上报阅读时长
 */
class TimeReportingViewModel : ViewModel() {

  /**
   * 仓库
   */
  private val repository: BookShelfService = ServiceLocator.getBookDetailRepository()

  /**
   * 阅读上报请求执行结果
   */
  val result = MutableLiveData<Resource<FinishResult>>()

  /**
   * 阅读上报主题
   */
  private val timeSubject = PublishSubject.create<Int>()

  /**
   * 订阅管理
   */
  private val disposables = CompositeDisposable()

  init {
    observeReadingTime()
  }

  override fun onCleared() {
    disposables.dispose()
  }

  /**
   * Errors become Resource values inside flatMapSingle, so a failed request does not end the
   * subject subscription. flatMapSingle runs requests concurrently, so two quick triggers may post
   * results out of order.
   */
  private fun observeReadingTime() {
    // postValue may be called from any thread, and the request may complete off the main thread.
    val timeReporting = timeSubject
        .filter(PositiveTimePredicate)
        .flatMapSingle { date ->
          repository
              .getShelfBookPage(ServiceLocator.getUserId(), date, true)
              .map(SuccessResultMapper)
              .onErrorReturn(ErrorResultMapper)
        }
        .doOnNext { result.postValue(it) }
        .subscribe()
    disposables.add(timeReporting)
  }

  fun saveReadingTime(timeInSeconds: Int, trigger: Boolean = false) {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        // The value from DateUtils.startOfDay is divided by 1000 and narrowed to Int, and this
        // same value keys both the local update and the report.
        val now = (DateUtils.startOfDay(System.currentTimeMillis()) / 1000).toInt()//当前时间戳所在的这一天的零点的时间戳
        repository.updateShelfExtension(now, timeInSeconds)
        if (trigger) {
          // This is pushed only after updateShelfExtension returns, so the report follows the
          // stored time.
          timeSubject.onNext(now)
        }
      }
    }
  }

  /**
   * 判断用户是否已经登录
   */
  object PositiveTimePredicate : Predicate<Int> {
    /**
     * The filter passes while the user id is positive and does not examine the date, so logged-out
     * users send no request.
     */
    override fun test(date: Int): Boolean {
      return ServiceLocator.getUserId() > 0
    }
  }

  object SuccessResultMapper : Function<FinishResult, Resource<FinishResult>> {
    override fun apply(finishResult: FinishResult): Resource<FinishResult> {
      return Resource.ResourceCreator.success(finishResult)
    }
  }

  object ErrorResultMapper : Function<Throwable, Resource<FinishResult>> {
    override fun apply(throwable: Throwable): Resource<FinishResult> {
      return Resource.ResourceCreator.error(resolveError(throwable).code, resolveError(throwable).desc)
    }
  }
}
