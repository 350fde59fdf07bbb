package com.dalravik.sarathi.Slider;

/**
 * One slide of the image slider: the URL of its image.
 */
public class SliderUtils {
    String sliderImageUrl;

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
