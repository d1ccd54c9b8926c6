package app.api

import app.book.model.RankBook
import app.book.model.RankName
import k.a.u_2

/** 排行榜服务 */
interface RankService {

    /**
     * page is nullable but has no default, so callers must still pass it.
     */
    fun getRankList(type: String, page: Int?): u_2<List<RankBook>>
    fun getRankRecommend(page: Int?): k.a.f_2<List<RankName>>
    fun getRankCategory(page: Int?): u_2<List<RankName>>
}
