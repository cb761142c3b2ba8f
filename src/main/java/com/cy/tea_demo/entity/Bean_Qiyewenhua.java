// Endpoint: company/getCulture
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Response whose result holds three separate lists. Each list is null until its setter runs.
 */
public class Bean_Qiyewenhua extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Entries are SelectCultureBean, so each has introduce, image and url from the base type
         * plus its own video.
         */
        private List<SelectCultureBean> selectCulture;
        private List<SelectVideoBean> selectVideo;
        private List<SelectImageBean> selectImage;

        public List<SelectCultureBean> getSelectCulture() {
            return selectCulture;
        }

        public void setSelectCulture(List<SelectCultureBean> selectCulture) {
            this.selectCulture = selectCulture;
        }

        public List<SelectVideoBean> getSelectVideo() {
            return selectVideo;
        }

        public void setSelectVideo(List<SelectVideoBean> selectVideo) {
            this.selectVideo = selectVideo;
        }

        public List<SelectImageBean> getSelectImage() {
            return selectImage;
        }

        public void setSelectImage(List<SelectImageBean> selectImage) {
            this.selectImage = selectImage;
        }

        /**
         * Base type for image entries. SelectCultureBean extends it but SelectVideoBean does not,
         * so the two item types can't share a list typed on this class.
         */
        public static class SelectImageBean {

            private String introduce;
            private String image;
            private String url;

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * An entry with no image is a video.
         */
        public static class SelectCultureBean extends SelectImageBean {

            private String video;

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }

        /**
         * Stands apart from SelectImageBean. It has its own image and video, plus an empty flag
         * that marks placeholder cells.
         */
        public static class SelectVideoBean {

            private String image;
            private String video;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            /**
             * There is no setter, so the flag is fixed at construction: false through the no-arg
             * constructor, or whatever value was passed to the other one.
             */
            private boolean empty;

            /**
             * Leaves empty false, so an instance made this way always counts as a real video
             * entry.
             */
            public SelectVideoBean() {
            }

            /**
             * A placeholder cell for an empty video list.
             */
            public SelectVideoBean(boolean empty) {
                this.empty = empty;
            }

            /**
             * Lets callers tell a placeholder built with SelectVideoBean(true) from a real entry,
             * whose image and video are then meaningful.
             */
            public boolean isEmpty() {
                return empty;
            }
        }
    }
}
