package com.calvatro.pms.constants;

/**
 * Stock constants grouped as nested interfaces, whose fields are implicitly public static final.
 */
public class StockConst {

    /**
     * 仓库类型
     */
    public interface WarehouseType {
        /**
         * 商家线上仓
         */
        public final static Integer CENTRAL_WAREHOUSE = 1;

        /**
         * 商家线下仓
         */
        public final static Integer STORE_WAREHOUSE = 2;
    }

    /**
     * 三方WMS
     */
    public interface WmsSwitch {

        /**
         * 禁用
         */
        public final static Integer DISABLED = 0;

        /**
         * 启用
         */
        public final static Integer ENABLED = 1;
    }

    /**
     * Bill type codes stored and compared as plain strings, so each value must stay unique within
     * this interface.
     */
    public interface BillType {

        // 采购类
        String STO = "STO"; // 采购入库
        /**
         * STO and STI both mark purchase inbound and differ only by their code.
         */
        String STI = "STI"; // 采购入库NR

        // 调拨单
        String MO = "MO"; // 调拨单出库
        /**
         * MO is the outbound leg and MI the inbound leg of the same transfer.
         */
        String MI = "MI"; // 调拨单入库

        /**
         * 销售发货
         */
        String SDO = "SDO"; // 销售出库

        /**
         * 销售退货 实物退货
         */
        String SIO = "SIO"; // 销售入库

        /**
         * 供应商仓库 实物退货
         */
        /**
         * 退货通知单号
         */
        String RI = "RI";
        /**
         * 采购退货通知单号
         */
        String PRI = "PRI";
        /**
         * 采购热点单
         */
        String PRRO = "PRRO";
        /**
         * 采购门店收货通知单
         */
        String POI = "POI";
        /**
         * 采购门店入库单
         */
        String POCI = "POCI";
        /**
         * 采购门店出库单
         */
        String POCO = "POCO";
        /**
         * 采购门店调拨单
         */
        String PORO = "PORO";
        /**
         * 采购门店调拨入库单
         */
        String POROCI = "POROCI";
        /**
         * 采购门店调拨出库单
         */
        String POROCO = "POROCO";

        // 调拨
        String TO = "TO"; // 调拨出库
        /**
         * TO and TI pair outbound and inbound transfers, and TORO and TIRO do the same for store
         * transfers.
         */
        String TI = "TI"; // 调拨入库
        String TORO = "TORO"; //门店调拨出库
        String TIRO = "TIRO"; //门店调拨入库
        /**
         * CU covers both inbound and outbound for circulation processing.
         */
        String CU = "CU";   // 流通加工出入库单
        String CAI = "CAI";   // 增加库存单
        String CAO = "CAO";   // 减少库存单
        String MIO = "MIO";   // 盘点单
        /**
         * The extra space before the equals sign has no effect on the value.
         */
        String PCI  = "PCI";   // 采购门店盘点单

    }
}
