package app.book.model

/**
 * The recommend block that RecommendService returns and RecommendModel.toRecommend builds: name,
 * data (books), type, limitTime and id, the same thing as [RecommendBlock].
 */
typealias Recommend = RecommendBlock
