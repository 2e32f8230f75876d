// Stand-in for the host app's brand-drawer condition bean (no member is used).
package com.calbedor.mainlib.business.view.branddrawer.bean;

public class ConditionEntity {
}
