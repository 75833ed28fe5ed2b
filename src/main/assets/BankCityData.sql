-- 开户行省市县 read by BankCityDao (BankCityData.db, copied from the assets on first use).
-- areaCode links a county to its city.
CREATE TABLE IF NOT EXISTS bank_province_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, provinceId INTEGER, name TEXT);
CREATE TABLE IF NOT EXISTS bank_city_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, provinceId INTEGER, name TEXT, areaCode TEXT, id INTEGER);
CREATE TABLE IF NOT EXISTS bank_county_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, areaCode TEXT, districtName TEXT);
INSERT INTO bank_province_data (provinceId, name) VALUES (1, '北京'), (2, '上海'), (3, '广东');
INSERT INTO bank_city_data (provinceId, name, areaCode, id) VALUES
 (1, '北京', '1000', 1),
 (2, '上海', '2900', 2),
 (3, '广州', '5810', 3),
 (3, '深圳', '5840', 4);
INSERT INTO bank_county_data (id, areaCode, districtName) VALUES
 (1, '1000', '东城区'),
 (2, '1000', '朝阳区'),
 (3, '2900', '浦东新区'),
 (4, '5810', '天河区'),
 (5, '5840', '南山区');
-- the picker opens on the fourth province (wheel index 3, provinceId 4) and its first city
INSERT INTO bank_province_data (provinceId, name) VALUES (4, '浙江');
INSERT INTO bank_city_data (provinceId, name, areaCode, id) VALUES (4, '杭州', '3310', 5), (4, '宁波', '3320', 6);
INSERT INTO bank_county_data (id, areaCode, districtName) VALUES (6, '3310', '西湖区'), (7, '3320', '鄞州区');
