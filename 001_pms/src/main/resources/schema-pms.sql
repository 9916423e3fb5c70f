CREATE TABLE IF NOT EXISTS receive_task (
    id BIGINT PRIMARY KEY,
    receive_code VARCHAR(50),
    receive_type INT,
    receive_status INT,
    merchant_id BIGINT,
    merchant_name VARCHAR(100),
    warehouse_id BIGINT,
    warehouse_name VARCHAR(50),
    receiver VARCHAR(50),
    receiver_mobile VARCHAR(100),
    receiver_address VARCHAR(200),
    purchase_order_code VARCHAR(20),
    supplier_id BIGINT,
    supplier_name VARCHAR(50),
    supplier_contact VARCHAR(50),
    supplier_mobile VARCHAR(50),
    supplier_code VARCHAR(50),
    supplier_address VARCHAR(200),
    expect_receive_date DATETIME,
    remark VARCHAR(200),
    currency VARCHAR(10),
    is_batch INT,
    is_deleted TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_receive_task_code (receive_code)
);

CREATE TABLE IF NOT EXISTS receive_task_item (
    id BIGINT PRIMARY KEY,
    receive_code VARCHAR(50),
    product_pic_path VARCHAR(300),
    product_id BIGINT,
    product_cname VARCHAR(100),
    product_code VARCHAR(50),
    product_bar_code VARCHAR(50),
    product_art_no VARCHAR(50),
    product_attribute VARCHAR(500),
    product_unit VARCHAR(10),
    product_item_amount DECIMAL(18,2),
    product_item_num DECIMAL(18,2),
    product_price DECIMAL(18,2),
    receive_num DECIMAL(18,2),
    batch_strategy_id BIGINT,
    product_spu_code VARCHAR(50),
    trace_codes VARCHAR(255),
    remark VARCHAR(200),
    version_no BIGINT NOT NULL DEFAULT 0,
    is_deleted TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_receive_task_item_code (receive_code)
);

CREATE TABLE IF NOT EXISTS receive_record (
    id BIGINT PRIMARY KEY,
    receive_record_code VARCHAR(50),
    receive_code VARCHAR(50),
    receive_num DECIMAL(18,2),
    remark VARCHAR(200),
    is_deleted TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_receive_record_code (receive_record_code)
);

CREATE TABLE IF NOT EXISTS receive_record_item (
    id BIGINT PRIMARY KEY,
    receive_record_code VARCHAR(50),
    receive_task_item_id BIGINT,
    receive_num DECIMAL(18,2),
    trace_codes VARCHAR(255),
    remark VARCHAR(200),
    is_deleted TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_receive_record_item_code (receive_record_code)
);

CREATE TABLE IF NOT EXISTS receive_record_item_batch (
    id BIGINT PRIMARY KEY,
    receive_record_code VARCHAR(50),
    receive_task_item_id BIGINT,
    trace_codes VARCHAR(255),
    receive_num DECIMAL(18,2),
    batch_no VARCHAR(50),
    batch_attrs LONGTEXT,
    is_deleted TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS receive_attachment (
    id BIGINT PRIMARY KEY,
    ref_code VARCHAR(50),
    ref_type INT,
    name VARCHAR(100),
    path VARCHAR(1000),
    is_deleted TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
