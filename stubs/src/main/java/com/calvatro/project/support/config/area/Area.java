package com.calvatro.project.support.config.area;

/** Stand-in for the platform's area (province, city or district): id, area code and name. */
public class Area {
    private Long id;
    private Integer code;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
