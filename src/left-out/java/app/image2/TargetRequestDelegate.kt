package app.image2

import app.target.Target
import java.util.UUID

/** A request delegate that holds the request's [Target]. */
internal class TargetRequestDelegate(
    requestId: UUID,
    private val target: Target<*>,
) : RequestDelegate
