/*
 * Passes the clip-to-bounds flag straight to a RenderNode, an API 29 class.
 */
package app.render;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void setClipToBounds(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }
}
