#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, and creates the database and user
# that 003_web's settings name (pms / pms / pms on 127.0.0.1:3306).
set -e
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
    (mariadbd-safe --user=mysql >/dev/null 2>&1 &)
    for i in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS pms DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'pms'@'localhost' IDENTIFIED BY 'pms';
CREATE USER IF NOT EXISTS 'pms'@'127.0.0.1' IDENTIFIED BY 'pms';
GRANT ALL ON pms.* TO 'pms'@'localhost';
GRANT ALL ON pms.* TO 'pms'@'127.0.0.1';"
