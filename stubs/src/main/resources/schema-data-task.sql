-- Stand-in for the platform's import/export task table (DataTaskManager, DefaultDataTaskRead/Write); status: PROCESSING, SUCCEEDED, FAILED
CREATE TABLE IF NOT EXISTS data_task (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(64) NOT NULL,
    status VARCHAR(16) NOT NULL,
    total_count INT,
    success_count INT,
    fail_count INT,
    file_name VARCHAR(255),
    file_path VARCHAR(1000),
    error_message TEXT,
    merchant_id BIGINT,
    platform_type INT,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME
);
