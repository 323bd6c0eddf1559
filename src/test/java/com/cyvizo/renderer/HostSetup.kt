package com.cyvizo.renderer

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part before the app starts, as a device and its network would provide it: a device
 * id, the keystore stand-in, and the backend stand-in that the app's base URL points at.
 */
class HostSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2c3a9d81e0b7c4")
        TestBackend.server
    }
}
