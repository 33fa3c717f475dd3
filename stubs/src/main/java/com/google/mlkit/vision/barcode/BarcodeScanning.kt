/*
 * Stands in for ML Kit barcode scanning (not served): the scanner finds in an image the codes that its reader
 * ([BarcodeScanning.reader]) reads from it, by default ZXing core's decoders on the image's pixels or luminance
 * plane; a reader that throws makes the scan fail.
 */
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {
    @JvmField var reader: (InputImage) -> List<String> = { image ->
        val source = image.bitmapInternal?.run {
            RGBLuminanceSource(width, height, IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) })
        } ?: image.mediaImage!!.planes[0].let {
            val luminance = it.buffer.run { rewind(); ByteArray(remaining()).also(::get) }
            PlanarYUVLuminanceSource(luminance, it.rowStride, image.height, 0, 0, image.width, image.height, false)
        }
        try { listOf(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text) } catch (e: ReaderException) { emptyList() }
    }

    @JvmStatic
    fun getClient(): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> =
            try { Tasks.forResult(reader(image).map { Barcode(it) }) } catch (e: Exception) { Tasks.forException(e) }
    }
}
