/*
 * Describes one attribute of an item as a name/value pair, each with an id, a label and a
 * second-language label, plus the id of the item it belongs to. It is Serializable, ignores
 * unknown JSON properties, and carries two sets of documentation annotations side by side.
 */
package com.calvatro.pms.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@io.swagger.annotations.ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttNameOutDTO implements Serializable {
	/**
	 * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8219959332718775012L;

	//属性名id
	@ApiModelProperty(desc = "属性名id")
    @io.swagger.annotations.ApiModelProperty("属性名id")
	private Long attNameId;

    //属性名
	@ApiModelProperty(desc = "属性名")
    @io.swagger.annotations.ApiModelProperty("属性名")
	private String attName;

    /**
     * Spelled arrNameLan2; the JSON property name follows the getter, so renaming the field or its
     * accessors changes the key on the wire.
     */
    private String arrNameLan2;

    //属性值id
	@ApiModelProperty(desc = "属性值id")
    @io.swagger.annotations.ApiModelProperty("属性值id")
	private Long attValueId;

    //属性值
	@ApiModelProperty(desc = "属性值")
    @io.swagger.annotations.ApiModelProperty("属性值")
	private String attValue;

    private String attValueLan2;

    /**
     * Links the pair to its item; unlike the other main fields, it carries no documentation
     * annotations.
     */
    private Long itemId;

    public String getArrNameLan2() {
        return arrNameLan2;
    }

    public void setArrNameLan2(String arrNameLan2) {
        this.arrNameLan2 = arrNameLan2;
    }

    public String getAttValueLan2() {
        return attValueLan2;
    }

    public void setAttValueLan2(String attValueLan2) {
        this.attValueLan2 = attValueLan2;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }
}
