/*
 * Carries the code-table categories to look up, as an array that may be null.
 */
package com.calvatro.pms.model.dto;

/**
 * 代码表查询参数
 */
public class CodeDTO {

    private String[] categories;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }
}
