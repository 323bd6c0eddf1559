package app.feed.impression

/**
 * Records a session start for the current user.
 */
suspend fun InteractionLogger.recordSession() {
    // Creates the profile row first so the session count has a row to increment.
    userProfileDao.ensureExists()
    userProfileDao.incrementSessions()
}
