/*
 * Holds a string property map and equipment id, name, description and image URI.
 */
package com.talsaro.lib.utils;

import java.util.Map;

public class Login {
	
	private Map<String, String> properties;
	
	private long equipmentId;
	private String name;
	private String description;
	private String imageURI;
	
}
