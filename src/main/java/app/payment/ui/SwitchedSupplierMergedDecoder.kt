// Coil's BitmapFactory decoder, merged by the shrinker into SwitchedSupplier's else branch and moved
// here unchanged: library internals that no part of the app reaches (GUIDE decision 5). Not compiled.
package app.payment.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import kotlin.math.max
import kotlin.math.min

internal object SwitchedSupplierMergedDecoder {
    private fun decode(request: w2.e_2): w2.g_2 {
        val options = BitmapFactory.Options()

        val source = w2.b_2(request.a.e())
        val decodeJarService = I6.d_2.d(source)

        // The first pass reads only outWidth, outHeight, outMimeType and outConfig, which the
        // sizing and config choices below depend on.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(
            O6.f_2(I6.d_2.d(O6.z_2(decodeJarService)), 1),
            null,
            options
        )

        // A throwable left in source.G by a read is rethrown before that read's result is used.
        source.G?.let { throw it }

        options.inJustDecodeBounds = false

        // Rotation and flip from the EXIF orientation, read as the policy in request.d allows.
        val exifData = when (request.d.ordinal) {
            0 -> w2.h_2.c
            // EXIF is read only for MIME types in w2.l_2.a; branch 2 reads it for every type.
            1 -> {
                val mimeType = options.outMimeType
                if (mimeType == null || mimeType !in w2.l_2.a) {
                    w2.h_2.c
                } else {
                    val parser = w2.i(O6.f_2(I6.d_2.d(O6.z_2(decodeJarService)), 1))
                    val exifOrientation = j0.g_2(parser)

                    // Per the EXIF standard, orientations 2, 4, 5 and 7 are mirrored; 3 and 4 turn
                    // 180, 6 and 7 turn 90, 5 and 8 turn 270.
                    val isFlipped = exifOrientation.c() in intArrayOf(2, 7, 4, 5)

                    w2.h_2(
                        when (exifOrientation.c()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        },
                        isFlipped
                    )
                }
            }

            2 -> {
                val parser = w2.i(O6.f_2(I6.d_2.d(O6.z_2(decodeJarService)), 1))
                val orientation = j0.g_2(parser)
                val isFlipped = orientation.c() in intArrayOf(2, 7, 4, 5)
                val rotationDegrees = when (orientation.c()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                w2.h_2(rotationDegrees, isFlipped)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        source.G?.let { throw it }

        options.inMutable = false

        if (Build.VERSION.SDK_INT >= 26) {
            request.b.c?.let { colorSpace -> h2.d_2.o(options, colorSpace) }
        }

        options.inPremultiplied = request.b.h

        val requestRotation = exifData.b
        val requestFlipped = exifData.a

        var config = request.b.b
        // Flipping or rotating draws the bitmap again, so fall back to ARGB_8888
        // when no config is set or N3.g_2.n rejects the set one.
        if ((requestFlipped || requestRotation > 0) && (config == null || N3.g_2.n(config))) {
            config = Bitmap.Config.ARGB_8888
        }

        // JPEG carries no alpha, so RGB_565 drops no transparency.
        if (request.b.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            config = Bitmap.Config.RGB_565
        }

        options.inPreferredConfig = config

        // A source stored as RGBA_F16 keeps that depth unless HARDWARE was requested.
        if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16) {
            if (config != Bitmap.Config.HARDWARE) {
                options.inPreferredConfig = Bitmap.Config.RGBA_F16
            }
        }

        val metadata = request.a.a()
        val isSourceDensityDpi = metadata is w2.o_2
        // Lets BitmapFactory scale from the source's dpi to the display's dpi, with no
        // subsampling.
        if (isSourceDensityDpi && request.b.d == G2.h_2.c) {
            options.inSampleSize = 1

            options.inScaled = true
            options.inDensity = (metadata as w2.o_2).b
            options.inTargetDensity = request.b.a.resources.displayMetrics.densityDpi
        } else {
            // Rotation happens after decoding, so a 4000×3000 image turned 90 is sized as
            // 3000×4000.
            val srcWidth = if (requestRotation == 90 || requestRotation == 270) options.outHeight else options.outWidth
            val srcHeight = if (requestRotation == 90 || requestRotation == 270) options.outWidth else options.outHeight
            // With unknown bounds the image decodes at full size, unscaled.
            if (srcWidth <= 0 || srcHeight <= 0) {
                options.inSampleSize = 1
                options.inScaled = false
            } else {
                // Calculate the target size.
                val dstWidth = if (request.b.d == G2.h_2.c) srcWidth else K2.f_2.e(request.b.d.a, request.b.e)
                val dstHeight =
                    if (request.b.d == G2.h_2.c) srcHeight else K2.f_2.e(request.b.d.b, request.b.e)

                // Determine how much to scale down the image.
                val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                val sampleSize = when (request.b.e.ordinal) {
                    0 -> min(widthInSampleSize, heightInSampleSize)
                    1 -> max(widthInSampleSize, heightInSampleSize)
                    else -> throw NoWhenBranchMatchedException()
                }
                // BitmapFactory only accepts powers of 2 for inSampleSize.
                options.inSampleSize = if (sampleSize < 1) 1 else sampleSize
                val inSampleSize = options.inSampleSize.toDouble()

                // Fit or crop the image to the target size.
                var scale =
                    when (request.b.e.ordinal) {
                        // Continuing the example: ordinal 0 gives max(0.5, 0.667) = 0.667 to fill;
                        // ordinal 1 gives min(1.0, 1.333) = 1.0 to fit.
                        0 ->
                            max(
                                dstWidth / (srcWidth / inSampleSize),
                                dstHeight / (srcHeight / inSampleSize)
                            )
                        1 ->
                            min(
                                dstWidth / (srcWidth / inSampleSize),
                                dstHeight / (srcHeight / inSampleSize)
                            )
                        else -> throw NoWhenBranchMatchedException()
                    }

                // With request.b.f set, the image is never scaled up.
                if (request.b.f && scale > 1.0) {
                    scale = 1.0
                }
                // The inTargetDensity/inDensity ratio carries scale. Int.MAX_VALUE on one side
                // leaves the other as precise as an Int allows.
                options.inScaled = scale != 1.0
                if (options.inScaled) {
                    if (scale > 1.0) {
                        // Scale up to the requested size.
                        options.inDensity = I6.d_2.r(Int.MAX_VALUE / scale)
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        // Scale down to the requested size.
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = I6.d_2.r(Int.MAX_VALUE * scale)
                    }
                }
            }
        }

        // This second pass closes decodeJarService when it ends.
        var result = decodeJarService.use { BitmapFactory.decodeStream(O6.f_2(it, 1), null, options) }
        source.G?.let { throw it }

        check(result != null) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

        // Matching the display density stops BitmapDrawable from rescaling the bitmap again.
        result.density = request.b.a.resources.displayMetrics.densityDpi

        // Apply any necessary  transformations to the bitmap.
        if (requestFlipped || requestRotation > 0) {
            val matrix = Matrix()
            val centerX: Float = result.width / 2.0f
            val centerY: Float = result.height / 2.0f
            // The flip is applied before the rotation; swapping the two post calls changes the
            // result for mirrored orientations.
            if (requestFlipped) {
                matrix.postScale(-1.0f, 1.0f, centerX, centerY)
            }
            if (requestRotation > 0) {
                matrix.postRotate(requestRotation.toFloat(), centerX, centerY)
            }

            // Rotating about the center moves a non-square image off the origin: 400×200 turned 90
            // maps to left 100, top -100, so it shifts by (-100, 100).
            val boundingRect = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
            matrix.mapRect(boundingRect)
            val dx = boundingRect.left
            val dy = boundingRect.top
            if (dx != 0f || dy != 0f) {
                matrix.postTranslate(-dx, -dy)
            }

            val rotatedBitmap =
                if (requestRotation == 90 || requestRotation == 270) {
                    Bitmap.createBitmap(result.height, result.width, result.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(result.width, result.height, result.config ?: Bitmap.Config.ARGB_8888)
                }
            val canvas = Canvas(rotatedBitmap)
            canvas.drawBitmap(result, matrix, w2.k_2.a)

            // The unrotated bitmap is freed once it has been drawn into the new one.
            result.recycle()
            result = rotatedBitmap
        }

        // The flag is true when the decode subsampled or scaled the image.
        return w2.g_2(BitmapDrawable(request.b.a.resources, result), options.inSampleSize > 1 || options.inScaled)
    }

}
