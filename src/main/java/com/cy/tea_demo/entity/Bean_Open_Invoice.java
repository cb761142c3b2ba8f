// Endpoint: order/makeInvoice
package com.cy.tea_demo.entity;

/**
 * Response wrapper for the invoice request. Its result holds only the id of the invoice that was
 * made.
 */
public class Bean_Open_Invoice extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Primitive int, so it reads 0 until setInvoiceId runs. An unset id can't be told apart
         * from an id of zero.
         */
        private int invoiceId;

        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }
    }
}
