/*
 * Holds one UPI app's package name, display label and icon.
 */
package app.payment.ui

import android.graphics.drawable.Drawable

data class UpiAppInfo(
    val packageName: String,
    val appName: String,
    val icon: Drawable
)
