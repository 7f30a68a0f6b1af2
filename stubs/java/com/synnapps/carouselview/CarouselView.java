/*
 * Stand-in for the CarouselView library's CarouselView (com.synnapps.carouselview), which no
 * registry here serves. Written from the app's calls in NewsActivity: used from an XML layout,
 * `pageCount = n` (setPageCount/getPageCount) and setImageListener(listener).
 *
 * A FrameLayout holding a ViewPager with one swipeable page per pageCount; each page is an
 * ImageView that the ImageListener fills when the page is created. The two calls work in either
 * order: pages created before the listener is set are filled when it arrives.
 * With a height that is not exact (wrap_content), the carousel takes a 16:9 height from its width,
 * since a ViewPager cannot size itself from its pages.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends FrameLayout {

    private final ViewPager pager;
    private final SparseArray<ImageView> livePages = new SparseArray<>();
    private int pageCount;
    private ImageListener imageListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pages are rebuilt from pageCount and the listener; nothing to save.
        pager.setSaveEnabled(false);
        pager.setAdapter(new ImagesAdapter());
        addView(pager, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(0, pageCount);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        if (imageListener != null) {
            for (int i = 0; i < livePages.size(); i++) {
                imageListener.setImageForPosition(livePages.keyAt(i), livePages.valueAt(i));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * 9 / 16;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            livePages.put(position, imageView);
            if (imageListener != null) {
                imageListener.setImageForPosition(position, imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) object);
            if (livePages.get(position) == object) {
                livePages.remove(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A new page count rebuilds every page.
            return POSITION_NONE;
        }
    }
}
