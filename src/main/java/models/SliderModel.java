/*
 * Holds a banner's image and the url that openSlider opens.
 */
package models;

public class SliderModel {

    String image;
    String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
