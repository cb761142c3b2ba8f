// Stand-in for the SocialHelper share service: the answer to a share.
package net.brivoza.socialhelper.callback;

public interface SocialShareCallback {
    void shareSuccess(int type);

    void socialError(String msg);
}
