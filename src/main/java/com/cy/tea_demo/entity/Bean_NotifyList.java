// Endpoint: user/getNotice
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Notice payload with one ResultBean under result, which is null until setResult is called.
 */
public class Bean_NotifyList extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * count is stored as sent and not computed from list, so the two values can differ.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so setting open on an item changes the same object that
         * later reads see.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * open is local state (expanded row), not sent by the server.
         */
        public static class ListBean {

            private int id;
            private String content;
            private String create_time;
            /**
             * is_read is an int that reads 0 when absent; this class has no method that marks a
             * notice read.
             */
            private int is_read;
            /**
             * A boolean field starts false, so each row begins unexpanded. The accessors are
             * isOpen and setOpen, which gives bean tools the property name open.
             */
            private boolean open;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }
        }
    }
}
