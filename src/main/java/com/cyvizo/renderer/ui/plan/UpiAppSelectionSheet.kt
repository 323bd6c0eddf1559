/*
 * Shows a bottom sheet for paying a UPI intent URL passed in the fragment arguments, with an
 * optional expiry time. On view creation it asks the package manager which installed activities
 * can open that URL; if any, it lists them, and tapping one launches that app through an activity
 * result launcher. If none, it renders the URL as a QR code with a share action and a countdown to
 * expiry. The payment result goes to the parent fragment's PlanViewModel, and the sheet then
 * dismisses itself.
 */
package com.cyvizo.renderer.ui.plan

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.payment.ui.TargetListAdapter
import app.payment.ui.UpiAppSelectionLambda
import app.payment.ui.UpiAppInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.EncodeHintType
import com.cyvizo.renderer.databinding.SheetUpiAppSelectionBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

class UpiAppSelectionSheet : BottomSheetDialogFragment() {

    @JvmField internal var _binding: SheetUpiAppSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    internal val binding: SheetUpiAppSelectionBinding get() = _binding!!
    /**
     * Scoped to the parent fragment, so this sheet and the plan screen share one PlanViewModel
     * instance.
     */
    private val viewModel: PlanViewModel by viewModels({ requireParentFragment() })
    private lateinit var upiResultLauncher: ActivityResultLauncher<Intent>

    private var countDownTimer: CountDownTimer? = null
    private var qrBitmap: Bitmap? = null

    companion object {
        /**
         * Static entries; onUpiAppSelected forwards to the private launchUpiApp.
         */
        @JvmStatic fun getParentViewModelOwner(sheet: UpiAppSelectionSheet): Any = sheet.requireParentFragment()
        @JvmStatic
        fun onUpiAppSelected(sheet: UpiAppSelectionSheet, intentUrl: String, app: UpiAppInfo): Any = sheet.launchUpiApp(intentUrl, app)

        private const val ARG_INTENT_URL = "intent_url"
        private const val ARG_EXPIRES_AT = "expires_at"
        private const val ARG_ORDER_ID = "order_id"
        private const val QR_SIZE = 512
    }

    /**
     * Android 13 and later need the ResolveInfoFlags overload, older versions take int flags.
     * MATCH_DEFAULT_ONLY keeps only activities that accept an implicit intent, and on Android 11
     * and later only packages visible to this app are returned.
     */
    private fun discoverUpiApps(intentUrl: String): List<UpiAppInfo> {
        val testIntent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
        val pm = requireContext().packageManager
        val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentActivities(testIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY)
        }

        // Entries without activityInfo are skipped, and an app exposing several matching
        // activities appears once, keeping its first entry.
        return activities.mapNotNull { resolveInfo ->
            val activityInfo = resolveInfo.activityInfo ?: return@mapNotNull null
            UpiAppInfo(
                packageName = activityInfo.packageName,
                appName = resolveInfo.loadLabel(pm).toString(),
                icon = resolveInfo.loadIcon(pm)
            )
        }.distinctBy { it.packageName }
    }

    private fun generateQrBitmap(content: String): Bitmap? {
        return try {
            val hints = mapOf(
                EncodeHintType.MARGIN to 1,
                EncodeHintType.CHARACTER_SET to "UTF-8"
            )
            // The matrix is scaled to 512 by 512 pixels with a one-module margin; encode errors
            // such as content too long are caught below and give null.
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
            val bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565)
            // Copies the matrix one pixel at a time, 262,144 setPixel calls; RGB_565 suffices
            // because only black and white are drawn.
            for (x in 0 until QR_SIZE) {
                for (y in 0 until QR_SIZE) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * setPackage sends the intent straight to the chosen app with no chooser; if it cannot be
     * started, the exception is caught and a toast shown.
     */
    private fun launchUpiApp(intentUrl: String, app: UpiAppInfo) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl)).apply {
                setPackage(app.packageName)
            }
            // Use launcher only. No startActivity fallback.
            // upiResultLauncher result fires viewModel.onUpiPaymentResult
            upiResultLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Failed to open ${app.appName}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showQrCode(intentUrl: String, expiresAt: String?) {
        binding.rvUpiApps.visibility = View.GONE
        binding.layoutQr.visibility = View.VISIBLE
        binding.tvSubtitle.text = "Scan QR code from another device"

        // A null bitmap leaves the image empty and makes sharing do nothing, but the timer still
        // starts.
        qrBitmap = generateQrBitmap(intentUrl)
        qrBitmap?.let { binding.ivQrCode.setImageBitmap(it) }

        startExpiryTimer(expiresAt)

        binding.btnShareQr.setOnClickListener {
            shareQrCode()
        }
    }

    private fun shareQrCode() {
        val bitmap = qrBitmap ?: return
        try {
            // Fixed name in the cache dir, so each share overwrites the previous file. The
            // authority must match a FileProvider declared by the app, or getUriForFile throws and
            // the failure toast appears.
            val file = File(requireContext().cacheDir, "upi_qr.png")
            // PNG is lossless, so the quality value 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI without any file access of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, "Share QR Code"))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Failed to share QR", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startExpiryTimer(expiresAt: String?) {
        if (expiresAt == null) {
            binding.tvExpiry.visibility = View.GONE
            return
        }

        val expiryTime = try {
            // Accepts only UTC timestamps with milliseconds and a literal Z; a string without the
            // .SSS part fails to parse and the label is hidden.
            val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            format.timeZone = java.util.TimeZone.getTimeZone("UTC")
            format.parse(expiresAt)?.time ?: return
        } catch (e: Exception) {
            binding.tvExpiry.visibility = View.GONE
            return
        }

        val remaining = expiryTime - System.currentTimeMillis()
        if (remaining <= 0) {
            binding.tvExpiry.text = "Expired"
            return
        }

        binding.tvExpiry.visibility = View.VISIBLE
        // Ticks every second. Example: 125,400 ms left gives 125 whole seconds, shown as Expires
        // in 02:05.
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val mins = (millisUntilFinished / 1000) / 60
                val secs = (millisUntilFinished / 1000) % 60
                binding.tvExpiry.text = String.format("Expires in %02d:%02d", mins, secs)
            }
            override fun onFinish() {
                binding.tvExpiry.text = "Expired"
            }
        }.start()
    }

    private fun showUpiApps(upiApps: List<UpiAppInfo>, intentUrl: String) {
        binding.rvUpiApps.visibility = View.VISIBLE
        binding.layoutQr.visibility = View.GONE
        binding.tvSubtitle.text = "Choose an app to complete payment"

        // A span count of 1 makes the grid a single-column list.
        binding.rvUpiApps.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.rvUpiApps.adapter = TargetListAdapter(upiApps, UpiAppSelectionLambda(this, intentUrl))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because a launcher must be registered before the fragment is
        // started. The result reaches the shared view model first, then the sheet closes.
        upiResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onUpiPaymentResult(result.resultCode, result.data)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetUpiAppSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an intent URL there is nothing to pay, so the sheet closes before building any
        // content.
        val intentUrl = arguments?.getString(ARG_INTENT_URL)
        if (intentUrl == null) {
            dismiss()
            return
        }
        val expiresAt = arguments?.getString(ARG_EXPIRES_AT)

        val upiApps = discoverUpiApps(intentUrl)
        if (upiApps.isEmpty()) {
            showQrCode(intentUrl, expiresAt)
        } else {
            showUpiApps(upiApps, intentUrl)
        }
    }

    override fun onDestroyView() {
        // The timer is cancelled before _binding is cleared, since a later tick would dereference
        // the null binding and throw. Clearing the adapter lets the RecyclerView release it along
        // with the view.
        countDownTimer?.cancel()
        countDownTimer = null
        binding.rvUpiApps.adapter = null
        super.onDestroyView()
        _binding = null
        qrBitmap = null
    }
}
