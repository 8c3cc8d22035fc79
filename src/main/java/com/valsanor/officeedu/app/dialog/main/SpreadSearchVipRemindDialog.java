/*
 * Non-cancelable dialog that loops a video bundled in the app's assets and has a button that opens
 * PurchaseVipActivity. onCreate sets up the MVideoPlayer from the bound player_main view.
 * playByAsset then copies the asset into the cache directory, points the player at the copy and
 * starts it, and changeVideoSize resizes the player once after its next layout.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.main.PurchaseVipActivity;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;
import com.valsanor.officeedu.app.view.main.MVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import max.main.BaseContext;

public class SpreadSearchVipRemindDialog extends BaseDialog {

    Element video_surface_box,btn_ok,player_main;
    MVideoPlayer videoPlayer;

    public SpreadSearchVipRemindDialog(BaseContext mBaseContext) {
        super(mBaseContext);
    }

    @Override
    protected int onLayout() {
        return R.layout.dialog_spread_search_vip_remind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoPlayer = player_main.toView(MVideoPlayer.class);
        videoPlayer.hideTopLayout();
        // Back presses and outside taps won't close the dialog; the dismiss in btn_ok's handler is
        // the exit coded here.
        setCancelable(false);
        videoPlayer.hideFullscreenButton();
        videoPlayer.setMainBoxBackgroundColor(manager.util().color().parse("#217346"));
        videoPlayer.setRecyclePlay(true);
        Jzvd.setVideoImageDisplayType(0);
        playByAsset("videos","search_table.mp4");

        btn_ok.click((v) -> {
            PurchaseVipActivity.open(manager);
            dismiss();
        });
    }

    /**
     * Copies assets/path/fileName to dirCache()/path/fileName and plays that file, so the player
     * is given a file path. For example, ("videos", "search_table.mp4") plays
     * dirCache()/videos/search_table.mp4. Any exception, such as a missing asset, is printed and
     * skipped, leaving the player idle, and the finally block closes whichever streams were
     * opened.
     */
    public void playByAsset(String path, String fileName){
        InputStream is = null;
        FileOutputStream fos = null;
        try {

            String cacheDirPath = manager.dirCache()+"/"+path;
            String cacheFilePath = manager.dirCache()+"/"+path+"/"+fileName;

            File file = new File(cacheFilePath);

            // Deletes any earlier copy so each call writes a fresh copy of the asset.
            if(file.exists()){
                file.delete();
            }

            File dir = new File(cacheDirPath);

            if(!dir.exists()){
                dir.mkdirs();
            }
            is = manager.getContext().getResources().getAssets().open(path+"/"+fileName);
            fos = new FileOutputStream(cacheFilePath);
            byte buffer[] = new byte[1024];
            int length = 0;
            // Copies in 1 KB chunks: read returns -1 at the end of the asset, and only the bytes
            // actually read are written.
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }

            is.close();
            fos.flush();
            fos.close();
            videoPlayer.setUp(cacheFilePath,"",0);
            videoPlayer.startVideo();
            changeVideoSize();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(is != null) is.close();
                if(fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs after the next layout, once getHeight is known, and sets the width to height / 1212 *
     * 580, truncated to int. A height of 1212 gives 580, and a height of 606 gives 290. The
     * listener removes itself, so this happens only once.
     */
    private void changeVideoSize() {
        if (videoPlayer == null) return;
        videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                int viewHeight = videoPlayer.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) (viewHeight / 1212f * 580), viewHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, videoPlayer.getId());
                videoPlayer.setLayoutParams(params);
                videoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
