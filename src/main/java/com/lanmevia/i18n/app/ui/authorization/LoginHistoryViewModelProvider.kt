/*
 * A no-argument factory that builds a new UserListPresenter around the user repository from
 * ServiceLocator on each call.
 */
package com.lanmevia.i18n.app.ui.authorization

import app.auth.UserListPresenter
import app.service.ServiceLocator

object LoginHistoryViewModelProvider : () -> UserListPresenter {

  override fun invoke(): UserListPresenter {
    return UserListPresenter(ServiceLocator.getUserRepository())
  }
}
