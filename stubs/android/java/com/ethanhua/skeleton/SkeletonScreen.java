// Stand-in for the skeleton library (com.ethanhua.skeleton, not served on Maven Central): a placeholder shown while data loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
