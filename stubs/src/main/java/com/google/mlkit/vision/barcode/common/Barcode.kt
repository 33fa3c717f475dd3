/* Stands in for ML Kit's Barcode (not served): a found code. */
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?)
