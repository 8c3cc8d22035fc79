/*
 * Fetches banner sliders from the server, either one slider by position key or the fixed
 * profile-page list, and opens a slider through AppManager without making a request.
 */
package managers;

import com.valsanor.officeedu.manager.app.AppManager;

import api.ApiManager;
import callback.ResultCallback;
import max.main.BaseContext;
import models.SliderModel;

/** Banner sliders by page position. */
public class SliderManager extends ApiManager {

    public SliderManager(BaseContext context) {
        super(context);
    }

    /**
     * Returns a new manager on every call.
     */
    public static SliderManager create(BaseContext context) {
        return new SliderManager(context);
    }

    /** The first slider of a position: a SliderModel, or null data when there is none. */
    public void loadSlider(String key, ResultCallback callback) {
        get(SliderModel.class, callback, "main/slider/get?key={0}", key);
    }

    /** The sliders of the profile page: a List of SliderModel. */
    public void loadSliders(ResultCallback callback) {
        get(SliderModel.class, callback, "main/slider/list?key={0}", "my");
    }

    /**
     * The slider's url goes to AppManager.openWebPage exactly as it was loaded.
     */
    public void openSlider(SliderModel slider) {
        AppManager.create(context).openWebPage(slider.getUrl());
    }
}
