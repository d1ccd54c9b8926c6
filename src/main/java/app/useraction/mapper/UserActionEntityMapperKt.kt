package app.useraction.mapper

import app.popup.model.UserActionDialogTime
import app.useraction.store.entity.UserActionDialogTimeEntity

/**
 * Copies both fields.
 */
internal fun UserActionDialogTimeEntity.toDomain(): UserActionDialogTime =
    UserActionDialogTime(
        id = id,
        showTime = showTime,
    )
