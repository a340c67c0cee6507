package com.vallavan.lib.leto.api.bean;

/**
 * Body of the platform's order query, serialised by Gson.
 */
public class QueryOrderRequestBean {
    /**
     * The field name is the JSON key Gson writes, so renaming it changes the request.
     */
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
