/*
 * Lists the five display states a download button can take.
 */
package com.quavivik.solromex.features.view.download

public enum class DownloadButtonState {
  Default,
  Downloading,
  Downloaded,
  OutOfDate,
  Unavailable,
}
