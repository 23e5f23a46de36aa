/*
 * Has only an empty companion object, which can carry companion extension members.
 */
package com.quavivik.solromex.features.details

class DetailsFragmentHolder {
    companion object
}
