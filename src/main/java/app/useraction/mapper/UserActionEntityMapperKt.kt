package app.useraction.mapper

import app.popup.model.UserActionDialogTime
import app.useraction.store.entity.UserActionDialogTimeEntity

/**
 * Copies both fields; the entity id becomes dialogId.
 */
internal fun UserActionDialogTimeEntity.toDomain(): UserActionDialogTime =
    UserActionDialogTime(
        dialogId = id,
        showTime = showTime,
    )
