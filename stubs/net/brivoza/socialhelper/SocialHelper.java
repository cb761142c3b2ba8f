// Stand-in for the SocialHelper share service: there is no WeChat or QQ app here, so every share
// answers at once through the callback's failure with the "not installed" text of the helper's
// committed R (its strings exist in the resource table at those ids).
package net.brivoza.socialhelper;

import android.app.Activity;

import net.brivoza.socialhelper.callback.SocialShareCallback;
import net.brivoza.socialhelper.entities.ShareEntity;

public class SocialHelper {
    public static class Builder {
        public Builder setQqAppId(String qqAppId) {
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            return this;
        }

        public SocialHelper build() {
            return new SocialHelper();
        }
    }

    private SocialHelper() {
    }

    public void shareWX(Activity activity, ShareEntity shareInfo, SocialShareCallback callback) {
        callback.socialError(activity.getString(R.string.social_wx_uninstall));
    }

    public void shareQQ(Activity activity, ShareEntity shareInfo, SocialShareCallback callback) {
        callback.socialError(activity.getString(R.string.social_qq_uninstall));
    }

    /** Nothing is held between shares, so there is nothing to let go. */
    public void clear() {
    }
}
