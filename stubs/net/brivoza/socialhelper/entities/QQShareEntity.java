// Stand-in for the SocialHelper share service: a QQ share (an image, or a post to QZone).
package net.brivoza.socialhelper.entities;

import java.util.ArrayList;

public class QQShareEntity extends ShareEntity {
    public static ShareEntity createImageInfo(String imgPath, String appName) {
        return new QQShareEntity();
    }

    public static ShareEntity createImageTextInfoToQZone(String title, String targetUrl, ArrayList<String> imgUrls,
                                                         String summary, String appName) {
        return new QQShareEntity();
    }
}
