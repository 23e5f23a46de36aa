/*
 * Lists the five states a download can be shown in.
 */
package app.download

enum class DownloadState
{
    Default,
    Downloading,
    Downloaded,
    OutOfDate,
    Unavailable
}
