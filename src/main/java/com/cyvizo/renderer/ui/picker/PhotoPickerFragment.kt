/*
 * Shows a storage-permission gate, then a three-column gallery grid led by a camera cell, plus a
 * horizontal strip of the chosen photos, all backed by PhotoPickerViewModel. Taps on grid cells
 * and on the strip go straight to the view model. The fragment observes the view model's
 * galleryPhotos and selectedPhotos LiveData to rebuild the grid list and to update the status text
 * and OK button. A camera capture writes to a cache file through a FileProvider URI that is
 * remembered between launch and result. When OK is pressed and the view model reports the
 * selection complete, the selected URIs go to the editor destination as strings, together with the
 * template id.
 */
package com.cyvizo.renderer.ui.picker

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentPhotoPickerBinding

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

/**
 * Photo Picker — select photos from the gallery or take one with the camera,
 * then open the editor.
 */
@AndroidEntryPoint
class PhotoPickerFragment : Hilt_PhotoPickerFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws a NullPointerException outside that window, so every binding access must happen while
     * the view exists.
     */
    private var _binding: FragmentPhotoPickerBinding? = null
    internal val binding get() = _binding!!

    private val viewModel: PhotoPickerViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Both adapters are created in setupAdapters from onViewCreated, so observers and handlers
     * that use them must not run before that.
     */
    private lateinit var galleryAdapter: GalleryPhotoAdapter
    private lateinit var selectedPhotoAdapter: SelectedPhotoAdapter
    /**
     * URI of the file the last camera launch asked the camera to write to; it is read back in
     * onTakePictureResult because the TakePicture result only reports success. A second launch
     * before a result arrives replaces it.
     */
    private var cameraImageUri: Uri? = null

    // Permission launcher
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    // Camera capture launcher
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        onTakePictureResult(success)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhotoPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the adapters must exist before the observers can deliver data to them, and
     * the permission check may load the gallery straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        setupClickListeners()
        observeViewModel()
        checkAndRequestPermission()
    }

    /**
     * Logged on every resume, so returning from the editor or from another app counts as another
     * screen view.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent(
            "screen_view",
            mapOf(
                "screen_name" to "PhotoPicker",
                "screen_class" to "PhotoPickerFragment"
            )
        )
    }

    private fun setupAdapters() {
        // Gallery grid
        galleryAdapter = GalleryPhotoAdapter(
            onPhotoClick = { uri -> viewModel.togglePhotoSelection(uri) },
            onCameraClick = { launchCamera() },
            selectionIndexOf = { uri -> viewModel.getSelectionIndex(uri) }
        )
        // A fixed size lets RecyclerView skip relaying out the grid itself when only item contents
        // change.
        binding.rvGallery.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = galleryAdapter
            setHasFixedSize(true)
        }

        // Selected photos strip
        selectedPhotoAdapter = SelectedPhotoAdapter(
            onRemoveClick = { index -> viewModel.removePhoto(index) }
        )
        binding.rvSelectedPhotos.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedPhotoAdapter
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            onBackClick()
        }

        binding.btnCamera.setOnClickListener { launchCamera() }

        binding.btnOk.setOnClickListener {
            onOkClick()
        }

        binding.btnGrantPermission.setOnClickListener { requestStoragePermission() }
    }

    private fun observeViewModel() {
        viewModel.galleryPhotos.observe(viewLifecycleOwner) { photos ->
            onGalleryPhotosChanged(photos)
        }

        viewModel.selectedPhotos.observe(viewLifecycleOwner) { selected ->
            onSelectedPhotosChanged(selected)
        }
    }

    /**
     * If permission is already held, the gallery loads at once; otherwise the system dialog's
     * answer arrives later through onPermissionResult.
     */
    private fun checkAndRequestPermission() {
        if (hasStoragePermission()) {
            onPermissionGranted()
        } else {
            requestStoragePermission()
        }
    }

    private fun hasStoragePermission(): Boolean {
        // From Android 13 (API 33), image access is granted through READ_MEDIA_IMAGES, and older
        // versions use READ_EXTERNAL_STORAGE; requestStoragePermission must pick the same
        // permission for the same version.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        requestPermissionLauncher.launch(permission)
    }

    private fun onPermissionGranted() {
        binding.permissionView.visibility = View.GONE
        binding.rvGallery.visibility = View.VISIBLE
        viewModel.loadGalleryPhotos()
    }

    /**
     * Hides the grid and shows the permission view, whose grant button calls
     * requestStoragePermission again.
     */
    private fun showPermissionView() {
        binding.permissionView.visibility = View.VISIBLE
        binding.rvGallery.visibility = View.GONE
    }

    private fun launchCamera() {
        // The timestamped name gives each capture its own file in the app cache directory, so
        // successive captures do not overwrite one another.
        val file = File(requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // FileProvider with that authority has a path covering cacheDir.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            file
        )
        cameraImageUri = uri
        uri?.let { takePictureLauncher.launch(it) }
    }

    private fun navigateToEditor() {
        // An unset LiveData value yields an empty array instead of failing.
        val selected = viewModel.selectedPhotos.value ?: emptyList()
        val uriStrings = selected.map { it.toString() }.toTypedArray()

        analyticsManager.logEvent(
            "photos_selected",
            mapOf(
                "template_id" to viewModel.templateId,
                "count" to (viewModel.selectedPhotos.value?.size ?: 0),
                "required" to viewModel.imageCount
            )
        )

        navigateSafely {
            val action = PhotoPickerFragmentDirections.actionPickerToEditor(
                templateId = viewModel.templateId,
                photoUris = uriStrings
            )
            findNavController().navigate(action)
        }
    }

    // Navigation may fail if the fragment is detached or the destination changed
    private inline fun navigateSafely(action: () -> Unit) {
        // Only these two exception types are swallowed, and any other exception still propagates;
        // a swallowed failure leaves the user on this screen with no message.
        try { action() } catch (_: IllegalStateException) {
        } catch (_: IllegalArgumentException) {}
    }

    /**
     * The adapters are detached before super so the RecyclerViews drop adapters whose lambdas
     * capture this fragment; _binding is cleared last because the lines above still need it.
     */
    override fun onDestroyView() {
        binding.rvGallery.adapter = null
        binding.rvSelectedPhotos.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Static entry points that forward to the fragment's private handlers or to its view model,
     * each taking the fragment explicitly; the View parameters are unused, and the ones typed Any
     * return whatever the forwarded call returns.
     */
    companion object {
        @JvmStatic fun onPermissionResult(fragment: PhotoPickerFragment, isGranted: Boolean) = fragment.onPermissionResult(isGranted)
        @JvmStatic fun onTakePictureResult(fragment: PhotoPickerFragment, success: Boolean) = fragment.onTakePictureResult(success)
        @JvmStatic fun onOkClick(fragment: PhotoPickerFragment, view: View) = fragment.onOkClick()
        @JvmStatic fun onGrantPermissionClick(fragment: PhotoPickerFragment, view: View) = fragment.requestStoragePermission()
        @JvmStatic fun onBackClick(fragment: PhotoPickerFragment, view: View) = fragment.onBackClick()
        @JvmStatic fun onCameraClick(fragment: PhotoPickerFragment, view: View) = fragment.launchCamera()
        @JvmStatic fun onGalleryPhotosChanged(fragment: PhotoPickerFragment, photos: List<Uri>): Any = fragment.onGalleryPhotosChanged(photos)
        @JvmStatic fun onSelectedPhotosChanged(fragment: PhotoPickerFragment, selected: List<Uri>): Any = fragment.onSelectedPhotosChanged(selected)
        @JvmStatic fun onPhotoClick(fragment: PhotoPickerFragment, uri: Uri): Any = fragment.viewModel.togglePhotoSelection(uri)
        @JvmStatic fun getSelectionIndex(fragment: PhotoPickerFragment, uri: Uri): Any = fragment.viewModel.getSelectionIndex(uri)
        @JvmStatic fun onRemovePhoto(fragment: PhotoPickerFragment, index: Int): Any = fragment.viewModel.removePhoto(index)
        @JvmStatic fun onCameraRequest(fragment: PhotoPickerFragment) = fragment.launchCamera()
    }

    /**
     * A denial only shows the permission view; nothing asks again until the grant button is
     * tapped.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            onPermissionGranted()
        } else {
            showPermissionView()
        }
    }

    private fun onTakePictureResult(success: Boolean) {
        if (success) {
            cameraImageUri?.let { uri ->
                viewModel.addPhoto(uri)
            }
        }
    }

    private fun onBackClick() {
        navigateSafely {
            findNavController().navigateUp()
        }
    }

    private fun onOkClick() {
        // With an incomplete selection, OK does nothing; the button is also disabled until the
        // count reaches imageCount in onSelectedPhotosChanged.
        if (viewModel.isSelectionComplete()) {
            navigateToEditor()
        }
    }

    private fun onGalleryPhotosChanged(photos: List<Uri>) {
        val list = mutableListOf<GalleryCell>()
        // A CameraCell entry always comes first, ahead of the photos. With an empty
        // gallery, the list holds only that entry.
        list.add(CameraCell)
        // Each URI becomes a PhotoItem in the view model's order, so adapter position p holds
        // photos[p - 1].
        list.addAll(photos.map { PhotoItem(it) })
        galleryAdapter.submitList(list)
    }

    /**
     * Gallery cells read their selection badges through the selectionIndexOf callback, not from
     * their list items, so the whole grid is rebound after every selection change.
     */
    private fun onSelectedPhotosChanged(selected: List<Uri>) {
        // Passes a copy, so the adapter receives a list instance separate from the one the view
        // model holds.
        selectedPhotoAdapter.submitList(selected.toList())

        // Update status text
        val count = selected.size
        // Example: with imageCount 4 and 2 photos selected, the text ends "(2/4)" and OK is
        // disabled at alpha 0.5; at 4 or more it becomes fully opaque and enabled.
        val required = viewModel.imageCount
        binding.tvSelectionStatus.text =
            "Please select 1-$required photos ($count/$required)"

        // Enable/disable OK button
        binding.btnOk.alpha = if (count >= required) 1.0f else 0.5f
        binding.btnOk.isEnabled = count >= required

        // Update selection indicators on gallery items
        galleryAdapter.notifyDataSetChanged()
    }
}
