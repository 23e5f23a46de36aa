/*
 * Map of resource entries keyed by each entry's own key. The copy constructor fills a fresh map
 * with a new ResourceEntry made from each entry of the source.
 */
package app.resources;

import data.ResourceData;

import records.ResourceEntry;

import java.util.HashMap;

public final class ResourceMap {
    public final HashMap<String, ResourceEntry> entries = new HashMap<>();

    public ResourceMap() {
    }

    public ResourceMap(ResourceData raw) {
    }

    /**
     * Wraps each entry in a new ResourceEntry so the two maps share no entry objects; if two
     * source entries report the same key, the one iterated last wins.
     */
    public ResourceMap(ResourceMap prev) {
        this.entries.clear();
        for (ResourceEntry entry : prev.entries.values()) {
            HashMap<String, ResourceEntry> hashMap = this.entries;
            String key = entry.getKey();
            hashMap.put(key, new ResourceEntry(entry));
        }
    }
}
