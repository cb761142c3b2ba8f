// Stand-in for the SocialHelper share service: a WeChat share (to a chat, or to the timeline).
package net.brivoza.socialhelper.entities;

public class WXShareEntity extends ShareEntity {
    public static ShareEntity createImageInfo(boolean timeline, String imgPath) {
        return new WXShareEntity();
    }

    public static ShareEntity createWebPageInfo(boolean timeline, String webUrl, String imgPath, String title, String description) {
        return new WXShareEntity();
    }
}
