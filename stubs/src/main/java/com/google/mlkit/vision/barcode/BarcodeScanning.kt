/*
 * Stands in for ML Kit barcode scanning (not served): the scanner finds in an image the codes that the reader a run
 * sets ([BarcodeScanning.reader]) reads from it; a reader that throws makes the scan fail.
 */
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {
    @JvmField var reader: (InputImage) -> List<String> = { emptyList() }

    @JvmStatic
    fun getClient(): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> =
            try { Tasks.forResult(reader(image).map { Barcode(it) }) } catch (e: Exception) { Tasks.forException(e) }
    }
}
