// Stand-in for the lw Banner: pages through its images in a loop (a copy of the last before the first and of the first after the last) and plays itself.
package com.lw.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lw.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnItemClickListener clickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int n = images.size(), i = pager.getCurrentItem();
            if (n > 1) {
                if (i > n) pager.setCurrentItem(i = 1, false);
                pager.setCurrentItem(i + 1);
            }
            postDelayed(this, 3000);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int n = images.size(), i = pager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && n > 1 && (i == 0 || i == n + 1)) {
                    pager.setCurrentItem(i == 0 ? n : 1, false);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
        return this;
    }

    public Banner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void update(List<?> urls) {
        images.clear();
        images.addAll(urls);
        pager.setAdapter(new Pages());
        if (images.size() > 1) pager.setCurrentItem(1, false);
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, 3000);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    public void releaseBanner() {
        stopAutoPlay();
        pager.clearOnPageChangeListeners();
        clickListener = null;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() + 2 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int n = images.size();
            int real = n > 1 ? (position + n - 1) % n : position;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(real), view);
            view.setOnClickListener(v -> {
                if (clickListener != null) clickListener.callBack(real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void callBack(int position);
    }
}
