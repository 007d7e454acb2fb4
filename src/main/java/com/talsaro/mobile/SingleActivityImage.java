/*
 * Pairs six activity kinds with drawable resource ids, which getImage returns; the id is stored in
 * a field named typeCode.
 */
package com.talsaro.mobile;

public enum SingleActivityImage {

	STRENGTH(R.drawable.single_strength),
	BP(R.drawable.single_bp),
	ELLIPTICAL(R.drawable.single_elliptical),
	BODYCOMPOSITION(R.drawable.single_bc),
	TREADMILL(R.drawable.single_tread),
	WEIGHT(R.drawable.single_weight);
	
	private int typeCode;
	private SingleActivityImage(int drawable){
		this.typeCode = drawable;
		
	}
	public int getImage(){
		return this.typeCode;
	}
	
}
