/*
 * Lists the sale tabs, and getType gives each tab's type string.
 */
package com.obdelia.config;

public enum SaleTab {
    /**
     * WEIPINHUI carries "vip"; every other constant's type is its own name in lowercase, such as
     * TMALLMARKET giving "tmallmarket".
     */
    TAOBAO("taobao"), TMALL("tmall"), TMALLMARKET("tmallmarket"), JD("jd"), PINDUODUO("pinduoduo"), WEIPINHUI("vip"),
    SUPER("super"), SHENGQIAN("shengqian"), NEW("new"), SEARCH("search"), CATEGORY("category");

    private final String type;

    SaleTab(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
