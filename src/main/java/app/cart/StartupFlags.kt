package app.cart

/**
 * Process-wide flags set while the application starts.
 */
object StartupFlags {
    @Volatile
    var appInitialized: Boolean = false
}
