// Endpoint: mall/category
package com.cy.tea_demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Category tree response in three nested levels. Each top entry holds second-level entries, and
 * each of those holds third-level entries.
 */
public class Bean_Category extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Top-level category. Through MultiItemEntity from BaseRecyclerViewAdapterHelper, getItemType
     * lets a multi-type adapter tell this level apart from the nested ones, which report 1 and 2.
     */
    public static class ResultBean implements MultiItemEntity {

        private int id;
        private String name;
        /**
         * Nothing here flattens this list into the top level. It is null when the payload omits
         * it, so callers that walk the tree must check each level.
         */
        private List<Category2Bean> category2;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Category2Bean> getCategory2() {
            return category2;
        }

        public void setCategory2(List<Category2Bean> category2) {
            this.category2 = category2;
        }

        @Override
        public int getItemType() {
            // A fixed constant. Every top entry reports 0 whatever its data, so entries of all
            // three levels can sit in one mixed list and still be told apart.
            return 0;
        }

        /**
         * Second-level category, type 1. Besides a name and an image, it carries a url string and
         * its own list of leaf entries.
         */
        public static class Category2Bean implements MultiItemEntity {

            private int id;
            private String name;
            private String url;
            private String image;
            private List<Category3Bean> category3;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<Category3Bean> getCategory3() {
                return category3;
            }

            public void setCategory3(List<Category3Bean> category3) {
                this.category3 = category3;
            }

            @Override
            public int getItemType() {
                // Must stay distinct from 0 and 2. If two levels shared a type, an adapter keyed
                // on item type would render them alike.
                return 1;
            }

            /**
             * Leaf category, type 2. It has no url and no children, only an id, name and image.
             */
            public static class Category3Bean implements MultiItemEntity {

                private int id;
                private String name;
                private String image;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                @Override
                public int getItemType() {
                    return 2;
                }
            }
        }
    }
}
