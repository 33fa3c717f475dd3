package com.garvemex.fismobile.fragment.claims

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.camera.CallbackDispatcher
import app.ui.listeners.ResultEvent
import com.garvemex.fismobile.R

/** The claim's receipt: a photo taken with the camera app; a taken photo goes back to the claim. */
class ClaimReceiptFragment : Fragment(R.layout.fragment_claim_receipt) {
    val launcher = registerForActivityResult(ResultEvent.Contract, CallbackDispatcher(12, this) as ActivityResultCallback<ResultEvent>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.take_receipt_photo).setOnClickListener { launcher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) }
    }
}
