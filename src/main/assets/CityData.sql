-- 省市区 read by CityDataDao (CityData.db, copied from the assets on first use). pId of a city is
-- its province id, of a district its city id.
-- Province ids run 1, 2, 3... in list order: the city picker shows the province with id n at index n - 1.
CREATE TABLE IF NOT EXISTS city_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, pId INTEGER, name TEXT, type TEXT);
INSERT INTO city_data (id, pId, name, type) VALUES
 ('1', '0', '北京', 'SYS_PROVINCE'),
 ('2', '0', '上海', 'SYS_PROVINCE'),
 ('3', '0', '浙江', 'SYS_PROVINCE'),
 ('4', '0', '广东', 'SYS_PROVINCE'),
 ('1101', '1', '北京', 'SYS_CITY'),
 ('3101', '2', '上海', 'SYS_CITY'),
 ('3301', '3', '杭州', 'SYS_CITY'),
 ('4401', '4', '广州', 'SYS_CITY'),
 ('4403', '4', '深圳', 'SYS_CITY'),
 ('110101', '1101', '东城区', 'SYS_DISTRICT'),
 ('110105', '1101', '朝阳区', 'SYS_DISTRICT'),
 ('310101', '3101', '黄浦区', 'SYS_DISTRICT'),
 ('310115', '3101', '浦东新区', 'SYS_DISTRICT'),
 ('330106', '3301', '西湖区', 'SYS_DISTRICT'),
 ('440104', '4401', '越秀区', 'SYS_DISTRICT'),
 ('440106', '4401', '天河区', 'SYS_DISTRICT'),
 ('440305', '4403', '南山区', 'SYS_DISTRICT');
-- 全境 (the whole province / the whole city), first under each parent since its id sorts first
-- (the address pages and pickers pick it when only a province or a city is chosen).
INSERT INTO city_data (id, pId, name, type) VALUES
 ('1100', '1', '全境', 'SYS_CITY'),
 ('3100', '2', '全境', 'SYS_CITY'),
 ('3300', '3', '全境', 'SYS_CITY'),
 ('4400', '4', '全境', 'SYS_CITY'),
 ('110000', '1100', '全境', 'SYS_DISTRICT'),
 ('310000', '3100', '全境', 'SYS_DISTRICT'),
 ('330000', '3300', '全境', 'SYS_DISTRICT'),
 ('440000', '4400', '全境', 'SYS_DISTRICT'),
 ('110100', '1101', '全境', 'SYS_DISTRICT'),
 ('310100', '3101', '全境', 'SYS_DISTRICT'),
 ('330100', '3301', '全境', 'SYS_DISTRICT'),
 ('440100', '4401', '全境', 'SYS_DISTRICT'),
 ('440300', '4403', '全境', 'SYS_DISTRICT');
