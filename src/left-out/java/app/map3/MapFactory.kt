/*
 * Builds a request through DestinationRegistry, always passing null as the second argument.
 */
package app.map3

class MapFactory {
    companion object {
        fun createRequest(id: String, endpoint: String?, body: String?) =
            DestinationRegistry.requests.buildRequest(id, null, endpoint, body)
    }
}
