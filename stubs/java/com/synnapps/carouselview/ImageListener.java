/*
 * Stand-in for the CarouselView library's ImageListener (com.synnapps.carouselview), which no
 * registry here serves. Written from the app's use in NewsActivity (a Kotlin SAM lambda): the
 * carousel calls it once for each page it creates, to fill that page's ImageView.
 */
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
