-- 系统配置 read by ConfigManager (SystemConfigData.db, copied from the assets at start); the
-- system config answer (inCode 50040) replaces these rows.
CREATE TABLE IF NOT EXISTS sys_config_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, cfgId INTEGER, cfgName TEXT, cfgValue TEXT, cfgRemark TEXT, cfgSystem INTEGER);
INSERT INTO sys_config_data (cfgId, cfgName, cfgValue, cfgRemark, cfgSystem) VALUES
 (1, 'BAI_YUN_ORG_ID', '1001', '货运组织id', 1),
 (2, 'BAIYUN_CUSTOMER_PHONE', '02000000000', '客服电话', 1),
 (3, 'APP_IS_PAY', '1', '是否开通支付', 1),
 (4, 'SERVICE_HTML', 'http://www.service.example/html/service.html', '服务条款', 1),
 (5, 'INFORMATION_HTML', 'http://www.service.example/html/information.html', '安全提示', 1);
-- wallet, payments, deposits and insurance
INSERT INTO sys_config_data (cfgId, cfgName, cfgValue, cfgRemark, cfgSystem) VALUES
 (101, 'IS_OPEN_SHOP', '0', '积分商城是否开放', 1),
 (102, 'MODIFY_PASS_ERROR_TIMES', '5', '每天原支付密码输错次数上限', 1),
 (103, 'MODIFY_PASS_SUCCESS_TIMES', '3', '每天修改支付密码次数上限', 1),
 (104, 'TRANSACTION_CONTRACT', 'about:blank', '担保交易协议', 1),
 (105, 'APP_PREMIUM_FLAG', '1', '是否开通保险', 1),
 (106, 'PREMIUM_RATE', '0.400', '综合险费率(千分之)', 1),
 (107, 'PREMIUM_RATE_J', '0.350', '基本险费率(千分之)', 1),
 (108, 'IS_ARREEMENT_URL', 'about:blank', '国内货运险条款', 1);
-- invitations and the order QR code
INSERT INTO sys_config_data (cfgId, cfgName, cfgValue, cfgRemark, cfgSystem) VALUES
 (121, 'ANDROID_INVITATION_URL', 'http://www.logistics-app.example/portal/invite_register1.html', '邀请注册地址', 1),
 (122, 'INVITE_SMS', '推荐使用【蓝鲸货运】免费APP，发货找车都挺好，赶快下载使用吧！', '邀请短信', 1),
 (123, 'APP_ERWEIMA_URL', 'http://www.logistics-app.example/portal/order.html?orderId=#1&userId=#2', '订单二维码地址', 1);
