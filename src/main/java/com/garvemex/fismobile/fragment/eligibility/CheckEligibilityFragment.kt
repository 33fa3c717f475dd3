package com.garvemex.fismobile.fragment.eligibility

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.camera.CallbackDispatcher
import com.garvemex.fismobile.R
import com.google.mlkit.vision.barcode.common.Barcode
import databinding.FragmentCheckEligibilityBinding
import util.navigate

/**
 * Checks whether a product is an eligible expense from its barcode: the camera's frames go to [analyzer]; a found
 * code is shown. Without an account the sign-in and create-account areas stay until the check starts.
 */
class CheckEligibilityFragment : Fragment(R.layout.fragment_check_eligibility) {
    var binding: FragmentCheckEligibilityBinding? = null
    val analyzer: ImageAnalysis.Analyzer = CallbackDispatcher(0, this)
    var scanning = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentCheckEligibilityBinding(view)
        view.requireViewById<View>(R.id.check_eligibility_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.CHECK_ELIGIBILITY))
        binding!!.checkEligibilitySignIn.setOnClickListener { navigate(R.id.sign_in_fragment) }
        binding!!.checkEligibilityLayoutCreateAccount.setOnClickListener { navigate(R.id.sign_up_fragment) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Starts scanning: the camera's frames go to [analyzer] while the view lasts. */
    fun checkEligibility() {
        scanning = true
        binding?.result?.setText(R.string.eligibility_scanning)
        ProcessCameraProvider.getInstance(requireContext()).get().bindToLifecycle(viewLifecycleOwner,
            ImageAnalysis.Builder().build().also { it.setAnalyzer(ContextCompat.getMainExecutor(requireContext()), analyzer) })
    }

    fun onBarcodes(barcodes: List<Barcode>) {
        barcodes.firstOrNull()?.rawValue?.let { binding?.result?.text = getString(R.string.eligibility_found, it) }
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
