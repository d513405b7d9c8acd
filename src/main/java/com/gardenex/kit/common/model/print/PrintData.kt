package com.gardenex.kit.common.model.print

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter

/**
 * @param jobName Name of the print job.
 * @param adapter Adapter which renders the print job.
 */
data class PrintData(
      val jobName: String,
      val adapter: PrintDocumentAdapter,
      val attributes: PrintAttributes? = null)
