/*
 * Maps each plan kind to a drawable resource id; the constructor stores the id and getImage
 * returns it.
 */
package com.talsaro.mobile;

public enum PlanImage
{
	Strength(R.drawable.planstrength), 
Bp(R.drawable.planbp),
	Elliptical(R.drawable.planelliptical), 
	Bodycomposition(R.drawable.planbodycomp), 
	Treadmill(R.drawable.plantread),
	Weight(R.drawable.planweight);
 
	PlanImage(int s1)	{ 
		typeCode = s1;
	}

	public int getImage()
	{
		return typeCode;
	}

	private int typeCode;

}
