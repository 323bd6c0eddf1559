package com.cyvizo.renderer

import com.cyvizo.renderer.di.NetworkModule
import com.cyvizo.stubs.backend.BackendServer
import com.cyvizo.stubs.keystore.AndroidKeyStoreProvider

/** The host's part for tests: the backend stand-in on this machine, the app pointed at it, the keystore stand-in. */
object TestBackend {
    val server: BackendServer by lazy {
        AndroidKeyStoreProvider.install()
        BackendServer(BackendServer.DATA_FILE).also { System.setProperty(NetworkModule.BASE_URL_PROPERTY, it.start()) }
    }

    /** The API client exactly as NetworkModule builds it for the component. */
    val api by lazy {
        server
        NetworkModule.run { provideCyviZoApi(provideRetrofit(provideOkHttpClient(provideLoggingInterceptor()))) }
    }
}
