-- 系统配置 read by ConfigManager (SystemConfigData.db, copied from the assets at start); the
-- system config answer (inCode 50040) replaces these rows.
CREATE TABLE IF NOT EXISTS sys_config_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, cfgId INTEGER, cfgName TEXT, cfgValue TEXT, cfgRemark TEXT, cfgSystem INTEGER);
INSERT INTO sys_config_data (cfgId, cfgName, cfgValue, cfgRemark, cfgSystem) VALUES
 (1, 'BAI_YUN_ORG_ID', '1001', '货运组织id', 1),
 (2, 'BAIYUN_CUSTOMER_PHONE', '02000000000', '客服电话', 1),
 (3, 'APP_IS_PAY', '1', '是否开通支付', 1),
 (4, 'SERVICE_HTML', 'http://www.service.example/html/service.html', '服务条款', 1),
 (5, 'INFORMATION_HTML', 'http://www.service.example/html/information.html', '安全提示', 1);
