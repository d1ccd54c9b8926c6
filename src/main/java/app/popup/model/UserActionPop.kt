package app.popup.model

/// 单个弹框的动作map
/// 1.runtime 是否是运行时
/// 2.actions 运行时的弹框数据
data class UserActionPop(
        val runtime: Boolean,
        val actions: Map<String, UserActionPopActionDetail>
)
