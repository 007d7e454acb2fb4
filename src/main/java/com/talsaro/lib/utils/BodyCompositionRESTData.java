package com.talsaro.lib.utils;

/**
 * Body composition result. Every plain float setter rounds to one decimal on the way in. The
 * nested BMI, BodyFat and BodyWater objects are kept as given.
 */
public class BodyCompositionRESTData {

    private float weight;
    private BMI bmi;
    private BodyFat bodyFat;
    private float fatMass;
    private float fatFreeMass;
    private BodyWater bodyWater;
    private float waterMass;
    private float bmr;
    private float muscleMass;

    /**
     * @return the weight
     */
    public float getWeight() {
	return this.weight;
    }

    /**
     * @param weight
     *            the weight to set
     */
    public void setWeight(final float weight) {
	// One-decimal rounding: 72.46 becomes 724.6, rounds to 725, and is stored as 72.5. Halves
	// round upward, so -1.25 becomes -1.2. NaN is stored as 0.
	this.weight = (float) ((float) Math.round(weight * 10d) / 10d);
    }

    /**
     * @return the bmi
     */
    public BMI getBmi() {
	return this.bmi;
    }

    /**
     * @param bmi
     *            the bmi to set
     */
    public void setBmi(final BMI bmi) {
	// Only a reference is kept, so later changes to the passed BMI show here.
	this.bmi = bmi;
    }

    /**
     * @return the bodyFat
     */
    public BodyFat getBodyFat() {
	return this.bodyFat;
    }

    /**
     * @param bodyFat
     *            the bodyFat to set
     */
    public void setBodyFat(final BodyFat bodyFat) {
	this.bodyFat = bodyFat;
    }

    /**
     * @return the fatMass
     */
    public float getFatMass() {
	return this.fatMass;
    }

    /**
     * @param fatMass
     *            the fatMass to set
     */
    public void setFatMass(final float fatMass) {
	// Uses the same one-decimal rounding as setWeight.
	this.fatMass = (float) ((float) Math.round(fatMass * 10d) / 10d);
    }

    /**
     * @return the fatFreeMass
     */
    public float getFatFreeMass() {
	return this.fatFreeMass;
    }

    /**
     * @param fatFreeMass
     *            the fatFreeMass to set
     */
    public void setFatFreeMass(final float fatFreeMass) {
	this.fatFreeMass = (float) ((float) Math.round(fatFreeMass * 10d) / 10d);
    }

    /**
     * @return the bodyWater
     */
    public BodyWater getBodyWater() {
	return this.bodyWater;
    }

    /**
     * @param bodyWater
     *            the bodyWater to set
     */
    public void setBodyWater(final BodyWater bodyWater) {
	this.bodyWater = bodyWater;
    }

    /**
     * @return the waterMass
     */
    public float getWaterMass() {
	return this.waterMass;
    }

    /**
     * @param waterMass
     *            the waterMass to set
     */
    public void setWaterMass(final float waterMass) {
	this.waterMass = (float) ((float) Math.round(waterMass * 10d) / 10d);
    }

    /**
     * @return the bmr
     */
    public float getBmr() {
	return this.bmr;
    }

    /**
     * @param bmr
     *            the bmr to set
     */
    public void setBmr(final float bmr) {
	this.bmr = (float) ((float) Math.round(bmr * 10d) / 10d);
    }

    /**
     * @return the muscleMass
     */
    public float getMuscleMass() {
	return this.muscleMass;
    }

    /**
     * @param muscleMass
     *            the muscleMass to set
     */
    public void setMuscleMass(final float muscleMass) {
	this.muscleMass = (float) ((float) Math.round(muscleMass * 10d) / 10d);
    }

    @Override
    public String toString() {
	// Ends with Object's toString, so the text finishes with the class name and identity hash
	// code. A null nested object prints as "null".
	return "BodyCompositionRESTData [weight=" + this.weight + ", bmi="
		+ this.bmi + ", bodyFat=" + this.bodyFat + ", fatMass="
		+ this.fatMass + ", fatFreeMass=" + this.fatFreeMass
		+ ", bodyWater=" + this.bodyWater + ", waterMass="
		+ this.waterMass + ", bmr=" + this.bmr + ", muscleMass="
		+ this.muscleMass + "]" + super.toString();
    }

}
