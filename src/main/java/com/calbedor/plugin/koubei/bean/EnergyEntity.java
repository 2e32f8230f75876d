/*
 * Energy value plus count.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * Setter-only: both ints are written here but no getter reads them.
 */
public class EnergyEntity {
	private int energy;
	private int count;

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
