/*
 * Session helpers for tests: one creates an account on the test backend and logs it in through the
 * book repository, the other logs out and waits for it.
 */
package app.testing

import app.service.ServiceLocator

/**
 * Makes an account on the stand-in and signs it in through the app's own password login, so the
 * session is stored as a real login stores it. Returns the user id.
 */
fun signInNewReader(mobile: String, nick: String = "Reader $mobile"): Int {
    TestBackend.server.createUser(mobile, "secret1", nick)
    // blockingGet waits for the login, so userId below already holds the new session's id.
    ServiceLocator.getBookRepository().bindPhone(mobile, "secret1").blockingGet()
    return ServiceLocator.userId
}

/** Drops whatever session a test left behind. */
fun signOutReader() {
    // Blocks until logout completes, so the next test starts signed out.
    ServiceLocator.getBookRepository().logout().blockingAwait()
}
