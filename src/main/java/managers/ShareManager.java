/*
 * Every server request here carries the signed-in user's token from UserManager, and lesson and
 * tip requests differ only in the type string sent. The usual order is: load a post's ShareInfo,
 * report shares, then pass that same ShareInfo to unlock, which reads its type and post id back.
 * shareApp never contacts the server; it only reads AppManager's config for the link.
 */
package managers;

import android.content.Intent;

import com.valsanor.officeedu.manager.app.AppManager;

import api.ApiManager;
import callback.ResultCallback;
import max.main.BaseContext;
import models.ShareInfo;
import models.UserInfo;

/** Share-to-unlock of lessons and tips, and sharing the app. */
public class ShareManager extends ApiManager {

    public ShareManager(BaseContext context) {
        super(context);
    }

    /**
     * Returns a new manager on every call.
     */
    public static ShareManager getInstance(BaseContext context) {
        return new ShareManager(context);
    }

    /**
     * Private, so the type is always one of the two values the public methods pass in.
     */
    private void loadShareInfo(String type, int postId, ResultCallback callback) {
        get(ShareInfo.class, callback, "main/share/info?token={0}&type={1}&post_id={2}", UserManager.create(context).token(), type, postId);
    }

    public void getLessonShareInfo(int postId, ResultCallback callback) {
        loadShareInfo("lesson", postId, callback);
    }

    public void getJiqiaoShareInfo(int postId, ResultCallback callback) {
        loadShareInfo("jiqiao", postId, callback);
    }

    /** Counts one more click on the user's share of the post. */
    public void reportShare(String postId, ResultCallback callback) {
        get(ShareInfo.class, callback, "main/share/report?token={0}&post_id={1}", UserManager.create(context).token(), postId);
    }

    /** Unlocks the post once enough clicks are counted; the message says how it went. */
    public void unlock(ShareInfo shareInfo, ResultCallback callback) {
        get(ShareInfo.class, callback, "main/share/unlock?token={0}&type={1}&post_id={2}", UserManager.create(context).token(), shareInfo.getType(), shareInfo.getPostId());
    }

    /** Shares the app's download link through the system chooser. */
    public void shareApp(ResultCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        UserInfo config = AppManager.create(context).getConfig();
        // Without a config (it failed to load) the store page stands in for the download link.
        String link = config == null ? "market://details?id=" + context.packageName() : config.getDownloadUrl();
        intent.putExtra(Intent.EXTRA_TEXT, "推荐一个学习办公技能的App，下载地址：" + link);
        context.getActivity().startActivity(Intent.createChooser(intent, "分享到"));
        // Reports success with null data as soon as the chooser opens; it cannot tell whether the
        // user actually shared anything.
        callBackSuccess(callback, null);
    }
}
