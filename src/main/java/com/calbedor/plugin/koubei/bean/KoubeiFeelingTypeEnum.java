package com.calbedor.plugin.koubei.bean;

/**
 * Maps each feeling or append category to a fixed int id read through value(); the ids do not
 * follow declaration order (COMFORTABLENESS is 7 after an 18), so use value(), not ordinal(), when
 * an id is needed.
 */
public enum KoubeiFeelingTypeEnum {
	SPACE(3),// 空间
	POWER(4),// 动力
	MANEUVERABILITY(5),// 操控
	OIL(6),
	ELECTRIC(12),
	HYBRID_ELECTRIC_VEHICLE(16),
	PLUGIN_HYBRID_ELECTRIC_VEHICLE(17),
	EXTENDED_RANGE_ELECTRIC_VEHICLE(18),
	COMFORTABLENESS(7),// 舒适性
	APPERANCE(8),// 外观
	INTERNAL(9),// 内饰
	COSTEFFICIENT(15),// 性价比

	APPEND_OIL(20),// 油耗追加
	APPEND_ELECTRIC(21),// 电耗追加
	APPEND_HYBRID_ELECTRIC_VEHICLE(25),
	APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE(26),
	APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE(27),
	APPEND_MAINTENANCE(22),
	APPEND_FAULT(23),
	APPEND_COMPLAIN(24)
	;

	private int value;

	KoubeiFeelingTypeEnum(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

}
