/*
 * Supplies ViewPager pages from a list of SliderUtils: instantiateItem builds an ImageView, queues
 * an ImageRequest for it on the shared Volley queue and returns the view itself as the page key,
 * which isViewFromObject compares by identity and destroyItem removes again.
 */
package com.dalravik.sarathi.Slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

/**
 * One page per slide, each an ImageView showing the image at its slide's URL. A slide with no URL
 * stays a blank page.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * The list is stored as given, so the page count follows whatever the caller later does to it.
     */
    private final List<SliderUtils> sliderImg;
    private final Context context;

    public ViewPagerAdapter(List<SliderUtils> sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = sliderImg.get(position).getSliderImageUrl();
        // Without a URL no request is made and the page stays blank, but it still counts toward
        // getCount.
        if (url != null) {
            // Max width and height 0 ask Volley for no downscaling; the null error listener means
            // a failed load simply leaves the page blank.
            CustomVolleyRequest.getInstance(context).addToRequestQueue(new ImageRequest(url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            // Volley delivers this on the main thread, so the view can be set
                            // directly.
                            imageView.setImageBitmap(response);
                        }
                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null));
        }
        // The view must be in the container before it is returned as the page key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
