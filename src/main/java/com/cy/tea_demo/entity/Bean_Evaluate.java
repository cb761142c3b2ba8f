// Endpoint: Url_Final_V2.mall_v2.goodsEvaluate
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Goods review response. It holds a review count, a star figure, the review entries themselves,
 * and a separate list of entries that carry only a name.
 */
public class Bean_Evaluate extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int count. countsStars beside it is a float, so a value such as 4.5 keeps its
         * fraction instead of being cut to 4.
         */
        private int countsEvaluate;
        private float countsStars;
        /**
         * Holds the reviews. evaluateList is separate and is not linked to any review entry by an
         * id.
         */
        private List<ListBean> list;
        private List<EvaluateListBean> evaluateList;

        public int getCountsEvaluate() {
            return countsEvaluate;
        }

        public void setCountsEvaluate(int countsEvaluate) {
            this.countsEvaluate = countsEvaluate;
        }

        public float getCountsStars() {
            return countsStars;
        }

        public void setCountsStars(float countsStars) {
            this.countsStars = countsStars;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        public void setEvaluateList(List<EvaluateListBean> evaluateList) {
            this.evaluateList = evaluateList;
        }

        /**
         * Carries only a name string. No id or count is kept with it.
         */
        public static class EvaluateListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * again_status "1" means a follow-up review exists.
         */
        public static class ListBean {

            /**
             * A float, so a rating such as 3.5 survives parsing.
             */
            private float scores;
            private String user_headimg;
            private String user_name;
            private String content;
            /**
             * images belongs to the first review and again_images to the follow-up. Either can be
             * null or empty when no pictures came with it, so check before indexing.
             */
            private List<String> images;
            /**
             * Text tied to the first review, while again_explain is tied to the follow-up. Both
             * may be null.
             */
            private String explain_first;
            /**
             * Kept as a string, not an int. Compare it with "1".equals(value) so a null value
             * yields false instead of throwing, and read the again_ fields only when that check
             * passes.
             */
            private String again_status;
            private String again_content;
            private List<String> again_images;
            private String again_explain;

            public float getScores() {
                return scores;
            }

            public void setScores(float scores) {
                this.scores = scores;
            }

            public String getUser_headimg() {
                return user_headimg;
            }

            public void setUser_headimg(String user_headimg) {
                this.user_headimg = user_headimg;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getExplain_first() {
                return explain_first;
            }

            public void setExplain_first(String explain_first) {
                this.explain_first = explain_first;
            }

            public String getAgain_status() {
                return again_status;
            }

            public void setAgain_status(String again_status) {
                this.again_status = again_status;
            }

            public String getAgain_content() {
                return again_content;
            }

            public void setAgain_content(String again_content) {
                this.again_content = again_content;
            }

            public List<String> getAgain_images() {
                return again_images;
            }

            public void setAgain_images(List<String> again_images) {
                this.again_images = again_images;
            }

            public String getAgain_explain() {
                return again_explain;
            }

            public void setAgain_explain(String again_explain) {
                this.again_explain = again_explain;
            }
        }
    }
}
