/*
 * Displays a reward image from its URL and offers download or cancel. The URL is kept in the
 * arguments bundle under ARG_URL, so it survives the fragment being recreated. The listener is a
 * plain field that is not saved, and the caller sets it; CommentDialog implements it.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.DownloadImageBinding
import com.torvovio.line.android.contents.R

/**
 * The reward image download dialog (dialog_image_download): shows one image; download hands it to
 * the listener, cancel closes.
 */
class BottomSheetHost() : DialogFragment() {
    interface Listener {
        fun onDownload()
    }

    var listener: Listener? = null

    /**
     * The empty constructor is the one the framework uses to recreate the fragment; this one only
     * fills the arguments.
     */
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString(ARG_URL, url) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DownloadImageBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_image_download, container, false)
        // Without an arguments bundle the binding gets a null URL.
        binding.setImageUrl(arguments?.getString(ARG_URL))
        binding.cancelButton.setOnClickListener(SheetCloseListener(this))
        binding.downloadImageButton.setOnClickListener(ClickDelegateListener(this))
        return binding.root
    }

    companion object {
        private const val ARG_URL = "url"
    }
}
