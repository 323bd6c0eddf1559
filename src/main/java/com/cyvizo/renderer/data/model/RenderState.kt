/*
 * Models a render job's lifecycle as a closed set of states, so a `when` over RenderState can be
 * exhaustive without an else branch.
 */
package com.cyvizo.renderer.data.model

sealed class RenderState {
    data object Idle : RenderState()
    data object Preparing : RenderState()
    data class Rendering(val progress: Float) : RenderState()
    data class Completed(val outputPath: String) : RenderState()
    /**
     * errorCode is optional and defaults to null.
     */
    data class Error(val message: String, val errorCode: Int? = null) : RenderState()
    data object Cancelled : RenderState()
}
